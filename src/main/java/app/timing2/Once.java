/*
 * A stateless Schedule singleton: every Once compares equal to every other, hashCode is a fixed
 * constant, and toString prints Once.
 */
package app.timing2;

import schedule.Schedule;

public final class Once extends Schedule {

   public static final Once INSTANCE = new Once();


   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Once)) return false;
      return true;
   }

   @Override
   public int hashCode() {
      return -1246574282;
   }

   @Override
   public String toString() {
      return "Once";
   }
}
