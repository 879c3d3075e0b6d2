package layout;

/** ListFilter's pick: the 1-based number of the filter. */
public interface FilterItemListener {
    void onFilterSelected(int index);
}
