/*
 * Records the resumed value and calls the owner's submitPodcastDownload again with itself,
 * wrapping any result returned without suspending.
 */
package app.coroutine4;

import app.continuation2.CoroutineContinuation;
import app.dispatch26.DispatchHolder;
import app.result.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResumeR extends CoroutineContinuation {

    public final DispatchHolder owner;

    public Object result;

    public CrashSession session;

    public int label;

    public ResumeR(DispatchHolder owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit; the lower bits of label stay unchanged.
        label |= Integer.MIN_VALUE;

        $result = owner.submitPodcastDownload(null, this);
        // If submitPodcastDownload suspends again, the COROUTINE_SUSPENDED marker is returned as
        // is.
        if ($result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return $result;
        }

        // A result that arrived without suspending is wrapped in a ResultUtils.
        return new ResultUtils($result);
    }
}
