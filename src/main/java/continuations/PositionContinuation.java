/*
 * Saved state for a suspended Wrapper.handlePlaybackEvent call. The option and the position
 * survive the suspension here, and on resume invokeSuspend re-enters the method with this object
 * as its continuation.
 */
package continuations;

import app.network3.Wrapper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import options.Option;

public final class PositionContinuation extends ContinuationImpl {
    public final Wrapper delegate;
    public Option item;
    public long position;
    public Object result;
    public int label;

    public PositionContinuation(Wrapper wrapper, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = wrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, and the lower bits still hold the saved resume point.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.handlePlaybackEvent(null, 0L, this);
    }
}
