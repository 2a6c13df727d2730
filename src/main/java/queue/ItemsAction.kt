/*
 * The queue store's action that puts these tracks in the queue, in order.
 */
package queue

import tracks.Track

data class ItemsAction(val items: List<Track>)
