/*
 * Continuation holding the state of a suspended ValueFetcher.fetchValue call; on resume it stores
 * the result, sets the top bit of state, and calls fetchValue again with itself.
 */
package app.prefetch2;

import app.core3.ValueFetcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationA extends ContinuationImpl {
    public Object result;
    public int state;
    public final ValueFetcher owner;

    public ResultContinuationA(ValueFetcher valueFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = valueFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchValue(this);
    }
}
