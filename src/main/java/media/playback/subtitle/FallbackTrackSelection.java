/*
 * Track selection that keeps a single selected index, starting at 0, and changes it only when that
 * track is blacklisted at the current elapsed realtime. The selection reason is always 0 and the
 * selection data is always null.
 */
package media.playback.subtitle;

import android.os.SystemClock;
import app.dispatch27.AccountInfo;
import java.util.List;
import media.track.BaseTrackSelection;
import net.rentarex.TimedSource;

public final class FallbackTrackSelection extends BaseTrackSelection {

   public int selectedIndex;


   public FallbackTrackSelection(AccountInfo group, int[] tracks, Object data) {
      super(group, tracks, data);
   }

   public final int getSelectedIndex() {
      return this.selectedIndex;
   }

   public final Object getSelectionData() {
      return null;
   }

   public final int getSelectionReason() {
      return 0;
   }

   public final void updateSelectedTrack(long playbackPosition, long bufferedDuration, long availableDuration, List queue, TimedSource[] sources) {
      long now = SystemClock.elapsedRealtime();
      int index = this.selectedIndex;
      // A selection that is not blacklisted is kept as it is; the position, duration, queue and
      // source arguments are not read.
      boolean blacklisted = this.isBlacklisted(index, now);
      if(blacklisted) {
         // Scans from the highest index down and takes the first usable track; with 3 tracks and
         // index 1 blacklisted, it checks 2, then 1, then 0.
         index = this.trackCount + -1;

         IllegalStateException failure;
         while(true) {
            // If every track is blacklisted, the scan ends in IllegalStateException.
            if(index < 0) {
               failure = new IllegalStateException();
               throw failure;
            }

            boolean candidateBlacklisted = this.isBlacklisted(index, now);
            if(!candidateBlacklisted) {
               this.selectedIndex = index;
               return;
            }

            --index;
         }
      }
   }
}
