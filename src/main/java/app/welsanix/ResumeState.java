package app.welsanix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for WelsaNixCache.fetch. The zone and result fields give fetch somewhere to
 * keep values while it is suspended.
 */
public final class ResumeState extends ContinuationImpl {
    public int label;
    public final WelsaNixCache this_;
    public Object result;
    public String zone;

    public ResumeState(WelsaNixCache welsaNixCache, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.this_ = welsaNixCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so fetch continues with this frame rather than
        // starting afresh.
        this.label |= Integer.MIN_VALUE;
        return this.this_.fetch(null, 0L, this);
    }
}
