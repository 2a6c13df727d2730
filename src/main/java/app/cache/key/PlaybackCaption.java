/*
 * Final holder of a ListenerKey and an int request code, both set once in the constructor.
 */
package app.cache.key;

import app.api.ListenerKey;

public final class PlaybackCaption {

    public final ListenerKey key;
    public final int requestCode;

    public PlaybackCaption(final ListenerKey keyKit, final int requestCodeKit) {
        dy0.z_2.h(keyKit);
        this.key = keyKit;
        this.requestCode = requestCodeKit;
    }

}
