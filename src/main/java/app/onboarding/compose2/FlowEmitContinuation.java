/*
 * Continuation that, when resumed, stores the result, flags the label and calls emit on the stored
 * collector with a null value and itself.
 */
package app.onboarding.compose2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl
{
    public int label;
    public Object result;
    public final FlowCollector collector;
    
    public FlowEmitContinuation(final FlowCollector collector, final Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin coroutine convention for marking a
        // continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
