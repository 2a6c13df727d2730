/*
 * Saved state for observeBookmarks(false, …). On resume it keeps the result, sets the sign bit of
 * label, and re-enters that method with itself as the continuation.
 */
package app.bookmarks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BookmarksViewModel viewModel;

    public ToggleContinuation(BookmarksViewModel bookmarksViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = bookmarksViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.observeBookmarks(false, this);
    }
}
