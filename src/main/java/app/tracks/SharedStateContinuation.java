/*
 * Resume state for ForYouEmitter.emit that also saves a ValueCollector and an index across the
 * suspension, then re-enters emit with null and itself.
 */
package app.tracks;

import flow.ValueCollector;
import foryou.ForYouEmitter;

public final class SharedStateContinuation extends coroutines.ContinuationBase {
    public Object result;
    public int label;
    /**
     * collector and collectorIndex are written only by the suspended method; in this class they
     * start as null and 0.
     */
    public ValueCollector collector;
    public int collectorIndex;
    public final ForYouEmitter this$0;

    public SharedStateContinuation(ForYouEmitter forYouEmitter, coroutinecore.Completion continuation) {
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
