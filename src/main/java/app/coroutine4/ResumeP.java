/*
 * Records the resumed value and calls the owner's resolveAccess again with itself, wrapping any
 * result that is returned without suspending.
 */
package app.coroutine4;

import app.continuation2.CoroutineContinuation;
import app.result.ResultUtils;
import automation.limits.GetContentAccessResolverUseCase;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResumeP extends CoroutineContinuation {

    public final GetContentAccessResolverUseCase owner;

    public Object result;

    public ArticleFragment fragment;

    public int label;

    public ResumeP(GetContentAccessResolverUseCase owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit; the lower bits of label stay unchanged.
        label |= Integer.MIN_VALUE;

        $result = owner.resolveAccess(null, this);
        // If resolveAccess suspends again, the COROUTINE_SUSPENDED marker goes up unchanged so the
        // caller also suspends.
        if ($result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return $result;
        }

        // Otherwise the plain result is wrapped in a ResultUtils before returning.
        return new ResultUtils($result);
    }
}
