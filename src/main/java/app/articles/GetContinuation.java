/*
 * Resumes BookmarkRepository.syncBookmarks. The resumed value is kept in result, the sign bit of
 * labelBits marks the resume, and the method's return value is passed straight back whether or not
 * it is the suspension marker.
 */
package app.articles;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for BookmarkRepository.syncBookmarks.
 */
public final class GetContinuation extends ContinuationImpl {
    public final BookmarkRepository owner;
    public Object result;
    public int labelBits;

    public GetContinuation(BookmarkRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.syncBookmarks(this);
    }
}
