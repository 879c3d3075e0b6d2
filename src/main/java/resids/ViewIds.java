/*
 * Holds one integer view identifier, assigned once in a static initializer.
 */
package resids;

public final class ViewIds {
   public static final int viewId;

   static {
      viewId = 2131364124;
   }
}
