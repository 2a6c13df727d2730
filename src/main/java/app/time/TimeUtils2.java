/*
 * Reports a millisecond timestamp as expired once maxAge has passed or the clock has reached a
 * later day.
 */
package app.time;

import java.util.concurrent.TimeUnit;

public final class TimeUtils2 {
   public static final TimeUtils2 INSTANCE = new TimeUtils2();

   private TimeUtils2() {
   }

   public static final boolean isExpired(long timestamp, long maxAge) {
      long now = System.currentTimeMillis();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      boolean pastMaxAge;
      if (now > timestamp + maxAge) {
         pastMaxAge = true;
      } else {
         pastMaxAge = false;
      }

      // Days split at UTC midnight: a timestamp taken at 23:59 and checked at 00:01 counts as
      // expired, even with a one-hour maxAge.
      long startDay = unit.toDays(timestamp);
      boolean laterDay;
      if (unit.toDays(now) > startDay) {
         laterDay = true;
      } else {
         laterDay = false;
      }

      return pastMaxAge || laterDay;
   }
}
