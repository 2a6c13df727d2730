/*
 * Keeps the latest set of AI-generated track ids for the base TTS controller and sends playback or
 * refresh requests to an optional player.
 */
package playback2

import app.audio.player.AudioPlaybackController
import app.diagnostics.DiagnosticsDatabase
import app.playback4.IdleState
import app.playback4.StoppedState
import app.playlist.sync.PlaylistSyncScheduler
import app.sync5.HistoryRepository
import audio.model.AudioTrack
import dispatchers.IoDispatcher

internal class TtsPlaybackController(
    dispatcher: IoDispatcher,
    playlistSyncScheduler: PlaylistSyncScheduler,
    historyRepository: HistoryRepository,
    diagnosticsDatabase: DiagnosticsDatabase,
) : BaseTtsController(
    dispatcher = dispatcher,
    playlistSyncScheduler = playlistSyncScheduler,
    historyRepository = historyRepository,
    diagnosticsDatabase = diagnosticsDatabase,
) {
    @JvmField
    var player: AudioPlaybackController? = null

    /**
     * Volatile, so a set written by submitTtsTracks is seen by later currentTtsTrackSet reads on
     * any thread; it stays null until the first submission.
     */
    @Volatile
    @JvmField
    var ttsTrackSet: Set<String>? = null

    fun submitTtsTracks(ttsTracks: List<AudioTrack>) {
        // Keeps only the ids of AI-generated tracks. Duplicate ids collapse into one, and an empty
        // list gives an empty set, not null.
        ttsTrackSet = ttsTracks.asSequence()
            .filter { it.isAiGenerated }
            .map { it.trackId }
            .toSet()
    }

    override suspend fun currentTtsTrackSet(): Set<String>? = ttsTrackSet

    override fun isActivePlaybackRequiredToReconcile(): Boolean =
        when (player?.playerState) {
            null -> true
            is StoppedState, is IdleState -> true
            else -> false
        }

    override suspend fun callPlaybackRequests(smoothTransition: Boolean, refresh: Boolean) {
        // A refresh takes priority over a normal request and ignores smoothTransition. With no
        // player, neither call runs.
        if (refresh) {
            player?.refreshPlaylist()
        } else {
            player?.playbackRequests?.request(smoothTransition)
        }
    }
}
