/*
 * One of three resume states for ForYouEmitter.emit. It hands the caller's completion to the base
 * class and re-enters emit with null and itself.
 */
package app.tracks;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    /**
     * State 1 becomes -2147483647 once the sign bit is set below.
     */
    public int label;
    public final FlowCollector this$0;

    public EmitStateContinuation(FlowCollector forYouEmitter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = forYouEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
