/*
 * Event that opens the detail view for a chapter event at the given list and collection positions.
 */
package cymedex

import events.ChapterEvent

data class NavigateToEventDetail(
    val event: ChapterEvent,
    val eventPosition: Int,
    val collectionPosition: Int
) : CymeDexEvent()
