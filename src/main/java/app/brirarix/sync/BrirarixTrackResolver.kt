/*
 * Loads the stored history row for a piece of content and returns it with a playback position
 * checked against the local audio tracks. It fetches tracks for the content id and the optional
 * audio hint, indexes them by track id and by audio id, and matches the row to one track. It then
 * keeps whichever position was updated more recently. It returns null when no history row exists.
 */
package app.brirarix.sync

import app.playlist.sync.AudioTrackRepository
import app.sync.model.ProgressHistory
import app.sync5.BrirarixHistoryRepository
import kotlinx.coroutines.CoroutineDispatcher

internal class BrirarixTrackResolver(
    ioDispatcher: CoroutineDispatcher,
    private val audioTrackRepository: AudioTrackRepository,
    private val brirarixHistoryRepository: BrirarixHistoryRepository,
) {

    suspend fun doWork(param: ContentParam): ProgressHistory? {
        // A blank hint counts as no hint, so the track query gets an empty audio list and findRow
        // gets null.
        val hintedAudioId = param.audioId?.takeIf { it.isNotBlank() }
        val tracks = audioTrackRepository.getTracks(
            listOf(param.contentId),
            hintedAudioId?.let { listOf(it) }.orEmpty(),
        )
        // Blank ids are dropped so they can never match, and when a key appears twice associateBy
        // keeps the last track.
        val tracksByTrackId = tracks.filter { it.trackId.isNotBlank() }.associateBy { it.trackId }
        val tracksByAudioId = tracks.filter { !it.audioId.isNullOrBlank() }
            .associateBy { it.audioId.orEmpty() }
        val row = brirarixHistoryRepository.findRow(param.contentId, hintedAudioId) ?: return null
        // Tries the row id as a track id first, then tegId, then the audio id, and skips blank
        // ids; when nothing matches, the row's own position is kept.
        val track = tracksByTrackId[row.id]
            ?: row.tegId?.takeIf { it.isNotBlank() }?.let { tracksByTrackId[it] }
            ?: row.audioId?.takeIf { it.isNotBlank() }?.let { tracksByAudioId[it] }
        // The local track position wins when it was updated after the history row.
        val effectivePosition = if (track != null && track.updatedAt > row.lastUpdatedAt) {
            track.lastPlaybackPosition
        } else {
            row.effectivePosition
        }
        // Only effectivePosition is replaced, and every other field of the row is copied
        // unchanged.
        return row.copy(effectivePosition = effectivePosition)
    }
}
