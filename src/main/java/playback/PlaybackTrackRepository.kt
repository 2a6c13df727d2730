/*
 * Implements the playback session on top of a set of injected use cases, exposing the playlist as
 * a list of ShowDataWrapper items and working out navigation, positions, progress and completion
 * from it. Queue navigation, previous/next lookup and the observed state all re-fetch the playlist
 * and the active track, then find the active track's index by comparing track ids. Single-track
 * lookups cast the queue repository to QueueTrackRepository and read the track on that
 * repository's dispatcher. Completion and error handling first reset sleep-timer state where
 * needed, then refresh the track through the TTS check-and-reset use case.
 */
package playback

import app.delegates.ContentDelegate
import app.delegates.UseCaseHost
import app.dispatch11.MultiTypeDispatcher
import app.media5.OfflineFileLocator
import app.network3.Wrapper
import app.brirarix.sync.AiSaveParam
import app.brirarix.sync.VideoParam
import app.startup.Interpreter
import app.tasks5.PlaylistTrackObserver
import app.transport.RequestDispatcher
import app.util4.isUrlAllowed
import articles.isVideoTrack
import audio.model.AudioTrack
import com.bumptech.glide.d_2
import com.google.android.gms.internal.ads.au_2
import continuations.ClearPlaylistUseCase
import continuations.ErrorReport
import continuations.PositionRequest
import dispatch.EventSink
import dispatch.TrackCommand
import dispatch.TrackUrlUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import model.ShowDataWrapper
import playback.analytics.SaveParam
import playback.queue.QueueNavigation
import playback.session.PlaybackSession
import playback.state.PlaybackPosition
import queue.QueueTrackRepository
import sleeptimer.NextTrack
import sleeptimer.None
import tts.ResolveParam
import video.WatchHistoryLoader

class PlaybackTrackRepository(
    private val getPlaylistTrackListUseCase: Interpreter,
    private val observePlaylistTrackListUseCase: PlaylistTrackObserver,
    private val getActiveQueueTrackUseCase: TrackCommand,
    private val getQueueTrackByIdUseCase: EventSink,
    private val getInitialPlaybackPositionUseCase: au_2,
    private val savePlaybackPositionUseCase: RequestDispatcher,
    private val setActiveTrackUseCase: TrackCommand,
    private val saveSleepTimerStateUseCase: Wrapper,
    private val getSleepTimerStateUseCase: ContentDelegate,
    private val checkAndResetTtsAudioBrirarixUseCase: UseCaseHost,
    private val markAudioAsListenedUseCase: Interpreter,
    private val markWatchCompletedUseCase: WatchHistoryLoader,
    private val clearPlaylistUseCase: ClearPlaylistUseCase,
    private val updateTrackUrlUseCase: MultiTypeDispatcher,
    private val offlineFileLocator: OfflineFileLocator
) : PlaybackSession {

    /**
     * A missing or unmatched active track gives index -1, so both flags are false. With three
     * tracks, lastIndex is 2: index 1 gives hasNext and hasPrevious true, while index 2 gives
     * hasNext false. An empty list has an empty range, so hasNext is false.
     */
    suspend fun resolveQueueNavigation(): QueueNavigation {
        val tracks = getPlaylistTracks()
        val currentTrack = getActiveTrack()
        val currentTrackId = currentTrack?.let { getTrackId(it) }
        val index = tracks.indexOfFirst { getTrackId(it) == currentTrackId }

        return QueueNavigation(
            currentTrackId = currentTrackId,
            hasNext = index in 0 until tracks.lastIndex,
            hasPrevious = index > 0
        )
    }

    override suspend fun getPreviousTrack(): ShowDataWrapper? {
        val tracks = getPlaylistTracks()
        val currentTrack = getActiveTrack()
        val currentTrackId = currentTrack?.let { getTrackId(it) }
        val currentIndex = tracks.indexOfFirst { getTrackId(it) == currentTrackId }
        // Index 0 or -1 asks for -1 or -2, which getOrNull turns into null rather than throwing.
        return tracks.getOrNull(currentIndex - 1)
    }

    override suspend fun getPlaybackPosition(trackId: String): PlaybackPosition {
        // The cast throws ClassCastException if the use case holds a different repository type,
        // and the same holds for the other lookups below.
        val queueRepository = getQueueTrackByIdUseCase.repository as QueueTrackRepository
        val track = withContext(queueRepository.dispatcher) {
            queueRepository.getTrackById(trackId)
        } as AudioTrack?
        if (track == null) {
            // An unknown track id reports a zero position and a zero duration instead of failing.
            return PlaybackPosition(0L, 0L)
        }

        val positionRequest = PositionRequest(
            trackId = track.trackId,
            audioId = track.audioId,
            assetId = track.assetId,
            audioContentType = track.audioContentType,
            contentCategoryType = track.contentCategoryType
        )
        // The duration comes from the stored track, not from the position use case.
        val position = getInitialPlaybackPositionUseCase.k(positionRequest)
        return PlaybackPosition(
            positionMs = position,
            durationMs = track.duration
        )
    }

    override suspend fun saveProgress(
        trackId: String,
        positionMs: Long,
        durationMs: Long,
        isCompleted: Boolean
    ) {
        savePlaybackPositionUseCase.persistProgress(
            SaveParam(
                positionMs = positionMs,
                durationMs = durationMs,
                trackId = trackId,
                isTrackCompleted = isCompleted
            )
        )
    }

    /**
     * A null id is a no-op, so callers can pass an optional current track id straight through.
     */
    override suspend fun refreshTrack(trackId: String?) {
        if (trackId == null) return
        refreshTrackState(trackId)
    }

    /**
     * The value the playlist observer emits is ignored, and each emission triggers a fresh read of
     * the playlist and the active track. The flow stays cold, so every collector starts its own
     * observation.
     */
    override fun observeTrackState(): Flow<QueueNavigation> {
        return flow {
            observePlaylistTrackListUseCase.observe().collect {
                emit(resolveQueueNavigation())
            }
        }
    }

    override suspend fun updateTrackUrlFor(trackId: String, url: String) {
        updateTrackUrlUseCase.dispatchUrlUpdate(TrackUrlUpdate(trackId, url))
    }

    override suspend fun reportPlaybackError(
        trackId: String,
        fallbackTrackId: String?,
        preserveQueue: Boolean
    ) {
        // The error is dispatched before any fallback handling, so it is reported even when the
        // queue is preserved.
        setActiveTrackUseCase.dispatchError(
            ErrorReport(
                eventType = 6,
                targetId = trackId,
                null,
                0L
            )
        )

        // The fallback track is refreshed only when the caller allows the queue to change and
        // supplies a fallback id.
        if (!preserveQueue && fallbackTrackId != null) {
            refreshTrackState(fallbackTrackId)
        }
    }

    /**
     * Any sleep-timer option other than None is reset to None. A missing event leaves the state
     * untouched.
     */
    override suspend fun syncActiveTrack() {
        val option = getSleepTimerStateUseCase.parseNextTrackEvent()?.option
        if (option != null && option !is None) {
            saveSleepTimerStateUseCase.dispatchEvent(None)
        }
    }

    override suspend fun findTrackById(trackId: String): ShowDataWrapper? {
        val queueRepository = getQueueTrackByIdUseCase.repository as QueueTrackRepository
        val track = withContext(queueRepository.dispatcher) {
            queueRepository.getTrackById(trackId)
        } as AudioTrack?
        return track?.let { d_2.x(it) }
    }

    override suspend fun getActiveTrack(): ShowDataWrapper? {
        return getActiveQueueTrackUseCase.fetchActiveTrack()?.let { d_2.x(it) }
    }

    /**
     * The returned id comes from the wrapped data's trackId, which is the key used for every index
     * lookup in this class.
     */
    override fun getTrackId(track: ShowDataWrapper): String {
        val contentTrack = track as? ShowDataWrapper
            ?: throw IllegalStateException("Unknown trackContent type, use PlayerContentTrack instead")
        return contentTrack.data.trackId
    }

    override suspend fun getNextTrack(): ShowDataWrapper? {
        val tracks = getPlaylistTracks()
        val currentTrack = getActiveTrack()
        val currentTrackId = currentTrack?.let { getTrackId(it) }
        val currentIndex = tracks.indexOfFirst { getTrackId(it) == currentTrackId }
        // An unmatched active track (index -1) makes this return the first playlist track, and a
        // last-position track makes it return null.
        return tracks.getOrNull(currentIndex + 1)
    }

    /**
     * Only a NextTrack sleep-timer option is cleared here, unlike syncActiveTrack, which clears
     * any non-None option.
     */
    override suspend fun onTrackCompleted(trackId: String) {
        val option = getSleepTimerStateUseCase.parseNextTrackEvent()?.option
        if (option is NextTrack) {
            saveSleepTimerStateUseCase.dispatchEvent(None)
        }

        refreshTrackState(trackId)
        // The playlist is cleared only when getNextTrack returns null. That happens when the list
        // is empty or the active track is its last entry, not when the active track is absent from
        // a non-empty list.
        val nextTrack = getNextTrack()
        if (nextTrack == null) {
            clearPlaylistUseCase.clearPlaylist()
        }
    }

    suspend fun refreshTrackState(trackId: String) {
        val queueRepository = getQueueTrackByIdUseCase.repository as QueueTrackRepository
        val track = withContext(queueRepository.dispatcher) {
            queueRepository.getTrackById(trackId)
        } as AudioTrack? ?: return
        // preserveOfflineFile is always passed as null from here. The content type and AI flag
        // come from the stored track, not from the caller.
        checkAndResetTtsAudioBrirarixUseCase.checkAndReset(
            ResolveParam(
                preserveOfflineFile = null,
                audioContentType = track.audioContentType,
                trackId = trackId,
                isAiGenerated = track.isAiGenerated
            )
        )
    }

    override suspend fun updateTrackInfo(track: ShowDataWrapper?) {
        val trackContent = track?.data ?: return
        val audioId = trackContent.audioId

        // Video tracks take a separate path and return early, so the audio listened marker is
        // never saved for them.
        if (trackContent.isVideoTrack) {
            markWatchCompletedUseCase.updateVideoParam(
                VideoParam(
                    trackId = trackContent.trackId,
                    assetId = trackContent.assetId,
                    audioId = audioId?.takeIf { it.isNotBlank() }
                )
            )
            return
        }

        // Audio tracks need a non-null audio id, but a blank one is still saved.
        if (audioId == null) return

        markAudioAsListenedUseCase.saveAiParam(
            AiSaveParam(
                audioContentType = trackContent.audioContentType,
                trackId = trackContent.trackId,
                audioId = audioId,
                assetId = trackContent.assetId,
                preserveOfflineFile = isUrlAllowed(
                    offlineFileLocator = offlineFileLocator,
                    isAiGenerated = trackContent.isAiGenerated,
                    url = trackContent.audioUrl,
                    narrationArticleId = trackContent.narrationArticleId
                )
            )
        )
    }

    suspend fun getPlaylistTracks(): List<ShowDataWrapper> {
        // Every playlist entry is converted to a wrapper in the order the use case returns, and
        // all index-based navigation relies on that order.
        return getPlaylistTrackListUseCase.fetchTracks().map(d_2::x)
    }
}
