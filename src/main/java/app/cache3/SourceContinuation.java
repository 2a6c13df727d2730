/*
 * Suspension frame for getLatestDownloadEditionId that keeps key, retries, source and the resumed
 * value across suspensions; when resumed it re-enters that call with itself.
 */
package app.cache3;

import java.io.Serializable;

import app.continuation2.CoroutineContinuation;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class SourceContinuation extends CoroutineContinuation {
    public int flags;
    public String key;
    public final EditionRepositoryImpl repo;
    public int retries;
    public EditionRepositoryImpl source;
    public int state;
    public Object value;

    public SourceContinuation(EditionRepositoryImpl editionRepositoryImpl, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.repo = editionRepositoryImpl;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Here the sign bit goes on flags rather than on state before re-entry.
        this.flags |= Integer.MIN_VALUE;
        Serializable latestDownloadEditionId = this.repo.getLatestDownloadEditionId(this);
        // A suspended marker is returned as is; a finished Serializable result is wrapped in a new
        // ResultUtils.
        if (latestDownloadEditionId == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return latestDownloadEditionId;
        }
        return new ResultUtils(latestDownloadEditionId);
    }
}
