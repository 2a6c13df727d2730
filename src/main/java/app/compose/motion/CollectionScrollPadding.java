/*
 * Immutable pair of float paddings, start and end, with value equality, a matching hash and a
 * readable string form.
 */
package app.compose.motion;

import app.textmenu2.Utils;

public final class CollectionScrollPadding {
   public final float start;
   public final float end;
   public CollectionScrollPadding(float f, float f2) {
      this.start = f;
      this.end = f2;
   }

   /**
    * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f.
    */
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof CollectionScrollPadding)) {
         return false;
      } else {
         CollectionScrollPadding o = (CollectionScrollPadding) obj;
         if (Float.compare(this.start, o.start) != 0) {
            return false;
         } else {
            return Float.compare(this.end, o.end) == 0;
         }
      }
   }

   public final int hashCode() {
      // The hash is 31 * hash(start) + hash(end), the usual two-field combination.
      return Float.hashCode(this.end) + (Float.hashCode(this.start) * 31);
   }

   public final String toString() {
      StringBuilder sb = new StringBuilder("CollectionScrollPadding(start=");
      sb.append(this.start);
      sb.append(", end=");
      return Utils.appendFloatChar(sb,this.end,')');
   }
}
