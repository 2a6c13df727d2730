/*
 * Turns a full playlist into UI state. It splits the tracks into the queue (audioQueueType 1) and
 * up-next (type 2) items, finds the active track, and records that track and its index on the
 * integrity checker. It then passes the lists, active index, playing flag and optional track state
 * to PlayerViewModel.updatePlaylistState.
 */
package app.player.ui

import app.logging4.SubscriberRegistry
import audio.model.AudioTrack
import media.MediaUtils
import reflect.FenceIds

internal class PlaylistUpdateLambda(private val presenter: PlayerViewModel) : suspend (List<AudioTrack>) -> Unit {
    override suspend fun invoke(tracks: List<AudioTrack>) {
        SubscriberRegistry.logger.log("Playlist update including active playing: ${tracks.size}")
        val activeIndex = tracks.indexOfFirst { it.isActive }
        // indexOfFirst gives -1 when no track is active, so an empty list or one with no active
        // track takes the reset branch with a null track state.
        val hasActive = activeIndex > -1 && tracks.isNotEmpty()
        val loadedInfo = presenter.playerUseCase.audioTrackLoader.loadCurrentTrack()
        val upNextList = tracks.filter { it.audioQueueType == 2 }.map { FenceIds.toQueueItem(it, loadedInfo?.playlistType) }
        val queueList = tracks.filter { it.audioQueueType == 1 }.map { FenceIds.toQueueItem(it, null) }
        val checker = presenter.audioTrackIntegrityChecker
        var trackState: PlayerTrackState? = null
        var playing = false
        if (!hasActive) {
            checker.currentTrack = null
            checker.lastIndex = -1
        } else {
            SubscriberRegistry.logger.log("Track state change")
            val activeTrack = tracks[activeIndex]
            // Both flags count the whole tracks list across both queue types; with five tracks and
            // active index 4, hasNext is false and hasPrevious is true.
            val hasNext = activeIndex < tracks.size - 1
            val hasPrevious = activeIndex > 0
            checker.currentTrack = activeTrack
            checker.lastIndex = activeIndex
            // Each list's durations are summed separately and formatted with
            // MediaUtils.formatMillis.
            val nextQueueTime = MediaUtils.formatMillis(upNextList.sumOf { it.trackDuration })
            val queueTime = MediaUtils.formatMillis(queueList.sumOf { it.trackDuration })
            val isActivePlaying = presenter.playerController.isPlaying()
            val displayTrack = FenceIds.toQueueItem(activeTrack, null)
            trackState = PlayerTrackState(displayTrack, nextQueueTime, queueTime, hasNext, hasPrevious)
            playing = isActivePlaying
        }
        PlayerViewModel.updatePlaylistState(presenter, queueList, upNextList, activeIndex, playing, trackState)
    }
}
