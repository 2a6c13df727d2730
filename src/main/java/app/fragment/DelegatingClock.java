package app.fragment;

/**
 * Delegates clock operations to an underlying {@link Clock2} instance of {@link SystemClock2}.
 */
public final class DelegatingClock implements Clock2 {
    public final SystemClock2 source;
    public static final DelegatingClock INSTANCE = new DelegatingClock();

    /**
     * Shares the single SystemClock2 instance and reads its holder directly, so both clocks always
     * return the same value.
     */
    public DelegatingClock() {
        SystemClock2 system = SystemClock2.INSTANCE;
        this.source = system;
    }

    @Override
    public final Long now() {
        return (Long) this.source.holder.value;
    }
}
