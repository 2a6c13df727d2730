/*
 * Turns a Compose LazyListState into a no-argument supplier whose kind, fixed at construction,
 * selects which scroll or layout fact invoke reports. Every call reads the list state anew and
 * caches nothing, and results come back boxed because the raw Function0 returns Object.
 */
package app.videoplayer.chapters;

import app.compose.ui.ReducerFunction;
import androidx.compose.foundation.lazy.LazyListState;
import app.jobs.SurroundingTextDeleter;
import app.queries.SequenceUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ChapterSupplier implements Function0 {
    /**
     * Selects the branch in invoke; kinds 0 and 3 return the same value, and 4, 5 and any unlisted
     * kind all report canScrollForward.
     */
    public final int kind;
    public final LazyListState source;

    public ChapterSupplier(LazyListState listState, int kind) {
        this.kind = kind;
        this.source = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return this.source.layoutInfoState.getValue();
            }
            case 1: {
                // Index and offset are read once up front and handed to the filter, so every
                // visible item is tested against the same scroll position; the lazy sequence is
                // only evaluated by toList, giving a fresh list per call.
                int firstVisibleItemIndex = this.source.getLayoutInfo().firstVisibleItemIndex;
                int firstVisibleItemScrollOffset = this.source.getLayoutInfo().firstVisibleItemScrollOffset;
                return SequenceUtils.toList(SequenceUtils.map(SequenceUtils.filter(CollectionsKt.asSequence((Iterable) this.source.getLayoutInfo().visibleItemsInfo), new SurroundingTextDeleter(firstVisibleItemIndex, firstVisibleItemScrollOffset, 1)), new ReducerFunction(21)));
            }
            case 2: {
                int totalItemsCount = this.source.getLayoutInfo().totalItemsCount;
                return Integer.valueOf(totalItemsCount);
            }
            case 3: {
                return this.source.layoutInfoState.getValue();
            }
            case 4: {
                boolean canScroll = this.source.canScrollForward();
                return Boolean.valueOf(canScroll);
            }
            case 5: {
                boolean canScroll = this.source.canScrollForward();
                return Boolean.valueOf(canScroll);
            }
            case 6: {
                boolean z = true;
                // True once the list has moved off its very top: index 0 with offset 0 gives
                // false, while index 0 with offset 12, or index 3 with any offset, gives true.
                if (this.source.firstVisibleItemIndex() <= 0) {
                    if (this.source.firstVisibleItemScrollOffset() <= 0) {
                        z = false;
                    }
                }
                return Boolean.valueOf(z);
            }
            case 7: {
                // A new two-element array each call, index first then offset, so results from
                // different calls never share an array.
                Integer[] position = new Integer[2];
                position[0] = this.source.firstVisibleItemIndex();
                position[1] = this.source.firstVisibleItemScrollOffset();
                return position;
            }
            default: {
                boolean canScroll = this.source.canScrollForward();
                return Boolean.valueOf(canScroll);
            }
        }
    }
}
