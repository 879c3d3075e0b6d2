/*
 * Callback taking a type code, a PhotoItem and an index; returns boolean.
 */
package app.prefs;

import app.photos.PhotoItem;

public interface ResultCallback {
    public boolean onResult(int type, PhotoItem photo, int index);
}
