/*
 * Resumes BookmarkRepository.lookupBookmark with two null arguments and this frame. It saves no
 * lookup arguments of its own, only result and labelBits. A finished outcome is wrapped in a
 * ResultUtils, and the suspension marker is passed back as is.
 */
package app.articles;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.result.ResultUtils;

/**
 * Suspend state for BookmarkRepository.lookupBookmark; wraps the outcome in a result.
 */
public final class LookupContinuation extends ContinuationImpl {
    public final BookmarkRepository owner;
    public Object result;
    public int labelBits;

    public LookupContinuation(BookmarkRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        Object raw = owner.lookupBookmark(null, null, this);
        if (raw == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return raw;
        }
        return new ResultUtils(raw);
    }
}
