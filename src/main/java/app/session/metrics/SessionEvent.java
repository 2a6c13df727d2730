/*
 * Base of the session events: each event reads a microsecond timestamp and then a nanoTime value
 * from TimeUtils when constructed, and toString names the concrete kind.
 */
package app.session.metrics;

import ai.belmetor.library.util.TimeUtils;

import app.result.IllegalInitException;

public abstract class SessionEvent {
    public final long nanoTime;
    public final long timestampMicros;

    public SessionEvent() {
        long currentTimeStampMicroSeconds = TimeUtils.currentTimeStampMicroSeconds();
        long nanoTime = TimeUtils.nanoTime();
        this.timestampMicros = currentTimeStampMicroSeconds;
        this.nanoTime = nanoTime;
    }

    @Override
    public final String toString() {
        if (this instanceof EndEvent) {
            return "End";
        }
        if (this instanceof StartEvent) {
            return "Start";
        }
        if (this instanceof StopEvent) {
            return "Stop";
        }
        if (this instanceof RatingDialogWrapper) {
            return "RatingDialogDataReady";
        }
        // Any subclass other than the four checked above throws here, so each new event type needs
        // its own branch.
        throw new IllegalInitException(0);
    }
}
