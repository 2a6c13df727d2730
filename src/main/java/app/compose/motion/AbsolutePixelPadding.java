/*
 * Immutable holder for four float paddings (start, end, top, bottom) with field-by-field equality,
 * a hash built from all four fields, and a readable string form.
 */
package app.compose.motion;

import app.textmenu2.Utils;
import app.transition.HashUtils;

public final class AbsolutePixelPadding {
   public final float start,end,top,bottom;
   public AbsolutePixelPadding(float f, float f2, float f3, float f4) {
      this.start=f;
      this.end=f2;
      this.top=f3;
      this.bottom=f4;
   }
   /**
    * Float.compare is used rather than ==, so two NaN values count as equal while 0.0f and -0.0f
    * count as different. This matches Float.hashCode, so equal objects always hash alike.
    */
   public final boolean equals(Object other) {
      if(this==other){
         return true;
      } else if(!(other instanceof AbsolutePixelPadding)) {
         return false;
      } else {
         AbsolutePixelPadding o=(AbsolutePixelPadding) other;
         if(Float.compare(this.start,o.start)!=0){
            return false;
         } else if(Float.compare(this.end,o.end)!=0){
            return false;
         } else if(Float.compare(this.top,o.top)!=0){
            return false;
         } else {
            return Float.compare(this.bottom,o.bottom)==0;
         }
      }
   }
   public final int hashCode() {
      // Every field feeds the hash, so changing any one of the four fields can change the result.
      return Float.hashCode(bottom) + HashUtils.combineHash(HashUtils.combineHash(Float.hashCode(this.start) * 31,this.end, 31),this.top,31);
   }
   public final String toString() {
      StringBuilder sb = new StringBuilder("AbsolutePixelPadding(start=");
      sb.append(this.start);
      sb.append(", end=");
      sb.append(end);
      sb.append(", top=");
      sb.append(top);
      sb.append(", bottom=");
      // The last field and the closing parenthesis go to Utils.appendFloatChar, and its result is
      // the returned string.
      return Utils.appendFloatChar(sb,bottom,')');
   }

}
