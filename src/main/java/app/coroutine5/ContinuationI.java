/*
 * Resumes VideoRepository.setAnalyticsConsent with false and itself, and wraps any value that
 * returns without suspending in a ResultUtils for the caller.
 */
package app.coroutine5;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.continuation2.CoroutineContinuation;
import app.result.ResultUtils;

public final class ContinuationI extends CoroutineContinuation {
    public int label;
    public final VideoRepository owner;
    public Object result;

    public ContinuationI(VideoRepository videoRepository, CoroutineContinuation $completion) {
        super($completion);
        this.owner = videoRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = this.owner.setAnalyticsConsent(false, this);
        // The suspension marker is returned as it is so the caller can tell the call is still
        // pending.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new ResultUtils(value);
    }
}
