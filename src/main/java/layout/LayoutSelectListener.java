package layout;

/** ListLayout's pick: the index of the collage layout. */
public interface LayoutSelectListener {
    void onItemLayoutClick(int index);
}
