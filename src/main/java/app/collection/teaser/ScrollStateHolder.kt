/*
 * The scroll state of one collection on the feed, keyed by the collection's id, that the feed
 * scrolls on its own (startScrolling) while the collection is shown.
 */
package app.collection.teaser

import androidx.compose.foundation.gestures.ScrollableState
import kotlinx.coroutines.CoroutineScope

abstract class ScrollStateHolder(
    val itemKey: String,
    val scrollState: ScrollableState
) {
    abstract fun startScrolling(coroutineScope: CoroutineScope)
}
