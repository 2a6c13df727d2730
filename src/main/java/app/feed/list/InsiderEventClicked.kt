/*
 * Holds an event ID and collection position as a HomeStateItem.
 */
package app.feed.list

data class InsiderEventClicked(
  val eventId: String,
  val collectionPosition: Int
) : HomeStateItem()
