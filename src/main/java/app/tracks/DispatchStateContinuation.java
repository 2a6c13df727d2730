/*
 * Resume state for FeaturedPodcast.process, which takes only a continuation, so invokeSuspend
 * re-enters it with this object alone.
 */
package app.tracks;

import continuations.FeaturedPodcast;

public final class DispatchStateContinuation extends coroutines.ContinuationBase {
    public Object result;
    /**
     * The low 31 bits hold the state number; once the sign bit is set below, state 4 reads as
     * -2147483644.
     */
    public int label;
    public final FeaturedPodcast this$0;

    public DispatchStateContinuation(FeaturedPodcast featuredPodcast, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = featuredPodcast;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(this);
    }
}
