/*
 * Resumes CrashReportHub.resolveVideo: the result is saved, label gets its sign bit, and the
 * method is called again with a null argument and this continuation.
 */
package app.presenter.continuation;

import app.continuation2.CoroutineContinuation;
import app.intrinsics.CoroutineSingletons;
import app.navigation.route.ShortsVideo;
import app.result.ResultUtils;
import crashreporting.CrashReportHub;

public final class RouteContinuation extends CoroutineContinuation {
    public int label;
    public final CrashReportHub owner;
    public Object result;
    public ShortsVideo state;

    public RouteContinuation(CrashReportHub crashReportHub, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = crashReportHub;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object resolveVideo = this.owner.resolveVideo(null, this);
        // COROUTINE_SUSPENDED is returned as it came; every other value is wrapped in a new
        // ResultUtils.
        return resolveVideo == CoroutineSingletons.COROUTINE_SUSPENDED ? resolveVideo : new ResultUtils(resolveVideo);
    }
}
