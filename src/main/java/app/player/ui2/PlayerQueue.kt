/*
 * The queue around the active item: what was played before it and what comes after it, in order.
 */
package app.player.ui2

data class PlayerQueue(
    val previousItems: List<QueueItem> = emptyList(),
    val nextItems: List<QueueItem> = emptyList()
)
