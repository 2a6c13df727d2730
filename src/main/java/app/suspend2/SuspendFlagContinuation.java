/*
 * Resumes a suspended call into ComponentHost.loadMessageAssets by re-invoking it with this
 * continuation and null or false arguments, passing a suspension through and wrapping any finished
 * value.
 */
package app.suspend2;

import app.continuation2.CoroutineContinuation;
import app.coroutine.CoroutineSingletons;
import app.dispatch11.ComponentHost;
import app.result.ResultUtils;

public final class SuspendFlagContinuation extends CoroutineContinuation {
    public final ComponentHost delegate;
    public int label;
    public Object result;

    public SuspendFlagContinuation(ComponentHost delegate, CoroutineContinuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits, so the delegate gets the flag on
        // re-entry.
        label |= Integer.MIN_VALUE;
        Object loadMessageAssets = this.delegate.loadMessageAssets(null, null, false, this);
        // The suspended marker must go back unwrapped, so the caller keeps waiting rather than
        // treating it as a value.
        if (loadMessageAssets == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadMessageAssets;
        }
        return new ResultUtils(loadMessageAssets);
    }
}
