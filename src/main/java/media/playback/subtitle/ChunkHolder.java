/*
 * Pairs a media segment with its start time and track type, and records whether the segment is a
 * low-latency part.
 */
package media.playback.subtitle;

import app.downloads.MediaSegment;
import app.downloads.SegmentPart;

public final class ChunkHolder {

   public final MediaSegment chunk;
   public final boolean isLowLatency;
   public final long startTime;
   public final int trackType;


   public ChunkHolder(MediaSegment chunk, long startTime, int trackType) {
      this.chunk = chunk;
      this.startTime = startTime;
      this.trackType = trackType;
      boolean lowLatency;
      // Only a SegmentPart with lowLatency set counts; any other segment type, or a null chunk,
      // gives false.
      if(chunk instanceof SegmentPart && ((SegmentPart)chunk).lowLatency) {
         lowLatency = true;
      } else {
         lowLatency = false;
      }

      this.isLowLatency = lowLatency;
   }
}
