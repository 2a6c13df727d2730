/*
 * Resume state for ForYouEmitter.emit with no saved locals of its own, only the delivered value
 * and the label; it re-enters emit with null and itself.
 */
package app.tracks;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector this$0;

    /**
     * The completion given here goes to the base-class constructor unchanged.
     */
    public CollectStateContinuation(FlowCollector forYouEmitter, kotlin.coroutines.Continuation continuation) {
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
