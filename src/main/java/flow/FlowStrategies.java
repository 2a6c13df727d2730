/*
 * Supplies two shared FlowStrategy instances and builds TimeoutStrategy objects whose timeout a
 * flag can force to zero.
 */
package flow;

public final class FlowStrategies {

    public static final FlowStrategy immediateStrategy = new FlowStrategy(0);

    public static final FlowStrategy bufferedStrategy = new FlowStrategy(1);

    // Bit 0 of flags selects the default timeout of zero.
    public static TimeoutStrategy timeoutStrategy(int flags, long timeoutMillis) {
        // For example, flags 1 with 500 gives 0, while flags 2 with 500 keeps 500.
        long effectiveTimeout = (flags & 1) != 0
            ? 0L
            : timeoutMillis;
        return new TimeoutStrategy(effectiveTimeout);
    }
}
