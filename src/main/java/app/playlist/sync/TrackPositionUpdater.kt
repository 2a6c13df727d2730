/*
 * Marks a track as the active one in the stored playlist and can write a playback position onto
 * another track. run resets flags through the DAO and prepares a copy of the target track. It then
 * either rewrites the whole list with fresh orders and the active track last, or saves only the
 * target and active tracks.
 */
package app.playlist.sync

import audio.track.AudioTrackItemEntity

/**
 * Updates the stored playlist when the given [track] becomes the active one.
 *
 * When [targetTrackId] points to another track, that track gets [playlistId] as its last playback position.
 */
class TrackPositionUpdater(
    private val playlistId: Long,
    private val track: AudioTrackItemEntity,
    private val targetTrackId: String?,
    private val tracks: List<AudioTrackItemEntity>,
    private val repository: AudioPlaylistRepository
) {

    /**
     * If the active track isn't in [tracks], the tracks are renumbered, the active track is appended after the
     * highest order and the whole list is saved.
     * Otherwise only the updated target track and the active track are saved.
     */
    suspend fun run() {
        val currentActiveTrackId = track.trackId

        // Both resets run before any lookup or insert below, so the later getTrack reads see their
        // effect.
        repository.audioPlaylistDao.clearActiveFlags(true)
        repository.audioPlaylistDao.resetActiveTrack()

        // Stores the playback position on the target track
        var activeTrack: AudioTrackItemEntity? = null
        if (targetTrackId != null && targetTrackId != currentActiveTrackId) {
            val playingTrack: AudioTrackItemEntity? = repository.audioPlaylistDao.getTrack(targetTrackId)
            // A playlistId of -1 skips the position write, leaving activeTrack null.
            if (playingTrack != null && playlistId != -1L) {
                activeTrack = playingTrack.copy(lastPlaybackPosition = playlistId)
            }
        }

        // Add currently playing track at end of list when it wasn't present
        if (tracks.none { it.trackId == currentActiveTrackId }) {
            // Renumbers the tracks, using the updated target track where it matches
            val updatedTracks = arrayListOf<AudioTrackItemEntity>()
            // Orders become 0 to n-1 in list order, whatever they were before.
            tracks.mapIndexed { index, oldTrack ->
                val trackToUse = activeTrack?.takeIf { it.trackId == oldTrack.trackId } ?: oldTrack
                updatedTracks.add(trackToUse.copy(order = index))  // Updates position on the track
            }

            // Place the active track after the highest order in the list
            val maxTrackAction = updatedTracks.maxOfOrNull { it.order } ?: tracks.size

            // With three tracks the orders are 0, 1 and 2, so the active track gets 3; with no
            // tracks it gets 1. Its previousQueueType keeps the old value when queueType is
            // already 0.
            val updatedActiveTrack = track.copy(
                isActive = true,
                order = maxTrackAction + 1,
                queueType = 0,
                previousQueueType = if (track.queueType == 0) track.previousQueueType else track.queueType
            )

            updatedTracks.add(updatedActiveTrack)
            repository.insertTracks(updatedTracks)
            repository.audioPlaylistDao.clearActiveFlags(false)
        } else {
            val fullList = arrayListOf<AudioTrackItemEntity>()
            activeTrack?.let { fullList.add(it) }

            // The active track is reread from the DAO rather than taken from track; if it isn't
            // found, only the target is saved.
            val currentTrack: AudioTrackItemEntity? = repository.audioPlaylistDao.getTrack(currentActiveTrackId)
            if (currentTrack != null) {
                fullList.add(currentTrack.copy(isActive = true))
            }
            repository.insertTracks(fullList)
        }
    }
}
