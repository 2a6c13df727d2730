package app.storage;

/**
 * Two-field immutable timestamp storing both nanosecond (monotonic)
 * and millisecond (epoch) precision from the same constructor moment.
 *
 * Two final vals hold System.nanoTime and System.currentTimeMillis,
 * respectively nanos:long and millis:long.
 */
public final class Timestamp {

	// Monotonic clock value in nanoseconds
    public final long nanos;

    // Wall-clock time since epoch in milliseconds
    public final long millis;

    public Timestamp() {
        // The clocks are read one after the other. Only nanos suits measuring intervals.
        this.nanos = System.nanoTime();
        this.millis = System.currentTimeMillis();
    }
}
