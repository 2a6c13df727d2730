/*
 * A WatchNextEvent carrying one loaded featured event, printed with a Success label.
 */
package app.home2

import app.insider.ui.EventUiModel

internal data class FeaturedEventSuccess(val featuredEvent: EventUiModel) : WatchNextEvent() {
    override fun toString(): String = "Success(featuredEvent=$featuredEvent)"
}
