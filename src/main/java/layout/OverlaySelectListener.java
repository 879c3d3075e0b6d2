package layout;

/** ListOverlay's pick: the 1-based number of the overlay. */
public interface OverlaySelectListener {
    void onOverlaySelected(int index);
}
