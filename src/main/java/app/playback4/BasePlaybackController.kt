/*
 * Turns player callbacks into one published playback state and a stream of player events, while
 * subclasses look up tracks and report progress. attachPlayer registers the controller and its
 * analytics listener on the player. The player's callbacks then update shared fields such as
 * isPrepared, isStarted, isTransitionPending, isPlaybackSuppressed, playbackInfo and lastError,
 * and publish through updatePlayerState and emitEvent. Every media item transition runs
 * resetState, so the first buffering or ready callback for each item goes through handleFirstReady
 * again. Seek helpers move the player between items, and the detection helpers switch the host's
 * audio stop detection on and off.
 */
package app.playback4

import android.util.Size
import androidx.media3.common.MediaItem as MediaItemData
import androidx.media3.common.PlaybackException as PlaybackError
import androidx.media3.common.Player
import androidx.media3.common.Player.Listener as PlayerListener
import androidx.media3.common.Tracks as TrackInfo
import androidx.media3.common.VideoSize as EventDetailUiState
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException as HttpStatusException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException as HttpResponseException
import androidx.media3.exoplayer.ExoPlaybackException as PlaybackFailure
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ExoPlayer as ExoPlayerWrapper
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException as RendererException
import app.audio.player.AudioChanged as AudioChangedEvent
import app.audio.player.AudioPlaybackController
import app.audio.player.AverageBitrateChanged
import app.audio.player.BitrateChanged
import app.audio.player.FrameRateChanged
import app.audio.player.PlaybackHeadTime
import app.playback6.CdnHostInformation as PlaybackHostEvent
import app.audio.player.PlayerEvent
import app.audio.player.VideoResolutionChanged
import app.coroutines7.MultiCaseSuspendLambda
import app.download.DownloadException
import app.error.ContentType
import app.error.DisplayError
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import app.error.PlaybackErrorCode
import app.httperror.HttpErrorWrapper
import app.playback.UnexpectedAudioStopDetector as PlaybackHost
import media.MediaItem
import androidx.media3.common.Player as MediaPlayer2
import androidx.media3.common.Player as MediaPlayer3
import kotlinx.coroutines.Job as CoroutineJob2
import kotlinx.coroutines.flow.MutableSharedFlow as MutableStateFlow2
import kotlinx.coroutines.flow.SharedFlow as DelegatingSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.io.IOException
import app.logging.Logger3
import sdk.error.ErrorCodeException
import sdk.error.SdkBaseException
import sdk.error.TypedException

abstract class BasePlaybackController(val host: PlaybackHost?) : PlayerListener {

    var player: ExoPlayer? = null
    /**
     * Last state passed to updatePlayerState, which is the only place that assigns it.
     */
    var state: PlayerState = StoppedState()
    /**
     * Despite its name, this holds the last playing or paused decision that was published: true
     * after PlayingState, false after PausedState. The play-when-ready and suppression callbacks
     * compare against it so they do not publish the same state twice.
     */
    var isPlaybackSuppressed: Boolean = false
    /**
     * Set by the first ready callback for the current item and cleared by resetState. Until it is
     * set, buffering is treated as preparation and play-when-ready changes are ignored.
     */
    var isPrepared: Boolean = false
    var currentTrack: MediaItem? = null
    var isStarted: Boolean = false
    var lastError: DisplayError? = null
    /**
     * Job launched when playback pauses at the end of an item. stopPlayer, startAnomalyDetection
     * and the next such pause cancel it before it is replaced.
     */
    var pauseJob: CoroutineJob2? = null
    /**
     * Set by seekToNextTrack just before it seeks, so that the next onMediaItemTransition can tell
     * a user skip from other seeks.
     */
    var isSkipping = false
    /**
     * True once an item has reached handleFirstReady. Only then do the idle, ended and transition
     * callbacks publish their end-of-item states.
     */
    var isTransitionPending = false
    var lastTransitionReason: Int? = null

    var playbackInfo: PlaybackInfo = PlaybackInfo()

    val stateFlow: MutableStateFlow2<PlayerState> = MutableStateFlow2(1, 10)
    val eventFlow: MutableStateFlow2<PlayerEvent> = MutableStateFlow2(1, 20)
    val events: DelegatingSharedFlow<PlayerEvent> = eventFlow.asSharedFlow()
    val playerListener: PlayerAnalyticsListener = PlayerAnalyticsListener(this)
    /**
     * Reset to true at each item's first ready callback and set to false by onPlayerError.
     */
    var isErrorFree: Boolean = true
    open val playbackType: ContentType = ContentType.AUDIO_PLAYBACK

    /**
     * The player must actually be an ExoPlayerWrapper, or the cast throws ClassCastException
     * before anything is registered. It is stored only after both listeners are attached.
     */
    open fun attachPlayer(player: ExoPlayer) {
        val exoPlayer = player as ExoPlayerWrapper
        exoPlayer.addListener(this)
        exoPlayer.addAnalyticsListener(playerListener)
        this.player = player
    }

    /**
     * The state is emitted to stateFlow and logged, then stored in state, and only then passed to
     * the open notifyHost hook.
     */
    fun updatePlayerState(playerState: PlayerState) {
        stateFlow.tryEmit(playerState)
        Logger3.logger.log("Playback media state: $playerState")
        state = playerState
        this.notifyHost(playerState)
    }

    fun emitEvent(event: PlayerEvent) {
        eventFlow.tryEmit(event)
        Logger3.logger.log("Event: $event")
    }

    /**
     * Runs once per item, because isStarted stays true until resetState. If resolveTrack returns
     * null, isStarted is still set, so no PreparingState or onTrackStarted follows for that item.
     */
    fun handleFirstReady(player: MediaPlayer2) {
        if (!isStarted) {
            isStarted = true
            isTransitionPending = true
            isErrorFree = true
            val mediaItem = player.currentMediaItem
            if (mediaItem != null) {
                val track = resolveTrack(mediaItem.mediaId)
                if (track != null) {
                    currentTrack = track
                    updatePlayerState(PreparingState(track))
                    onTrackStarted(mediaItem, player.currentPosition, player.duration)
                }
            }
        }
    }

    /**
     * Clears the per-item flags and replaces playbackInfo with a fresh PlaybackInfo. currentTrack
     * and isErrorFree are not touched here.
     */
    fun resetState() {
        playbackInfo = PlaybackInfo()
        isPrepared = false
        isStarted = false
        isPlaybackSuppressed = false
        isTransitionPending = false
        lastTransitionReason = null
        lastError = null
        isSkipping = false
    }

    /**
     * The position and duration are stored first. A PlaybackHeadTime event follows only when
     * neither the buffered nor the current position is the -1 value.
     */
    fun updateProgress(position: Long, duration: Long) {
        playbackInfo = playbackInfo.copy(currentPosition = position, duration = duration)
        val info = playbackInfo

        if (info.bufferedPosition != -1L && info.currentPosition != -1L) {
            emitEvent(PlaybackHeadTime(info.currentPosition, info.bufferedPosition))
        }
    }

    open fun notifyHost(playerState: PlayerState) {
        host?.notifyState(playerState)
    }

    /**
     * Does nothing when no player is attached. Otherwise it cancels any pending end-of-item pause
     * job and stops host detection before stopping the player.
     */
    fun stopPlayer() {
        val player = player ?: return
        pauseJob?.cancel(null)
        pauseJob = null
        host?.stopDetection()
        (player as ExoPlayerWrapper).stop()
    }

    open fun onDisplayError(displayError: DisplayError) {}

    /**
     * Re-emits only the metadata that is known: -1 bitrates or frame rate, a null video size or
     * language, and a null or empty host are skipped.
     */
    fun emitMetadataEvents() {
        if (playbackInfo.bitrate != -1) {
            emitEvent(BitrateChanged(playbackInfo.bitrate))
        }
        if (playbackInfo.avgBitrate != -1) {
            emitEvent(AverageBitrateChanged(playbackInfo.avgBitrate))
        }
        if (playbackInfo.frameRate != -1) {
            emitEvent(FrameRateChanged(playbackInfo.frameRate))
        }
        val videoSize = playbackInfo.videoSize
        if (videoSize != null) {
            emitEvent(VideoResolutionChanged(videoSize.width, videoSize.height))
        }
        val hostName = playbackInfo.host
        if (!hostName.isNullOrEmpty()) {
            emitEvent(PlaybackHostEvent(hostName))
        }
        val audioLang = playbackInfo.audioLang
        if (audioLang != null) {
            emitEvent(AudioChangedEvent(audioLang))
        }
    }

    /**
     * Maps a media ID to a track. A null result makes handleFirstReady skip PreparingState and
     * onTrackStarted.
     */
    abstract fun resolveTrack(s: String): MediaItem?

    override fun onMediaItemTransition(mediaItem: MediaItemData?, reason: Int) {
        var convertedReason = false
        val logger = Logger3.logger
        val sb = StringBuilder()
        sb.append("Media Transition: ")
        sb.append(mediaItem?.mediaId)
        sb.append(" [")
        sb.append(reason)
        sb.append("]")
        logger.log(sb.toString())

        // Example: on an AudioPlaybackController with isSkipping true, reason 2 becomes reason 1
        // below. The skipped-away item therefore gets the same ArticleTeaserData and
        // reportPosition(-1) as an item that finished on its own.
        if (isSkipping && this is AudioPlaybackController && reason == 2) {
            convertedReason = true
        }

        // The end-of-item states are published only if the outgoing item had started. StoppedState
        // always follows, after the optional ArticleTeaserData.
        if (isTransitionPending) {
            if (reason == 1 || convertedReason) {
                updatePlayerState(ArticleTeaserData)
                reportPosition(-1L)
            }
            updatePlayerState(StoppedState())
        }

        // The flags are reset before the new item is handled, so the state replay below sees
        // isPrepared and isStarted as false and takes the first-ready path.
        resetState()
        val oapReason = if (convertedReason) 1 else reason
        lastTransitionReason = oapReason
        onMediaItemChanged(mediaItem)

        // For reasons 0 to 2, the player's current state is fed back through
        // onPlaybackStateChanged so the new item gets a preparing or ready state at once. Any
        // other reason is only logged.
        when (oapReason) {
            0, 1, 2 -> {

                val player = player ?: return
                val state = (player as ExoPlayerWrapper).playbackState
                val sb2 = StringBuilder()
                sb2.append("Fire playback state: ")
                sb2.append(state)
                sb2.append(" | reason=[")
                sb2.append(oapReason)
                sb2.append("] | id=")
                sb2.append(mediaItem?.mediaId)
                Logger3.logger.log(sb2.toString())
                onPlaybackStateChanged(state)
            }
            else -> Logger3.logger.log("Playlist changed, transitioned to ${mediaItem?.mediaId}")
        }
    }

    open fun onMediaItemChanged(mediaItem: MediaItemData?) {}

    /**
     * Example: with isPrepared true and isPlaybackSuppressed false, playWhenReady true publishes
     * PlayingState and sets the flag. A repeat of the same value publishes nothing.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        playbackInfo = playbackInfo.copy(playWhenReady = playWhenReady)

        if (isPrepared && isPlaybackSuppressed != playWhenReady) {
            if (playWhenReady) {
                updatePlayerState(PlayingState)
            } else if (this is AudioPlaybackController && reason == 5) {
                pauseJob?.cancel(null)
                pauseJob = null
                val scope = (this as AudioPlaybackController).scope
                var x: CoroutineJob2? = null
                if (scope != null) {
                    x = scope.launch(block = MultiCaseSuspendLambda(this, null, 1))
                }
                if (x == null) {
                    Logger3.logger.warn("Player service configured with pauseAtEndOfMediaItems as TRUE, but forget to assign internalCoroutineScope.")
                }
                pauseJob = x
            } else {
                updatePlayerState(PausedState)
            }
            isPlaybackSuppressed = playWhenReady
        }
    }

    final override fun onPlaybackStateChanged(playbackState: Int) {
        val player = player ?: return
        Logger3.logger.log("Playback State: $playbackState")
        // Example: state 2 before the item is prepared goes to handleFirstReady, and the same
        // state after preparation publishes BufferingState and returns.
        when (playbackState) {
            1 -> if (isTransitionPending) {
                // The saved position is handed to the host and lastError is read before resetState
                // clears both, so the StoppedState carries the error that ended playback.
                host?.savedPosition = playbackInfo.savedPosition
                val err = lastError
                resetState()
                updatePlayerState(StoppedState(err))
                detectAudioStop()
            }

            2 -> {
                if (isPrepared) {
                    updatePlayerState(BufferingState)
                    return
                }
                handleFirstReady(player)
            }

            3 -> {
                // First ready callback for the item: it starts the item if buffering has not,
                // marks it prepared, stores position and duration, and publishes a
                // PlayerTimeEvent. It then reports progress with an empty track ID when the player
                // has no current item.
                if (!isPrepared) {
                    handleFirstReady(player)
                    isPrepared = true
                    val pos = (player as ExoPlayerWrapper).duration
                    updateProgress(player.currentPosition, pos)
                    updatePlayerState(PlayerTimeEvent(playbackInfo.duration, playbackInfo.currentPosition, player.isPlaying))
                    val mediaItem1 = (player as MediaPlayer3).currentMediaItem
                    val mediaId = mediaItem1?.mediaId ?: ""
                    reportTrackProgress(playbackInfo.currentPosition, playbackInfo.duration, mediaId)
                }
                val exoPlayer = player as ExoPlayerWrapper
                // This runs on every ready callback, not only the first. The published playing or
                // paused state is taken from the player's actual playing status.
                isPlaybackSuppressed = exoPlayer.isPlaying
                if (exoPlayer.isPlaying) {
                    updatePlayerState(PlayingState)
                } else {
                    updatePlayerState(PausedState)
                }
            }

            4 -> {
                // When a started item ends, ArticleTeaserData is published, the full duration is
                // reported as the final position, and the player is stopped.
                if (isTransitionPending) {
                    updatePlayerState(ArticleTeaserData)
                    reportPosition((player as ExoPlayerWrapper).duration)
                    stopPlayer()
                }
            }
        }
    }

    final override fun onPlaybackSuppressionReasonChanged(suppressionReason: Int) {
        // Suppression reason 1 publishes a pause only if playing was the last published state.
        // Reason 0 re-reads the player and publishes the state again only if it changed. Other
        // reasons are ignored.
        when (suppressionReason) {
            1 -> {
                if (isPlaybackSuppressed) {
                    isPlaybackSuppressed = false
                    updatePlayerState(PausedState)
                }
            }

            0 -> {
                val z = ((player as ExoPlayerWrapper?)?.isPlaying == true)

                if (isPlaybackSuppressed != z) {
                    isPlaybackSuppressed = z
                    if (z)
                        updatePlayerState(PlayingState)
                    else
                        updatePlayerState(PausedState)
                }
            }
        }
    }


    final override fun onPlayerError(error: PlaybackError) {
        val sdkError2: SdkBaseException

        // The failure is mapped to an SDK exception. A PlaybackFailure of type 0 is read as an I/O
        // failure and type 1 as a renderer or codec failure; anything else gets the generic
        // playback code.
        if (error !is PlaybackFailure) {
            sdkError2 = DownloadException(PlaybackErrorCode.GENERIC_ERROR, error, null)
        } else if (error.type != 0) {
            if (error.type != 1) {
                sdkError2 = DownloadException(PlaybackErrorCode.GENERIC_ERROR, error, null)
            } else {
                check(error.type == 1)
                val exception = error.cause!! as Exception
                sdkError2 = if (exception is RendererException) {
                    when (exception.mimeType?.substringBefore('/')) {
                        "video" -> DownloadException(PlaybackErrorCode.VIDEO_CODEC_ERROR, exception, null)
                        "audio" -> DownloadException(PlaybackErrorCode.AUDIO_CODEC_ERROR, exception, null)
                        else -> DownloadException(PlaybackErrorCode.GENERIC_ERROR, exception, null)
                    }
                } else {
                    DownloadException(PlaybackErrorCode.GENERIC_ERROR, exception, null)
                }
            }
        } else {
            check(error.type == 0)
            val exc = error.cause!! as IOException
            sdkError2 = when (exc) {
                is HttpResponseException -> {
                    // The URI of the failed request travels with the response code in the error
                    // info.
                    val blockedUrl: String = exc.dataSpec.uri.toString()
                    HttpErrorWrapper(
                        exc.responseCode, exc,
                        ErrorInfo(requestUrl = blockedUrl)
                    )
                }

                is HttpStatusException -> {
                    val ptr = exc.cause
                    // Reason 2002 maps to a network timeout and 2001 to offline. Other reasons
                    // fall back to the generic code and wrap the exception's cause, not the
                    // exception itself.
                    when (exc.reason) {
                        2002 -> ErrorCodeException(NetworkErrorKind.NETWORK_TIMEOUT, ptr)
                        2001 -> ErrorCodeException(NetworkErrorKind.NETWORK_OFFLINE, ptr)
                        else -> DownloadException(PlaybackErrorCode.GENERIC_ERROR, ptr, null)
                    }
                }

                else -> DownloadException(PlaybackErrorCode.GENERIC_ERROR, exc, null)
            }
        }
        // The position is saved to the host before the error is published.
        host?.savedPosition = playbackInfo.savedPosition
        var finalSdkError: SdkBaseException = sdkError2
        // When the host reports the error as blocked by a restriction, it is replaced with a
        // NETWORK_BLOCKED_BY_RESTRICTION error that keeps the original cause and info.
        val blocked = host?.checkRestriction(sdkError2)
        if (host != null && host.isBlocked(blocked)) {
            finalSdkError =
                TypedException(ErrorCategory.NETWORK_BLOCKED_BY_RESTRICTION, sdkError2.cause, sdkError2.info)
        }
        val displayError = finalSdkError.wrapFeatureError(playbackType)
        // Kept so that a later idle callback can publish StoppedState with this error.
        lastError = displayError
        isErrorFree = false
        updatePlayerState(PlayerErrorState(displayError))
        onDisplayError(displayError)
    }

    abstract fun onTrackStarted(mediaItem: MediaItemData?, position: Long, duration: Long)

    /**
     * Only selected tracks in supported audio groups are considered, and each one updates
     * audioLang and emits AudioChangedEvent. Example: "en" with label "Music" gives "[en]:Music",
     * "und" with label "Music" gives "Music", and "en" with no label gives "en". No language and
     * no label emits nothing.
     */
    override fun onTracksChanged(tracks: TrackInfo) {
        for (g in tracks.groups) {
            if (g.type == 1) { // audio
                val isSupported = g.isSupported
                var i2 = 0
                val i3 = g.length
                while (i2 < i3) {
                    val isSelected = g.isTrackSelected(i2)
                    if (isSupported && isSelected) {
                        val formatData = g.getTrackFormat(i2)
                        val lang = formatData.language
                        val label = formatData.label
                        var displayText: String? = lang
                        if (lang != null && lang != "und" && label != null) {
                            displayText = "[$lang]:$label"
                        } else if (lang == null || lang == "und") {
                            displayText = label
                        }
                        if (displayText != null) {
                            playbackInfo = playbackInfo.copy(audioLang = displayText)
                            emitEvent(AudioChangedEvent(displayText))
                        }
                    }
                    i2++
                }
            }
        }

    }

    /**
     * The size is stored so that emitMetadataEvents can replay it later.
     */
    override fun onVideoSizeChanged(videoSize: EventDetailUiState) {
        playbackInfo = playbackInfo.copy(videoSize = Size(videoSize.width, videoSize.height))
        emitEvent(VideoResolutionChanged(videoSize.width, videoSize.height))
    }

    /**
     * Acts only when detection is enabled, the host is an audio device and the detection state is
     * 1, which startAnomalyDetection sets. It then sets the state back to 0 and reports the stored
     * trigger time and player state, each defaulting to -1 when missing.
     */
    open fun detectAudioStop() {
        val host = host
        if (host != null) {
            val prefs = host.prefs
            if (host.isAudioDetectionEnabled() && PlaybackHost.isAudioDevice() && host.detectionState == 1) {
                val triggerTime = prefs.getLong("last_audio_stop_detection_initiated_at", -1L)
                val triggerState = prefs.getInt("last_audio_stop_detection_player_state", -1)
                host.setDetectionState(0)
                val detectionInfo = host.buildDetectionInfo(3, triggerState, triggerTime)
                host.reportDetection(detectionInfo)
            }
        }
    }

    /**
     * Requires an attached player. It arms host detection when that is possible, cancels any
     * pending pause job, refreshes the player, and sets its audio mode to whether this is an
     * AudioPlaybackController. The player message is sent only when the mode actually changes, and
     * the player is flushed last.
     */
    fun startAnomalyDetection() {
        val player = player ?: return
        val host = host
        if (host != null && host.isAudioDetectionEnabled() && PlaybackHost.isAudioDevice()) {
            host.setDetectionState(1)
            Logger3.logger.info("Audio anomaly detector started.")
        }

        pauseJob?.cancel(null)
        pauseJob = null
        val isAudio = this is AudioPlaybackController

        val exoPlayer = player as ExoPlayerWrapper
        // The player's own setter checks the application thread, stores the mode and sends the
        // internal player its pause-at-end-of-item message (23) when the mode changes.
        val audioMode = isAudio
        if (exoPlayer.pauseAtEndOfMediaItems != audioMode) {
            exoPlayer.pauseAtEndOfMediaItems = audioMode
        }
    }

    open suspend fun skipToNextTrack(): Boolean {
        return seekToNextTrack(true, true)
    }

    /**
     * Runs when the player paused at the end of an item (see onPlayWhenReadyChanged): by default
     * it skips to the next one and plays.
     */
    open suspend fun onTrackEnded(): Boolean {
        return skipToNextTrack()
    }

    /**
     * An index of -1 means there is no next item: it returns false and clears isSkipping when
     * markSkipping is set. Otherwise isSkipping is set before the seek, so the transition callback
     * can see it.
     */
    suspend fun seekToNextTrack(markSkipping: Boolean, skipSilence: Boolean): Boolean {
        val player = player ?: return false
        val nextIndex = (player as MediaPlayer3).nextMediaItemIndex

        if (nextIndex == -1) {
            if (markSkipping) {
                isSkipping = false
            }
            Logger3.logger.info("No next track available, operation ignored.")
            return false
        } else {
            val item = (player as MediaPlayer3).getMediaItemAt(nextIndex)
            val startPosition = getStartPosition(item)
            if (markSkipping) {
                isSkipping = true
            }
            // The player is read again, it may have changed while the start position was resolved.
            (this.player as MediaPlayer3?)?.seekTo(nextIndex, startPosition)
            (this.player as ExoPlayerWrapper?)?.playWhenReady = skipSilence
            return true
        }
    }

    /**
     * Same as seekToNextTrack but without the isSkipping flag, so transitions caused by seeking
     * backwards keep their original reason.
     */
    suspend fun seekToPreviousTrack(skipSilence: Boolean): Boolean {
        val player = player ?: return false
        val prevIndex = (player as MediaPlayer3).previousMediaItemIndex
        if (prevIndex == -1) {
            Logger3.logger.info("No previous track available, operation ignored.")
            return false
        } else {
            val item = (player as MediaPlayer3).getMediaItemAt(prevIndex)
            val startPosition = getStartPosition(item)
            (this.player as MediaPlayer3?)?.seekTo(prevIndex, startPosition)
            (this.player as ExoPlayerWrapper?)?.playWhenReady = skipSilence
            return true
        }
    }

    abstract fun reportPosition(playbackPosition: Long)

    abstract fun reportTrackProgress(currentPosition: Long, totalDuration: Long, trackId: String)

    /**
     * Start offset for a seek target. It is 0 unless a subclass overrides it, and it may suspend
     * while it is worked out.
     */
    open suspend fun getStartPosition(mediaItem: MediaItemData): Long {
        return 0L
    }
}
