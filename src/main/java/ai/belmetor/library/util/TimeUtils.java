package ai.belmetor.library.util;

import java.util.concurrent.TimeUnit;

/**
 * The SDK's clock: wall-clock time in milliseconds, seconds and microseconds, the monotonic clock
 * in nanoseconds and microseconds, and conversions between them.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTimeSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }

    public static long currentTimeStampMicroSeconds() {
        return TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    }

    public static long nanoTime() {
        return System.nanoTime();
    }

    public static long microTime() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }

    public static long millisToSeconds(long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    /**
     * A number of 30-day months in milliseconds.
     */
    public static long monthToMillis(int months) {
        return TimeUnit.DAYS.toMillis(30L * months);
    }

    /**
     * True when more than durationMillis have passed since lastTimeMillis.
     */
    public static boolean hasXHoursPassed(long lastTimeMillis, long durationMillis) {
        return currentTimeMillis() - lastTimeMillis > durationMillis;
    }
}
