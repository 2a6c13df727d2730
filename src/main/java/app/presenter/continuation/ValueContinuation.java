/*
 * Resumes CrashReportHub.resolveLaunchState: stores the result, ORs Integer.MIN_VALUE into label
 * and calls the method again with null and itself, returning its value unwrapped.
 */
package app.presenter.continuation;

import app.continuation2.CoroutineContinuation;
import app.navigation.route.VideoLinks;
import crashreporting.CrashReportHub;

public final class ValueContinuation extends CoroutineContinuation {
    public int label;
    public final CrashReportHub owner;
    public Object result;
    public VideoLinks state;

    public ValueContinuation(CrashReportHub crashReportHub, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = crashReportHub;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveLaunchState(null, this);
    }
}
