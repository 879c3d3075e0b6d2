package app.layout;

import layout.FilterItemListener;

/** The editor side of the filter list: onFilterSelected(int) fetches and shows the filter. */
public interface FilterSelectListener extends FilterItemListener {
}
