/*
 * Sample rows for the queue row's previews: a plain track, a finished (read) one and one selected
 * in edit mode.
 */
package app.player.queue

import app.player.ui.PlayerTrackImage
import app.player.ui.PlayerTrackQueueItem

/** The queue type the previews draw: a fixed queue (anything but "custom"). */
const val PLAYER_QUEUE = "default"

object PreviewStateProvider {
    class PreviewState(val track: PlayerTrackQueueItem)

    private fun sampleTrack(isCompleted: Boolean = false) = PlayerTrackQueueItem(
        trackId = "preview-track",
        trackAudioId = null,
        trackSourceUrl = "",
        trackTitle = "The world this week",
        trackSectionTitle = "Politics",
        trackImage = PlayerTrackImage(null, false),
        trackDatePublished = "1 Aug 2026",
        trackDuration = 300_000L,
        trackPosition = 0,
        isTrackCompleted = isCompleted,
        editionId = null,
    )

    val defaultState = PreviewState(sampleTrack())
    val readState = PreviewState(sampleTrack(isCompleted = true))
    val editState = PreviewState(sampleTrack().copy(isTrackSelected = true))
}
