/*
 * Resumes CrashReportHub.resolveArticle after storing the result and flagging label. Both of the
 * method's two arguments are passed as null, along with this continuation.
 */
package app.presenter.continuation;

import app.continuation2.CoroutineContinuation;
import app.intrinsics.CoroutineSingletons;
import app.navigation.route.VideoLinks;
import app.result.ResultUtils;
import crashreporting.CrashReportHub;

public final class SyncContinuation extends CoroutineContinuation {
    public int label;
    public final CrashReportHub owner;
    public Object result;
    public VideoLinks state;

    public SyncContinuation(CrashReportHub crashReportHub, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = crashReportHub;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object resolveArticle = this.owner.resolveArticle(null, null, this);
        // Any value other than COROUTINE_SUSPENDED is wrapped in ResultUtils; suspension is
        // returned as is.
        return resolveArticle == CoroutineSingletons.COROUTINE_SUSPENDED ? resolveArticle : new ResultUtils(resolveArticle);
    }
}
