/*
 * Checks a millisecond start time and lifetime against the current clock.
 */
package app.cache.expiry;

import java.util.concurrent.TimeUnit;

public final class ExpiryChecker {
    public static final ExpiryChecker INSTANCE = new ExpiryChecker();

    // Expired once the calendar day changed or the given duration has passed.
    public static final boolean isExpired(long j, long j2) {
        long currentTimeMillis = System.currentTimeMillis();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // toDays counts whole UTC epoch days, so a start at 23:59 UTC expires a minute later; if j
        // plus j2 overflows long, the sum turns negative and the second check always passes.
        return (timeUnit.toDays(currentTimeMillis) > timeUnit.toDays(j)) || (currentTimeMillis > j + j2);
    }
}
