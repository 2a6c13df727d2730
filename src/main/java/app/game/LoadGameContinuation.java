/*
 * Resume state for GameRepository.loadGame. invokeSuspend stores the resumed value in result, sets
 * the sign bit of label and calls loadGame again with null and this object; game and gameKey are
 * not touched here.
 */
package app.game;

import com.priraro.liskov.core.model.home.Game;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadGameContinuation extends ContinuationImpl {
    public Game game;
    public String gameKey;
    public int label;
    public final GameRepository owner;
    public Object result;

    public LoadGameContinuation(GameRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadGame(null, this);
    }
}
