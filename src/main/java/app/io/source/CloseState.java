/*
 * Holds an int state b that is changed atomically through the static STATE_UPDATER.
 */
package app.io.source;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CloseState extends SourceBase {
    /**
     * newUpdater requires b to be a volatile int and fails at class load if it is not.
     */
    public static final AtomicIntegerFieldUpdater STATE_UPDATER;
    // Looked up by name through STATE_UPDATER.
    public volatile int b;

    static {
        AtomicIntegerFieldUpdater newUpdater = AtomicIntegerFieldUpdater.newUpdater(CloseState.class, "b");
        STATE_UPDATER = newUpdater;
    }
}
