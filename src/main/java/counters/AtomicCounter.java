package counters;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class AtomicCounter {
    /**
     * Built at class initialisation. If field a stops being a volatile long, newUpdater throws and
     * the class fails to load.
     */
    public static final AtomicLongFieldUpdater VALUE_UPDATER =
            AtomicLongFieldUpdater.newUpdater(AtomicCounter.class, "a");

    // The updater finds this field by its name "a".
    public volatile long a;

    @Override
    public final String toString() {
        return String.valueOf(a);
    }
}
