/*
 * Suspension frame for the repository's PDF availability check. It keeps the repository and
 * working fields (flag, key, retries, source) across a suspension, and on resume re-enters
 * checkPdfDownloadAvailability with itself as the continuation.
 */
package app.cache3;

import java.io.Serializable;

import app.continuation2.CoroutineContinuation;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class FlaggedSourceContinuation extends CoroutineContinuation {
    public boolean flag;
    public String key;
    public int phase;
    public final EditionRepositoryImpl repo;
    public int retries;
    public EditionRepositoryImpl source;
    public int state;
    public Object value;

    public FlaggedSourceContinuation(EditionRepositoryImpl editionRepositoryImpl, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.repo = editionRepositoryImpl;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit is set on phase, not on state, before re-entry.
        this.phase |= Integer.MIN_VALUE;
        Serializable checkPdfDownloadAvailability = this.repo.checkPdfDownloadAvailability(null, null, this);
        // A suspended marker goes straight up so the caller suspends too; any other outcome is
        // wrapped in a new ResultUtils.
        if (checkPdfDownloadAvailability == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return checkPdfDownloadAvailability;
        }
        return new ResultUtils(checkPdfDownloadAvailability);
    }
}
