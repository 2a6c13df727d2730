/*
 * Resume state for GameRepository.resetGame. invokeSuspend records the resumed value, sets the
 * sign bit of label and calls resetGame again with null and itself.
 */
package app.game;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetGameContinuation extends ContinuationImpl {
    public int label;
    public final GameRepository owner;
    public Object result;

    public ResetGameContinuation(GameRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resetGame(null, this);
    }
}
