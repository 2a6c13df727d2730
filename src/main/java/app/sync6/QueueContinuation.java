/*
 * Saved state for a suspended TelemetryHub.fetchAuthToken call, which it resumes through the
 * static form taking the hub as its first argument.
 */
package app.sync6;

import app.continuation2.CoroutineContinuation;
import app.event4.TelemetryHub;

public final class QueueContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final TelemetryHub outer;

    public QueueContinuation(TelemetryHub telemetryHub, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.outer = telemetryHub;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls fetchAuthToken with the saved hub and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return TelemetryHub.fetchAuthToken(this.outer, this);
    }
}
