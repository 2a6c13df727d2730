/*
 * Holds the resume state of FlowStepCollector.prepareFormSubmit, with L$0 keeping a
 * FlowStepCollector across a suspension. invokeSuspend stores the result, sets the sign bit of
 * label and calls prepareFormSubmit again with this continuation.
 */
package app.coroutines9;

import app.coroutine.FlowStepCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationE extends ContinuationImpl {
    public FlowStepCollector L$0;
    public Object result;
    public int label;

    public EmitContinuationE(FlowStepCollector flowStepCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = flowStepCollector;
    }

    public final FlowStepCollector this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.prepareFormSubmit(this);
    }
}
