/*
 * A callback contract: one method receives a PlaybackSpeed, and two receive a millisecond position
 * together with a track id.
 */
package app.player.ui2;

import playback.PlaybackSpeed;

public interface PlayerEventListener {
    void onChapterSelected(PlaybackSpeed item);
    void onPosition(long positionMs, String trackId);
    void onSeek(long positionMs, String trackId);
}
