/*
 * Builds a shared list once, when the class loads. The list holds one PlayerSpeedItem for each
 * PlaybackSpeed entry, in the order getEntries yields them, and is sized up front to the entry
 * count.
 */
package app.player.ui;

import java.util.ArrayList;

import playback.PlaybackSpeed;

public abstract class PlaybackSpeedOptions {
    public static final ArrayList<PlayerSpeedItem> speedOptions;

    static {
        Iterable entries = PlaybackSpeed.getEntries();
        ArrayList<PlayerSpeedItem> arrayList = new ArrayList<>(PlaybackSpeed.getEntries().size());
        // The 1x speed is the one marked as default
        for (PlaybackSpeed playbackSpeed : (Iterable<PlaybackSpeed>) entries) {
            arrayList.add(new PlayerSpeedItem(playbackSpeed, playbackSpeed == PlaybackSpeed.SPEED_1X));
        }
        speedOptions = arrayList;
    }
}
