/*
 * Builds, once at class initialisation, a list with one ChannelItem for each PlaybackSpeed entry,
 * in declaration order.
 */
package app.player.ui2;

import java.util.ArrayList;
import java.util.Iterator;

import playback.PlaybackSpeed;

import kotlin.collections.CollectionsKt;

public abstract class PlaybackSpeedOptions {
    public static final ArrayList options;

    static {
        Iterable iterable = PlaybackSpeed.entries;
        ArrayList arrayList = new ArrayList(CollectionsKt.k(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            PlaybackSpeed playbackSpeed = (PlaybackSpeed) it.next();
            // The boolean is true only for SPEED_1X, so exactly one item is flagged.
            arrayList.add(new ChannelItem(playbackSpeed, playbackSpeed == PlaybackSpeed.SPEED_1X));
        }
        options = arrayList;
    }
}
