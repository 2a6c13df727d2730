package app.lifecycle4;

/**
 * Base {@link TimeWindowListener} whose {@link #onEnd} does nothing, so subclasses only have to
 * implement {@link #onStart}.
 */
public abstract class TimeWindowAdapter implements TimeWindowListener {

    /**
     * Ignores endEpochMillis; override this to react when a window ends.
     */
    @Override
    public void onEnd(long endEpochMillis) {}
}
