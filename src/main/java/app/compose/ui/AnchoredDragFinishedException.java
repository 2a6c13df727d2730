/*
 * A CancellationException with a fixed message, whose fillInStackTrace installs StackTraces.EMPTY
 * instead of capturing frames, so each throw stays cheap.
 */
package app.compose.ui;

import errors.StackTraces;

import java.util.concurrent.CancellationException;

public final class AnchoredDragFinishedException extends CancellationException {
    public AnchoredDragFinishedException() {
        super("Anchored drag finished");
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(StackTraces.EMPTY);
        return this;
    }
}
