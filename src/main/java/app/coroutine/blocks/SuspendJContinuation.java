/*
 * Resume state for WeeklyLoader.load; each resume re-enters load with itself and wraps a completed
 * value in s_2.
 */
package app.coroutine.blocks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.result.s_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendJContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final WeeklyLoader owner;

    public SuspendJContinuation(WeeklyLoader weeklyLoader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = weeklyLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objLoad = this.owner.load(this);
        // Only the suspension marker is returned as is; anything else, including null, is boxed in
        // a new s_2 for the caller.
        return objLoad == CoroutineSingletons.COROUTINE_SUSPENDED ? objLoad : new s_2(objLoad);
    }
}
