/*
 * Builds the watch-next list and its state change. WatchNextListContent adds the title,
 * description and featured-event rows in that order. FeaturedEventStateUpdate maps any state to
 * one showing the given event.
 */
package app.home2

import androidx.compose.foundation.lazy.LazyListScope
import app.insider.event.FeaturedEvent
import app.insider.ui.EventUiModel

class WatchNextListContent(
    private val event: EventUiModel,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope): Unit {
        scope.item(
            content = itemTitleLambda
        )
        scope.item(
            content = itemDescriptionLambda
        )
        // Only this item has a fixed key; the first two are identified by position.
        scope.item(
            key = "featured-event"
        ) {
            FeaturedEvent(event)
        }
        return Unit
    }

}

// Replaces the screen state with one that shows the given event.
class FeaturedEventStateUpdate(
    private val event: EventUiModel,
) : (WatchNextState) -> WatchNextState {

    override fun invoke(state: WatchNextState): WatchNextState {
        // The incoming state is ignored and fully replaced.
        return FeaturedEventState(event)
    }

}
