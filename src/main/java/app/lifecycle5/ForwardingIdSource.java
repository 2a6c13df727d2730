/*
 * Returns whatever the shared CounterIdSource instance reads, adding no logic of its own.
 */
package app.lifecycle5;

public final class ForwardingIdSource implements IdSource {

    public static final ForwardingIdSource INSTANCE = new ForwardingIdSource();

    /**
     * Bound to the singleton at construction, so every instance reads the same holder.
     */
    public final CounterIdSource source = CounterIdSource.INSTANCE;

    public ForwardingIdSource() {
    }

    @Override
    public final Long readId() {
        return source.readId();
    }

}
