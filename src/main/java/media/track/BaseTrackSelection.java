/*
 * Holds a sorted selection of tracks from one track group, plus a deadline for each track that
 * excludes it until that time. The constructor copies the chosen formats, sorts them with
 * trackComparator, then looks each one up again in the group, so position i of formats and
 * trackIndices always names the same track. blacklist, isBlacklisted and resetBlacklist share
 * blacklistUntil, which holds elapsed-realtime values. The position returned by
 * getSelectedPosition indexes both arrays for the selected-track getters.
 */
package media.track;

import android.os.SystemClock;

import app.dispatch27.AccountInfo;
import app.dispatch27.TrackFormat;

import comparators.ValueComparator;

import listener.ConstantsHolder;

import core.util.CoreUtils;

import java.util.Arrays;
import java.util.List;

public abstract class BaseTrackSelection implements AggregateMetrics {
   public static final ValueComparator trackComparator = new ValueComparator(22);
   public int cachedHashCode;
   public final AccountInfo trackGroup;
   public final int[] trackIndices;
   public final int trackCount;
   public final TrackFormat[] formats;
   public final long[] blacklistUntil;

   public BaseTrackSelection(AccountInfo group, int[] tracks, Object extra) {
      int length = tracks.length;
      int index = 0;
      // At least one track is required. getClass() on the group throws NullPointerException early
      // when the group is null.
      CoreUtils.checkState(length > 0);
      group.getClass();
      this.trackGroup = group;
      this.trackCount = tracks.length;
      this.formats = new TrackFormat[this.trackCount];

      for(int i = 0; i < tracks.length; ++i) {
         this.formats[i] = group.formats[tracks[i]];
      }

      // Formats are sorted here, and trackIndices is filled afterwards from the sorted order, so
      // indices follow the comparator and not the order passed in.
      Arrays.sort(this.formats, trackComparator);
      this.trackIndices = new int[this.trackCount];

      while(index < this.trackCount) {
         this.trackIndices[index] = group.indexOf(this.formats[index]);
         ++index;
      }

      // All deadlines start at 0, which means no track is excluded at first.
      this.blacklistUntil = new long[this.trackCount];
   }

   @Override
   public final boolean blacklist(int index, long durationMs) {
      long now = SystemClock.elapsedRealtime();
      // An already excluded track may have its deadline extended without the check below. For
      // another index, the loop looks for a second track that is still available. Example: three
      // tracks, index 0, track 1 excluded, track 2 free: other=1 fails and other=2 succeeds, so
      // track 0 is excluded. With a single track the loop finds nothing and the method returns
      // false.
      boolean canBlacklist = this.isBlacklisted(index, now);

      // a track is only excluded while at least one other track stays available
      for(int other = 0; other < this.trackCount && !canBlacklist; ++other) {
         if (other != index && !this.isBlacklisted(other, now)) {
            canBlacklist = true;
         } else {
            canBlacklist = false;
         }
      }

      if (!canBlacklist) {
         return false;
      } else {
         long[] until = this.blacklistUntil;
         // Math.max only ever lengthens an exclusion, so a shorter duration never cuts an existing
         // deadline short.
         until[index] = Math.max(until[index], ConstantsHolder.add(now, durationMs));
         return true;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      // Equal only for the same runtime class, an equal group, and identical sorted index arrays.
      if (other != null && this.getClass() == other.getClass()) {
         BaseTrackSelection selection = (BaseTrackSelection)other;
         if (this.trackGroup.equals(selection.trackGroup) && Arrays.equals(this.trackIndices, selection.trackIndices)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int getSelectedIndex() {
      return this.trackIndices[this.getSelectedPosition()];
   }

   @Override
   public final TrackFormat getSelectedFormat() {
      return this.formats[this.getSelectedPosition()];
   }

   @Override
   public final TrackFormat getFormat(int index) {
      return this.formats[index];
   }

   @Override
   public final int getIndexInTrackGroup(int index) {
      return this.trackIndices[index];
   }

   @Override
   public final AccountInfo getTrackGroup() {
      return this.trackGroup;
   }

   @Override
   public final int hashCode() {
      // A value of 0 means not yet computed, so a hash that really is 0 is worked out again on
      // every call.
      if (this.cachedHashCode == 0) {
         int groupHash = System.identityHashCode(this.trackGroup);
         this.cachedHashCode = Arrays.hashCode(this.trackIndices) + groupHash * 31;
      }

      return this.cachedHashCode;
   }

   @Override
   public final int indexOf(int indexInTrackGroup) {
      // Linear search over the sorted indices. Returns the position of the group index, or -1 when
      // it is not selected.
      int index = 0;

      while(true) {
         if (index >= this.trackCount) {
            indexInTrackGroup = -1;
            break;
         }

         if (this.trackIndices[index] == indexInTrackGroup) {
            indexInTrackGroup = index;
            break;
         }

         ++index;
      }

      return indexInTrackGroup;
   }

   @Override
   public void disable() {
   }

   @Override
   public void enable() {
   }

   @Override
   public int getPreferredIndex(List queue, long playbackPosition) {
      // Returns the queue's current size.
      return queue.size();
   }

   @Override
   public final boolean isBlacklisted(int index, long now) {
      boolean blacklisted;
      // Strictly greater than now. After resetBlacklist every deadline is 0, so no track reads as
      // excluded for any positive clock value.
      if (this.blacklistUntil[index] > now) {
         blacklisted = true;
      } else {
         blacklisted = false;
      }

      return blacklisted;
   }

   @Override
   public void onPlaybackSpeed(float speed) {
   }

   @Override
   public final void onPlayingChanged(boolean playing) {
   }

   @Override
   public final void resetBlacklist() {
      Arrays.fill(this.blacklistUntil, 0L);
   }

   @Override
   public final int length() {
      return this.trackIndices.length;
   }
}
