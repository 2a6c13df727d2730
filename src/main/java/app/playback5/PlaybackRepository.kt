/*
 * Holds one current AudioTrack in a state flow and answers CueLoader queries from it. Track info
 * and stored positions come back only when the requested id equals the held track's `a` field.
 * Reading a position goes through getInitialPlaybackPositionUseCase, while saving goes straight to
 * savePlaybackPositionUseCase and never touches the held track. markListened picks the
 * video-completion path or the audio-listened path from the item's id.
 */
package app.playback5

import app.client2.TypedHolder
import app.cohorts.MappingFlow
import app.dispatch18.TaggedHolder
import app.download6.UriResolver
import app.encoding.CallTracer
import app.helpers.shouldAllowUrl
import app.media.util.isVideoContent
import app.playback.tracking.AudioTrackInfo
import app.player3.PositionInfo
import app.podcast.PlaybackSyncer
import audio.model.AudioTrack
import audio.playback.history.PlaybackParam
import audio.playback.history.VideoKeyParam
import com.google.crypto.tink.internal.s_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import player.analytics.events.SaveParam

class PlaybackRepository(
    private val getInitialPlaybackPositionUseCase: TaggedHolder,
    private val savePlaybackPositionUseCase: s_2,
    private val markAudioAsListenedUseCase: TypedHolder,
    private val markWatchCompletedUseCase: PlaybackSyncer,
    private val offlineFileLocator: UriResolver,
) : CueLoader {

    /**
     * Starts as null. While it is null, every lookup below returns null, updateAudioUrl changes
     * nothing, and getPosition returns a zero position.
     */
    private val trackState: MutableStateFlow<AudioTrack?> = MutableStateFlow(null)
    override val observeTrack: Flow<AudioTrack?> get() = MappingFlow(trackState, 9)


    override fun getTrackId(track: MediaSourceItem): String {
        checkNotNull(track) {
            "Unknown trackContent type, use PlayerContentTrack instead"
        }
        return track.id.a
    }

    override suspend fun getTrackInfo(trackId: String): Any? {
        // A held track with a different `a`, or no held track, gives null instead of a wrapper.
        return trackState.value
            ?.takeIf { current -> current.a == trackId }
            ?.let { CallTracer.toWrapper(it) }
    }

    override suspend fun getCurrentTrackInfo(): Any? {
        return trackState.value?.let { CallTracer.toWrapper(it) }
    }

    override suspend fun getLastTrack(): Any? {
        return null
    }

    override suspend fun getNarration(): Any? {
        return null
    }

    /**
     * The held track gets the new URL only when its id equals trackId; otherwise nothing
     * changes.
     */
    override suspend fun updateAudioUrl(trackId: String, audioUrl: String?) {
        // copy keeps every other field, and a mismatch never writes to the flow.
        val updated = trackState.value?.takeIf { it.a == trackId }?.copy(i = audioUrl)
        if (updated != null) {
            trackState.value = updated
        }
    }

    override suspend fun updateAvailability(trackId: String, audioUrl: String?, isAvailable: Boolean) {
    }

    override suspend fun markListened(track: MediaSourceItem?) {
        // A null item ends the call with nothing recorded.
        val trackContent = track ?: return
        trackContent.id?.apply {
            // `h` is the audio id. The video path sends it only when it is not blank and sends
            // null otherwise; the audio path requires it to be non-null.
            val katha = this.h
            if (track.id.isVideoContent) {
                markWatchCompletedUseCase.persistEntry(
                    VideoKeyParam(
                        id = track.id.a,
                        sourceId = track.id.K,
                        audioId = katha?.takeUnless { it.isBlank() }
                    )
                )
            } else {
                // Audio content without an audio id is not marked as listened.
                katha ?: return
                // The result of shouldAllowUrl, given the locator and the id's E, i and N fields,
                // becomes the isDownloaded flag.
                val audioUrl = shouldAllowUrl(offlineFileLocator, track.id.E, track.id.i, track.id.N)
                val useCaseParam = PlaybackParam(
                    audioContentType = track.id.b,
                    trackId = track.id.a,
                    audioId = katha,
                    sourceId = track.id.K,
                    isDownloaded = audioUrl,
                )
                markAudioAsListenedUseCase.processContext(useCaseParam)
            }
        }
    }

    override suspend fun getPosition(id: String): PositionInfo {
        val trackContent = trackState.value
        // For example, a held track with `a` = "t1" and a request for "t2" returns PositionInfo(0,
        // 0) without asking the use case. A null held track takes the same path.
        if (trackContent?.a != id) {
            return PositionInfo(0, 0)
        }
        val param = AudioTrackInfo(
            trackId = trackContent.a,
            audioId = trackContent.h,
            assetId = trackContent.K,
            audioContentType = trackContent.b,
            contentCategoryType = trackContent.J,
        )
        val position = getInitialPlaybackPositionUseCase.loadPosition(param)
        // The loaded position is paired with the held track's `v` field.
        return PositionInfo(position, trackContent.v)
    }

    override suspend fun savePosition(
        trackId: String,
        position: Long,
        duration: Long,
        shouldSync: Boolean
    ) {
        // Saves by trackId alone, whether or not that id matches the held track.
        savePlaybackPositionUseCase.g(
            SaveParam(
                trackId = trackId,
                position = position,
                duration = duration,
                shouldSync = shouldSync,
            )
        )
    }

    override suspend fun onPlayerReleased(trackId: String) {
    }

    override suspend fun clearPosition(trackId: String) {
    }

    override suspend fun clear() {
    }
}
