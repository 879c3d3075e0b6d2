/*
 * Plain mutable holder for four edge offsets: left, top, right and bottom.
 */
package app.model;

public class Insets {

  public int left;
  public int top;
  public int right;
  public int bottom;
}
