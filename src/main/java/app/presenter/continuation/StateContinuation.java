/*
 * Resumes CrashReportHub.handleNetworkLaunch by saving the result, setting label's sign bit and
 * calling the method again with null and itself; its return value is passed back unwrapped.
 */
package app.presenter.continuation;

import app.continuation2.CoroutineContinuation;
import crashreporting.CrashReportHub;

public final class StateContinuation extends CoroutineContinuation {
    public int label;
    public final CrashReportHub owner;
    public Object result;
    public PreviewLambdas state;

    public StateContinuation(CrashReportHub crashReportHub, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = crashReportHub;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleNetworkLaunch(null, this);
    }
}
