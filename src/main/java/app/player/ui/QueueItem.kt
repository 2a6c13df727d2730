/*
 * An item of a player queue: the tree holds it as PlayerTrackQueueItem.
 */
package app.player.ui

typealias QueueItem = PlayerTrackQueueItem
