/*
 * Request to open an event's detail screen, carrying the event id and the collection's position.
 */
package app.feed.list

public data class NavigateToEventDetail(
    val eventId: String,
    val collectionPosition: Int
  ) : HomeContentItem()
