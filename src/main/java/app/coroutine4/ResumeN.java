/*
 * Records the resumed value and calls the owner's fetchLastSyncTime again, passing itself as the
 * continuation.
 */
package app.coroutine4;

import app.continuation2.CoroutineContinuation;
import app.dispatch11.ComponentHost;

public final class ResumeN extends CoroutineContinuation {

    public final ComponentHost owner;

    public Object result;

    public int label;

    public ResumeN(ComponentHost owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit; the lower bits of label stay unchanged.
        label |= Integer.MIN_VALUE;
        return owner.fetchLastSyncTime(this);
    }
}
