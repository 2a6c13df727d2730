/*
 * Resume state for WelredorSdk.initializeAsync that wraps the finished value in ResultUtils when
 * resumed.
 */
package app.sources;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import coroutines.CoroutineSingletons;
import app.result.ResultUtils;

public final class ResultWrapperContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final WelredorSdk sdk;

    public ResultWrapperContinuation(WelredorSdk welredorSdk, app.continuations.Continuation continuation) {
        super(continuation);
        this.sdk = welredorSdk;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks that the call resumes from this continuation
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.sdk.initializeAsync(this);
        // A suspension marker must go up unwrapped, since wrapping it would hide the suspension
        // from the caller; only a completed value is wrapped.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new ResultUtils(outcome);
    }
}
