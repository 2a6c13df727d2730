/*
 * Declares three player callbacks: seeking, setting a sleep timer, and choosing a playback speed.
 */
package app.player.ui;

import playback.PlaybackSpeed;

public interface PlayerEventListener {
    void onSeek(long timeMs, String trackId);

    void onSleepTimerSet(long degrees, String mimeType);

    void onSpeedSelected(PlaybackSpeed speed);
}
