/*
 * Keeps key and flag across a suspension of BookmarkRepository.getBookmarksPager and resumes that
 * method with itself. The resumed call passes false instead of the saved flag, so the saved value
 * has to be read from this frame.
 */
package app.articles;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for BookmarkRepository.getBookmarksPager.
 */
public final class FetchContinuation extends ContinuationImpl {
    public final BookmarkRepository owner;
    public String key;
    public boolean flag;
    public Object result;
    public int labelBits;

    public FetchContinuation(BookmarkRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.getBookmarksPager(false, this);
    }
}
