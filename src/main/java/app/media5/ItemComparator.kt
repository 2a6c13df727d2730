/*
 * One comparator whose ordering is picked by kind, each branch casting both arguments to that
 * kind's type. An argument of another type throws ClassCastException. Kinds 12 and 19 and the
 * fallback sort descending by swapping the arguments.
 */
package app.media5

import android.view.View
import app.download3.DownloadRequestInfo
import audio.model.AudioTrack
import audio.track.AudioTrackItemEntity
import java.io.File
import java.lang.reflect.Method

private class ItemComparator(private val kind: Int) : Comparator<Any> {

  override fun compare(a: Any, b: Any): Int = when (kind) {
    // compareValues places null before any non-null value, so null ids sort first.
    0 -> compareValues(
      (a as DownloadRequestInfo).downloadRequestEntity.id,
      (b as DownloadRequestInfo).downloadRequestEntity.id,
    )
    1, 2, 3 -> compareValues(
      (a as AudioTrack).contentPosition,
      (b as AudioTrack).contentPosition,
    )
    4 -> compareValues(
      (a as PodcastsFeedSectionEntity).order,
      (b as PodcastsFeedSectionEntity).order,
    )
    5 -> compareValues(
      (a as TrackProgress).info.offset,
      (b as TrackProgress).info.offset,
    )
    6 -> compareValues(
      (a as ChapterEntry).name,
      (b as ChapterEntry).name,
    )
    // Subtraction gives the sign directly, for example 3 - 7 = -4 puts position 3 first, but it
    // can overflow when positions are far apart.
    7 -> (a as Rank).position - (b as Rank).position
    8, 9, 10 -> compareValues(
      (a as AudioTrackItemEntity).contentPosition,
      (b as AudioTrackItemEntity).contentPosition,
    )
    11 -> compareValues(
      (a as Thread).id,
      (b as Thread).id,
    )
    12 -> compareValues(
      (b as Thread).id,
      (a as Thread).id,
    )
    13, 14 -> compareValues(
      (a as ChannelDescriptor).entry.key,
      (b as ChannelDescriptor).entry.key,
    )
    15 -> {
      val first = (a as TimedItem).timestamp
      val second = (b as TimedItem).timestamp
      // An explicit three-way result, so 5 against 9 gives -1 whatever the size of the gap.
      if (first < second) -1 else if (first == second) 0 else 1
    }
    16 -> compareValues((a as File).lastModified(), (b as File).lastModified())
    17 -> compareValues((a as Method).name, (b as Method).name)
    18 -> compareValues((a as NamedEntry).name, (b as NamedEntry).name)
    19 -> compareValues((b as RankedTag).value, (a as RankedTag).value)
    20 -> compareValues((a as TimestampedItem).timestamp, (b as TimestampedItem).timestamp)
    21 -> (a as Ranked).rank.compareTo((b as Ranked).rank)
    22 -> compareValues(
      (a as RemoteConfigValue).stringValue().lowercase(),
      (b as RemoteConfigValue).stringValue().lowercase(),
    )
    // Views sort top to bottom, by their top offset inside the parent.
    23 -> (a as View).top - (b as View).top
    else -> compareValues((b as File).lastModified(), (a as File).lastModified())
  }
}
