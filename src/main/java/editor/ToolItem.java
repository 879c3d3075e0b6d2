/*
 * Holds one tool entry: icon resource id, title, and selection flag.
 */
package editor;

public class ToolItem {
	public int iconRes;
	public String title;
	public boolean selected = false;
}
