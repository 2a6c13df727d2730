/*
 * Frame that resumes TaggedHandler.setFlagAsync with null, null, false and itself. It returns the
 * suspension marker untouched and wraps any finished outcome in a ResultUtils.
 */
package app.articles;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.dispatch12.TaggedHandler;
import app.result.ResultUtils;

/**
 * Suspend state for TaggedHandler.setFlagAsync; wraps the outcome in a result.
 */
public final class FlagResultContinuation extends ContinuationImpl {
    public final TaggedHandler owner;
    public Object result;
    public int labelBits;

    public FlagResultContinuation(TaggedHandler owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        // The sign bit set just above marks this call as a resume rather than a new call.
        Object state = owner.setFlagAsync(null, null, false, this);
        if (state == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return state;
        }
        return new ResultUtils(state);
    }
}
