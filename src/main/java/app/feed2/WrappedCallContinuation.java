/*
 * Resumes ForYouRepository.fetchFeed. invokeSuspend records the result, sets the sign bit of
 * resumeState and calls fetchFeed with itself. A COROUTINE_SUSPENDED answer is passed straight
 * back so the caller keeps waiting, and any other value is wrapped in a new s_2.
 */
package app.feed2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.result.s_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class WrappedCallContinuation extends ContinuationImpl {
    public int resumeState;
    public Object result;
    public final ForYouRepository owner;

    public WrappedCallContinuation(ForYouRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        Object rawResult = owner.fetchFeed(this);
        if (rawResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return rawResult;
        }
        return new s_2(rawResult);
    }
}
