/*
 * Suspension frame for downloadEditionArticles, the same call CacheReader.readCached makes. On
 * resume it re-enters with a null key, a null policy and itself as the continuation.
 */
package app.cache3;

import app.continuation2.CoroutineContinuation;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class RepoSaveContinuation extends CoroutineContinuation {
    public final EditionRepositoryImpl repo;
    public Object result;
    public int state;

    public RepoSaveContinuation(EditionRepositoryImpl editionRepositoryImpl, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.repo = editionRepositoryImpl;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on state marks the frame as resumed.
        this.state |= Integer.MIN_VALUE;
        Object downloadEditionArticles = this.repo.downloadEditionArticles(null, null, this);
        // A suspended marker passes up; any finished result is wrapped in ResultUtils.
        if (downloadEditionArticles == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return downloadEditionArticles;
        }
        return new ResultUtils(downloadEditionArticles);
    }
}
