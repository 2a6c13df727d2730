/*
 * Immutable pair of longs, start and end, equal only when both fields match.
 */
package media.track;

public final class LongPair {
   public final long end;
   public final long start;

   public LongPair(long start, long end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else {
         result = other instanceof LongPair;
         if (!result) {
            return false;
         } else {
            LongPair pair = (LongPair)other;
            if (this.start != pair.start || this.end != pair.end) {
               result = false;
            }

            return result;
         }
      }
   }

   @Override
   public final int hashCode() {
      long start = this.start;
      long end = this.end;
      // Each (int) cast keeps only the low 32 bits, so start 1 and start 4294967297 hash alike.
      // For example, start 2 and end 5 give 2*31+5 = 67.
      return (int)start * 31 + (int)end;
   }
}
