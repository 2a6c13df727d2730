/*
 * Prefetch policy for a lazy list. onScroll picks the item just past the visible range in the
 * scroll direction and schedules it once. It marks that request urgent when the scroll moves
 * further than the space left to the viewport edge. onLayoutChanged drops a target that is no
 * longer next to the visible items and, after the item count changes mid-scroll, schedules the new
 * neighbour. The fields carry target, handle, direction, last delta and item count between these
 * calls.
 */
package app.feed.ui;

import app.lazylayout.NestedPrefetchScope;
import app.lazylayout.PrefetchHandle;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LazyListScrollHandler implements ItemCache {
    /**
     * -1 means no item is currently targeted for prefetch.
     */
    public int targetIndex = -1;
    public int lastItemCount;
    /**
     * Delta from the most recent onScroll. A value of 0 stops onLayoutChanged from scheduling
     * after a count change.
     */
    public float lastDelta;
    public PrefetchHandle scrollJob;
    /**
     * True when the last scheduled target lay past the last visible item, which happens for
     * negative deltas.
     */
    public boolean isReversed;

    /**
     * Example: with items 5 to 9 visible, fromEnd gives 10 and otherwise gives 4. The result can
     * be -1 or equal to the item count, so callers range-check it. visibleItemsInfo must not be
     * empty, because first and last throw on an empty list.
     */
    public static int computeTargetIndex(LayoutNode layoutNode, boolean fromEnd) {
        if (fromEnd) {
            return ((ActionRunnable) CollectionsKt.last((List) layoutNode.visibleItemsInfo)).index + 1;
        }
        return ((ActionRunnable) CollectionsKt.first((List) layoutNode.visibleItemsInfo)).index - 1;
    }

    @Override // app.feed.ui.ItemCache
    public final void prefetch(NestedPrefetchScope scope, int index) {
        int count = scope.nestedPrefetchItemCount;
        if (count == -1) {
            count = 2;
        }
        for (int step = 0; step < count; step++) {
            scope.schedulePrefetch(index + step);
        }
    }

    @Override // app.feed.ui.ItemCache
    public final void onLayoutChanged(UpdateSyncFlagsContinuation updateSyncFlagsContinuation, LayoutNode layoutNode) {
        boolean reversed = this.isReversed;
        int target = this.targetIndex;
        List list = layoutNode.visibleItemsInfo;
        // A pending target is cancelled once the layout no longer places it right beside the
        // visible items in the remembered direction. With no visible items, the target is left
        // alone.
        if (target != -1 && !((Collection) list).isEmpty() && target != computeTargetIndex(layoutNode, reversed)) {
            this.targetIndex = -1;
            PrefetchHandle handle = this.scrollJob;
            if (handle != null) {
                handle.cancel();
            }
            this.scrollJob = null;
        }
        int itemCount = layoutNode.totalItemsCount;
        int previousCount = this.lastItemCount;
        // After the item count changes following a nonzero scroll, the neighbour in the last
        // direction is scheduled if it is in range. For example, lastDelta -3, items 5 to 9
        // visible and 20 items gives target 10.
        if (previousCount != -1 && this.lastDelta != 0.0F && previousCount != itemCount && !((Collection) list).isEmpty()) {
            int targetIndex = computeTargetIndex(layoutNode, this.lastDelta < 0.0F);
            if (targetIndex >= 0 && targetIndex < itemCount) {
                this.targetIndex = targetIndex;
                this.scrollJob = updateSyncFlagsContinuation.schedulePrefetch(targetIndex, null);
            }
        }
        // Updated on every layout, even when nothing is visible.
        this.lastItemCount = itemCount;
    }

    @Override // app.feed.ui.ItemCache
    public final void onScroll(UpdateSyncFlagsContinuation updateSyncFlagsContinuation, float f, LayoutNode layoutNode) {
        if (!((Collection) layoutNode.visibleItemsInfo).isEmpty()) {
            // A negative delta counts as moving toward later items, so the target is the item
            // after the last visible one.
            boolean z = f < 0.0F;
            int index = computeTargetIndex(layoutNode, z);
            if (index >= 0 && index < layoutNode.totalItemsCount) {
                // Only a new index starts a request, so repeated scrolls toward the same neighbour
                // keep the existing handle.
                if (index != this.targetIndex) {
                    // The old request is cancelled only when the direction flips.
                    if (this.isReversed != z) {
                        this.targetIndex = -1;
                        PrefetchHandle handle = this.scrollJob;
                        if (handle != null) {
                            handle.cancel();
                        }
                        this.scrollJob = null;
                    }
                    this.isReversed = z;
                    this.targetIndex = index;
                    this.scrollJob = updateSyncFlagsContinuation.schedulePrefetch(index, null);
                }
                if (z) {
                    ActionRunnable lastItem = (ActionRunnable) CollectionsKt.last((List) layoutNode.visibleItemsInfo);
                    // Space left after the last item is its end plus spacing minus the viewport
                    // end. For example, offset 900, size 120, spacing 8 and viewport end 1000
                    // leave 28, so a delta of -40 marks the request urgent.
                    if (lastItem.offset + lastItem.size + layoutNode.mainAxisItemSpacing - layoutNode.viewportEndOffset < -f) {
                        PrefetchHandle handle2 = this.scrollJob;
                        if (handle2 != null) {
                            handle2.markAsUrgent();
                        }
                    }
                } else {
                    ActionRunnable firstItem = (ActionRunnable) CollectionsKt.first((List) layoutNode.visibleItemsInfo);
                    // Mirror check at the start: the hidden part of the first item is
                    // viewportStartOffset minus its offset. For example, start 0 and offset -30
                    // give 30, so f = 50 marks the request urgent.
                    if (layoutNode.viewportStartOffset - firstItem.offset < f) {
                        PrefetchHandle handle3 = this.scrollJob;
                        if (handle3 != null) {
                            handle3.markAsUrgent();
                        }
                    }
                }
            }
        }
        // Stored even when nothing is visible, because onLayoutChanged reads it.
        this.lastDelta = f;
    }
}
