/*
 * Resumes VideoRepository.storeJson and wraps any value that returns without suspending in a
 * ResultUtils; here the continuation is the first argument, not the last.
 */
package app.coroutine5;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.continuation2.CoroutineContinuation;
import app.result.ResultUtils;

public final class ContinuationJ extends CoroutineContinuation {
    public int label;
    public final VideoRepository owner;
    public Object result;

    public ContinuationJ(VideoRepository videoRepository, CoroutineContinuation $completion) {
        super($completion);
        this.owner = videoRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = this.owner.storeJson(this, null, false);
        // The suspension marker is returned as it is so the caller can tell the call is still
        // pending.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new ResultUtils(value);
    }
}
