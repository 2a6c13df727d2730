/*
 * A Schedule holding one duration as a long. Equality compares values through Duration.areEqual,
 * hashCode hashes the raw long, and toString renders the value through Duration.format.
 */
package app.timing2;

import duration.Duration;

import schedule.Schedule;

public final class Interval extends Schedule {

   public final long value;

   public Interval(long value) {
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Interval)) return false;

      Interval that = (Interval) other;
      // A non-Interval, including null, has already returned false above.
      return Duration.areEqual(this.value, that.value);
   }

   @Override
   public int hashCode() {
      return Long.hashCode(this.value);
   }

   @Override
   public String toString() {
      return "Interval(value=" + Duration.format(this.value) + ")";
   }
}
