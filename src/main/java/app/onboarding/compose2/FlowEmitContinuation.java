package app.onboarding.compose2;

import app.continuation2.c_2;

import app.continuation4.FlowMapper;

import ye1.a_2;

public final class FlowEmitContinuation extends c_2
{
    public int label;
    public Object result;
    public final FlowMapper collector;
    
    public FlowEmitContinuation(final FlowMapper collector, final a_2 continuation) {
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
