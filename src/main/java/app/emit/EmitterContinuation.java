/*
 * Frame that lets FlowMapper.emit resume: it stores the incoming result and re-enters emit with
 * itself as the continuation.
 */
package app.emit;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import app.events5.FlowMapper;

public final class EmitterContinuation extends CoroutineContinuation {
    public final FlowMapper emitter;
    public Object result;
    public int state;

    public EmitterContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.emitter = flowMapper;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on state marks this frame as resuming; emit's return is passed back
        // directly.
        this.state |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
