/*
 * Value holder pairing an int x with a float xOffset, with equality and hashing over both fields.
 */
package tooltip;

public final class TooltipPosition {

   public final int x;
   public final float xOffset;


   public TooltipPosition(int x, float xOffset) {
      this.x = x;
      this.xOffset = xOffset;
   }


   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TooltipPosition)) {
         return false;
      } else {
         TooltipPosition position = (TooltipPosition)other;
         if(this.x != position.x) {
            return false;
         } else {
            // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
            return Float.compare(this.xOffset, position.xOffset) == 0;
         }
      }
   }


   public int hashCode() {
      // For x = 2 this gives 62, and the xOffset hash is then added.
      int result = Integer.hashCode(this.x) * 31;
      return Float.hashCode(this.xOffset) + result;
   }


   public String toString() {
      return "TooltipPosition(x=" + this.x + ", xOffset=" + this.xOffset + ")";
   }
}
