/*
 * Resume state for DelegatingWrapper.loadAudioTrack; on resumption it calls that method again with
 * 0 as the first argument and itself as the continuation.
 */
package app.tracks;

import app.topics.DelegatingWrapper;

public final class ScopeStateContinuation extends coroutines.ContinuationBase {
    /**
     * The delivered value of the suspended call, kept on this object for the re-entered
     * loadAudioTrack.
     */
    public Object result;
    public int label;
    public final DelegatingWrapper this$0;

    public ScopeStateContinuation(DelegatingWrapper delegatingWrapper, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = delegatingWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAudioTrack(0, this);
    }
}
