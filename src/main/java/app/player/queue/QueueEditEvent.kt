/*
 * An edit of the player's queue by the listener (kind: "reorder", ...), posted to the player's
 * events to be reported.
 */
package app.player.queue

data class QueueEditEvent(val kind: String)
