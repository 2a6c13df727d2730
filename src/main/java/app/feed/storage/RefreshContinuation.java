/*
 * Keeps state for a suspended FeedCollectionDao_Impl.clearAllCollectionData call and, when
 * resumed, calls that static method again with the same DAO and this object.
 */
package app.feed.storage;

public final class RefreshContinuation extends app.suspension.Continuation {
    public final FeedCollectionDao_Impl repository;
    public FeedCollectionDao_Impl stage;
    public Object result;
    /**
     * label carries the resume point; invokeSuspend sets its sign bit without touching the lower
     * bits.
     */
    public int label;

    public RefreshContinuation(FeedCollectionDao_Impl feedCollectionDao_Impl, app.suspension.Continuation continuation) {
        super(continuation);
        this.repository = feedCollectionDao_Impl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FeedCollectionDao_Impl.clearAllCollectionData(this.repository, this);
    }
}
