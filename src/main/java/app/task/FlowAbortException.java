/*
 * Cancellation that ends a flow early once no more elements are wanted, carrying a value with it;
 * it records no stack trace.
 */
package app.task;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient Object value;

    public FlowAbortException(Object obj) {
        super("Flow was aborted, no more elements needed");
        this.value = obj;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // Sets an empty trace instead of walking the stack, so creating this exception costs
        // little.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
