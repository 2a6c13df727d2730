/*
 * Continuation that resumes CrashReportHub.resolveGameItems. invokeSuspend stores the result,
 * flags label and calls the method again with null and itself.
 */
package app.presenter.continuation;

import app.continuation2.CoroutineContinuation;
import app.intrinsics.CoroutineSingletons;
import app.navigation.route.Game2;
import app.result.ResultUtils;
import crashreporting.CrashReportHub;

public final class ActionContinuation extends CoroutineContinuation {
    public int label;
    public final CrashReportHub owner;
    public Object result;
    public Game2 state;

    public ActionContinuation(CrashReportHub crashReportHub, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = crashReportHub;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing Integer.MIN_VALUE sets only the sign bit, so the lower bits survive; for example,
        // label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        Object resolveGameItems = this.owner.resolveGameItems(null, this);
        // COROUTINE_SUSPENDED is passed up as is; any other value is wrapped in ResultUtils.
        return resolveGameItems == CoroutineSingletons.COROUTINE_SUSPENDED ? resolveGameItems : new ResultUtils(resolveGameItems);
    }
}
