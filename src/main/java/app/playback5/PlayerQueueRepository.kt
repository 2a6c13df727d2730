/*
 * Acts as the player's queue backend: it reads and changes the playlist, tracks the active entry
 * and computes next and previous neighbours, storing nothing itself and delegating each operation
 * to an injected use case. Playlist entries are turned into MediaSourceItem wrappers, and
 * positions in the queue are found by matching ids from getTrackId against the active track's id.
 * Track lifecycle calls (activating, finishing, changing) also run notifyTrackUpdate, and
 * finishing can turn off the sleep timer and clear the playlist. Saved positions, sleep timer
 * state and listened or watched marks go through their own use cases.
 */
package app.playback5

import com.google.crypto.tink.internal.s_2
import kotlinx.coroutines.flow.Flow
import flows.FlowAdapter
import audio.playback.history.PlaybackParam
import audio.playback.history.VideoKeyParam
import app.client2.TypedHolder
import mediasource.MediaSourceItem
import mediasource.Track
import mediawrap.toWrapper
import app.core3.AppServiceHub
import app.download6.UriResolver
import offlinecheck.shouldAllowUrl
import playback.EndOfTrackSleepTimerOption
import playback.OffSleepTimerOption
import app.playback.tracking.AudioTrackInfo
import app.playback.tracking.AudioTrackLoader
import app.playback.tracking.QueueRequestParam
import app.flow7.Dispatcher2
import position.PlaybackPosition
import player.analytics.events.SaveParam
import queueapi.CueLoader
import queuestate.QueueNavigationState
import queuetracks.AdTracker
import app.flow3.AnalyticsTracker
import app.flow3.ResumeAction
import queuetracks.UrlUpdateParam
import app.player.state.TaggedDelegate
import app.dispatch18.TaggedHolder
import app.bridge4.DelegatingHandler
import app.util9.NetworkAndSessionHelper
import app.teaser.TrackParam
import videocontent.isVideoContent
import app.podcast.PlaybackSyncer

class PlayerQueueRepository(
    private val getPlaylistTrackListUseCase: Dispatcher2,
    private val observePlaylistTrackListUseCase: AppServiceHub,
    private val getActiveQueueTrackUseCase: AnalyticsTracker,
    private val getQueueTrackByIdUseCase: ResumeAction,
    private val getInitialPlaybackPositionUseCase: TaggedHolder,
    private val savePlaybackPositionUseCase: s_2,
    private val setActiveTrackUseCase: AudioTrackLoader,
    private val saveSleepTimerStateUseCase: TaggedDelegate,
    private val getSleepTimerStateUseCase: DelegatingHandler,
    private val checkAndResetTtsAudioBrirarixUseCase: NetworkAndSessionHelper,
    private val markAudioAsListenedUseCase: TypedHolder,
    private val markWatchCompletedUseCase: PlaybackSyncer,
    private val clearPlaylistUseCase: ResumeAction,
    private val updateTrackUrlUseCase: AdTracker,
    private val offlineFileLocator: UriResolver,
) : CueLoader {
    // Emits the queue navigation state whenever the playlist changes
    override fun observeQueueState(): Flow<QueueNavigationState> {
        // Each playlist emission is only a trigger: its value is ignored, and the state is rebuilt
        // by reading the playlist and active track again.
        return FlowAdapter {
            observePlaylistTrackListUseCase.observePlaylistTracks().collect {
                emit(getQueueNavigationState())
            }
        }
    }

    suspend fun getPlaylistTracks(): List<MediaSourceItem> {
        return getPlaylistTrackListUseCase().map { it.toWrapper() }
    }

    override suspend fun getActiveTrack(): MediaSourceItem? {
        return getActiveQueueTrackUseCase()?.toWrapper()
    }

    override suspend fun setActiveTrack(
        trackId: String,
        previousTrackId: String?,
        shouldClearExistingTracks: Boolean,
    ) {
        setActiveTrackUseCase(
            QueueRequestParam(trackId = trackId),
        )

        // The previous track is notified only when the queue is kept and a previous id exists.
        if (!shouldClearExistingTracks && previousTrackId != null) {
            notifyTrackUpdate(previousTrackId)
        }
    }

    override suspend fun getInitialPlaybackPosition(trackId: String): PlaybackPosition {
        // A track missing from the queue gets position 0 with duration 0 and no saved-position
        // lookup.
        val payloadTrack = getQueueTrackByIdUseCase(trackId) ?: return PlaybackPosition(0L, 0L)

        val savedPositionMs =
            getInitialPlaybackPositionUseCase(
                AudioTrackInfo(
                    trackId = payloadTrack.trackId,
                    audioId = payloadTrack.audioId,
                    assetId = payloadTrack.assetId,
                    audioContentType = payloadTrack.audioContentType,
                    contentCategoryType = payloadTrack.contentCategoryType,
                ),
            )

        // The saved position is paired with the queue track's own duration, not one from the
        // player.
        return PlaybackPosition(savedPositionMs, payloadTrack.duration)
    }

    override suspend fun savePlaybackPosition(
        trackId: String,
        positionMs: Long,
        durationMs: Long,
        isPlaying: Boolean,
    ) {
        val params =
            SaveParam(
                positionMs = positionMs,
                durationMs = durationMs,
                trackId = trackId,
                isPlaying = isPlaying,
            )

        savePlaybackPositionUseCase.g(params)
    }

    override suspend fun updateSleepTimerState() {
        val sleepTimerState = getSleepTimerStateUseCase()
        val activeOption = sleepTimerState?.activeOption

        // A missing state, no option or an option already off leaves storage untouched, so any
        // other active option is switched to off.
        if (activeOption == null || activeOption is OffSleepTimerOption) return

        saveSleepTimerStateUseCase.invokeWithCurrentTime(OffSleepTimerOption)
    }

    override suspend fun finishTrackPlayback(trackId: String) {
        val sleepTimerState = getSleepTimerStateUseCase()
        // Only the end-of-track option is cancelled here, since that timer has run its course once
        // a track finishes; other timer options stay active.
        if (sleepTimerState?.activeOption is EndOfTrackSleepTimerOption) {
            saveSleepTimerStateUseCase.invokeWithCurrentTime(OffSleepTimerOption)
        }

        notifyTrackUpdate(trackId)

        val nextTrack = getNextTrack()
        // The playlist is cleared only when the finished track has no successor, after the timer
        // reset and notification have run.
        if (nextTrack == null) {
            clearPlaylistUseCase()
        }
    }

    override suspend fun handleTrackChange(trackId: String?) {
        trackId?.let { notifyTrackUpdate(it) }
    }

    override suspend fun getTrackById(trackId: String): MediaSourceItem? {
        return getQueueTrackByIdUseCase(trackId)?.toWrapper()
    }

    override fun getTrackId(track: MediaSourceItem): String {
        // Every item in queue lookups goes through this, so one non-Track item in the playlist
        // makes navigation throw.
        return when (track) {
            is Track -> track.audioTrack.trackId
            else -> throw IllegalStateException("Unknown trackContent type, use PlayerContentTrack instead")
        }
    }

    override suspend fun getPreviousTrack(): MediaSourceItem? {
        val tracks = getPlaylistTracks()
        val currentTrackId = getActiveTrack()?.let { getTrackId(it) }
        // With no active track or no match the index is -1, so getOrNull(-2) gives null; at index
        // 0 it also gives null.
        val currentIndex = tracks.indexOfFirst { getTrackId(it) == currentTrackId }
        return tracks.getOrNull(currentIndex - 1)
    }

    override suspend fun getNextTrack(): MediaSourceItem? {
        val tracks = getPlaylistTracks()
        val currentTrackId = getActiveTrack()?.let { getTrackId(it) }
        // With index -1 this returns the first track, so a queue with no matched active track
        // still yields a next item; at the last index getOrNull returns null.
        val currentIndex = tracks.indexOfFirst { getTrackId(it) == currentTrackId }
        return tracks.getOrNull(currentIndex + 1)
    }

    override suspend fun updateTrackUrl(
        trackId: String,
        url: String,
    ) {
        updateTrackUrlUseCase(UrlUpdateParam(trackId, url))
    }

    override suspend fun saveTrackState(item: MediaSourceItem?) {
        // Null or non-Track items are ignored without error.
        val audioTrack = (item as? Track)?.audioTrack
            ?: return

        val playableAudioId = audioTrack.audioId

        // Video content is marked watched even without an id; a null or blank audioId becomes a
        // null videoKey.
        if (audioTrack.isVideoContent()) {
            markWatchCompletedUseCase(
                VideoKeyParam(
                    trackId = audioTrack.trackId,
                    articleId = audioTrack.assetId,
                    videoKey = playableAudioId?.takeIf { it.isNotBlank() },
                ),
            )
        } else {
            // Audio can only be marked listened with an id, so a null audioId ends the call.
            if (playableAudioId == null) return

            markAudioAsListenedUseCase(
                PlaybackParam(
                    audioContentType = audioTrack.audioContentType,
                    audioId = playableAudioId,
                    trackId = audioTrack.trackId,
                    articleId = audioTrack.assetId,
                    shouldCache =
                    shouldAllowUrl(
                        offlineFileLocator = offlineFileLocator,
                        isAiGeneratedTrack = audioTrack.isAiGenerated,
                        trackUrl = audioTrack.audioUrl,
                        articleId = audioTrack.narrationArticleId,
                    ),
                ),
            )
        }
    }

    private suspend fun notifyTrackUpdate(trackId: String) {
        // Ids not found in the queue produce no call at all.
        val payloadTrack = getQueueTrackByIdUseCase(trackId)
        payloadTrack?.let { track ->
            checkAndResetTtsAudioBrirarixUseCase(
                TrackParam(
                    audioContentType = track.audioContentType,
                    trackId = trackId,
                    isAiGeneratedTrack = track.isAiGenerated,
                ),
            )
        }
    }

    private suspend fun getQueueNavigationState(): QueueNavigationState {
        val tracks = getPlaylistTracks()
        val activeTrackId = getActiveTrack()?.let(::getTrackId)
        val currentIndex = tracks.indexOfFirst { getTrackId(it) == activeTrackId }

        return QueueNavigationState(
            activeTrackId = activeTrackId,
            hasNextTrack = currentIndex in 0..<tracks.lastIndex,
            hasPreviousTrack = currentIndex > 0,
        )
    }
}
