/*
 * One entry of the player's queue: the track and the id it is queued under.
 */
package app.player.ui2

import tracks.Track

data class QueueItem(
    val track: Track,
    val trackId: String = track.id
)
