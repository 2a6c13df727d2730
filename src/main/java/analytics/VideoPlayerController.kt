/*
 * Drives one media player for video tracks. It builds the player once, loads each track as an HLS
 * or progressive source with its metadata, captions and live settings, and turns player callbacks
 * into state flows, audio-focus requests and analytics or position tasks launched in one coroutine
 * scope. Per-track flags and jobs are shared by the listener methods and are reset at the start of
 * each load. getOrCreatePlayer has to run before attachPlayer's analytics wiring matters and
 * before loadVideoTrack, because loading only touches media when a player exists. detachPlayer
 * removes the listeners, ends the tracking session and unregisters the settings observer, but it
 * leaves the player object in place.
 */
package analytics

import app.playback.PlayerType
import ai.belmetor.bug.n_2
import analyticsconnector.PlayerAnalyticConnector
import analytics4.AnalyticsRepository
import analyticsdata.AnalyticsRepositoryImpl
import analyticsevents.DisplayErrorEvent
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.SizeF
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import audiofocus.AudioFocusHandler
import bandwidth.BandwidthEstimator
import callbacks.SimpleCallback
import callbacks.ValueCallback
import chapterdata.Chapter
import chapters.ObservePlaybackChapterUseCase
import checks.Preconditions
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.vh0_2
import com.google.android.gms.internal.measurement.h5_2
import concurrency.Coroutines
import concurrency.Dispatcher
import concurrency.LaunchedJob
import configs.RemoteConfig
import configs.RemoteConfigImpl
import connectorfactory.PlayerAnalyticConnectorFactory
import connectortasks.ConnectorTask
import controllertasks.ControllerTask
import cues.CueSet
import datasources.DataSourceProvider
import drm.DrmSessionHandler
import drm.DrmSessions
import drmsetup.DrmSetup
import extractorfactory.ExtractorSupplier
import extractors.ExtractorSet
import flows.Flows
import flows.MutableEventFlow
import flows.ReadonlySharedFlow
import flows.StateFlowImpl
import immutables.FrozenList
import livevideo.LiveVideoTrack
import livevideo.MediaContentType
import app.logging.Logger
import mediacommon.AudioSettings
import mediacommon.EntryMetadata
import mediacommon.EntryMetadataBuilder
import mediacommon.LiveSettings
import mediacommon.LiveSettingsBuilder
import mediacommon.MediaEntry
import mediacommon.MediaEntryBuilder
import mediacommon.MimeTypeHelper
import mediacommon.PlayerApi
import mediacommon.SubtitleEntry
import mediacommon.TrackChoice
import mediacommon.TrackGroupEntry
import mediacommon.TrackInfo
import mediacommon.VideoDimensions
import mediaitems.CheckIsAudioActivePlayingUseCase
import mediaitems.MediaSourceBuilder
import mediasources.PlayableSource
import mediasources.ProgressiveSource
import playback.AudioFocusOwner
import playback.AudioFocusSource
import playback.BasePlaybackController
import playback.CuesState
import playback.IdleState
import playback.PausedState
import app.playback4.PlaybackProgress
import playback.PlayerState
import playback.PlayingState
import playbackevents.SeekEvent
import app.error.DisplayError
import playbackinfo.PlaybackType
import playercore.LoadControlBuilder
import playercore.PlayerBuilder
import playercore.RendererFactory
import scopes.ControllerScope
import analytics4.AnalyticsTracker
import tracking.TrackingContext
import tracking.TrackingSession
import trackselection.SelectionParameters
import trackselection.SelectionParametersBuilder
import trackselection.TrackSelectorImpl
import upstream.ContextUpstreamFactory
import upstream.UpstreamFactory
import videoevents.TrackVideoEventUseCase
import videotracks.MediaTrack
import videotracks.VideoTrack
import watchhistory.MarkWatchCompletedUseCase
import watchposition.SaveWatchPositionUseCase

/**
 * The connector factory is used only in the init block to build playerAnalyticConnector and is not
 * kept as a property. The base controller receives null.
 */
class VideoPlayerController(
    val context: Context,
    val immediateDispatcher: Dispatcher,
    val ioDispatcher: Dispatcher,
    val playerFactory: PlayerFactory,
    val dataSourceFactory: MediaSourceBuilder,
    val audioManager: AudioManager,
    val markWatchCompletedUseCase: MarkWatchCompletedUseCase,
    val checkIsAudioActivePlayingUseCase: CheckIsAudioActivePlayingUseCase,
    val trackVideoEventUseCase: TrackVideoEventUseCase,
    val audioFocusHandler: AudioFocusHandler,
    val analyticsRepository: AnalyticsRepository,
    val saveWatchPositionUseCase: SaveWatchPositionUseCase,
    val getVideoPlayerConfigUseCase: n_2,
    val observePlaybackChapterUseCase: ObservePlaybackChapterUseCase,
    playerAnalyticConnectorFactory: PlayerAnalyticConnectorFactory
) : BasePlaybackController(null) {

    // region Public State interface
    var currentVideoTrack: VideoTrack? = null
    /**
     * Invoked with no arguments from onRenderedFirstFrame.
     */
    var onRenderedFirstFrameCallback: SimpleCallback? = null
    /**
     * Receives the new playWhenReady value after the base class has handled the change.
     */
    var onPlayWhenReadyCallback: ValueCallback? = null
    /**
     * Receives a SizeF corrected for pixel aspect ratio, or null when either dimension is zero.
     */
    var onVideoSizeCallback: ValueCallback? = null

    /**
     * Fixed for every instance, whatever track is loaded.
     */
    override val playbackType: PlaybackType = PlaybackType.INSIDER_VIDEO

    /**
     * Gives back the loaded track only when its id equals trackId. Any other id, or having no
     * track loaded, gives null.
     */
    override fun findTrack(trackId: String): MediaTrack? = currentVideoTrack?.takeIf { trackId == it.getId() }
    // endregion

    // region Private variables
    var heartbeatJob: LaunchedJob? = null
    /**
     * Relaunched on every live time update, with the previous run cancelled first. It is cleared
     * in stopPlayback.
     */
    var playbackChapterJob: LaunchedJob? = null
    /**
     * startWatchTime refuses to launch while this job is still active. A cancelled job counts as
     * inactive, so a new one can start.
     */
    var watchTimeJob: LaunchedJob? = null
    /**
     * The timer job started in onIsPlayingChanged. stopHeartbeat cancels it and clears it,
     * separately from heartbeatJob.
     */
    var heartbeatTimerJob: LaunchedJob? = null

    /**
     * Registered at most once, on the first load with a player. It is unregistered and cleared in
     * detachPlayer so that the next load registers it again.
     */
    var contentObserver: SettingsObserver? = null
    var playTimeJob: LaunchedJob? = null
    var playTime60Job: LaunchedJob? = null
    /**
     * Elapsed seconds of a live track since its start time, set in onMediaTimeUpdated. For
     * example, 125000 ms elapsed gives 125. seekToLive multiplies it back to milliseconds.
     */
    var playTime60Seconds: Long = 0L
    /**
     * Held in seconds. startWatchTime divides its argument by 1000, and seekToLive copies
     * playTime60Seconds into it.
     */
    var lastPosition: Long = 0L
    /**
     * Both counters are set back to 0 on every loadVideoTrack.
     */
    var bufferCount = 0
    var seekCount = 0
    /**
     * Gates the pause, resume, rewind, fast-forward, scrub and end events, and decides whether the
     * play-time tracker launches. It is reset for each track.
     */
    var hasStartedPlayback = false
    var hasCompletedPlayTime60 = false
    var hasPlayed = false
    /**
     * Makes video_end fire at most once per loaded track.
     */
    var hasEnded = false
    /**
     * These four flags limit mute, unmute, captions-on and captions-off events to one each per
     * track. All are cleared in loadVideoTrack.
     */
    var hasMuteEventSent = false
    var hasUnmuteEventSent = false
    var hasCaptionsOnSent = false
    var hasCaptionsOffSent = false
    var hasSubtitleTrackChecked = false

    /**
     * Copied into a live track's copy when the track is loaded.
     */
    var liveStartTimeMillis: Long? = null

    // Volume level state
    var isVolumeMutedByFocus = false
    // endregion

    // region Controller config constructor
    val scope: ControllerScope = Coroutines.createScope(immediateDispatcher)
    /**
     * The volume saved just before muting and restored on unmute. It starts at full volume, 1.0.
     */
    var playbackVolume = 1.0f
    /**
     * Cleared by every setMutedState call and set from isPlayingFlag by resume. Its negation is
     * passed to requestFocus when a compact-focus player starts playing.
     */
    var isPlayerVolumeFull = true
    /**
     * Read-only view over the base class's player events.
     */
    val playerEventsFlow = ReadonlySharedFlow(playerEvents)

    init {
        Flows.mutableStateFlow(null)
    }

    /**
     * Published by updatePlaybackPosition and starts at 0/0. Live time updates do not write to it.
     */
    val playbackProgress: StateFlowImpl = Flows.mutableStateFlow(PlaybackProgress(0L, 0L))
    /**
     * Merged from onCues, reset on loads that are not autoplay, and refreshed after a VTT track is
     * selected.
     */
    val cuesState: StateFlowImpl = Flows.mutableStateFlow(CuesState())
    /**
     * Holds the music stream volume as it was when the controller was constructed.
     */
    val systemVolume: StateFlowImpl = Flows.mutableStateFlow(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
    /**
     * Written by code outside this listing; effects exposes it read-only.
     */
    val mutableEffects: MutableEventFlow = Flows.mutableSharedFlow(0, 0, null, 7)
    val effects = ReadonlySharedFlow(mutableEffects)
    /**
     * Updated on every getOrCreatePlayer call. attachPlayer wires analytics only for FULL or
     * COMPACT.
     */
    var playerType = PlayerType.BASIC
    val playerAnalyticConnector: PlayerAnalyticConnector
    var currentPlayerState: PlayerState
    var previousPlayerState: PlayerState

    init {
        // Passed straight into the analytics connector.
        val metadataFactory = io.talbelia.internal.functions.b_2(15)
        // The connector takes its dispatcher, tracker, tracking context and remote config from the
        // factory's untyped fields, each cast to its type.
        playerAnalyticConnector = PlayerAnalyticConnector(
            this,
            playerAnalyticConnectorFactory.dispatcher as Dispatcher,
            playerAnalyticConnectorFactory.tracker as AnalyticsTracker,
            playerAnalyticConnectorFactory.trackingContext as TrackingContext,
            metadataFactory,
            playerAnalyticConnectorFactory.remoteConfig as RemoteConfig
        )
        // Both states start as Idle, so the first notifyState records Idle as the previous state.
        currentPlayerState = IdleState
        previousPlayerState = currentPlayerState
    }

    /**
     * Reset to these defaults at the start of each load and replaced by the caller's values only
     * at its end.
     */
    var playType: String = "auto"
    var interactionSource: String = ""
    /**
     * Converted to whole seconds for the heartbeat task. The default of 10000 gives a 10-second
     * interval.
     */
    var heartbeatIntervalMillis: Long = 10000L
    // endregion

    // region Getters
    val isMuted: Boolean
        get() = player?.volume == 0.0f
    // endregion

    // region Initialisation

    init {
        // A controller task launched on the IO dispatcher as soon as the controller is
        // constructed.
        Coroutines.launch(
            scope,
            ioDispatcher,
            null,
            ControllerTask(this, null, 11),
            2
        )
        // Requests permanent focus for media usage with movie content. Focus changes go back to
        // audioFocusHandler itself.
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(audioFocusHandler)
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build()
            ).build()
        // The handler keeps the request and owner for its later requestFocus and abandonFocus
        // calls.
        audioFocusHandler.focusRequest = request
        audioFocusHandler.focusOwner = AudioFocusOwner(AudioFocusSource.COMPACT_VIDEO, audioFocusHandler)
    }

    /**
     * Attaches the player through the base class first. For FULL and COMPACT players it then
     * cancels any running connector job, rereads the analytics config and starts a new job, so
     * repeated attaches leave only one connector job from this path.
     */
    fun attachPlayer(player: PlayerApi) {
        attachPlayerBase(player as ExoPlayer)
        val currentPlayerType = playerType
        if (currentPlayerType != PlayerType.FULL && currentPlayerType != PlayerType.COMPACT) {
            return
        }
        val connector = playerAnalyticConnector
        (connector.job as LaunchedJob?)?.cancel(null)
        val remoteConfig = connector.remoteConfig as RemoteConfig
        // The config is read again on every attach, so remote changes take effect the next time a
        // player is attached.
        connector.analyticsConfig = (remoteConfig as RemoteConfigImpl).get(RemoteConfigKey.ANALYTICS_BRIGHTCOVE)
        connector.job = Coroutines.launch(
            scope,
            connector.dispatcher as Dispatcher,
            null,
            ConnectorTask(connector, null, 11),
            2
        )
    }

    /**
     * Builds the player only when none exists yet. Later calls only record type and hand back the
     * existing player. Because of this, the compact-or-not choice for audio focus and isBrasaLix
     * is fixed by the type given on the first call.
     */
    fun getOrCreatePlayer(type: PlayerType): ExoPlayer {
        if (player == null) {
            val isCompact = type == PlayerType.COMPACT
            // Compact players do not let the player manage focus itself. audioFocusHandler handles
            // it through isBrasaLix.
            val handleAudioFocus = !isCompact
            // Builds from playerFactory's context, not from the controller's own context.
            val playerContext = playerFactory.context
            val builder = PlayerBuilder(playerContext)
            val renderersFactory = RendererFactory(playerContext)
            renderersFactory.extensionRendererMode = 1
            // Allows decoding to fall back to another decoder.
            renderersFactory.enableDecoderFallback = true
            builder.setRenderersFactory(renderersFactory)

            // Buffer durations are applied first, then the byte target is set to -1 and time
            // thresholds win over size thresholds.
            val loadControlBuilder = LoadControlBuilder()
            loadControlBuilder.applyBufferDurations()
            Preconditions.checkState(!loadControlBuilder.buildCalled)
            loadControlBuilder.targetBufferBytes = -1
            loadControlBuilder.setPrioritizeTimeOverSizeThresholds(true)
            val loadControl = loadControlBuilder.build()
            builder.setLoadControl(loadControl)

            // Key 0 starts at 1,000,000. The other listed keys are given the TIME_UNSET marker.
            val unsetBitrate: Long = TIME_UNSET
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
            val bandwidthMeter = BandwidthEstimator(applicationContext, initialBitrates)
            builder.setBandwidthMeter(bandwidthMeter)

            builder.setTrackSelector(TrackSelectorImpl(playerContext, io.talbelia.internal.functions.d_2(25)))

            // Each builder setting is guarded by checkState on buildCalled, so settings are only
            // applied while the builder is still unbuilt.
            Preconditions.checkState(!builder.buildCalled)
            builder.wakeMode = 2
            builder.handleAudioBecomingNoisy = true
            Preconditions.checkState(!builder.buildCalled)
            builder.skipSilenceEnabled = true
            Preconditions.checkState(!builder.buildCalled)
            // Playback pauses at the end of each media item rather than moving straight to the
            // next one.
            builder.pauseAtEndOfMediaItems = true
            builder.applySeekBackIncrement()
            builder.applySeekForwardIncrement()
            val audioSettings = AudioSettings(3, 0, 1, 1, 0, false, true)
            Preconditions.checkState(!builder.buildCalled)
            builder.audioAttributes = audioSettings
            // False for compact players, which leaves focus to audioFocusHandler.
            builder.handleAudioFocus = handleAudioFocus
            val exoPlayer = builder.build()
            // Storing the player makes every later call skip this whole construction.
            player = exoPlayer

            val focusHandler = audioFocusHandler
            // The handler gets the player, its starting volume, and the compact flag it checks as
            // isBrasaLix.
            focusHandler.player = exoPlayer
            focusHandler.volume = exoPlayer.volume
            focusHandler.isBrasaLix = isCompact
        }
        playerType = type
        // Not null here: either the player already existed or it was just assigned.
        return player!!
    }

    /**
     * Only removes what attachment set up. The player is neither released nor cleared, so
     * getOrCreatePlayer will hand back the same instance.
     */
    fun detachPlayer() {
        player?.let {
            it.removeListener(this)
            it.removeAnalyticsListener(analyticsListener)
        }
        val connector = playerAnalyticConnector
        // The tracking session is ended only when one exists.
        val session = connector.session as TrackingSession?
        if (session != null) {
            (connector.tracker as AnalyticsTracker).endSession(session, true)
        }
        (connector.job as LaunchedJob?)?.cancel(null)
        // Clearing the job makes the cancel in a later attachPlayer a no-op.
        connector.job = null
        contentObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
        // Cleared so the next loadVideoTrack registers a new observer.
        contentObserver = null
    }
    // endregion

    // region Public API

    fun seekToLive(type: String?, captionsOn: Boolean) {
        // Emits a seek-start and seek-end event pair, jumps to the default position and starts
        // playback if the player is not already playing. video_to_live is tracked only when
        // captionsOn is true and type is not null.
        player?.let {
            sendEvent(SeekEvent(true))
            sendEvent(SeekEvent(false))
            it.seekToDefaultPosition()
            if (!it.isPlaying) {
                it.play()
            }
            if (captionsOn && type != null) {
                trackAnalyticsEvent("video_to_live", type)
            }
            // The position published is the live elapsed time. For example, playTime60Seconds of
            // 90 is published as 90000 ms, alongside the player's duration.
            updatePlaybackPosition(playTime60Seconds * 1000L, it.duration)
            lastPosition = playTime60Seconds
        }
    }

    /**
     * Mute/unmute the player volume
     */
    fun setMutedState(toggleVolume: Boolean): Boolean {
        // Any call, mute or unmute, marks the volume as not full.
        isPlayerVolumeFull = false
        val player = player
        if (player != null) {
            // Returns true when the player ends up muted. If the volume is already 0, it returns
            // early so that playbackVolume is not overwritten with 0 and the earlier level can
            // still be restored.
            if (toggleVolume) {
                if (player.volume == 0.0f) {
                    return true
                }
                playbackVolume = player.volume
                this.player?.volume = 0.0f
                isVolumeMutedByFocus = true
                return true
            } else {
                // When unmuting a playing compact-focus player, focus must be granted. If it is
                // refused, the volume stays at 0 and the call returns true.
                if (player.isPlaying && audioFocusHandler.isBrasaLix && !audioFocusHandler.requestFocus(false)) {
                    return true
                }
                this.player?.volume = playbackVolume
                isVolumeMutedByFocus = false
                return false
            }
        }
        // With no player, isMuted compares null with 0.0f and is false.
        return isMuted
    }

    /**
     * Player actions
     */
    fun pause(playType: String, interactionSource: String) {
        // The pause event depends on previousPlayerState, which notifyState sets to the state held
        // before its latest transition.
        player?.let {
            it.pause()
            if (previousPlayerState == PlayingState && hasStartedPlayback) {
                trackAnalyticsEvent("video_pause", interactionSource, playType)
            }
        }
    }

    fun resume(playType: String, interactionSource: String, isPlayingFlag: Boolean = true) {
        // Defaults to true, which marks the volume as full for the next focus request.
        isPlayerVolumeFull = isPlayingFlag
        player?.let {
            it.play()
            if (previousPlayerState == PausedState && hasStartedPlayback) {
                trackAnalyticsEvent("video_resume", interactionSource, playType)
            }
        }
    }

    /**
     * Reports the current position of a VOD item together with its video id.
     */
    fun checkWatchCompleted() {
        // Reads mediaContentType and videoId from the extras written by loadVideoTrack. Items
        // without those extras launch no task.
        player?.let { exoPlayer ->
            // Skip idle players and items without a known duration
            val activePlayer = exoPlayer.takeIf { it.playbackState != 1 && it.duration > 0L }
            if (activePlayer != null) {
                val mediaContentType = activePlayer.currentMediaItem?.metadata?.extras?.getString("mediaContentType")
                // Only call for VOD content, skip live streams
                if (mediaContentType == "VOD") {
                    activePlayer.currentMediaItem?.metadata?.extras?.getString("videoId")?.let { videoId ->
                        val currentPosition = activePlayer.currentPosition
                        val duration = activePlayer.duration
                        // Launched without an explicit dispatcher and passes the video id along
                        // with the position and duration.
                        Coroutines.launch(
                            scope,
                            null,
                            null,
                            PlaybackPositionTask(this, videoId, currentPosition, duration, null, 0),
                            3
                        )
                    }
                }
            }
        }
    }

    /**
     * Steps back by the increment configured on the player builder. The position is read right
     * after the seek and published.
     */
    fun rewind(interactionSource: String) {
        player?.let {
            sendEvent(SeekEvent(true))
            sendEvent(SeekEvent(false))
            it.seekBack()
            updatePlaybackPosition(it.currentPosition, it.duration)
            if (hasStartedPlayback) {
                trackAnalyticsEvent("video_rewind", interactionSource)
            }
        }
    }

    /**
     * Steps forward by the builder's configured increment, then publishes the new position.
     */
    fun fastForward(interactionSource: String) {
        player?.let {
            sendEvent(SeekEvent(true))
            sendEvent(SeekEvent(false))
            it.seekForward()
            updatePlaybackPosition(it.currentPosition, it.duration)
            if (hasStartedPlayback) {
                trackAnalyticsEvent("video_fast_forward", interactionSource)
            }
        }
    }

    /**
     * Always seeks and publishes the position. video_scrub is tracked only when isPlayingFlag is
     * true, interactionSource is not empty and playback has started. Chapter title and order are
     * attached when a chapter is given; otherwise the properties are empty.
     */
    fun scrubTo(
        position: Long,
        interactionSource: String,
        chapter: Chapter?,
        isPlayingFlag: Boolean
    ) {
        player?.let {
            sendEvent(SeekEvent(true))
            sendEvent(SeekEvent(false))
            it.seekTo(position)
            updatePlaybackPosition(it.currentPosition, it.duration)
            if (isPlayingFlag && interactionSource.isNotEmpty() && hasStartedPlayback) {
                val properties = chapter?.let { current ->
                    mapOf(
                        "video_chapter_title" to current.title,
                        "video_chapter_order" to current.order
                    )
                }
                trackAnalyticsEvent(
                    "video_scrub",
                    interactionSource,
                    "manual",
                    properties = properties ?: emptyMap()
                )
            }
        }
    }

    /**
     * The per-track flags and state are reset even when there is no player. The media item,
     * source, observer, seek and playWhenReady are applied only when a player exists. autoPlay
     * only decides whether cues are cleared; playback start comes from isPlayingFlag.
     */
    fun loadVideoTrack(
        videoTrack: VideoTrack,
        playbackPosition: Long,
        playType: String,
        interactionSource: String,
        isPlayingFlag: Boolean,
        autoPlay: Boolean,
        initialSpeedUp: Boolean
    ) {
        currentPlayerState = IdleState
        previousPlayerState = currentPlayerState
        hasStartedPlayback = false
        hasCompletedPlayTime60 = false
        hasPlayed = false
        hasEnded = false
        bufferCount = 0
        seekCount = 0
        // Only the references are dropped, which lets onIsPlayingChanged launch new trackers for
        // the new track.
        playTimeJob = null
        playTime60Job = null
        hasMuteEventSent = false
        hasUnmuteEventSent = false
        hasCaptionsOnSent = false
        hasCaptionsOffSent = false
        hasSubtitleTrackChecked = false

        // Stay at their defaults while the item is built and are set from the arguments at the end
        // of the player block.
        this.playType = "auto"
        this.interactionSource = ""

        currentVideoTrack = videoTrack
        // Live tracks are replaced by a copy that carries liveStartTimeMillis, which
        // onMediaTimeUpdated later reads as startTimeMillis.
        if (videoTrack.isLive()) {
            (currentVideoTrack as? LiveVideoTrack)?.let { liveTrack ->
                val liveStartTime = liveStartTimeMillis
                currentVideoTrack = LiveVideoTrack.copyWith(liveTrack, null, liveStartTime, 0L, null, 30719)
            }
        }
        // Cues from the previous track are cleared only when the load is not autoplay.
        if (!autoPlay) {
            cuesState.updateState(null, CuesState())
        }
        player?.let { exoPlayer ->
            stopTracking()
            val mediaSourceBuilder = dataSourceFactory
            val itemBuilder = MediaEntryBuilder()
            itemBuilder.mediaId = videoTrack.getId()
            // A missing stream URL becomes an empty Uri.
            itemBuilder.uri = Uri.parse(videoTrack.getStreamUrl() ?: "")
            val contentType = if (videoTrack.isLive()) MediaContentType.LIVE else MediaContentType.VOD
            val metadataBuilder = EntryMetadataBuilder()
            metadataBuilder.title = videoTrack.getTitle()
            metadataBuilder.artworkUri = Uri.parse(videoTrack.getImageUrl())
            if (videoTrack is LiveVideoTrack) {
                metadataBuilder.subtitle = videoTrack.subtitle
            }
            // These extras are what checkWatchCompleted reads back to find VOD items and their
            // video id.
            metadataBuilder.extras = h5_2.c(
                "mediaContentType" to contentType.value,
                "videoId" to videoTrack.getVideoId()
            )
            itemBuilder.mediaMetadata = EntryMetadata(metadataBuilder)

            // A captions URL is attached as one WebVTT subtitle configuration.
            val captionsUrl = videoTrack.getCaptionsUrl()
            if (captionsUrl != null) {
                val mimeType = "text/vtt"
                val subtitleBuilder = vh0_2(Uri.parse(captionsUrl))
                subtitleBuilder.a = MimeTypeHelper.normalize(mimeType)
                subtitleBuilder.c = 1
                val subtitle = SubtitleEntry(subtitleBuilder)
                itemBuilder.subtitleConfigurations = FrozenList.copyOf(listOf(subtitle))
            }

            // Live items get a max speed of 1.02, a target offset of 15000 ms, a min offset of 0
            // and a max offset of 5000 ms.
            if (videoTrack.isLive()) {
                val liveSettingsBuilder = LiveSettingsBuilder()
                liveSettingsBuilder.maxPlaybackSpeed = 1.02f
                liveSettingsBuilder.targetOffsetMs = 15000L
                liveSettingsBuilder.minOffsetMs = 0L
                liveSettingsBuilder.maxOffsetMs = 5000L
                itemBuilder.liveConfiguration = LiveSettings(liveSettingsBuilder).buildUpon()
            }
            val mediaItem = itemBuilder.build()
            val localConfiguration = mediaItem.localConfiguration
            val sourceProvider = mediaSourceBuilder.sourceProvider as DataSourceProvider
            val isLive = videoTrack.isLive()
            // Building an item from a blank URL still has to produce a URI; otherwise the load
            // throws here.
            val streamUri = localConfiguration?.uri
                ?: throw IllegalArgumentException("Media URI cannot be null.")

            // A source is treated as HLS when the whole URI string ends in .m3u8, or when its last
            // path segment does. For example, …/live.m3u8?t=1 fails the first test but passes the
            // second.
            var isHls = false
            val uriString = streamUri.toString()
            if (!uriString.endsWith(".m3u8")) {
                val lastPathSegment = streamUri.lastPathSegment
                if (lastPathSegment != null && lastPathSegment.endsWith(".m3u8")) {
                    isHls = true
                }
            } else {
                isHls = true
            }

            // VOD streams use the provider's default upstream factory, while live streams get a
            // context-based factory.
            val upstreamFactory: UpstreamFactory = if (!isLive) {
                sourceProvider.defaultFactory as UpstreamFactory
            } else {
                ContextUpstreamFactory(sourceProvider.context as Context)
            }

            val mediaSource: PlayableSource
            if (isHls) {
                // The HLS factory is told whether the stream is live and gets the same kind of
                // policy value that the progressive branch creates for itself.
                val factory = HlsMediaSource.Factory(upstreamFactory)
                factory.k = isLive
                factory.j = ai.belmetor.bug.j_2(3, 22)
                mediaSource = factory.createMediaSource(mediaItem)
            } else {
                val extractorSupplier = ExtractorSupplier(ExtractorSet(), 7)
                val lock = Any()
                val loadErrorPolicy = ai.belmetor.bug.j_2(3, 22)
                val drmConfiguration = mediaItem.localConfiguration!!.drmConfiguration
                // Items with no DRM configuration use the unsupported DRM sessions. Otherwise a
                // session handler is created from the configuration.
                val drmSessions: DrmSessions = if (drmConfiguration == null) {
                    DrmSessions.UNSUPPORTED
                } else {
                    synchronized(lock) {
                        var sessionHandler: DrmSessionHandler? = null
                        if (!drmConfiguration.equals(null)) {
                            sessionHandler = DrmSetup.createSessionHandler(drmConfiguration)
                        }
                        sessionHandler!!
                    }
                }
                mediaSource = ProgressiveSource(
                    mediaItem,
                    upstreamFactory,
                    extractorSupplier,
                    drmSessions,
                    loadErrorPolicy,
                    1048576,
                    null
                )
            }
            // Replaces whatever source the player held before.
            exoPlayer.setMediaSource(mediaSource)

            // Watches all system settings, including descendants, with callbacks on the main
            // looper.
            if (contentObserver == null) {
                val handler = Handler(Looper.getMainLooper())
                contentObserver = SettingsObserver(0, handler, this)
                context.contentResolver.registerContentObserver(
                    Settings.System.CONTENT_URI,
                    true,
                    contentObserver!!
                )
            }
            // A live track loaded with initialSpeedUp starts at the default position. Every other
            // case, live ones included, seeks to playbackPosition.
            if (videoTrack.isLive() && initialSpeedUp) {
                exoPlayer.seekToDefaultPosition()
            } else {
                exoPlayer.seekTo(playbackPosition)
            }
            this.playType = playType
            this.interactionSource = interactionSource
            // Playback starts only when isPlayingFlag is true.
            exoPlayer.playWhenReady = isPlayingFlag
            attachPlayerTracking()
        }
    }

    /**
     * Does nothing when playbackState is 1. Otherwise it reports the position before tracking
     * stops. watchTimeJob is cancelled but its reference is kept, which startWatchTime treats as
     * inactive.
     */
    fun stopPlayback() {
        player?.let {
            if (it.playbackState != 1) {
                checkWatchCompleted()
                stopTracking()
                playbackChapterJob?.cancel(null)
                playbackChapterJob = null
                watchTimeJob?.cancel(null)
            }
        }
    }

    /**
     * Stops only the timer job. heartbeatJob is cancelled separately by its callers.
     */
    fun stopHeartbeat() {
        this.heartbeatTimerJob?.cancel(null)
        this.heartbeatTimerJob = null
        Logger.instance.debug("Heartbeat job stopped")
    }

    fun stopPlayTime60Tracker() {
        playTime60Job?.cancel(null)
        playTime60Job = null
        Logger.instance.debug("Play time 60 tracker stopped")
    }

    fun stopPlayTimeTracker() {
        playTimeJob?.cancel(null)
        playTimeJob = null
        Logger.instance.debug("Play time tracker stopped")
    }

    /**
     * Each direction is tracked once per track. The flag is set even when no event is sent. For
     * example, on, on, off gives one video_captions_on followed by one video_captions_off.
     */
    fun setCaptionsState(interactionSource: String, enabled: Boolean) {
        val eventName =
            if (enabled) "video_captions_on" else "video_captions_off"
        val shouldTrack =
            (enabled && !hasCaptionsOnSent) || (!enabled && !hasCaptionsOffSent)
        if (shouldTrack) {
            trackAnalyticsEvent(eventName, interactionSource)
        }
        if (enabled) {
            hasCaptionsOnSent = true
        } else {
            hasCaptionsOffSent = true
        }
    }
    // endregion


    // === Player listeners ===
    fun startWatchTime(seconds: Long?) {
        // Does nothing while a watch-time job is running, and in that case does not update
        // lastPosition either.
        val job = watchTimeJob
        if (job != null && job.isActive()) {
            return
        }
        if (seconds != null) {
            // The value is divided by 1000, so 45000 becomes 45, and zero or negative values
            // become 0. Null keeps the current lastPosition.
            lastPosition = if (seconds > 0L) seconds / 1000L else 0L
        }
        watchTimeJob = Coroutines.launch(
            scope,
            immediateDispatcher,
            null,
            TrackerTask(3, this, null),
            2
        )
    }

    /**
     * Logs the name and launches the analytics task without waiting for it. Callers that omit
     * arguments send an empty play type, no label and no properties.
     */
    fun trackAnalyticsEvent(
        eventName: String,
        interactionSource: String,
        playType: String = "",
        label: String? = null,
        properties: Map<String, Any?> = emptyMap()
    ) {
        Logger.instance.debug("Video player analytics event name = $eventName")
        Coroutines.launch(
            scope,
            immediateDispatcher,
            null,
            AnalyticsEventTask(this, label, eventName, playType, interactionSource, properties, null, 0),
            2
        )
    }

    /**
     * Update player mute media state.
     */
    fun setMuteState(interactionSource: String, enabled: Boolean) {
        // An empty interactionSource sends nothing and leaves all mute flags unchanged.
        if (interactionSource.isNotEmpty()) {
            val eventName = if (enabled) "video_mute" else "video_unmute"
            // Like captions, mute and unmute are each tracked once per track.
            val shouldTrack = (enabled && !hasMuteEventSent) || (!enabled && !hasUnmuteEventSent)

            if (shouldTrack) {
                trackAnalyticsEvent(eventName, interactionSource)
            }
            if (enabled) {
                hasMuteEventSent = true
            } else {
                hasUnmuteEventSent = true
            }
        }
    }

    /**
     * Live tracks take the first branch and return without publishing playbackProgress. Every
     * other track publishes the given times.
     */
    override fun onMediaTimeUpdated(currentTimeInMillis: Long, totalTimeInMillis: Long, trackId: String) {
        val track = currentVideoTrack
        if (track != null && track.isLive()) {
            var diff: Long? = null
            (currentVideoTrack as? LiveVideoTrack)?.let { liveVideo ->
                val startTime = liveVideo.startTimeMillis
                if (startTime != null) {
                    // Elapsed milliseconds since the live start time. Without a start time it
                    // stays null and becomes 0.
                    diff = System.currentTimeMillis() - startTime.toLong()
                }
            }
            val elapsed = diff ?: 0L
            player?.let {
                val chapterJob = playbackChapterJob
                if (chapterJob != null && chapterJob.isActive()) {
                    // Cancelling first means only one chapter job runs at a time.
                    playbackChapterJob?.cancel(null)
                }
                // For example, 125000 ms elapsed gives 125 seconds.
                playTime60Seconds = if (elapsed > 0L) elapsed / 1000L else 0L

                playbackChapterJob = Coroutines.launch(
                    scope,
                    null,
                    null,
                    LiveChapterTask(this, it, null),
                    3
                )
                // The elapsed value is passed in milliseconds, and startWatchTime divides it by
                // 1000.
                startWatchTime(elapsed)
            }
            return
        }
        updatePlaybackPosition(currentTimeInMillis, totalTimeInMillis)
    }

    override fun onItemStarted(item: MediaEntry?, positionMillis: Long, durationMillis: Long) {
        // Publishes the starting position and then asks for focus with true.
        updatePlaybackPosition(positionMillis, durationMillis)
        audioFocusHandler.requestFocus(true)
    }

    override fun notifyState(playerState: PlayerState) {
        // The base class handles the state first. Then the current state becomes the previous one
        // before a task is launched for the new state.
        super.notifyState(playerState)
        previousPlayerState = currentPlayerState
        currentPlayerState = playerState
        Coroutines.launch(
            scope,
            null,
            null,
            ControllerTask(12, playerState, this, null),
            3
        )
    }

    override fun onCues(cueGroup: CueSet) {
        // Incoming cues are merged into the current cue state rather than replacing it.
        val currentState = cuesState.value as CuesState
        val newState = CuesState.merge(currentState, cueGroup.cues, 1)
        cuesState.updateState(null, newState)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val track = currentVideoTrack
        // No loaded track counts as not video, so it follows the live branches.
        val isVideo = track != null && !track.isLive()
        if (isPlaying && isVideo) {
            // A playing VOD track cancels watch time and restarts both the heartbeat job and the
            // heartbeat timer, so only one of each runs.
            watchTimeJob?.cancel(null)
            if (heartbeatJob?.isActive() == true) {
                heartbeatJob?.cancel(null)
                heartbeatJob = null
            }
            heartbeatJob = Coroutines.launch(
                scope,
                immediateDispatcher,
                null,
                TrackerTask(2, this, null),
                2
            )
            if (heartbeatTimerJob?.isActive() == true) {
                stopHeartbeat()
            }

            // Uses integer division, so 10000 gives 10 and 2500 gives 2.
            val intervalSeconds = (heartbeatIntervalMillis / 1000L).toInt()
            heartbeatTimerJob = Coroutines.launch(
                scope,
                immediateDispatcher,
                null,
                HeartbeatTask(intervalSeconds, this, null, 0),
                2
            )
            checkWatchCompleted()
        } else if (isPlaying && !isVideo) {
            heartbeatJob?.cancel(null)
            heartbeatJob = null
            stopHeartbeat()
            startWatchTime(null)
        } else if (!isPlaying && isVideo) {
            heartbeatJob?.cancel(null)
            heartbeatJob = null
            stopHeartbeat()
            checkWatchCompleted()
        } else {
            watchTimeJob?.cancel(null)
            stopHeartbeat()
        }
        // A compact-focus player that is refused focus while starting is paused straight away.
        if (isPlaying && audioFocusHandler.isBrasaLix && !audioFocusHandler.requestFocus(!isPlayerVolumeFull)) {
            player?.pause()
        }
        // Play-time trackers start only while the matching once-per-track flag is unset and no
        // tracker of that kind is active. The stop call before each launch clears a finished job's
        // reference.
        if (isPlaying) {
            if (playTimeJob == null || !playTimeJob!!.isActive()) {
                if (!hasStartedPlayback) {
                    stopPlayTimeTracker()
                    playTimeJob = Coroutines.launch(
                        scope,
                        immediateDispatcher,
                        null,
                        TrackerTask(1, this, null),
                        2
                    )
                }
            }
            if (playTime60Job == null || !playTime60Job!!.isActive()) {
                if (!hasCompletedPlayTime60) {
                    stopPlayTime60Tracker()
                    playTime60Job = Coroutines.launch(
                        scope,
                        immediateDispatcher,
                        null,
                        TrackerTask(0, this, null),
                        2
                    )
                }
            }
        } else {
            // Any change to not playing stops both play-time trackers and the heartbeat job.
            stopPlayTimeTracker()
            stopPlayTime60Tracker()
            heartbeatJob?.cancel(null)
            heartbeatJob = null
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaEntry?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // A transition with reason 0 reports the current item as played to its end
        if (reason == 0) {
            player?.let {
                // The duration is sent as a terminal position, which publishes it as both position
                // and total and can fire video_end.
                setPlaybackPosition(it.duration)
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        onPlayWhenReadyCallback?.invoke(playWhenReady)
    }

    override fun onRenderedFirstFrame() {
        onRenderedFirstFrameCallback?.invoke()
    }

    /**
     * Scans the track groups in order and stops at the first type-3 group with tracks. Within that
     * group it takes the first text/vtt format. It then enables that type, overrides the selection
     * to that track, refreshes the cue state and returns, so later groups are ignored. A group
     * without a VTT format lets the scan continue.
     */
    override fun onTracksChanged(tracks: TrackInfo) {
        super.onTracksChanged(tracks)
        val trackGroups = tracks.groups
        for (trackGroupIndex in trackGroups.indices) {
            val trackGroup = trackGroups[trackGroupIndex] as TrackGroupEntry
            val group = trackGroup.mediaTrackGroup
            val trackCount = trackGroup.length
            if (group.type == 3 && trackCount != 0) {
                Logger.instance.debug("checkAvailableSubtitleTracks")
                // Log all available subtitle tracks
                var trackIndex = -1
                for (i in 0 until trackCount) {
                    val trackFormat = trackGroup.getTrackFormat(i)
                    Logger.instance.debug("findSubtitleTrack $trackFormat")
                    if (trackFormat.sampleMimeType == "text/vtt") {
                        trackIndex = i
                        break
                    }
                }
                // Auto-select VTT text track
                if (trackIndex != -1) {
                    player?.let { exoPlayer ->
                        val trackSelector = exoPlayer.trackSelector as TrackSelectorImpl
                        val parametersBuilder = SelectionParametersBuilder(trackSelector.parameters)
                        parametersBuilder.setTrackTypeDisabled(3, false)
                        val trackSelectionOverride = TrackChoice(
                            trackGroup.mediaTrackGroup,
                            listOf(trackIndex)
                        )
                        parametersBuilder.addOverride(trackSelectionOverride)
                        trackSelector.setParameters(SelectionParameters(parametersBuilder))
                    }

                    // Refresh the captions state
                    cuesState.updateState(
                        null,
                        CuesState.merge(cuesState.value as CuesState, null, 2)
                    )
                    return
                }
            }
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoDimensions) {
        super.onVideoSizeChanged(videoSize)
        onVideoSizeCallback?.let { callback ->
            val width = videoSize.width.toFloat()
            val height = videoSize.height.toFloat()
            // Non-square pixels shrink one side to give the display size. For example, 1920×1080
            // with ratio 0.75 gives 1440×1080, ratio 1.3333 gives 1920×810, and ratio 1 leaves the
            // size unchanged.
            val size: SizeF? = if (width == 0.0f || height == 0.0f) {
                null
            } else {
                val ratio = videoSize.pixelWidthHeightRatio
                if (ratio < 1.0) {
                    SizeF(width * ratio, height)
                } else if (ratio > 1.0) {
                    SizeF(width, height / ratio)
                } else {
                    SizeF(width, height)
                }
            }
            callback.invoke(size)
        }
    }

    // === Internal Utils ===

    /**
     * Publishes the playback progress and hands it to the position task.
     */
    fun updatePlaybackPosition(currentTimeInMillis: Long, totalTimeInMillis: Long) {
        // Called after every seek and time update. It publishes the progress and then launches a
        // position task on the immediate dispatcher, using the variant without a video id.
        playbackProgress.updateState(
            null,
            PlaybackProgress(currentTimeInMillis, totalTimeInMillis)
        )
        Coroutines.launch(
            scope,
            immediateDispatcher,
            null,
            PlaybackPositionTask(
                this,
                currentTimeInMillis,
                totalTimeInMillis,
                null
            ),
            2
        )
    }

    override fun setPlaybackPosition(position: Long) {
        // A position of -1 skips publishing. Any other value is used as both current and total
        // time.
        if (position != -1L) {
            val pos = position
            updatePlaybackPosition(pos, pos)
        }
        // video_end fires once per track, and only after playback has started.
        if (hasStartedPlayback && !hasEnded) {
            trackAnalyticsEvent("video_end", interactionSource)
            hasEnded = true
        }
    }

    override fun onDisplayError(displayError: DisplayError) {
        Logger.instance.debug("handleOnErrorState: $displayError")
        // The error is logged and then tracked as a DisplayErrorEvent through the repository.
        val eventValue = DisplayErrorEvent(displayError)
        (analyticsRepository as AnalyticsRepositoryImpl).track(eventValue)
    }

    override fun detectAudioStop() {
        super.detectAudioStop()
        // Resets the published progress to 0/0 before giving up audio focus.
        updatePlaybackPosition(0L, 0L)
        audioFocusHandler.abandonFocus()
    }

    companion object {
        /**
         * Equal to Long.MIN_VALUE plus one. It marks unknown values in the initial bitrate map and
         * in the live-edge check.
         */
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Whether the player is within [endOffsetMillis] of the live edge.
         */
        @JvmStatic
        fun isLiveEdgeReached(player: PlayerApi, endOffsetMillis: Long): Boolean {
            // Prefers the live offset. For example, an offset of 3000 with an end offset of 5000
            // gives true. With no known offset, a duration of 60000 at position 57000 leaves 3000,
            // which also gives true. When both are unknown, the result is false.
            val currentLiveOffset = player.getCurrentLiveOffset()
            Logger.instance.debug("currentLiveOffset = $currentLiveOffset")

            return when {
                // The offset from the live edge is known
                currentLiveOffset != TIME_UNSET ->
                    currentLiveOffset != TIME_UNSET && currentLiveOffset <= endOffsetMillis

                // Otherwise fall back to the remaining duration
                player.getDuration() != TIME_UNSET ->
                    (player.getDuration() - player.getCurrentPosition()) <= endOffsetMillis

                else -> false
            }
        }
    }
}
