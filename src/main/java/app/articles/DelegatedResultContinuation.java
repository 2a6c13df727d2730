/*
 * Resumes BookmarkRepository.updateBookmark with this frame, passing null and false for the other
 * arguments. A completed outcome is wrapped in a ResultUtils.
 */
package app.articles;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for BookmarkRepository.updateBookmark; wraps the outcome in a result.
 */
public final class DelegatedResultContinuation extends ContinuationImpl {
    public final BookmarkRepository owner;
    public Object result;
    public int labelBits;

    public DelegatedResultContinuation(BookmarkRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        // The sign bit marks a resume.
        this.labelBits |= Integer.MIN_VALUE;
        Object raw = owner.updateBookmark(this, null, false);
        // If the call suspended, the marker is returned untouched; wrapping it would hide the
        // suspension from the caller.
        if (raw == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return raw;
        }
        return new app.result.ResultUtils(raw);
    }
}
