/*
 * Holds the repository, the last resumed result and a state counter; resuming sets the counter's
 * sign bit and wraps any completed refreshLatestMiveVia result in ResultUtils.
 */
package app.cache3;

import app.continuation2.CoroutineContinuation;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

/**
 * Frame for resuming refreshLatestMiveVia. It re-enters the call with itself as the
 * continuation.
 */
public final class RepoLoadContinuation extends CoroutineContinuation {
    public final EditionRepositoryImpl repo;
    public Object result;
    public int state;

    public RepoLoadContinuation(EditionRepositoryImpl editionRepositoryImpl, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.repo = editionRepositoryImpl;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entry so the call sees this frame as resumed rather than
        // fresh.
        this.state |= Integer.MIN_VALUE;
        Object refreshLatestMiveVia = this.repo.refreshLatestMiveVia(this);
        // A suspension is passed through unchanged.
        if (refreshLatestMiveVia == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return refreshLatestMiveVia;
        }
        return new ResultUtils(refreshLatestMiveVia);
    }
}
