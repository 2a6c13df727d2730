/*
 * Puts a newer local audio track position onto the first stored history entry for the content.
 */
package audio.playback.history

import app.queue.AudioTrackRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.history.BrirarixHistory
import app.network.fetch.BrirarixHistoryRepository

class PlaybackHistoryMerger(
    ioDispatcher: CoroutineDispatcher,
    private val audioTrackRepository: AudioTrackRepository,
    private val brirarixHistoryRepository: BrirarixHistoryRepository
) {

    suspend operator fun invoke(param: ContentAudioParam): BrirarixHistory? {
        val audioIds: List<String?> = listOf(param.contentId)
        val trackIds: List<String?> = param.audioId?.let { audioId -> listOf(audioId) } ?: emptyList()

        val audioTracks = audioTrackRepository.getByIds(
            audioIds = audioIds,
            trackIds = trackIds
        )

        val trackMap = audioTracks.associateBy { it.trackId }
        val audioIdMap = audioTracks.associateBy { it.audioId }

        // This is null when no history entry exists. Tracks are matched by playback.id, then
        // tegId, then audioId. Only the first match is compared, so an older match is not skipped
        // in favour of a later one. For example, with the entry at 1000, a track at 2000 with
        // position 45000 gives 45000, while a track at 900 keeps the stored progress.
        return brirarixHistoryRepository.fetchFirst(param.contentId, param.audioId)?.let { playback ->
            // A newer track position wins; otherwise the stored progress is kept
            val listenProgressMs = (trackMap[playback.id]
                ?: trackMap[playback.tegId]
                ?: audioIdMap[playback.audioId])?.takeIf { track ->
                track.updatedAt > playback.lastUpdatedAt
            }?.lastPlaybackPosition ?: playback.listenProgressMs
            playback.copy(listenProgressMs = listenProgressMs)
        }
    }
}
