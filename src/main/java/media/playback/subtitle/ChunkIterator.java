/*
 * Walks a list of segments one at a time and exposes each segment's start and end times shifted by
 * a fixed offset. index starts before the first element, so next must be called and return true
 * before position or length are used. Either of those throws NoSuchElementException when index is
 * out of range.
 */
package media.playback.subtitle;

import app.downloads.MediaSegment;
import java.util.List;
import java.util.NoSuchElementException;
import net.rentarex.TimedSource;

public final class ChunkIterator implements TimedSource {

   public final List chunks;
   /**
    * Fixed at construction; an empty list gives -1, so the first call to next returns false.
    */
   public final long lastIndex;
   public long index;
   public final long startOffset;


   public ChunkIterator(List chunks, long startOffset) {
      int last = chunks.size() + -1;
      long lastValue = (long)last;
      this.lastIndex = lastValue;
      this.index = -1;
      this.startOffset = startOffset;
      this.chunks = chunks;
   }

   /**
    * For example, startOffset 1000 and a segment starting at 500 give 1500.
    */
   public final long position() {
      long current = this.index;
      long lowest = 0L;
      boolean beforeStart = current < lowest;
      if(!beforeStart) {
         long last = this.lastIndex;
         boolean pastEnd = current > last;
         if(!pastEnd) {
            List segments = this.chunks;
            int position = (int)current;
            MediaSegment segment = (MediaSegment)segments.get(position);
            long time = segment.startTime;
            long offset = this.startOffset;
            return time + offset;
         }
      }

      throw new NoSuchElementException();
   }

   /**
    * Returns the segment's end time rather than its duration: offset 1000, start 500 and duration
    * 200 give 1700.
    */
   public final long length() {
      long current = this.index;
      long lowest = 0L;
      boolean beforeStart = current < lowest;
      if(!beforeStart) {
         long last = this.lastIndex;
         boolean pastEnd = current > last;
         if(!pastEnd) {
            List segments = this.chunks;
            int position = (int)current;
            MediaSegment segment = (MediaSegment)segments.get(position);
            long offset = this.startOffset;
            return offset + segment.startTime + segment.duration;
         }
      }

      throw new NoSuchElementException();
   }

   /**
    * The index advances even past the end; once next has returned false, position and length
    * throw.
    */
   public final boolean next() {
      long nextIndex = this.index + 1L;
      this.index = nextIndex;
      boolean exhausted;
      if(nextIndex > this.lastIndex) {
         exhausted = true;
      } else {
         exhausted = false;
      }

      boolean hasNext;
      if(!exhausted) {
         hasNext = true;
      } else {
         hasNext = false;
      }

      return hasNext;
   }
}
