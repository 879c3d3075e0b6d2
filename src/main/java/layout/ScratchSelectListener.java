package layout;

import app.layout.ItemSelectListener;

/** ListScratch's pick: the 1-based number of the scratch (blend) layer. */
public interface ScratchSelectListener extends ItemSelectListener {
}
