/*
 * Holds resume state for FeedCollectionDao.replaceCollectionArticles, with fields kept between
 * suspensions. On resume it stores the result, sets label's sign bit, and calls the method again
 * with nulls for its three leading arguments and itself as continuation.
 */
package app.feed.collection;

import app.continuation2.CoroutineContinuation;
import feed.collections.FeedMetadataEntity;

import java.util.List;

public final class FeedListContinuation extends CoroutineContinuation {

    public FeedCollectionDao dataRepo;
    public Object result;
    public FeedMetadataEntity publicationRepo;
    public List subscriptions, pastCollection;
    public int label;
    public final FeedCollectionDao presenter;

    public FeedListContinuation(FeedCollectionDao dao, CoroutineContinuation continuation) {
        super(continuation);
        this.presenter = dao;
    }


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FeedCollectionDao.replaceCollectionArticles(this.presenter, null, null, null, this);
    }
}
