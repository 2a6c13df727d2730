/*
 * Reports whether a lazy list has scrolled near the end of its data, reading the current UI state
 * and the list's layout info on every call. Kind decides which UI state type is read and which
 * threshold applies; the result is boxed as a Boolean.
 */
package bookmark.compose;

import androidx.compose.runtime.State;

import app.bookmark.BookmarksUiState;

import com.uber.rxdogtag.CoreUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import lazylist.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import app.foryou2.ForYouTopicsUiState;
import app.foryou2.Success;

public final class NearEndChecker implements Function0 {
    public final int kind;
    public final LazyListState listState;
    public final State uiState;

    /**
     * kind comes last: 0 expects a State holding BookmarksUiState, and any other value expects
     * ForYouTopicsUiState.
     */
    public NearEndChecker(LazyListState lazyListState, State state, int i) {
        this.kind = i;
        this.listState = lazyListState;
        this.uiState = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // True once the last visible item is within the final 15 entries of a list longer than 15.
                int size = ((BookmarksUiState) this.uiState.getValue()).items.size();
                LazyListItemInfo lazyListItemInfo = (LazyListItemInfo) CollectionsKt.lastOrNull(this.listState.getLayoutInfo().visibleItemsInfo);
                // With 40 items, last visible index 25 gives true (25 >= 25) and index 24 gives
                // false. With 15 or fewer items, or no visible items, the result is false.
                return Boolean.valueOf(lazyListItemInfo != null && lazyListItemInfo.index >= size - 15 && size > 15);
            default:
                // Same check with a threshold of 6, counting only loaded collections.
                CoreUtils coreUtils = ((ForYouTopicsUiState) this.uiState.getValue()).collectionsState;
                Success success = coreUtils instanceof Success ? (Success) coreUtils : null;
                // Any collections state other than Success counts as zero collections, which
                // forces false.
                int size2 = success != null ? success.collections.size() : 0;
                LazyListItemInfo lazyListItemInfo2 = (LazyListItemInfo) CollectionsKt.lastOrNull(this.listState.getLayoutInfo().visibleItemsInfo);
                Integer lastVisibleIndex = lazyListItemInfo2 != null ? Integer.valueOf(lazyListItemInfo2.index) : null;
                // With 10 collections, last visible index 4 gives true (4 >= 4) and index 3 gives
                // false.
                return Boolean.valueOf(lastVisibleIndex != null && lastVisibleIndex.intValue() >= size2 - 6 && size2 > 6);
        }
    }
}
