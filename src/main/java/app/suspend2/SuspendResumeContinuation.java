/*
 * Resumes TelemetryHub.runRetryCycle by calling it again with null arguments and this
 * continuation, returning its result as is; owner and scope are public slots this class never
 * assigns.
 */
package app.suspend2;

import app.automation.SuspendScope;
import app.continuation2.CoroutineContinuation;
import app.event4.TelemetryHub;

public final class SuspendResumeContinuation extends CoroutineContinuation {
    public TelemetryHub owner;
    public SuspendScope scope;
    public final TelemetryHub delegate;
    public int label;
    public Object result;

    public SuspendResumeContinuation(TelemetryHub delegate, CoroutineContinuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set before the call so the delegate sees label already flagged.
        label |= Integer.MIN_VALUE;
        return delegate.runRetryCycle(null, null, this);
    }
}
