/*
 * Runs a vertical video player screen. It loads a playlist of video items by one of three routes
 * and puts the list, loading flag and any error into immutable UI state through setState. It
 * mirrors player volume and playback status into that state as well. As a lifecycle observer it
 * fills the shared player pool on create, pauses on pause and resumes on resume when the player is
 * ready, then stops and releases every pooled player on destroy. Feature flags read at
 * construction gate speed controls and sharing, and failures become app errors that are stored in
 * state and sent to analytics through reportError.
 */
package app.video.ui

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import app.ads.errors.ErrorEvent
import app.audio.player.UserSeekChanged
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.error.ContentType
import app.error.ErrorCode
import app.error.ErrorType
import app.errors.toAppError
import app.events.AnalyticsEventParams
import app.exceptions.GenericException
import analytics4.AnalyticsRepository
import app.logging.Logger3 as AppLogger
import app.navigation.ScreenManager
import app.player.ui2.PlayerEventListener
import app.player2.PlayerPool
import app.player2.PositionTracker
import app.player2.VideoPlayerHolder
import androidx.media3.exoplayer.ExoPlayer as MediaPlayer2
import app.playback4.PlayerState
import app.playback4.IdleState as PlayerStateIdle
import app.playback4.PausedState as PlayerStateReady
import app.playeranalytics.PlayerAnalyticsManager
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import playback.PlaybackSpeed
import app.tracking.AnalyticsTracker
import app.video.VideoItemState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import coroutines.IoDispatcher
import coroutines.MainCoroutineDispatcher
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import sdk.error.SdkBaseException
import video.PlaylistRefreshRequest
import video.PlaylistRefreshUseCase
import video.VideoByKeyLoader
import video.VideoIdsLoader
import video.VideoIdsParam
import video.VideoPlaylistKey
import video.VideoRepositoryHolder
import video.VideoRepositoryProvider

/**
 * Built by assisted injection, so only the initial UI state is passed at creation and the injector
 * provides the rest. It implements the player event listener so scrub and speed callbacks reach
 * it.
 */
class VerticalVideoViewModel @AssistedInject constructor(
    @Assisted videoPlayerState: VerticalVideoPlayerUiState,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @MainCoroutineDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val getVideoCollectionUseCase: PlaylistRefreshUseCase,
    private val getFeatureFlagUseCase: GetFlagUseCase,
    private val loadShortsFromDeepLinkUseCase: VideoByKeyLoader,
    private val getVideosByIdsUseCase: VideoIdsLoader,
    internal val videoPlayerFactory: PlayerPool,
    internal val videoProgressTicker: PositionTracker,
    private val trackVideoEventUseCase: AnalyticsTracker,
    internal val screenManager: ScreenManager,
    internal val analyticsRepository: AnalyticsRepository,
    internal val playerAnalyticsManager: PlayerAnalyticsManager,
    private val getVerticalVideoSpeedUseCase: VideoRepositoryProvider,
    private val setVerticalVideoSpeedUseCase: VideoRepositoryHolder
) : MavericksViewModel<VerticalVideoPlayerUiState>(videoPlayerState), PlayerEventListener, DefaultLifecycleObserver {

    internal var videoIndex: Int = 0
    /**
     * The pooled holder bound to the screen. collectPlayerStates compares each emitting holder
     * against it and ignores state from any other pooled player.
     */
    internal var videoPlayerHolder: VideoPlayerHolder? = null
    /**
     * Every playback call goes through a safe call on this field, so those calls do nothing once
     * onDestroy clears it.
     */
    internal var mediaPlayer: MediaPlayer2? = null
    /**
     * Written only by collectPlayerStates. onResume restarts playback only while this is
     * PlayerStateReady.
     */
    private var playerState: PlayerState = PlayerStateIdle
    private var previousPlayerState: PlayerState = PlayerStateIdle
    /**
     * When this is non-null, loadVideoPlaylist takes the fetch-by-key branch. When it is null, a
     * non-empty playlist of ids or a deepLinkVideoKey is used instead.
     */
    var playlistKey: String? = null
    var videoKey: String? = null
    /**
     * When this is "spotlight", handleLoadedPlaylist keeps only the first loaded item.
     */
    var sourceType: String? = null
    internal var isReady: Boolean = true // default to true
    internal var seekJob: Job? = null
    internal var isMuted = false
    private var progressJob: Job? = null
    var shelfId: String? = null
    internal var currentVideo: VideoItemState? = null
    var deepLinkVideoKey: String? = null
    /**
     * While this is true, updatePlaybackState reports playWhenReady as true whatever the player
     * state is. onResume clears it before calling play.
     */
    internal var userPaused = false
    private var initialPlaybackPending = true
    /**
     * Video ids read by loadPlaylistVideos. selectedIndex indexes into this list, not into the
     * filtered result.
     */
    var playlist: List<String> = emptyList()
    var selectedIndex: Int = 0
    var initialIndex: Int = 0
    /**
     * Counts consecutive reloads caused by a first item with no source URL. It is reset to 0 once
     * a load has one.
     */
    private var retryCount: Int = 0

    /**
     * Mirrors the list last pushed into state, and is cleared and refilled on each successful
     * load.
     */
    private val videos = ArrayList<VideoItemState>()

    /**
     * Built with default settings, so nothing is replayed. Collectors see only speeds emitted
     * after they subscribe.
     */
    private val speedEvents = MutableSharedFlow<PlaybackSpeed>()
    val speedEventsReadOnly: SharedFlow<PlaybackSpeed> = speedEvents.asSharedFlow()

    companion object : MavericksViewModelFactory<VerticalVideoViewModel, VerticalVideoPlayerUiState> by HiltMavericksViewModelFactory<VerticalVideoViewModel, VerticalVideoPlayerUiState>(
        VerticalVideoViewModel::class.java
    ) {
        // Builds screen arguments for the deep-link route. is_deep_link is always true here, and
        // the keys must match the ones the screen reads back.
        fun createArguments(videoKey: String, playlistKey: String): Bundle {
            return Bundle().apply {
                putString("video_key", videoKey)
                putString("playlist_key", playlistKey)
                putBoolean("is_deep_link", true)
            }
        }
    }

    init {
        // Both flags are read once and copied into state, so a later remote config change does not
        // reach this instance.
        val isSpeedControlsEnabled =
            getFeatureFlagUseCase.getFlag(FlagParam(RemoteConfigKey.VERTICAL_VIDEO_SPEED_CONTROLS_ENABLED)) == true
        setState {
            copy(isSpeedControlEnabled = isSpeedControlsEnabled)
        }

        val isShareEnabled = getFeatureFlagUseCase.getFlag(FlagParam(RemoteConfigKey.VERTICAL_VIDEO_SHARE_ENABLED)) == true
        setState {
            copy(isShareEnabled = isShareEnabled)
        }

        // The collector runs until viewModelScope is cancelled. Each stored speed goes through
        // fromSpeedOrDefault before it reaches state.
        if (isSpeedControlsEnabled) {
            viewModelScope.launch {
                getVerticalVideoSpeedUseCase.speed.collect { speed ->
                    val mapped = PlaybackSpeed.fromSpeedOrDefault(speed)
                    setState {
                        copy(currentSpeed = mapped)
                    }
                }
            }
        }

        // The ticker runs in its own coroutine, and collectProgressTicks consumes its ticks.
        viewModelScope.launch {
            videoProgressTicker.run()
        }
    }

    // Forwards progress ticks to the given player
    private suspend fun collectProgressTicks(player: VideoPlayerHolder) {
        // Each tick refreshes progress on the given holder until the calling coroutine is
        // cancelled.
        videoProgressTicker.ticks.collect {
            player.updateProgress(player.videoPlayer.currentPosition, player.videoPlayer.duration)
        }
    }

    // Follows the state changes of the given player
    private suspend fun collectPlayerStates(player: VideoPlayerHolder) {
        player.stateFlow.collect { state ->
            if (player == videoPlayerHolder) {
                previousPlayerState = playerState
                playerState = state
                updatePlaybackState()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        AppLogger.logger.log("Pre-generate players")
        // Tops the pool up to four players. With one existing player, sizes 1, 2 and 3 are logged
        // and three players are created. With four or more, the loop body never runs.
        for (size in videoPlayerFactory.players.size until 4) {
            AppLogger.logger.log("Create player instance-$size")
            videoPlayerFactory.createPlayer(videoPlayerFactory.context)
        }
        // Pool setup runs on the IO dispatcher after the players are created.
        viewModelScope.launch(ioDispatcher) {
            videoPlayerFactory.setup()
        }
        // The screen's playlist loads once the screen (and its arguments) is created.
        viewModelScope.launch { loadVideoPlaylist(false) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Analytics is detached before the player behind it is released.
        videoPlayerHolder?.let(playerAnalyticsManager::detach)
        AppLogger.logger.log("Releasing all players")
        val players = videoPlayerFactory.players
        // Each pooled player is stopped and its ExoPlayer released. Clearing the pool afterwards
        // means the next onCreate builds four fresh players.
        for (player in players) {
            player.videoPlayer.stop()
            player.videoPlayer.release()
            AppLogger.logger.log("Release Player [${player.id}]")
        }
        players.clear()
        mediaPlayer = null
        currentVideo = null
        videoPlayerHolder = null
    }

    /**
     * isLoading is set first, and every branch that finishes clears it in state. A non-null
     * playlistKey takes precedence. After that, a non-empty id list wins over a deep-link key.
     */
    private suspend fun loadVideoPlaylist(forceRefresh: Boolean) {
        setState { copy(initialLoading = true) }
        if (playlistKey == null) {
            if (playlist.isNotEmpty()) {
                loadPlaylistVideos()
                return
            }
            if (deepLinkVideoKey != null) {
                // The key is checked for null just above. A failure is logged, stored in state and
                // reported.
                val request = PlaylistRefreshRequest(playlistId = deepLinkVideoKey!!, forceRefresh = forceRefresh)
                val result = getVideoCollectionUseCase.refreshPlaylist(request)
                result.onSuccess { videoList ->
                    handleLoadedPlaylist(videoList, forceRefresh)
                }.onFailure { throwable ->
                    AppLogger.logger.log("loadVideoPlaylist failed $throwable")
                    val error = throwable.toAppError()
                    setState {
                        copy(error = error, initialLoading = false)
                    }
                    reportError(error)
                }
            } else {
                setState { copy(initialLoading = false) }
            }
        } else {
            // A missing video key is sent as an empty string. A successful fetch replaces videos
            // and state but leaves selectedIndex untouched.
            val videoPlaylistKey = VideoPlaylistKey(playlistKey = playlistKey!!, videoKey = videoKey ?: "")
            loadShortsFromDeepLinkUseCase
                .invoke(videoPlaylistKey)
                .onSuccess { video ->
                    videos.clear()
                    videos.addAll(video.videos)
                    setState {
                        copy(
                            videos = video.videos,
                            isVideoListLoaded = true,
                            initialLoading = false
                        )
                    }
                }
                .onFailure { throwable ->
                    val error = throwable.toAppError()
                    setState {
                        copy(error = error, initialLoading = false)
                    }
                    reportError(error)
                }
        }
    }

    private suspend fun handleLoadedPlaylist(
        videoList: List<VideoItemState>,
        forceRefresh: Boolean
    ) {
        // Only the first item's URL is checked. Starting from retryCount 0, three empty results
        // each add one and reload with forceRefresh true. The fourth empty result finds retryCount
        // 3, so the error is set and reported instead.
        val videoUrl = videoList.firstOrNull()?.sourceUrl
        if (videoUrl.isNullOrEmpty()) {
            if (retryCount > 2) {
                AppLogger.logger.log("loadVideoPlaylist failed - no source url")
                val error = SdkBaseException(ErrorCode.SOURCE_NOT_AVAILABLE)
                setState {
                    copy(error = error, initialLoading = false)
                }
                reportError(error)
            } else {
                retryCount += 1
                AppLogger.logger.log("reloadVideoPlaylist retry count = $retryCount")
                // This re-enters loadVideoPlaylist, which sets isLoading again and may call back
                // here.
                loadVideoPlaylist(forceRefresh = true)
            }
            return
        }
        AppLogger.logger.log("loadVideoPlaylist success - contains source url")
        // Resetting the count gives a later load its own three retries.
        retryCount = 0

        val finalList =
            if (sourceType == "spotlight") videoList.take(1) else videoList

        videos.clear()
        videos.addAll(finalList)

        // selectedIndex is copied unchanged from the view model field.
        setState {
            copy(
                videos = finalList,
                initPosition = this@VerticalVideoViewModel.selectedIndex,
                isVideoListLoaded = true,
                initialLoading = false
            )
        }
    }

    private suspend fun loadPlaylistVideos() {
        getVideosByIdsUseCase
            .loadVideos(VideoIdsParam(videoIds = playlist))
            .onSuccess { loaded ->
                val playableVideos = loaded.filter { !it.sourceUrl.isNullOrEmpty() }
                if (playableVideos.isNotEmpty()) {
                    val selectedKey = playlist.getOrNull(selectedIndex)
                    val safeSelectedIndex = playableVideos
                        .indexOfFirst { it.id == selectedKey }
                        .takeIf { it >= 0 } ?: 0
                    // This is true only when every playable item has a non-blank id. The list is
                    // known to be non-empty here.
                    val allHaveIds = playableVideos.all { !it.id.isNullOrBlank() }

                    videos.clear()
                    videos.addAll(playableVideos)

                    setState {
                        copy(
                            allHaveIds = allHaveIds,
                            videos = playableVideos,
                            initPosition = safeSelectedIndex,
                            initialLoading = false
                        )
                    }
                } else {
                    // When every loaded item lacks a source URL, it is treated the same as a
                    // source-not-available error.
                    val error = SdkBaseException(ErrorCode.SOURCE_NOT_AVAILABLE)
                    setState {
                        copy(error = error, initialLoading = false)
                    }
                    reportError(error)
                }
            }.onFailure { throwable ->
                val error = throwable.toAppError()
                setState {
                    copy(error = error, initialLoading = false)
                }
                reportError(error)
            }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenManager.onPageChanged(pageName = "vertical_video_player", domain = "")
        analyticsRepository.track(AnalyticsEventParams(), null)
        val player = mediaPlayer
        // Playback resumes only when a player is bound and its last reported state is ready.
        if (player != null && playerState is PlayerStateReady) {
            userPaused = false
            player.play()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

    // Toggles mute state for the video player
    fun toggleMute() {
        // Volume exactly 0 becomes 1, and any other value becomes 0, so 0.5 mutes. With no player,
        // isMuted ends up false.
        mediaPlayer?.let {
            val nextVolume = if (it.volume == 0f) 1f else 0f
            it.setVolume(nextVolume)
        }
        isMuted = mediaPlayer?.volume == 0f
        updatePlaybackState()
    }

    // Updates the UI state based on player state
    internal fun updatePlaybackState() {
        val player = mediaPlayer ?: return
        // For example, READY with no pending playback gives true, while IDLE or ENDED gives false
        // unless userPaused is set.
        val playWhenReady = player.playbackState.let { state ->
            userPaused || ((state == Player.STATE_READY || state == Player.STATE_BUFFERING) && !player.isPlaybackPending)
        }
        val isMutedNow = player.volume == 0f
        setState {
            copy(isPlaying = playWhenReady, isMuted = isMutedNow)
        }
    }

    // Restarts playback for the current video
    fun restartPlayback() {
        // Runs on the main dispatcher. Both flags are reset before the restart is issued.
        viewModelScope.launch(mainDispatcher) {
            mediaPlayer?.let { player ->
                isReady = false
                initialPlaybackPending = true
                player.restart()
            }
        }
    }

    override fun onPosition(position: Long, interactionSource: String) {
        AppLogger.logger.log("Seeking started at position $position (source: $interactionSource)")
        withState { setState { copy(isSeeking = true) } }
        // UserSeekChanged(true) here and UserSeekChanged(false) in onSeek mark the start and end
        // of a drag for the holder.
        videoPlayerHolder?.emitEvent(UserSeekChanged(true))
    }

    override fun onSeek(position: Long, interactionSource: String) {
        AppLogger.logger.log("Seeking ended at position: $position (source: $interactionSource)")
        withState { setState { copy(isSeeking = false) } }
        videoPlayerHolder?.emitEvent(UserSeekChanged(false))
        // The seek happens only when a player is bound. Seek tracking runs in its own coroutine
        // and only when currentVideo is set.
        mediaPlayer?.let { player ->
            player.seekTo(position)
            viewModelScope.launch {
                currentVideo?.let { trackVideoEventUseCase.trackSeek(it) }
            }
        }
    }

    override fun onChapterSelected(selected: PlaybackSpeed) {
        // Only the repository is updated here. When speed controls are enabled, the collector
        // started in init maps the stored speed into state.
        viewModelScope.launch(mainDispatcher) {
            setVerticalVideoSpeedUseCase.setSpeed(selected.multiplier)
        }
    }

    /**
     * Read on every call, unlike the speed and share flags cached at construction.
     */
    fun isScrubBarEnabled(): Boolean {
        return getFeatureFlagUseCase.getFlag(FlagParam(RemoteConfigKey.VERTICAL_VIDEO_SCRUB_BAR_ENABLED)) == true
    }

    private fun reportError(appError: Exception) {
        // An SdkBaseException passes through as it is, and any other exception is wrapped as a
        // generic error with the original as its cause. Either way it is tagged as video playback
        // before it is tracked.
        val error = if (appError is SdkBaseException) {
            appError
        } else {
            GenericException(ErrorType.GENERIC_ERROR, appError, null)
        }
        val errorFlowException = error.wrapFeatureError(ContentType.VIDEO_PLAYBACK)
        analyticsRepository.track(ErrorEvent(errorFlowException))
    }

    /** The scope of the pager's page work (selection, playback observation): the view model's. */
    internal val scope get() = viewModelScope

    /** Set once a selected page has given the player its video. */
    internal var videoAssigned = false

    /** What the screen's pages tell the view model (the page in view, a page left). */
    private val signals = MutableSharedFlow<Any>(extraBufferCapacity = 8)
    val signalsReadOnly: SharedFlow<Any> = signals.asSharedFlow()

    /** A page came into view: it becomes the active position whose progress the screen shows. */
    internal fun emitSignal(signal: Any) {
        if (signal is ViewPortChanged) {
            setState { copy(activePosition = signal.position) }
        }
        signals.tryEmit(signal)
    }

    /** A page left the view: its progress and controller state start over when it comes back. */
    internal fun emitNotification(notification: Any) {
        signals.tryEmit(notification)
    }

    /** The selected page's video becomes the current one (for seek tracking). */
    internal suspend fun onVideoSelected(position: Int) {
        withState { state -> state.videos.getOrNull(position)?.let { currentVideo = it } }
        AppLogger.logger.log("Video selected: $position")
    }

    /** Follows the selected page's player: its states, and its progress on each tick. */
    internal suspend fun observePlayback(holder: VideoPlayerHolder) = coroutineScope {
        launch { collectPlayerStates(holder) }
        launch { collectProgressTicks(holder) }
    }

    fun playPauseVideo() {
        mediaPlayer?.let { player ->
            if (player.isPlaying) player.pause() else player.play()
        }
        updatePlaybackState()
    }

    fun muteUnmuteAudio() = toggleMute()

    /** Shows or hides the selected page's playback controls. */
    fun showHideController() {
        setState {
            val shown = controllerEnabledStates[activePosition] ?: true
            copy(controllerEnabledStates = controllerEnabledStates + (activePosition to !shown))
        }
    }

    fun closePlayer() {
        signals.tryEmit(ClosePlayer)
    }

    /** The video in view is shared (with the campaign parameters, tracked) through the screen's share sheet. */
    fun shareVideo() = withState(StateHandler(this, 1))

    /** Hands an action (a share) to the screen. */
    internal suspend fun sendAction(action: VideoAction) = signals.emit(action)

    fun onShareButtonClicked() = shareVideo()

    /** Clears the load failure and loads the playlist again. */
    fun dismissErrorDialog() {
        setState { copy(error = null, errorState = null) }
        viewModelScope.launch { loadVideoPlaylist(true) }
    }
}
