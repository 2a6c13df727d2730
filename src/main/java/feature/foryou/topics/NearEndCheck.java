/*
 * Holds two variants in one class. Kind 0 measures the paywall items inside ForYouState, and any
 * other kind measures the bookmark items. Both compare that count with the index of the last entry
 * in the list state's visible items and return a Boolean. The state is read on every invoke, so
 * each call reflects the current layout and item count.
 */
package feature.foryou.topics;

import androidx.compose.runtime.State;

import app.bookmarks.BookmarkUiState;
import app.foryou2.ForYouState;
import app.foryou2.PaywallItemsPartial;
import lazylist.LazyListState;
import lazylist.Segment;
import state.AnrStore;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/* Reports whether the last visible list item is close to the end of the loaded items. */
public final class NearEndCheck implements Function0 {
    public final int kind;
    /**
     * Holds the LazyListState whose layout info supplies the visible item indices.
     */
    public final LazyListState viewModel;
    public final State uiState;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    AnrStore content = ((ForYouState) uiState.getValue()).content;
                    PaywallItemsPartial paywallItemsPartial = content instanceof PaywallItemsPartial ? (PaywallItemsPartial) content : null;
                    // Content that is not a PaywallItemsPartial counts as size 0. That fails the
                    // size > 6 test, so the result is false.
                    int size = paywallItemsPartial != null ? paywallItemsPartial.items.size() : 0;
                    Segment segment = (Segment) CollectionsKt.lastOrNull(viewModel.getLayoutInfo().visibleItemsInfo);
                    Integer lastVisibleIndex = segment != null ? segment.index : null;
                    // For example, 20 items give a threshold of 14, so a last visible index of 14
                    // or more yields true. With 6 or fewer items, or no visible items, the result
                    // is always false.
                    return lastVisibleIndex != null && lastVisibleIndex.intValue() >= size - 6 && size > 6;
                }
            default:
                {
                    int size = ((BookmarkUiState) uiState.getValue()).items.size();
                    Segment segment = (Segment) CollectionsKt.lastOrNull(viewModel.getLayoutInfo().visibleItemsInfo);
                    // Same rule with a margin of 15: 40 items give a threshold of 25, and 15 or
                    // fewer items always give false.
                    return segment != null && segment.index >= size - 15 && size > 15;
                }
        }
    }

    public NearEndCheck(LazyListState lazyListState, State state, int i) {
        this.kind = i;
        this.viewModel = lazyListState;
        this.uiState = state;
    }
}
