/*
 * Holds the suspended state of BookmarkRepository.handleSyncFailure, keeping the bookmark and
 * error across the pause, and resumes that method. A finished outcome comes back wrapped in a
 * ResultUtils.
 */
package app.articles;

import app.http.HttpError;

import bookmark.BookmarkEntity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.result.ResultUtils;

/**
 * Suspend state for BookmarkRepository.handleSyncFailure; wraps the outcome in a result.
 */
public final class ActionRunnable extends ContinuationImpl {
    public final BookmarkRepository owner;
    public BookmarkEntity bookmark;
    public HttpError error;
    public Object result;
    public int labelBits;

    public ActionRunnable(BookmarkRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        // Setting the sign bit marks this frame as being resumed rather than newly created.
        this.labelBits |= Integer.MIN_VALUE;
        Object raw = BookmarkRepository.handleSyncFailure(owner, null, null, this);
        // The suspension marker must stay unwrapped so the caller can see that the call suspended.
        if (raw == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return raw;
        }
        return new ResultUtils(raw);
    }
}
