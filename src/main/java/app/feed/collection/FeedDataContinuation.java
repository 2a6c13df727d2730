/*
 * Holds resume state for FeedCollectionDao.clearCollections: on resume it stores the result, marks
 * label, and re-enters clearCollections with itself as the continuation.
 */
package app.feed.collection;

import app.continuation2.CoroutineContinuation;

public final class FeedDataContinuation extends CoroutineContinuation {

    public FeedCollectionDao dataRepo;
    public Object result;
    public int label;
    public final FeedCollectionDao presenter;

    public FeedDataContinuation(FeedCollectionDao dao, CoroutineContinuation continuation) {
        super(continuation);
        this.presenter = dao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit while keeping its lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return FeedCollectionDao.clearCollections(this.presenter, this);
    }
}
