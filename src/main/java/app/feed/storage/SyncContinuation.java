/*
 * Keeps state for a suspended FeedCollectionDao_Impl.replaceCollectionItems call, so the current
 * metadata and several lists survive across suspension in fields.
 */
package app.feed.storage;

import feed.collection.FeedMetadataEntity;

import java.util.List;

public final class SyncContinuation extends app.suspension.Continuation {
    public final FeedCollectionDao_Impl store;
    public FeedMetadataEntity current;
    public List buffer;
    public List pending;
    public List items;
    public FeedCollectionDao_Impl stage;
    public Object result;
    public int label;
    public List results;

    public SyncContinuation(FeedCollectionDao_Impl feedCollectionDao_Impl, app.suspension.Continuation continuation) {
        super(continuation);
        this.store = feedCollectionDao_Impl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes null for all five data arguments, so the DAO and this object are the only
        // non-null inputs.
        return FeedCollectionDao_Impl.replaceCollectionItems(this.store, null, null, null, null, null, this);
    }
}
