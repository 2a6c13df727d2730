/*
 * Keeps the one current audio track in an observable state and answers playback-session calls
 * against it. Id-based lookups succeed only when the requested id equals the stored track's id,
 * and otherwise fall back to a zero position or null. Positions are read through
 * getInitialPlaybackPositionUseCase and written through savePlaybackPositionUseCase, while
 * updateTrackState sends a finished track to the video or the audio completion use case.
 * updateAudioTrack must run before any lookup can return data, and several session callbacks do
 * nothing.
 */
package playback

import app.brirarix.sync.AiSaveParam
import app.brirarix.sync.VideoParam
import app.media5.OfflineFileLocator
import app.startup.Interpreter
import app.transport.RequestDispatcher
import audio.model.AudioTrack
import com.bumptech.glide.d_2
import com.google.android.gms.internal.ads.au_2
import continuations.ContinueTrackInfo
import model.ShowDataWrapper
import offline.isOfflineAiAudio
import playback.analytics.SaveParam
import playback.state.PlaybackPosition
import session.PlaybackSession
import flow.g2
import flow.i_2
import flow.u
import tracks.isVideo
import video.WatchHistoryLoader
import wrappers.FlowWrapper

class PlaybackRepository(
    private val getInitialPlaybackPositionUseCase: au_2,
    private val savePlaybackPositionUseCase: RequestDispatcher,
    private val markAudioAsListenedUseCase: Interpreter,
    private val markWatchCompletedUseCase: WatchHistoryLoader,
    private val offlineFileLocator: OfflineFileLocator,
) : PlaybackSession {
    /**
     * Seeded with null, so every lookup returns its fallback until updateAudioTrack stores a
     * track.
     */
    private val audioTrackState: g2<AudioTrack?> = u.c(null)

    override suspend fun getInitialPosition(trackId: String): PlaybackPosition {
        // With no stored track, or a stored track with a different id, this returns
        // PlaybackPosition(0, 0) without calling the use case. For example, stored id "a" and
        // requested id "b" give position 0 and duration 0.
        val track = audioTrackState.value?.takeIf { it.trackId == trackId } ?: return PlaybackPosition(0, 0)

        val trackData =
            ContinueTrackInfo(
                trackId = track.trackId,
                audioId = track.audioId,
                assetId = track.assetId,
                audioContentType = track.audioContentType,
                contentCategoryType = track.contentCategoryType,
            )
        // Only the position comes from the use case; the duration is taken from the stored track.
        val lastPosition = getInitialPlaybackPositionUseCase.k(trackData)

        return PlaybackPosition(positionMs = lastPosition, durationMs = track.duration)
    }

    override suspend fun savePosition(
        id: String,
        playbackPositionMs: Long,
        totalDurationMs: Long,
        shouldSyncToRemote: Boolean,
    ) {
        // SaveParam takes the position and duration first, then the id, then the sync flag, which
        // is not the order of this method's parameters.
        savePlaybackPositionUseCase(SaveParam(playbackPositionMs, totalDurationMs, id, shouldSyncToRemote))
    }

    override suspend fun getTrackMetadata(trackId: String): Any? {
        // Uses the same id match as getInitialPosition but returns null on a mismatch.
        val track =
            audioTrackState.value?.takeIf { it.trackId == trackId } ?: return null
        return d_2.x(track)
    }

    override fun getTrackId(track: ShowDataWrapper): String {
        val contentTrack = track as? ShowDataWrapper ?: throw IllegalStateException("Unknown trackContent type, use PlayerContentTrack instead")
        return contentTrack.data.trackId
    }

    override suspend fun getSelectedTrack(): Any? {
        return null
    }

    override suspend fun onTrackRemoved(trackId: String) {
    }

    override suspend fun updateAudioUrl(
        trackId: String,
        audioUrl: String,
    ) {
        // Applies the URL only when the stored track's id equals trackId. When no matching track is
        // stored, it returns and changes nothing.
        val track = audioTrackState.value?.takeIf { it.trackId == trackId } ?: return
        // copy keeps every other field, and the new track replaces the stored one through
        // updateAudioTrack.
        updateAudioTrack(track.copy(audioUrl = audioUrl))
    }

    override suspend fun onSubtitleChanged(
        trackId: String,
        language: String,
        enabled: Boolean,
    ) {
    }

    override suspend fun getCurrentTrackMetadata(): Any? {
        // Reads the stored track with no id check, unlike getTrackMetadata.
        val track =
            audioTrackState.value ?: return null
        return d_2.x(track)
    }

    override suspend fun updateTrackState(showDataWrapper: ShowDataWrapper?) {
        val audioTrack = showDataWrapper?.data ?: return
        // trackId here holds the audioId, and only the audio branch requires it.
        val trackId = audioTrack.audioId

        // Videos are handled before the audioId null check, so they are marked watched even
        // without an audioId. A blank audioId is passed as null.
        if (audioTrack.isVideo()) {
            markWatchCompletedUseCase.execute(
                VideoParam(
                    audioTrack.trackId,
                    audioTrack.assetId,
                    audioTrack.audioId?.takeIf { it.isNotBlank() },
                ),
            )

            return
        }

        if (trackId == null) return

        // isOffline is worked out from the locator together with the AI flag, the URL and the
        // download id.
        markAudioAsListenedUseCase.execute(
            AiSaveParam(
                usageSource = audioTrack.audioContentType,
                programStreamId = audioTrack.trackId,
                aiDocumentId = trackId,
                playerAssetId = audioTrack.assetId,
                isOffline =
                    isOfflineAiAudio(
                        offlineFileLocator,
                        audioTrack.isAiGenerated,
                        audioTrack.audioUrl,
                        audioTrack.downloadId,
                    ),
            ),
        )
    }

    /** Update the current track in state. */
    fun updateAudioTrack(audioTrack: AudioTrack) {
        // Replaces the whole track, and every later lookup reads this value.
        audioTrackState.value = audioTrack
    }

    /** Observe the current track state as a Flow. */
    override fun observeAudioTrack(): i_2<AudioTrack?> = FlowWrapper(audioTrackState, 13)

    override suspend fun resetPlayback() {
    }

    override suspend fun onSeek(trackId: String) {
    }

    override suspend fun getPlaybackPosition(): Any? {
        return null
    }
}
