/*
 * Pairs a monotonic nanosecond reading with a wall-clock millisecond reading, both taken together
 * by the no-argument constructor. The two-argument constructor takes nanos first. The microsecond
 * getters divide nanos by 1000 or multiply millis by 1000.
 */
package apm.network;

public class Timestamp {
    public final long millis;
    public final long nanos;

    public Timestamp(long nanos, long millis) {
        this.nanos = nanos;
        this.millis = millis;
    }

    public long getMicros() {
        return this.nanos / 1000;
    }

    public long getNanos() {
        return this.nanos;
    }

    public long getWallMicros() {
        return this.millis * 1000;
    }

    public Timestamp() {
        this(System.nanoTime(), System.currentTimeMillis());
    }
}
