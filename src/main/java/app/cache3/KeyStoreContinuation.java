/*
 * Suspension frame for the repository's edition download availability check. It holds the
 * repository, a key and the resumed value between steps, and on resume re-enters
 * checkEditionDownloadAvailability with itself.
 */
package app.cache3;

import java.io.Serializable;

import app.continuation2.CoroutineContinuation;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class KeyStoreContinuation extends CoroutineContinuation {
    public final EditionRepositoryImpl repo;
    public String key;
    public int state;
    public Object value;

    public KeyStoreContinuation(EditionRepositoryImpl editionRepositoryImpl, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.repo = editionRepositoryImpl;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit on state flags the frame as resumed before re-entry.
        this.state |= Integer.MIN_VALUE;
        Serializable checkEditionDownloadAvailability = this.repo.checkEditionDownloadAvailability(null, null, this);
        // A suspended marker goes up unchanged; a finished Serializable result is wrapped in
        // ResultUtils.
        if (checkEditionDownloadAvailability == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return checkEditionDownloadAvailability;
        }
        return new ResultUtils(checkEditionDownloadAvailability);
    }
}
