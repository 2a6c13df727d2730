/*
 * Continuation that resumes a suspended collector.onPlayerState call. invokeSuspend stores the
 * resumed value and sets the sign bit of label while keeping its lower bits, so label 1 becomes
 * -2147483647. It then re-enters onPlayerState with null and itself.
 */
package app.video;

import app.coroutine.FlowStepCollector;
import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;

public final class VideoContinuation extends CoroutineContinuation {

    public int savedValue;
    public int label;
    public Object result;
    public final FlowStepCollector collector;

    public VideoContinuation(FlowStepCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.onPlayerState(null, this);
    }
}
