/*
 * Suspension state for the owner's fetchPromotionData. Resuming stores the incoming result, sets
 * the sign bit of labelBits without touching its other bits, and calls fetchPromotionData again
 * with a null first argument and this continuation.
 */
package app.insider2;

import app.continuation2.CoroutineContinuation;

public final class ResultContinuation extends CoroutineContinuation {
    public String key;
    public Object result;
    public int labelBits;
    public final CymeDexViewModel owner;

    public ResultContinuation(CymeDexViewModel cymeDexViewModel, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = cymeDexViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.fetchPromotionData(null, this);
    }
}
