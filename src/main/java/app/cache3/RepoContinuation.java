/*
 * Suspension frame for fetchLatestWeeklyId. It holds only the repository, the resumed result and a
 * state counter, because that call takes no argument besides the continuation.
 */
package app.cache3;

import app.continuation2.CoroutineContinuation;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class RepoContinuation extends CoroutineContinuation {
    public final EditionRepositoryImpl repo;
    public Object result;
    public int state;

    public RepoContinuation(EditionRepositoryImpl editionRepositoryImpl, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.repo = editionRepositoryImpl;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object fetchLatestWeeklyId = this.repo.fetchLatestWeeklyId(this);
        // If the call suspends, the marker is returned so the suspension propagates; otherwise the
        // value is wrapped in a new ResultUtils.
        if (fetchLatestWeeklyId == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchLatestWeeklyId;
        }
        return new ResultUtils(fetchLatestWeeklyId);
    }
}
