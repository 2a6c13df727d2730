/*
 * Frame for BookmarkRepository.refreshBookmarks. It records the resumed value, flags the resume
 * through the sign bit of labelBits, and calls refreshBookmarks again with itself so the method
 * can pick up where it stopped.
 */
package app.articles;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for BookmarkRepository.refreshBookmarks.
 */
public final class EmitContinuation extends ContinuationImpl {
    public final BookmarkRepository owner;
    public Object result;
    public int labelBits;

    public EmitContinuation(BookmarkRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.refreshBookmarks(this);
    }
}
