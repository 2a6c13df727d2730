/*
 * Holds an Event2 and its collection position as a HomeStateItem.
 */
package app.feed.list

import app.event.Event2

data class InsiderEventPlayClicked(
  val event: Event2,
  val collectionPosition: Int
) : HomeStateItem()
