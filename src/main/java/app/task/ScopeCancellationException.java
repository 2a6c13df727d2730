/*
 * Cancellation raised when a child of a scoped flow is cancelled; it skips stack capture.
 */
package app.task;

import java.util.concurrent.CancellationException;

public final class ScopeCancellationException extends CancellationException {
    public ScopeCancellationException() {
        super("Child of the scoped flow was cancelled");
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // An empty trace replaces the stack walk, so creating this exception costs little.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
