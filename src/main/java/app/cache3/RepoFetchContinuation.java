/*
 * Suspension frame for fetchReEditions: it saves the resumed result, flags state as resumed
 * through its sign bit and re-enters the call with a null first argument.
 */
package app.cache3;

import app.continuation2.CoroutineContinuation;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class RepoFetchContinuation extends CoroutineContinuation {
    public final EditionRepositoryImpl repo;
    public Object result;
    public int state;

    public RepoFetchContinuation(EditionRepositoryImpl editionRepositoryImpl, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.repo = editionRepositoryImpl;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object fetchReEditions = this.repo.fetchReEditions(null, this);
        // Only a non-suspended outcome is wrapped in ResultUtils; the suspended marker goes up
        // untouched so the caller suspends as well.
        if (fetchReEditions == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchReEditions;
        }
        return new ResultUtils(fetchReEditions);
    }
}
