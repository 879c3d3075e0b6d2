/*
 * Abstract base implementing StickerTouchListener with no members of its own; subclasses supply
 * the listener's methods.
 */
package app.layout;

public abstract class StickerViewAdapter implements StickerTouchListener {
}
