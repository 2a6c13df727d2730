/*
 * Resume state for WeeklyFetcher.fetch; on resume it re-enters fetch with itself and wraps any
 * finished value in s_2.
 */
package app.coroutine.blocks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.result.s_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendAValueContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final WeeklyFetcher owner;

    public SuspendAValueContinuation(WeeklyFetcher weeklyFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = weeklyFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objFetch = this.owner.fetch(this);
        // COROUTINE_SUSPENDED must pass through unwrapped so the caller still sees the suspension;
        // every other value, null included, becomes a new s_2.
        return objFetch == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetch : new s_2(objFetch);
    }
}
