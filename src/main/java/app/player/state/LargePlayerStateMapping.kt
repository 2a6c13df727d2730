/*
 * How the large player's screen fields are read from the player session: the session's playback
 * state as the screen's player status, and the queue's active track as the track state.
 */
package app.player.state

import app.player.ui.InactiveState
import app.player.ui.PausedState
import app.player.ui.PlayerBaseState
import app.player.ui.PlayerTrackImage
import app.player.ui.PlayerTrackQueueItem
import app.player.ui.PlayerTrackState
import app.player.ui.PlayingState
import app.player.ui.StoppedState
import media.MediaUtils
import playback.state.PlaybackState
import playback.state.Stopped
import playerusecase.QueueStore
import tracks.Track

/** Idle or buffering: inactive; playing; paused or ended: paused; stopped: stopped. */
fun playerStatusOf(playback: PlaybackState): PlayerBaseState = when (playback) {
    PlaybackState.Playing -> PlayingState
    PlaybackState.Paused, PlaybackState.Ended -> PausedState
    is Stopped -> StoppedState(null)
    else -> InactiveState
}

/** The active track with its neighbours in the queue; the fixed queue's total is its rows' time. */
fun trackStateOf(track: Track, queue: QueueStore.Queue): PlayerTrackState =
    PlayerTrackState(
        playerTrackQueueItem = queueItemOf(track, queue.activeIndex),
        fixedQueueTrackDurationText = MediaUtils.formatMillis(fixedQueueOf(queue).sumOf { it.trackDuration }),
        hasNextTrack = queue.activeIndex < queue.tracks.size - 1,
        hasPrevTrack = queue.activeIndex > 0,
    )

/** A queue track as a row of the player's queue; position: its place in the queue. */
fun queueItemOf(track: Track, position: Int): PlayerTrackQueueItem =
    PlayerTrackQueueItem(
        trackId = track.id,
        trackAudioId = track.contentId,
        trackSourceUrl = track.url,
        trackTitle = track.title,
        trackSectionTitle = track.showTitle.orEmpty(),
        trackImage = PlayerTrackImage(track.imageUrl, track.showId != null),
        trackDatePublished = "",
        trackDuration = track.durationMs,
        trackPosition = position,
        editionId = null,
        isAiGenerated = track.aiNarrationFallback,
        isVideoContent = track.type == "video",
    )

/** The large player's fixed queue: the tracks after the active one (all of them when none is) and after its custom queue. */
fun fixedQueueOf(queue: QueueStore.Queue): List<PlayerTrackQueueItem> {
    val first = queue.activeIndex + 1 + customQueueOf(queue).size
    return queue.tracks.drop(first).mapIndexed { i, track -> queueItemOf(track, first + i) }
}

/** The listener's own queue: the tracks that were added to the queue (CUSTOM_QUEUE), right after the active one. */
fun customQueueOf(queue: QueueStore.Queue): List<PlayerTrackQueueItem> {
    val first = queue.activeIndex + 1
    return queue.tracks.drop(first).takeWhile { it.playlistType == CUSTOM_QUEUE }.mapIndexed { i, track -> queueItemOf(track, first + i) }
}

/** The playlist type of a track that the listener added to the queue. */
const val CUSTOM_QUEUE = "custom"
