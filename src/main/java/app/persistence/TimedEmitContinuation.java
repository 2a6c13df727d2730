/*
 * Keeps the suspended state of TimedCollector.emit and, when resumed, calls emit again with itself
 * so collection continues from the point recorded in label.
 */
package app.persistence;

import app.timedflow.TimedCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TimedCollector this$0;

    public TimedEmitContinuation(TimedCollector timedCollector, Continuation completion) {
        super(completion);
        this.this$0 = timedCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption, not a new emission.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
