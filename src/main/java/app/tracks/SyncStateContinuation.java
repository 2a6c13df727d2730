/*
 * Saves the locals of ObserveContentUserDataCollectionUseCase.observe across a suspension: an
 * observer, an account id, a list of ids, three sets and a batch index. When resumed, it calls
 * observe again with itself.
 */
package app.tracks;

import java.util.List;
import java.util.Set;

import app.tasks2.ObserveContentUserDataCollectionUseCase;

public final class SyncStateContinuation extends coroutines.ContinuationBase {
    public SyncObserver observer;
    public String accountId;
    public List ids;
    public Set seen;
    public Set shownEpisodeIds;
    public Set pendingIds;
    /**
     * Stays 0 until observe writes it; like every other saved field, it is set only by the
     * suspended method and never in this class.
     */
    public int batchIndex;
    public Object result;
    public int label;
    public final ObserveContentUserDataCollectionUseCase this$0;

    public SyncStateContinuation(ObserveContentUserDataCollectionUseCase observeContentUserDataCollectionUseCase, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = observeContentUserDataCollectionUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.observe(null, this);
    }
}
