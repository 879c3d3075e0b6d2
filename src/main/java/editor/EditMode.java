package editor;

/**
 * How the portrait screen spreads a colour pair: PRO tints the layers with the first colour and
 * fills the frame with the second, FREE the other way round; NONE before either is chosen.
 */
public enum EditMode {
    NONE,
    PRO,
    FREE
}
