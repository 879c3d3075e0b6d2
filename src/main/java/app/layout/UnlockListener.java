package app.layout;

/**
 * Marks the screen that hosts LayoutEffects items and unlocks their locked effects (by a rewarded
 * ad); LayoutEffects keeps it for that.
 */
public interface UnlockListener {
}
