package app.layout;

import java.io.Serializable;

/**
 * An entry of a frame list. Lists of them travel between screens in intents, so it is
 * Serializable.
 */
public class FrameItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public FrameItem() {
    }
}
