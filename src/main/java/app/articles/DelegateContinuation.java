/*
 * Frame that resumes BookmarkSyncManager.sync by calling it again with itself. It first stores the
 * resumed value in result and sets the sign bit of labelBits to mark the resume.
 */
package app.articles;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for BookmarkSyncManager.sync.
 */
public final class DelegateContinuation extends ContinuationImpl {
    public final BookmarkSyncManager owner;
    public Object result;
    public int labelBits;

    public DelegateContinuation(BookmarkSyncManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.sync(this);
    }
}
