/*
 * Frame for StoriesRemoteMediator.toEntity that keeps a BookmarkEntity across a suspension.
 * Resuming records the value, flags the resume through the sign bit of labelBits, and calls
 * toEntity with null and itself.
 */
package app.articles;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import bookmark.BookmarkEntity;

/**
 * Suspend state for StoriesRemoteMediator.toEntity.
 */
public final class UnwrapContinuation extends ContinuationImpl {
    public final StoriesRemoteMediator owner;
    public BookmarkEntity entity;
    public Object result;
    public int labelBits;

    public UnwrapContinuation(StoriesRemoteMediator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.toEntity(null, this);
    }
}
