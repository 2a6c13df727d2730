/*
 * Resumes CrashReportHub.fetchDeeplinkResult by storing the result, flagging label and calling the
 * method again with null and this continuation.
 */
package app.presenter.continuation;

import app.continuation2.CoroutineContinuation;
import app.intrinsics.CoroutineSingletons;
import app.navigation.route.VideoLinks;
import app.result.ResultUtils;
import crashreporting.CrashReportHub;

public final class FlowContinuation extends CoroutineContinuation {
    public int label;
    public final CrashReportHub owner;
    public Object result;
    public VideoLinks state;

    public FlowContinuation(CrashReportHub crashReportHub, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = crashReportHub;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object fetchDeeplinkResult = this.owner.fetchDeeplinkResult(null, this);
        // A COROUTINE_SUSPENDED return is handed up unchanged; any finished value comes back
        // inside a ResultUtils.
        return fetchDeeplinkResult == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchDeeplinkResult : new ResultUtils(fetchDeeplinkResult);
    }
}
