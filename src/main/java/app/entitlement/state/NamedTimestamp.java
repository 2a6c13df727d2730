/*
 * Immutable Command pairing a long timestamp with a name, neither checked for null.
 */
package app.entitlement.state;

public final class NamedTimestamp extends Command {
    public final long timestamp;
    public final String name;

    public NamedTimestamp(long timestamp, String name) {
        this.timestamp = timestamp;
        this.name = name;
    }
}
