/*
 * Frame for the static BookmarkRepository.syncArticleFromRemote, which is passed the owner, a null
 * and this frame. The name field is carried across the suspension. A finished outcome is wrapped
 * in a ResultUtils; the suspension marker is returned as is.
 */
package app.articles;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.result.ResultUtils;

/**
 * Suspend state for BookmarkRepository.syncArticleFromRemote; wraps the outcome in a result.
 */
public final class NamedResultContinuation extends ContinuationImpl {
    public final BookmarkRepository owner;
    public String name;
    public Object result;
    public int labelBits;

    public NamedResultContinuation(BookmarkRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        // The sign bit flags the resume.
        this.labelBits |= Integer.MIN_VALUE;
        Object raw = BookmarkRepository.syncArticleFromRemote(owner, null, this);
        if (raw == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return raw;
        }
        return new ResultUtils(raw);
    }
}
