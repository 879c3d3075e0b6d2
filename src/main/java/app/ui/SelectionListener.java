/*
 * Callback for an item chosen from a list, with its data and position.
 */
package app.ui;

public interface SelectionListener {
  void onSelected(Object data, int position);
}
