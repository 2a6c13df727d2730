/*
 * Continuation for a suspended TypedDelegate.fetchArticle call; on resume it records the result,
 * sets the top bit of state, and calls fetchArticle again with null and itself.
 */
package app.prefetch2;

import app.delegates.TypedDelegate;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationM extends ContinuationImpl {
    public Object result;
    public int state;
    public final TypedDelegate owner;

    public ResultContinuationM(TypedDelegate typedDelegate, Continuation continuation) {
        super(continuation);
        this.owner = typedDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchArticle(null, this);
    }
}
