/*
 * Continuation for a suspended MultiHolder.resetXeThreshold call; on resume it saves the result,
 * sets the top bit of state, and re-enters resetXeThreshold with itself.
 */
package app.prefetch2;

import app.delegates.MultiHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationI extends ContinuationImpl {
    public Object result;
    public int state;
    public final MultiHolder owner;

    public ResultContinuationI(MultiHolder multiHolder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = multiHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.resetXeThreshold(this);
    }
}
