/*
 * Resumable frame for AllShowsRepository.fetchAllShows: invokeSuspend stores the value, sets
 * label's sign bit and calls the static fetchAllShows again with the owner, null and itself.
 */
package app.allshows;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StitchingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AllShowsRepository owner;

    public StitchingContinuation(AllShowsRepository repo, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return AllShowsRepository.fetchAllShows(this.owner, null, this);
    }
}
