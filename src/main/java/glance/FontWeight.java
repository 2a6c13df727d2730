/*
 * Value type wrapping one int weight; equality and hash code depend only on that int.
 */
package glance;

import app.ui.helpers.ViewHelpers;

public final class FontWeight {

   public final int value;


   public FontWeight(int value) {
      this.value = value;
   }

   /**
    * Returns true only for another FontWeight with the same value; null or any other type gives
    * false.
    */
   public boolean equals(Object other) {
      boolean result;
      if(other instanceof FontWeight) {
         int otherValue = ((FontWeight)other).value;
         if(this.value == otherValue) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   public int hashCode() {
      return Integer.hashCode(this.value);
   }

   public String toString() {
      return ViewHelpers.joinWithValue("FontWeight(value=", this.value, ')');
   }
}
