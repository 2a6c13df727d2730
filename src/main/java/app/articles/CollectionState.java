/*
 * Frame for resuming BookmarkRepository.addBookmark, with pendingName kept across the suspension.
 * A completed outcome is wrapped in a ResultUtils.
 */
package app.articles;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.result.ResultUtils;

/**
 * Suspend state for BookmarkRepository.addBookmark; wraps the outcome in a result.
 */
public final class CollectionState extends ContinuationImpl {
    public final BookmarkRepository owner;
    public String pendingName;
    public Object result;
    public int labelBits;

    public CollectionState(BookmarkRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        // The sign bit flags this as a resume.
        this.labelBits |= Integer.MIN_VALUE;
        Object raw = owner.addBookmark(null, null, this);
        // The suspension marker is handed back as is, so only finished values get wrapped; the
        // null arguments mean any name needed afterwards must come from pendingName.
        if (raw == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return raw;
        }
        return new ResultUtils(raw);
    }
}
