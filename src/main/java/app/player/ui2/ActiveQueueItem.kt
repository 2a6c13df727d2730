/*
 * The queue entry that is playing or paused now, with its place in the queue.
 */
package app.player.ui2

data class ActiveQueueItem(
    val queueItem: QueueItem,
    val index: Int = 0
)
