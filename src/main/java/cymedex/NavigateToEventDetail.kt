/*
 * Event that opens the detail view for a chapter event at the given list and collection positions.
 */
package cymedex

import app.insider.ui.EventUiModel as ChapterEvent

data class NavigateToEventDetail(
    val event: ChapterEvent,
    val eventPosition: Int,
    val collectionPosition: Int
) : CymeDexEvent()
