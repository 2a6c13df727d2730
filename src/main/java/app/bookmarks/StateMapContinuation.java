package app.bookmarks;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for BookmarksViewModel.loadAndSubmitBookmarks, including a LinkedHashMap kept across
 * the suspension. On resume it stores the result, sets label's sign bit, and calls that method
 * again with itself.
 */
public final class StateMapContinuation extends ContinuationImpl {
    public LinkedHashMap stateMap;
    public Object result;
    public int label;
    public final BookmarksViewModel viewModel;

    public StateMapContinuation(BookmarksViewModel bookmarksViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = bookmarksViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BookmarksViewModel.loadAndSubmitBookmarks(this.viewModel, this);
    }
}
