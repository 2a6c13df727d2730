/*
 * Suspension state for CymeDexViewModel.hasPendingVideo. On resume the delivered value is stored,
 * the sign bit of labelBits is set with the other bits unchanged, and hasPendingVideo is
 * re-entered with this continuation.
 */
package app.insider2;

import app.continuation2.CoroutineContinuation;

public final class ValueContinuation extends CoroutineContinuation {
    public Object value;
    public int labelBits;
    public final CymeDexViewModel owner;

    public ValueContinuation(CymeDexViewModel cymeDexViewModel, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = cymeDexViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return CymeDexViewModel.hasPendingVideo(this.owner, this);
    }
}
