/*
 * Interface pairing an arbitrary payload object with the Timeline returned by getFormat.
 */
package app.playback;

import androidx.media3.common.Timeline;

/**
 * 持有一个对象及其对应的 {@link Timeline}。
 */
public interface PlaybackHolder {
    Timeline getFormat();

    Object getPayload();
}
