/*
 * Feeds every scroll position of an auto-scrolling carousel to AuthDebugIapsViewModel, together
 * with the items, estimated width, locked ids and callback.
 */
package ui.collection.containers

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow

suspend fun CarouselScrollEffect(
    count: Int,
    autoScroll: Boolean,
    scrollState: ScrollState,
    teaserItems: List<Any>,
    estimatedItemWidth: Float,
    lockedIds: Set<Any>,
    onScroll: Function1<Any?, Unit>,
) {
    // Nothing is collected when there are no items or when autoScroll is false.
    if (count == 0) return
    if (autoScroll) {
        // This emits again whenever the scroll position changes and suspends until cancelled.
        snapshotFlow { scrollState.value }
            .collect(AuthDebugIapsViewModel(scrollState, teaserItems, count, estimatedItemWidth, lockedIds, onScroll))
    }
}
