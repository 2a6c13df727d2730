package app.onboarding.compose2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.continuation4.FlowMapper;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl
{
    public int label;
    public Object result;
    public final FlowMapper collector;
    
    public FlowEmitContinuation(final FlowMapper collector, final Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks a resumption, so emit continues from the saved label with this object
        // instead of starting afresh.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
