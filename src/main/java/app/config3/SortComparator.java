/*
 * Orders many unrelated kinds of object through one Comparator, choosing a rule by the integer
 * fixed at construction. Each rule casts both arguments to the type it expects and compares one
 * key, mostly with Kotlin's compareValues, which ranks null below any non-null value. Rules that
 * pass the second argument first reverse the order, so larger keys come first.
 */
package app.config3;

import android.view.View;
import app.content.cache.CacheEntry;
import app.exit.ProcessExitRecord;
import app.feed.FeedCollection;
import app.overlay.OverlayGroup;
import app.overlay.OverlayItem;
import app.playback.PlaybackRecord;
import app.podcast.AudioMetadata;
import app.podcast2.PodcastItem;
import app.remoteconfig.RemoteConfigBool;
import app.remoteconfig.RemoteConfigNumber;
import app.remoteconfig.RemoteConfigText;
import app.remoteconfig.RemoteConfigValue;
import app.session.Session;
import app.util7.CoreUtils;
import app.video.VideoCollection;
import ads2.AdInsertionSlot;
import com.priraro.liskov.core.model.HomeCollection;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

/**
 * Holds several orderings; {@code comparatorId} selects the one used.
 */
public final class SortComparator implements Comparator {
    /**
     * The id is final, so an instance always applies the same rule; a value outside 0 to 28
     * reaches the default branch.
     */
    public final int comparatorId;

    public SortComparator(int comparatorId) {
        this.comparatorId = comparatorId;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The caller must match the id to the element type of its collection, since a mismatch
        // fails with ClassCastException at the casts below.
        int i = this.comparatorId;
        switch (i) {
            // Ascending by index: a HomeCollection with index 1 comes before one with index 3.
            case 0:
                HomeCollection homeCollection = (HomeCollection) obj;
                HomeCollection homeCollection2 = (HomeCollection) obj2;
                return ComparisonsKt.compareValues(homeCollection.index, homeCollection2.index);
            case 1:
                return ComparisonsKt.compareValues(((CacheEntry) obj).timestamp, ((CacheEntry) obj2).timestamp);
            // Cases 2 and 3 apply the same rule, ascending by startMicros.
            case 2:
                return ComparisonsKt.compareValues(((Session) obj).startMicros, ((Session) obj2).startMicros);
            case 3:
                return ComparisonsKt.compareValues(((Session) obj).startMicros, ((Session) obj2).startMicros);
            // Ascending by the collectionType of each wrapped collection.
            case 4:
                return ComparisonsKt.compareValues(((VideoCollection) obj).collection.collectionType, ((VideoCollection) obj2).collection.collectionType);
            case 5:
                return ComparisonsKt.compareValues(((FeedCollection) obj).order, ((FeedCollection) obj2).order);
            // Descending by length: for "ab" and "abcd", compareValues(4, 2) is positive, so the
            // longer string sorts first. Case 7 does the same.
            case 6:
                return ComparisonsKt.compareValues(((String) obj2).length(), ((String) obj).length());
            case 7:
                return ComparisonsKt.compareValues(((String) obj2).length(), ((String) obj).length());
            // Orders keys lexicographically by String.compareTo, which compares UTF-16 code units,
            // so "B" comes before "a".
            case 8:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                return ((String) entry.getKey()).compareTo((String) entry2.getKey());
            // Descending by getSortKey, just as case 10 is descending by duration.
            case 9:
                return ComparisonsKt.compareValues(((PodcastItem) obj2).getSortKey(), ((PodcastItem) obj).getSortKey());
            case 10:
                return ComparisonsKt.compareValues(((AudioMetadata) obj2).duration, ((AudioMetadata) obj).duration);
            // Cases 11 and 12 sort map entries by their Integer key, smallest first.
            case 11:
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 12:
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 13:
                return ComparisonsKt.compareValues(((OverlayItem) obj).order, ((OverlayItem) obj2).order);
            case 14:
                return ComparisonsKt.compareValues(((OverlayGroup) obj).order, ((OverlayGroup) obj2).order);
            // Cases 15, 17 and 23 sort files by name in ascending String order. Only the name is
            // used, so files with the same name in different directories compare equal.
            case 15:
                return ComparisonsKt.compareValues(((File) obj).getName(), ((File) obj2).getName());
            // Ascending by the Integer first component of each Pair.
            case 16:
                return ComparisonsKt.compareValues((Integer) ((Pair) obj).getFirst(), (Integer) ((Pair) obj2).getFirst());
            case 17:
                return ComparisonsKt.compareValues(((File) obj).getName(), ((File) obj2).getName());
            case 18:
                return ComparisonsKt.compareValues(((PlaybackRecord) obj).position, ((PlaybackRecord) obj2).position);
            // Descending by insertionIndex, so the slot with the largest index comes first.
            case 19:
                return ComparisonsKt.compareValues(((AdInsertionSlot) obj2).insertionIndex, ((AdInsertionSlot) obj).insertionIndex);
            // Cases 20 and 22 put the smallest timestamp first.
            case 20:
                return ComparisonsKt.compareValues(((ProcessExitRecord) obj).timestampMillis, ((ProcessExitRecord) obj2).timestampMillis);
            // Descending by getZ, so the view with the highest z comes first.
            case 21:
                return ComparisonsKt.compareValues(((View) obj2).getZ(), ((View) obj).getZ());
            case 22:
                return ComparisonsKt.compareValues(((app.exit.ProcessExitRecord) obj).timestampMillis, ((app.exit.ProcessExitRecord) obj2).timestampMillis);
            case 23:
                return ComparisonsKt.compareValues(((java.io.File) obj).getName(), ((java.io.File) obj2).getName());
            // Ascending by the thread id that CoreUtils.getThreadIdCompat returns for each entry's
            // Thread key.
            case 24:
                return ComparisonsKt.compareValues(CoreUtils.getThreadIdCompat((Thread) ((Map.Entry) obj).getKey()), CoreUtils.getThreadIdCompat((Thread) ((Map.Entry) obj2).getKey()));
            // Case 25 puts the most recently modified file first and case 26 the least recent.
            // File.lastModified returns 0 for a missing file, so such a file counts as the oldest.
            case 25:
                return ComparisonsKt.compareValues(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 26:
                return ComparisonsKt.compareValues(((File) obj).lastModified(), ((File) obj2).lastModified());
            // Descending by the Long second component of each Pair.
            case 27:
                return ComparisonsKt.compareValues((Long) ((Pair) obj2).component2(), (Long) ((Pair) obj).component2());
            case 28:
                // Ranks by value type: boolean, text, number, then anything else.
                RemoteConfigValue remoteConfigValue = (RemoteConfigValue) obj;
                // For a RemoteConfigBool against a RemoteConfigNumber, compareValues(1001, 1004)
                // is negative, so the boolean sorts first. Two values of unlisted types both get
                // 9999 and compare equal, which keeps their input order under a stable sort.
                int valueRank = remoteConfigValue instanceof RemoteConfigBool ? 1001 : remoteConfigValue instanceof RemoteConfigText ? 1002 : remoteConfigValue instanceof RemoteConfigNumber ? 1004 : 9999;
                RemoteConfigValue remoteConfigValue2 = (RemoteConfigValue) obj2;
                return ComparisonsKt.compareValues(valueRank, remoteConfigValue2 instanceof RemoteConfigBool ? 1001 : remoteConfigValue2 instanceof RemoteConfigText ? 1002 : remoteConfigValue2 instanceof RemoteConfigNumber ? 1004 : 9999);
            // This branch repeats case 28, so every id above 28 also ranks remote config values by
            // type.
            default:
                RemoteConfigValue remoteConfigValue3 = (RemoteConfigValue) obj;
                int fallbackRank = remoteConfigValue3 instanceof RemoteConfigBool ? 1001 : remoteConfigValue3 instanceof RemoteConfigText ? 1002 : remoteConfigValue3 instanceof RemoteConfigNumber ? 1004 : 9999;
                RemoteConfigValue remoteConfigValue4 = (RemoteConfigValue) obj2;
                return ComparisonsKt.compareValues(fallbackRank, remoteConfigValue4 instanceof RemoteConfigBool ? 1001 : remoteConfigValue4 instanceof RemoteConfigText ? 1002 : remoteConfigValue4 instanceof RemoteConfigNumber ? 1004 : 9999);
        }
    }
}
