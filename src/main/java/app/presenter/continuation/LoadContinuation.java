/*
 * Resume point for CrashReportHub.resolveContent: invokeSuspend saves the incoming result, sets
 * label's sign bit and calls the method again with null and itself.
 */
package app.presenter.continuation;

import app.continuation2.CoroutineContinuation;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import crashreporting.CrashReportHub;

public final class LoadContinuation extends CoroutineContinuation {
    public int label;
    public final CrashReportHub owner;
    public Object result;

    public LoadContinuation(CrashReportHub crashReportHub, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = crashReportHub;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object resolveContent = this.owner.resolveContent(null, this);
        // Suspension passes through unchanged; a finished value is returned wrapped in
        // ResultUtils.
        return resolveContent == CoroutineSingletons.COROUTINE_SUSPENDED ? resolveContent : new ResultUtils(resolveContent);
    }
}
