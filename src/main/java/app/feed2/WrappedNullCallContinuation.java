/*
 * Resumes ForYouRepository.fetchItemPage with arguments 0, null, null and itself, after saving the
 * result and setting the sign bit of resumeState. The suspension marker is returned unwrapped,
 * because wrapping it in s_2 would hide that the call suspended; any other value becomes a new
 * s_2.
 */
package app.feed2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.result.s_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class WrappedNullCallContinuation extends ContinuationImpl {
    public int resumeState;
    public Object result;
    public final ForYouRepository owner;

    public WrappedNullCallContinuation(ForYouRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        Object rawResult = owner.fetchItemPage(0, null, null, this);
        if (rawResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return rawResult;
        }
        return new s_2(rawResult);
    }
}
