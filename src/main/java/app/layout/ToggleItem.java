package app.layout;

/** A list item that can be switched on and off. */
public interface ToggleItem {
    boolean isSelected();
}
