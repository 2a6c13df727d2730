/*
 * Immutable Command carrying a single long timestamp.
 */
package app.entitlement.state;

public final class TimestampValue extends Command {
    public final long timestamp;

    public TimestampValue(long timestamp) {
        this.timestamp = timestamp;
    }
}
