/*
 * Drives one media3 ExoPlayer for video playback: it builds the player, loads a track as an HLS or
 * progressive media source, and turns player callbacks into state flows, one-time events and
 * analytics events. Public commands such as play, pause, seekTo, rewind and applyMute act on the
 * current player and report through sendAnalyticsEvent. Overridden callbacks from
 * BasePlayerController keep playbackPositionFlow, cuesFlow and the tracking flags up to date.
 * Several coroutine jobs on one scope run heartbeats, watch-time counters and live position
 * polling. The usual order is getOrCreatePlayer, then attachPlayer, then loadVideo; detachPlayer
 * and release tear things down.
 */
package app.player2

import app.playback.PlayerType
import analytics.AnalyticsRepository
import analyticsevents.PlayerErrorEvent
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.SizeF
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import audiofocus.AudioFocusHandler
import chapters.PlaybackChapter
import chaptertracking.ObservePlaybackChapterUseCase
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.k4_2
import controls.SeekEvent
import factories.PlayerAnalyticConnectorFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLog
import app.error.DisplayError
import media.VideoType
import mediasource.MediaSourceFactory
import metadata.MetadataFactory
import playeranalytics.PlayerAnalyticConnector
import playerbase.AudioFocusListener
import playerbase.BasePlayerController
import playerbase.CaptionsState
import playerbase.IdleState
import playerbase.PausedState
import playerbase.PlaybackPosition
import app.playback4.PlayerState
import playerbase.PlayingState
import playerbase.VideoPlayerPage
import playerfactory.PlayerFactory
import tracks.Track
import tracks.VideoTrack
import usecases.CheckIsAudioActivePlayingUseCase
import usecases.GetVideoPlayerConfigUseCase
import video.LiveVideoTrack
import video.MediaContentType
import videoevents.TrackVideoEventUseCase
import watch.MarkWatchCompletedUseCase
import watchposition.SaveWatchPositionUseCase

/**
 * Holds a single player in the inherited player property, so every command is a no-op until
 * getOrCreatePlayer or attachPlayer has set it. The per-video tracking flags below are valid only
 * between one loadVideo call and the next.
 */
@OptIn(UnstableApi::class)
class VideoPlayerController constructor(
    val context: Context,
    val immediateDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher,
    val playerFactory: PlayerFactory,
    val dataSourceFactory: MediaSourceFactory,
    val audioManager: AudioManager,
    val markWatchCompletedUseCase: MarkWatchCompletedUseCase,
    val checkIsAudioActivePlayingUseCase: CheckIsAudioActivePlayingUseCase,
    val trackVideoEventUseCase: TrackVideoEventUseCase,
    val audioFocusHandler: AudioFocusHandler,
    val analyticsRepository: AnalyticsRepository,
    val saveWatchPositionUseCase: SaveWatchPositionUseCase,
    val getVideoPlayerConfigUseCase: GetVideoPlayerConfigUseCase,
    val observePlaybackChapterUseCase: ObservePlaybackChapterUseCase,
    playerAnalyticConnectorFactory: PlayerAnalyticConnectorFactory,
) : BasePlayerController(null) {
    companion object {
        @JvmStatic
        fun isNearLiveEdge(
            player: Player,
            target: Long
        ): Boolean {
            // A known live offset takes priority; the remaining-duration check is only a fallback
            // for streams that report a duration instead.
            val liveOffset = player.currentLiveOffset
            AppLog.debug("currentLiveOffset = $liveOffset")
            return when {
                // Example: with a live offset of 3_000 ms and a target of 5_000 ms this returns
                // true; an offset of 8_000 ms returns false.
                liveOffset != C.TIME_UNSET -> liveOffset != C.TIME_UNSET && liveOffset <= target
                // Example: a duration of 600_000 ms and a position of 597_000 ms leave 3_000 ms,
                // which is within a 5_000 ms target, so this returns true.
                player.duration != C.TIME_UNSET -> player.duration - player.currentPosition <= target
                else -> false
            }
        }
    }

    /**
     * Every job and fire-and-forget call below is launched on this scope, and no cancellation of
     * the scope itself appears here.
     */
    val scope = CoroutineScope(immediateDispatcher)

    // Update UI preference on playback and state changes
    var playbackVYolume = 1f
    /**
     * Set by play from its trackAnalytics flag and cleared by applyMute. onIsPlayingChanged passes
     * its negation to audioFocusHandler.refresh.
     */
    var userWantsPlay = true

    /**
     * Fixed value, returned by currentVideoType.
     */
    val videoType: VideoType = VideoType.INSIDER_VIDEO

    /**
     * mutableUiEvents is not declared here, so it comes from BasePlayerController.
     */
    val uiEvents = mutableUiEvents.asSharedFlow()

    // Player and state
    private val playerStateFlow = MutableStateFlow<Player?>(null)
    /**
     * Written by updatePlaybackPosition, which also forwards the same numbers to the chapter use
     * case.
     */
    val playbackPositionFlow = MutableStateFlow(PlaybackPosition(0L, 0L))
    /**
     * onCues replaces only the cues and onTracksChanged sets only the availability flag; loadVideo
     * resets the whole state when isNewContent is false.
     */
    val cuesFlow = MutableStateFlow(CaptionsState())

    // Audio volume flow
    val volumeFlow = MutableStateFlow(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))

    // Event flow for one-time events
    val mutablePlayerEvents = MutableSharedFlow<Any>()
    /**
     * Carries both PlaybackChapter values from the chapter use case and PlayerState values from
     * onPlayerStateChanged, which is why the element type is Any.
     */
    val playerEvents = mutablePlayerEvents.asSharedFlow()

    // Player metadata
    var playerType: PlayerType = PlayerType.BASIC

    /**
     * The connector receives this controller and a MetadataFactory built with the argument 6. Its
     * collection job is started in attachPlayer and stopped in detachPlayer.
     */
    val analyticsConnector = PlayerAnalyticConnector(
        this,
        playerAnalyticConnectorFactory.dispatcher,
        playerAnalyticConnectorFactory.analyticsClient,
        playerAnalyticConnectorFactory.analyticsConfig,
        MetadataFactory(6),
        playerAnalyticConnectorFactory.remoteConfig,
    )

    // Events tracking
    var currentPlayerState: PlayerState = IdleState
    /**
     * pause and play check this field rather than currentPlayerState, so they compare against the
     * state held before the most recent transition.
     */
    var previousPlayerState: PlayerState = currentPlayerState

    /**
     * loadVideo resets these two fields first and sets them from its arguments only after a player
     * exists. Heartbeat and video_end events read pageName from here.
     */
    var playType: String = "auto"
    var pageName: String = ""

    // Interval between heartbeat events
    var seekIntervalMillis: Long = 10000L

    // Internal job management
    var positionUpdateJob: Job? = null
    /**
     * Counts seconds of live watch time into playbackPositionSeconds; see trackProgressFrom.
     */
    var progressTrackingJob: Job? = null

    // Heartbeat management
    var heartbeatWatchJob: Job? = null
    /**
     * Emits numbered heartbeat analytics events during VOD playback; heartbeatWatchJob calls
     * markWatchCompletedUseCase every 60 s.
     */
    var heartbeatJob: Job? = null
    /**
     * Set by loadVideo. For live tracks it may be replaced with a copy that carries liveStartTime.
     */
    var videoTrack: VideoTrack? = null

    // Watch time tracking - tracks incremental progress based on intervals
    var playTimeTrackerJob: Job? = null
    /**
     * playTimeTrackerJob sets playbackStarted after one second of playback; playTime60TrackerJob
     * sets playTime60Tracked after 60 s.
     */
    var playTime60TrackerJob: Job? = null

    // Observes system settings changes while a video is loaded
    var volumeObserver: b4_2? = null

    // Tracks mute state to restore volume (Exoplayer VM uses 0-1 float, media volume down/mute 0)
    var volumeZeroed = false

    // Tracks playback position in seconds for heartbeat events and avoid constantly multiplying data
    var playbackPositionSeconds: Long = 0

    /**
     * Holds the offset in seconds for a live stream to the stream start. Used to calculate how much of
     * the stream has been watched
     */
    var liveOffsetSeconds: Long = 0

    // Offset for live streams
    var liveStartTime: Long? = null

    /**
     * heartbeatCount supplies the suffix of each heartbeat event name, so the first event is
     * video_heart_beat_1.
     */
    var heartbeatCount = 0
    var bufferCount = 0
    /**
     * Gates the pause, resume, rewind, fast-forward, scrub and end events, so nothing is reported
     * before about one second of actual playback.
     */
    var playbackStarted = false
    var playTime60Tracked = false
    /**
     * Each of these flags is reset to false in loadVideo, so the deduplication below applies per
     * loaded video.
     */
    var chapterTracked = false
    var videoEndTracked = false
    var muteTracked = false
    var unmuteTracked = false
    var captionsOnTracked = false
    var captionsOffTracked = false
    var watchCompletedTracked = false

    // UI event callbacks
    var videoSizeListener: ((SizeF?) -> Unit)? = null
    /**
     * Callbacks set by the UI; each one is invoked only if it is non-null when its player callback
     * fires.
     */
    var renderedFirstFrameListener: (() -> Unit)? = null
    var playWhenReadyListener: ((Boolean) -> Unit)? = null

    init {
        // Collects chapters on the IO dispatcher for the lifetime of scope and re-emits each one
        // as a one-time player event.
        scope.launch(ioDispatcher) {
            observePlaybackChapterUseCase().collect { chapter ->
                mutablePlayerEvents.emit(chapter)
            }
        }

        // Requests full audio focus for movie-type media, with audioFocusHandler as the change
        // listener.
        val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(audioFocusHandler)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build(),
            )
            .build()

        // The request is stored on the handler through its audioManager property, and a listener
        // for the compact video page wraps the same handler.
        audioFocusHandler.audioManager = focusRequest
        audioFocusHandler.playerType = AudioFocusListener(VideoPlayerPage.COMPACT_VIDEO, audioFocusHandler)
    }

    /**
     * Logs the name, then runs the tracking use case in a coroutine, so the caller never waits for
     * the event to be recorded.
     */
    fun sendAnalyticsEvent(
        name: String,
        pageName: String,
        playType: String = "",
        videoId: String? = null,
        params: Map<String, Any?> = emptyMap(),
    ) {
        AppLog.debug("Video player analytics event name = $name")

        scope.launch(immediateDispatcher) {
            trackVideoEventUseCase(name, pageName, playType, videoId, params)
        }
    }

    /**
     * Returns false when no player exists, because a null volume never equals 0f.
     */
    fun isMuted(): Boolean = player?.volume == 0f

    /**
     * Seeks to the live stream edge and if stream is paused resumes playback.
     */
    fun seekToLive(
        pageName: String?,
        trackAnalytics: Boolean,
    ) {
        // With no player, nothing happens: neither a seek nor analytics.
        player?.let { exoPlayer ->
            sendEvent(SeekEvent(true))
            // A seek-start event is emitted immediately followed by a seek-end event, around a
            // seek that is only requested here.
            sendEvent(SeekEvent(false))
            // Moves to the default position, which for a live item is the live edge.
            exoPlayer.seekToDefaultPosition()
            if (!exoPlayer.isPlaying) {
                exoPlayer.play()
            }
            if (trackAnalytics && pageName != null) {
                sendAnalyticsEvent(
                    name = "video_to_live",
                    pageName = pageName,
                )
            }
            // The reported position is derived from liveOffsetSeconds, not from the player. For
            // example, an offset of 90 s reports 90_000 ms.
            updatePlaybackPosition(liveOffsetSeconds * 1000L, exoPlayer.duration)

            // Restarts the live watch-time counter at the offset to the stream start.
            playbackPositionSeconds = liveOffsetSeconds
        }
    }

    /**
     * Toggles the player's playback volume.
     *
     * @param shouldMute True to save current volume and mute; false to restore the saved volume.
     * @return True if session is muted after the toggle; false if unmuted.
     */
    fun applyMute(shouldMute: Boolean): Boolean {
        // This flag is cleared even when no player exists.
        userWantsPlay = false
        // With no player, this only reports the current mute state; isMuted is false in that case.
        val exoPlayer = player ?: return isMuted()
        if (shouldMute) {
            if (exoPlayer.volume == 0f) {
                // Already silent, so playbackVYolume keeps the value saved earlier instead of
                // being overwritten with 0.
                return true
            }
            // Remembers the current volume so that a later unmute restores it rather than full
            // volume.
            playbackVYolume = exoPlayer.volume
            player?.volume = 0f
            volumeZeroed = true
            return true
        }
        // While playing with the focus handler muted, an unmute only goes ahead if refresh(false)
        // returns true; otherwise the session stays muted.
        if (exoPlayer.isPlaying && audioFocusHandler.isMuted && !audioFocusHandler.refresh(false)) {
            return true
        }
        // Restores the volume saved at the last mute, which starts at 1f.
        player?.volume = playbackVYolume
        volumeZeroed = false
        return false
    }

    /**
     * Pauses the currently playing video
     */
    fun pause(
        playType: String,
        pageName: String,
    ) {
        player?.let { exoPlayer ->
            exoPlayer.pause()
            // The pause is reported only if the player was playing before its last state change
            // and at least one second of playback has happened.
            val shouldSendAnalytics = previousPlayerState == PlayingState && playbackStarted
            if (shouldSendAnalytics) {
                sendAnalyticsEvent(
                    name = "video_pause",
                    pageName = pageName,
                    playType = playType,
                )
            }
        }
    }

    fun play(
        playType: String,
        pageName: String,
        trackAnalytics: Boolean = true,
    ) {
        // userWantsPlay takes the analytics flag, so a play call without analytics is recorded as
        // not user-initiated.
        userWantsPlay = trackAnalytics
        player?.let { exoPlayer ->
            exoPlayer.play()
            // A resume is reported only for a transition out of the paused state after playback
            // has started.
            if (previousPlayerState == PausedState && playbackStarted) {
                sendAnalyticsEvent(
                    name = "video_resume",
                    pageName = pageName,
                    playType = playType,
                )
            }
        }
    }

    fun sendVodProgress() {
        // Saves the watch position only when the player is loaded, the duration is known and
        // positive, and the item's extras mark it as VOD with a video id. loadVideo writes those
        // extras.
        player?.let { exoPlayer ->
            if (exoPlayer.playbackState != Player.STATE_IDLE && exoPlayer.duration > 0L) {
                val mediaContentType =
                    exoPlayer.currentMediaItem?.mediaMetadata?.extras?.getString("mediaContentType")
                if (mediaContentType == "VOD") {
                    val videoId =
                        exoPlayer.currentMediaItem?.mediaMetadata?.extras?.getString("videoId")

                    if (videoId != null) {
                        // Position and duration are read on the calling thread before the
                        // coroutine starts, so the saved values are those at the time of the call.
                        val currentPosition = exoPlayer.currentPosition
                        val duration = exoPlayer.duration

                        // Runs on the immediate dispatcher of scope; the caller does not wait for
                        // the save.
                        scope.launch {
                            saveWatchPositionUseCase(videoId, currentPosition, duration)
                        }
                    }
                }
            }
        }
    }

    /**
     * Rewinds the video by the configured rewind interval.
     * Updates watch time progress since watch time tracking is frequency based.
     */
    fun rewind(pageName: String) {
        player?.let { exoPlayer ->
            sendEvent(SeekEvent(true))
            sendEvent(SeekEvent(false))
            // Moves back by the player's seek-back increment; the position read right after is the
            // one reported.
            exoPlayer.seekBack()
            updatePlaybackPosition(exoPlayer.currentPosition, exoPlayer.duration)

            // Before playback has started, the seek still happens but no analytics event is sent.
            if (playbackStarted) {
                sendAnalyticsEvent(
                    name = "video_rewind",
                    pageName = pageName,
                )
            }
        }
    }

    /**
     * Fast forwards the video by the configured seek interval.
     * Updates watch time progress since watch time tracking is frequency based.
     */
    fun fastForward(pageName: String) {
        player?.let { exoPlayer ->
            sendEvent(SeekEvent(true))
            sendEvent(SeekEvent(false))
            // Moves forward by the player's seek-forward increment. The chapter position and
            // playback flow are refreshed the same way as for rewind.
            exoPlayer.seekForward()
            updatePlaybackPosition(exoPlayer.currentPosition, exoPlayer.duration)

            if (playbackStarted) {
                sendAnalyticsEvent(
                    name = "video_fast_forward",
                    pageName = pageName,
                )
            }
        }
    }

    /**
     * Seeks to a specific position in the video.
     * Updates watch time progress since watch time tracking is frequency based.
     * @param positionMs The position to seek to in milliseconds
     */
    fun seekTo(
        positionMs: Long,
        pageName: String,
        activeChapter: PlaybackChapter?,
        trackAnalytics: Boolean,
    ) {
        player?.let { exoPlayer ->
            sendEvent(SeekEvent(true))
            sendEvent(SeekEvent(false))
            // The position reported right after may be the target the player has accepted rather
            // than a rendered frame.
            exoPlayer.seekTo(positionMs)
            updatePlaybackPosition(exoPlayer.currentPosition, exoPlayer.duration)

            // A scrub event requires the analytics flag, a non-empty page name and started
            // playback.
            if (trackAnalytics && pageName.isNotEmpty() && playbackStarted) {
                // When a chapter is active, its title and order are attached as extra event
                // parameters; otherwise an empty map is sent.
                val customParams = activeChapter?.let {
                    mapOf(
                        "video_chapter_title" to it.title,
                        "video_chapter_order" to it.order,
                    )
                }
                // Scrubs are always reported with the manual play type, whatever was passed to
                // loadVideo.
                sendAnalyticsEvent(
                    name = "video_scrub",
                    pageName = pageName,
                    playType = "manual",
                    params = customParams ?: emptyMap(),
                )
            }
        }
    }

    /**
     * Updates playback position state.
     */
    fun updatePlaybackPosition(
        currentPosition: Long,
        duration: Long,
    ) {
        // Only the position and duration fields change; any other fields of PlaybackPosition keep
        // their values.
        playbackPositionFlow.value =
            playbackPositionFlow.value.copy(
                currentPositionMs = currentPosition,
                durationMs = duration,
            )

        // Keeps the chapter tracker in step so it can emit chapter changes through the flow
        // collected in init.
        scope.launch(immediateDispatcher) {
            observePlaybackChapterUseCase.updatePosition(currentPosition, duration)
        }
    }

    /**
     * Loads a new video track into the player.
     *
     * @param videoTrack The [VideoTrack] object representing the video to be loaded.
     * @param initialPositionMs The starting playback position in milliseconds.
     * @param autoPlay Whether the video should start playing as soon as it is ready.
     * @param isNewContent When false, the subtitle state is reset.
     * @param liveStream When true and the track is live, playback starts at the live edge.
     */
    fun loadVideo(
        videoTrack: VideoTrack,
        initialPositionMs: Long,
        playType: String,
        pageName: String,
        autoPlay: Boolean,
        isNewContent: Boolean,
        liveStream: Boolean,
    ) {
        // Reset tracking flags for new video
        currentPlayerState = IdleState
        // Resets all per-video tracking before anything else, so the flags are cleared even when
        // no player exists and the method returns early.
        previousPlayerState = currentPlayerState
        playbackStarted = false
        playTime60Tracked = false
        chapterTracked = false
        videoEndTracked = false
        heartbeatCount = 0
        bufferCount = 0
        // Trackers still running from the previous video are cancelled and their references
        // cleared.
        stopPlayTimeTracker()
        stopPlayTime60Tracker()
        muteTracked = false
        unmuteTracked = false
        captionsOnTracked = false
        captionsOffTracked = false
        watchCompletedTracked = false
        this.playType = "auto"
        this.pageName = ""

        this.videoTrack = videoTrack
        // Live tracks of type LiveVideoTrack get liveStartTime copied in, and onPositionChanged
        // later uses it to compute elapsed live time.
        if (videoTrack.isLive) {
            val currentTrack = this.videoTrack
            if (currentTrack is LiveVideoTrack) {
                this.videoTrack = currentTrack.copy(streamStartTime = liveStartTime)
            }
        }

        // Clears captions only when isNewContent is false, before the player check, so cuesFlow
        // resets even without a player.
        if (!isNewContent) {
            cuesFlow.value = CaptionsState()
        }

        // Without a player, the method stops here: no media is set, and playType and pageName stay
        // at their reset values.
        val exoPlayer = player ?: return
        clearPlaybackState()

        val mediaItemBuilder = MediaItem.Builder()
        mediaItemBuilder.setMediaId(videoTrack.id)
        // A null streamUrl is parsed as an empty URI instead of throwing here.
        mediaItemBuilder.setUri(Uri.parse(videoTrack.streamUrl ?: ""))
        // Drives the mediaContentType extra that sendVodProgress checks before saving positions.
        val mediaType = if (videoTrack.isLive) MediaContentType.LIVE else MediaContentType.VOD
        val metadataBuilder = MediaMetadata.Builder()
            .setTitle(videoTrack.title)
            .setArtworkUri(Uri.parse(videoTrack.imageUrl))
        if (videoTrack is LiveVideoTrack) {
            metadataBuilder.setArtist(videoTrack.byline)
        }
        // The extras carry the content type and video id that sendVodProgress reads back from the
        // current media item.
        metadataBuilder.setExtras(
            k4_2.g(
                "mediaContentType" to mediaType.value,
                "videoId" to videoTrack.videoId,
            ),
        )
        mediaItemBuilder.setMediaMetadata(metadataBuilder.build())

        // A subtitle configuration is added only when the track has a subtitles URL, and it is
        // marked as the default selection.
        if (videoTrack.subtitlesUrl != null) {
            val mimeType = "text/vtt"
            val subtitleUri = Uri.parse(videoTrack.subtitlesUrl)
            val subtitle = MediaItem.SubtitleConfiguration.Builder(subtitleUri)
                .setMimeType(mimeType)
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build()
            mediaItemBuilder.setSubtitleConfigurations(listOf(subtitle))
        }

        // Live items get a live configuration that lets the player adjust speed up to 1.02x while
        // keeping within its offset bounds.
        if (videoTrack.isLive) {
            mediaItemBuilder.setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder()
                    .setMaxPlaybackSpeed(1.02f)
                    .setTargetOffsetMs(15_000L)
                    .setMinOffsetMs(0L)
                    .setMaxOffsetMs(5_000L)
                    .build(),
            )
        }

        val mediaItem = mediaItemBuilder.build()
        val dataSourceProvider = dataSourceFactory.dataSourceProvider
        val isLive = videoTrack.isLive
        // The URI was set just above, so localConfiguration is normally present; a missing one
        // throws instead of loading nothing.
        val uri = mediaItem.localConfiguration?.uri
            ?: throw IllegalArgumentException("Media URI cannot be null.")

        // The second check catches URLs with query strings. For example, ".../master.m3u8?t=1"
        // fails endsWith on the whole string, but its last path segment, "master.m3u8", passes.
        val isHls = uri.toString().endsWith(".m3u8") ||
            uri.lastPathSegment?.endsWith(".m3u8") == true

        // VOD reads through the provider's cache data source factory, while live streams always
        // use a plain DefaultDataSource factory.
        val upstreamFactory: DataSource.Factory =
            if (!isLive) {
                dataSourceProvider.cacheDataSourceFactory
            } else {
                DefaultDataSource.Factory(dataSourceProvider.context)
            }

        // Create media source for the track
        val mediaSource: MediaSource =
            if (isHls) {
                val factory = HlsMediaSource.Factory(upstreamFactory)
                factory.k = isLive
                // Both branches use a load error handling policy built with the same arguments.
                factory.setLoadErrorHandlingPolicy(ai.belmetor.bug.j_2(3, 23))
                factory.createMediaSource(mediaItem)
            } else {
                ProgressiveMediaSource.Factory(upstreamFactory)
                    .setLoadErrorHandlingPolicy(ai.belmetor.bug.j_2(3, 23))
                    .createMediaSource(mediaItem)
            }

        // Replaces whatever media source was set before on this player.
        exoPlayer.setMediaSource(mediaSource)

        // The observer is created and registered only once per controller, on the main looper and
        // for all system settings URIs including descendants.
        if (volumeObserver == null) {
            val mainHandler = Handler(Looper.getMainLooper())
            volumeObserver = b4_2(2, mainHandler, this)
            context.contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                volumeObserver!!,
            )
        }

        // Start at the live edge or seek to the initial position
        if (videoTrack.isLive && liveStream) {
            // A live track starts at the live edge only when the caller also requests a live
            // stream; otherwise it seeks to initialPositionMs like VOD.
            exoPlayer.seekToDefaultPosition()
        } else {
            exoPlayer.seekTo(initialPositionMs)
        }

        this.playType = playType
        this.pageName = pageName
        // Playback begins automatically only when autoPlay is true; onIsPlayingChanged then starts
        // the trackers.
        exoPlayer.playWhenReady = autoPlay
        onMediaLoaded()
    }

    /**
     * Stops the current video and cancels position tracking.
     */
    fun stopPlayback() {
        val exoPlayer = player
        // Does nothing when there is no player or the player is already idle, so repeated calls
        // are harmless.
        if (exoPlayer != null && exoPlayer.playbackState != Player.STATE_IDLE) {
            // Runs before clearPlaybackState, so the position and duration it saves are read
            // first.
            sendVodProgress()
            clearPlaybackState()
            positionUpdateJob?.cancel()
            positionUpdateJob = null
            // The progress job is cancelled, but its reference is kept, unlike positionUpdateJob.
            progressTrackingJob?.cancel()
        }
    }

    fun stopHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = null
        AppLog.debug("Heartbeat job stopped")
    }

    fun stopPlayTime60Tracker() {
        playTime60TrackerJob?.cancel()
        playTime60TrackerJob = null
        AppLog.debug("Play time 60 tracker stopped")
    }

    fun stopPlayTimeTracker() {
        playTimeTrackerJob?.cancel()
        playTimeTrackerJob = null
        AppLog.debug("Play time tracker stopped")
    }

    /**
     * Tracks captions on/off events with deduplication.
     * Only tracks the first captions on and first captions off event per video.
     */
    fun setCaptionsEnabled(
        pageName: String,
        enable: Boolean,
    ) {
        val eventName = if (enable) "video_captions_on" else "video_captions_off"
        // Only track if we haven't tracked this event type yet for this video
        val shouldTrack = (enable && !captionsOnTracked) || (!enable && !captionsOffTracked)

        if (shouldTrack) {
            sendAnalyticsEvent(
                name = eventName,
                pageName = pageName,
            )
        }
        // Mark this event type as tracked
        if (enable) {
            captionsOnTracked = true
        } else {
            captionsOffTracked = true
        }
    }

    /**
     * Tracks playback progress periodically, starting from the given position.
     */
    fun trackProgressFrom(timeMs: Long?) {
        // A running job wins: a second call while it is active ignores timeMs and keeps the
        // current count.
        if (progressTrackingJob?.isActive == true) {
            return
        }
        if (timeMs != null) {
            // Converts milliseconds to whole seconds. For example, 65_400 gives 65; zero or
            // negative values give 0.
            playbackPositionSeconds = if (timeMs > 0L) timeMs / 1000L else 0L
        }
        progressTrackingJob = scope.launch(immediateDispatcher) {
            while (isActive) {
                delay(1_000L)
                // Counts only the seconds in which the player is playing, so paused or buffering
                // time is not added.
                if (player?.isPlaying == true) {
                    playbackPositionSeconds++
                }
            }
        }
    }

    /**
     * Tracks mute/unmute events with deduplication.
     * Only tracks the first mute and first unmute event per video.
     */
    fun mute(
        pageName: String,
        mute: Boolean,
    ) {
        // With an empty page name, nothing is sent and neither flag changes.
        if (pageName.isNotEmpty()) {
            val eventName = if (mute) "video_mute" else "video_unmute"
            // Only track if we haven't tracked this event type yet for this video
            val shouldTrack = (mute && !muteTracked) || (!mute && !unmuteTracked)

            if (shouldTrack) {
                sendAnalyticsEvent(
                    name = eventName,
                    pageName = pageName,
                )
            }
            // Mark this event type as tracked
            if (mute) {
                muteTracked = true
            } else {
                unmuteTracked = true
            }
        }
    }

    override fun currentVideoType(): VideoType = videoType

    override fun findTrack(trackId: String): Track? {
        val track = videoTrack
        // Only the currently loaded track can be found; any other id returns null.
        if (track != null && trackId == track.id) {
            return track
        }
        return null
    }

    /**
     * Tracks when the video playback completes.
     */
    override fun onPlaybackEnded(positionMs: Long) {
        // A position of -1 skips the position update; any other value is reported as both position
        // and duration, so the bar shows the end.
        if (positionMs != -1L) {
            updatePlaybackPosition(positionMs, positionMs)
        }
        // video_end is sent at most once per loaded video, and only after playback has started.
        if (playbackStarted && !videoEndTracked) {
            sendAnalyticsEvent(
                name = "video_end",
                pageName = pageName,
            )
            videoEndTracked = true
        }
    }

    override fun onDisplayError(displayError: DisplayError) {
        AppLog.debug("handleOnErrorState: $displayError")
        // Every error shown to the user is also recorded as a PlayerErrorEvent.
        analyticsRepository.trackEvent(PlayerErrorEvent(displayError))
    }

    override fun release() {
        // After the base release, the position is reset to zero in the flow and in the chapter
        // tracker, and audio focus is given up.
        super.release()
        updatePlaybackPosition(0L, 0L)
        audioFocusHandler.abandonFocus()
    }

    override fun onPositionChanged(
        positionMs: Long,
        durationMs: Long,
        trackId: String,
    ) {
        // A missing track counts as not live.
        val isLive = videoTrack?.isLive == true

        if (isLive) {
            // Elapsed live time is now minus the stream start. For example, a start 90_500 ms ago
            // gives 90_500 ms, so liveOffsetSeconds becomes 90; with no start time, it is 0.
            val elapsedDuration =
                (videoTrack as? LiveVideoTrack)?.streamStartTime
                    ?.let { System.currentTimeMillis() - it.toLong() } ?: 0L

            player?.let { exoPlayer ->
                if (positionUpdateJob?.isActive == true) {
                    // Each position callback replaces the polling job, so only one live poller
                    // runs at a time.
                    positionUpdateJob?.cancel()
                }
                liveOffsetSeconds = if (elapsedDuration > 0L) elapsedDuration / 1000L else 0L
                // For live content, the player is polled every second instead of using the
                // positions passed to this callback.
                positionUpdateJob = scope.launch {
                    while (isActive) {
                        updatePlaybackPosition(exoPlayer.currentPosition, exoPlayer.duration)
                        delay(1_000L)
                    }
                }
                // Passes milliseconds, which trackProgressFrom converts to seconds; it is ignored
                // if a progress job is already active.
                trackProgressFrom(elapsedDuration)
            }
            return
        }
        updatePlaybackPosition(positionMs, durationMs)
    }

    override fun onMediaPositionUpdated(
        mediaItem: MediaItem?,
        positionMs: Long,
        durationMs: Long,
    ) {
        updatePlaybackPosition(positionMs, durationMs)
        // Re-evaluates audio focus whenever the media position is updated.
        audioFocusHandler.refresh(true)
    }

    /**
     * Updates state and tracking when the player state changes.
     */
    override fun onPlayerStateChanged(playerState: PlayerState) {
        super.onPlayerStateChanged(playerState)
        // Shifts the states so that pause and play can check the state held before this change.
        previousPlayerState = currentPlayerState
        currentPlayerState = playerState
        // Emitted in a coroutine, so collectors get the state after this callback returns.
        scope.launch { mutablePlayerEvents.emit(playerState) }
    }

    /**
     * Updates the captions when new cues arrive.
     */
    override fun onCues(cueGroup: CueGroup) {
        cuesFlow.value = cuesFlow.value.copy(cues = cueGroup.cues)
    }

    /**
     * Handle different playback states and their transitions.
     * Manages heartbeat tracking based on playback state and content type.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // A null track makes isVod false, so playback without a track takes the live branch.
        val isVod = videoTrack?.isLive == false

        when {
            // Start tracking when VOD playback begins
            isPlaying && isVod -> {
                // Live watch-time counting is stopped when VOD playback starts.
                progressTrackingJob?.cancel()

                // The watch-completion job is restarted, so its 60 s timer counts from this start
                // of playback.
                if (heartbeatWatchJob?.isActive == true) {
                    heartbeatWatchJob?.cancel()
                    heartbeatWatchJob = null
                }
                heartbeatWatchJob = scope.launch(immediateDispatcher) {
                    while (isActive) {
                        delay(60_000L)
                        markWatchCompletedUseCase(videoTrack?.id ?: "")
                    }
                }

                if (heartbeatJob?.isActive == true) {
                    stopHeartbeat()
                }

                // Integer division drops sub-second parts. For example, 10_000 ms gives 10 s, and
                // 10_500 ms also gives 10 s.
                val heartbeatIntervalSeconds = (seekIntervalMillis / 1000L).toInt()
                heartbeatJob = scope.launch(immediateDispatcher) {
                    while (isActive) {
                        // Each tick raises heartbeatCount first, so events are numbered 1, 2, 3
                        // and so on per loaded video.
                        delay(heartbeatIntervalSeconds * 1000L)
                        heartbeatCount++
                        sendAnalyticsEvent(
                            name = "video_heart_beat_$heartbeatCount",
                            pageName = pageName,
                        )
                    }
                }

                // Send VOD progress event when video starts playing
                sendVodProgress()
            }

            // Live playback: track progress instead of heartbeats
            isPlaying && !isVod -> {
                // Live playback stops VOD heartbeats and the watch-completion timer and starts or
                // keeps the live watch-time counter.
                heartbeatWatchJob?.cancel()
                heartbeatWatchJob = null
                stopHeartbeat()
                trackProgressFrom(null)
            }

            // VOD playback stopped
            !isPlaying && isVod -> {
                // Stopping VOD playback cancels both timers and saves the position, so a later
                // resume starts them fresh.
                heartbeatWatchJob?.cancel()
                heartbeatWatchJob = null
                stopHeartbeat()

                // Send VOD progress event when video stops playing
                sendVodProgress()
            }

            else -> {
                // Live playback stopping, or any stop without a track, cancels live counting and
                // heartbeats.
                progressTrackingJob?.cancel()
                stopHeartbeat()
            }
        }

        // Handle audio focus when playback state changes
        if (isPlaying && audioFocusHandler.isMuted && !audioFocusHandler.refresh(!userWantsPlay)) {
            // While focus is muted, playing continues only if refresh, given the negated
            // userWantsPlay, returns true; otherwise the player is paused.
            player?.pause()
        }

        if (isPlaying) {
            // The one-second tracker starts only once per video, before playbackStarted becomes
            // true.
            if (playTimeTrackerJob?.isActive != true && !playbackStarted) {
                stopPlayTimeTracker()
                playTimeTrackerJob = scope.launch(immediateDispatcher) {
                    while (isActive) {
                        delay(1_000L)
                        // playbackStarted can switch back to false if a tick finds the player not
                        // playing, as long as this job still runs.
                        playbackStarted = (player?.isPlaying == true)
                    }
                }
            }

            // Starts the 60 s tracker unless it is already running or has already fired for this
            // video.
            if (playTime60TrackerJob?.isActive != true && !playTime60Tracked) {
                stopPlayTime60Tracker()
                playTime60TrackerJob = scope.launch(immediateDispatcher) {
                    while (isActive) {
                        delay(60_000L)
                        if (player?.isPlaying == true) {
                            // The flag is set on the first 60 s tick during which the player is
                            // playing; the job keeps running afterwards until stopped.
                            playTime60Tracked = true
                        }
                    }
                }
            }
            return
        }
        // Pause - stop both time trackers
        stopPlayTimeTracker()
        // Pausing cancels both trackers; the next play restarts them, subject to the flags above.
        stopPlayTime60Tracker()
        heartbeatWatchJob?.cancel()
        heartbeatWatchJob = null
    }

    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int,
    ) {
        super.onMediaItemTransition(mediaItem, reason)
        // With repeat mode, a loop back to the start is handled as a playback end at the full
        // duration, which may send video_end once.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
            player?.let { onPlaybackEnded(it.duration) }
        }
    }

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int,
    ) {
        // Forwards every playWhenReady change to the UI after the base class has handled it.
        super.onPlayWhenReadyChanged(playWhenReady, reason)

        // Notify listener of playing state change
        playWhenReadyListener?.invoke(playWhenReady)
    }

    override fun onRenderedFirstFrame() {
        // Notify listener when first frame is rendered
        renderedFirstFrameListener?.invoke()
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)

        // Uses the first text group that has a text/vtt format and then returns, so later groups
        // are never examined.
        for (trackGroup in tracks.groups) {
            val length = trackGroup.length
            if (trackGroup.mediaTrackGroup.type == C.TRACK_TYPE_TEXT && length != 0) {
                AppLog.debug("checkAvailableSubtitleTracks")
                var index = -1
                for (i in 0 until length) {
                    val format = trackGroup.getTrackFormat(i)
                    AppLog.debug("findSubtitleTrack $format")
                    if (format.sampleMimeType == "text/vtt") {
                        index = i
                        break
                    }
                }
                if (index != -1) {
                    player?.let { exoPlayer ->
                        val trackSelector = exoPlayer.trackSelector as DefaultTrackSelector
                        // Turns text tracks on and forces selection of the chosen format within
                        // that group.
                        val parameters = trackSelector.parameters.buildUpon()
                            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                            .setOverrideForType(TrackSelectionOverride(trackGroup.mediaTrackGroup, listOf(index)))
                            .build()
                        trackSelector.setParameters(parameters)
                    }

                    // Availability is set only when a text/vtt track was found; other text formats
                    // leave it unchanged.
                    cuesFlow.value = cuesFlow.value.copy(subtitlesAndCaptionsAvailable = true)
                    return
                }
            }
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        // Without a listener, the size is not computed.
        val listener = videoSizeListener ?: return
        val width = videoSize.width.toFloat()
        val height = videoSize.height.toFloat()
        val size =
            if (width == 0f || height == 0f) {
                null
            } else {
                // Adjust for non-square pixels
                val ratio = videoSize.pixelWidthHeightRatio
                // Example: 1920x1080 at ratio 0.5 gives 960x1080; at ratio 2.0 it gives 1920x540;
                // at ratio 1.0 it stays unchanged.
                when {
                    ratio < 1.0 -> SizeF(width * ratio, height)
                    ratio > 1.0 -> SizeF(width, height / ratio)
                    else -> SizeF(width, height)
                }
            }
        listener.invoke(size)
    }

    fun attachPlayer(player: Player) {
        // The cast throws for any Player that is not an ExoPlayer.
        setPlayer(player as ExoPlayer)

        // The analytics connector runs only for the full and compact player types; other types are
        // attached without it.
        if (playerType != PlayerType.FULL && playerType != PlayerType.COMPACT) {
            return
        }
        // Cancels any earlier collector first, so re-attaching does not leave two jobs collecting
        // the same state.
        analyticsConnector.trackingJob?.cancel()
        // Whether analytics are sent is read from remote config each time the player is attached.
        analyticsConnector.analyticsEnabled =
            analyticsConnector.remoteConfig.isEnabled(RemoteConfigKey.ANALYTICS_BRIGHTCOVE)
        analyticsConnector.trackingJob = scope.launch(analyticsConnector.dispatcher) {
            analyticsConnector.collectPlayerState()
        }
    }

    fun getOrCreatePlayer(type: PlayerType): ExoPlayer {
        // The player is built only once; later calls only update playerType and return the
        // existing instance.
        if (player == null) {
            val isBrasaLix = type == PlayerType.COMPACT
            // True for every type except COMPACT; the builder receives it together with the audio
            // attributes below.
            val handleAudioFocusManually = !isBrasaLix
            val playerContext = playerFactory.context
            val builder = cs.o_2(playerContext)

            val renderersFactory = DefaultRenderersFactory(playerContext)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                .setEnableDecoderFallback(true)
            builder.e(renderersFactory)

            val loadControlBuilder = cs.f_2()
            loadControlBuilder.b()
            ed.a_2.A(!loadControlBuilder.n)
            loadControlBuilder.k = -1
            loadControlBuilder.c(true)
            builder.c(loadControlBuilder.a())

            // Every entry except key 0 gets this value; key 0 gets 1_000_000.
            val unsetBitrate = -9223372036854775807L
            val applicationContext = playerContext.applicationContext
            val initialBitrates = HashMap<Int, Long>(8)
            initialBitrates[0] = 1000000L
            initialBitrates[2] = unsetBitrate
            initialBitrates[3] = unsetBitrate
            initialBitrates[4] = unsetBitrate
            initialBitrates[5] = unsetBitrate
            initialBitrates[10] = unsetBitrate
            initialBitrates[9] = unsetBitrate
            initialBitrates[7] = unsetBitrate
            builder.b(ss.h_2(applicationContext, initialBitrates))

            // The default track selector built here is the one onTracksChanged casts to.
            builder.h(DefaultTrackSelector(playerContext, o9.a_2(10)))

            ed.a_2.A(!builder.E)
            builder.l = 2
            builder.m = true
            ed.a_2.A(!builder.E)
            builder.n = true
            ed.a_2.A(!builder.E)
            builder.o = true
            builder.f()
            builder.g()

            val audioAttributes = tr.d_2(3, 0, 1, 1, 0, false, true)
            ed.a_2.A(!builder.E)
            builder.j = audioAttributes
            builder.k = handleAudioFocusManually

            val newPlayer: ExoPlayer = builder.a()

            // Stored before the audio focus handler is wired up, so later calls return this same
            // player.
            this.player = newPlayer

            audioFocusHandler.exoPlayer = newPlayer
            audioFocusHandler.volumeLevel = newPlayer.volume
            // A compact player starts with the focus handler marked muted, which makes
            // onIsPlayingChanged and applyMute consult refresh before playing sound.
            audioFocusHandler.isMuted = isBrasaLix
        }

        // The last requested type wins even when an existing player is reused; attachPlayer checks
        // this value.
        playerType = type
        // Non-null here, because the player either existed already or was just assigned.
        return player!!
    }

    fun detachPlayer() {
        // Removes this controller and its analytics listener from the player but keeps the player
        // itself.
        player?.let { exoPlayer ->
            exoPlayer.removeListener(this)
            exoPlayer.removeAnalyticsListener(analyticsListener)
        }

        val session = analyticsConnector.session
        // An open connector session is ended before the connector's collection job is cancelled
        // and cleared.
        if (session != null) {
            analyticsConnector.analyticsClient.endSession(session, true)
        }
        analyticsConnector.trackingJob?.cancel()
        analyticsConnector.trackingJob = null
        volumeObserver?.let { context.contentResolver.unregisterContentObserver(it) }
        volumeObserver = null
    }
}
