/*
 * Backs a vertical video feed screen with Mavericks UI state: it loads a playlist, drives the held
 * player from seek, speed, mute and play/pause input, and records errors and screen views. The
 * init block resolves the speed-control and share flags into state, loads the stored speed only
 * when speed controls are on, and mirrors the playback state stream into current and previous
 * fields. onCreate builds the player pool and starts the playlist load on the io dispatcher.
 * onPause and onResume stop and restart the held player, and onDestroy releases the pool and
 * clears every player field. Player callbacks and updateControls share the userPaused flag, which
 * decides whether controls stay visible.
 */
package app.video

import analytics4.AnalyticsRepository
import analyticsevents.AnalyticsErrorEvent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.playback4.PlaybackIdle
import app.playback4.PlaybackPaused
import app.playback4.PlaybackState2
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.player.ui.PlayerEventListener
import di.DelegatingViewModelFactory
import app.error.DisplayError
import errormapping.toErrorEvent
import app.ads.error.ErrorEvent
import errortypes.DisplayErrorCause
import errortypes.ErrorContext
import app.error.ContentType as ErrorSource
import app.continuation3.DefaultFlagParam
import app.continuation3.DefaultFlagResolver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.analytics.event.PageViewEvent
import app.analytics.AnalyticsForwarder
import app.playback4.PausedEvent
import analytics.PlayerHolder
import analytics.PositionTracker
import analytics.VideoPlayerPool
import app.navigation.state.ScreenManager
import shorts.DeepLinkShortsRequest
import app.video.home.PlaylistRefreshRequest
import app.video.home.RepositoryHolder
import app.video.home.RepositoryWrapper
import app.video.home.VideoByKeyLoader
import app.video.home.VideoFetcher
import playback.PlaybackSpeed
import timber.log.Timber
import app.dispatch27.c1_2
import video.analytics.params.VideoEventTracker
import app.player.model.Video2

/**
 * ViewModel for the vertical videos screen.
 * Loads its playlist either from a video collection or from a deep link (video key and playlist key).
 */
class VerticalVideoViewModel(
    videoPlayerState: VideoPlayerUiState,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val getVideoCollectionUseCase: VideoFetcher,
    private val getFeatureFlagUseCase: DefaultFlagResolver,
    private val loadShortsFromDeepLinkUseCase: VideoByKeyLoader,
    private val videoPlayerFactory: VideoPlayerPool,
    private val videoProgressTicker: PositionTracker,
    private val trackVideoEventUseCase: VideoEventTracker,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val playerAnalyticsManager: AnalyticsForwarder,
    private val getVerticalVideoSpeedUseCase: RepositoryWrapper,
    private val setVerticalVideoSpeedUseCase: RepositoryHolder,
) : MavericksViewModel<VideoPlayerUiState>(videoPlayerState), PlayerEventListener, DefaultLifecycleObserver {

    // Playback state changes, exposed read-only through [playbackStateReadOnly].
    private val playbackStateFlow = MutableSharedFlow<PlaybackState2>()
    /**
     * Collected in init to keep currentPlayerState and previousPlayerState up to date.
     */
    val playbackStateReadOnly = playbackStateFlow.asSharedFlow()

    private var pendingSeekCount = 0
    private var retryCount = 0
    private var videoKey: String? = null
    private var playlistKey: String? = null
    private var currentPlayer: PlayerHolder? = null
    private var exoPlayer: c1_2? = null
    private var playbackAttempts = 0
    private var playbackJob: Job? = null
    /**
     * Set only by toggleMute, from the player's level read after the toggle.
     */
    private var wasMuted = false
    /**
     * Read by updateControls; when true, controls show whatever the player reports. Cleared after
     * a seek ends and when onResume restarts playback.
     */
    private var userPaused = false
    private var currentVideo: Video2? = null
    private var seekJob: Job? = null
    private var isFirstLoad = true
    /**
     * Written only by the init collector. onResume restarts playback only while this is
     * PlaybackPaused.
     */
    private var currentPlayerState: PlaybackState2 = PlaybackIdle
    private var previousPlayerState: PlaybackState2 = PlaybackIdle
    private var isActive = true

    /**
     * Replaced as a whole on each successful load, so it always matches the videos last put into
     * state.
     */
    private val playlist = arrayListOf<Video2>()

    // Feed type; "spotlight" limits the playlist to its first video.
    private var feedType: String? = null

    private var sourceId: String? = null

    private var sourceIndex = 0

    // Key of the video collection, loaded when no deep-link video key is set.
    private var deepLinkVideoKey: String? = null

    /**
     * Both flags are resolved synchronously, so isSpeedControlsEnabled and isShareEnabled are in
     * state before any playlist load starts.
     */
    init {
        val externalControlsEnabled = getFeatureFlagUseCase.resolveWithDefault(
            DefaultFlagParam(
                key = RemoteConfigKey.VERTICAL_VIDEO_SPEED_CONTROLS_ENABLED,
            ),
        )
        setState { copy(isSpeedControlsEnabled = externalControlsEnabled) }

        val externalActionsEnabled = getFeatureFlagUseCase.resolveWithDefault(
            DefaultFlagParam(
                key = RemoteConfigKey.VERTICAL_VIDEO_SHARE_ENABLED,
            ),
        )
        setState { copy(isShareEnabled = externalActionsEnabled) }

        // With speed controls off, the stored speed is never read and playbackSpeed keeps its
        // value from the initial state.
        if (externalControlsEnabled) {
            viewModelScope.launch {
                val speed = getVerticalVideoSpeedUseCase()
                setState { copy(playbackSpeed = speed) }
            }
        }
        viewModelScope.launch {
            // Runs for the life of viewModelScope. Each emission first moves the current value
            // into previous, so previous always lags current by exactly one emission.
            playbackStateReadOnly.collect { state ->
                previousPlayerState = currentPlayerState
                currentPlayerState = state
            }
        }
    }

    /**
     * Feeds the progress ticks of [videoProgressTicker] to the given player.
     */
    private suspend fun collectPlayer(player: PlayerHolder) {
        // collect suspends until the ticks flow ends or the coroutine is cancelled, so callers
        // must run this in its own coroutine.
        videoProgressTicker.ticks.collect { tick ->
            player.onProgressTick(tick)
        }
    }

    /**
     * Collects playback events from the player and refreshes the controls.
     */
    private suspend fun collectPlayerEvents(player: PlayerHolder) {
        // Every event, whatever its kind, triggers a full controls refresh.
        player.events.collect {
            updateControls()
        }
    }

    /**
     * Called when the user stops dragging the progress bar; seeks the player to [position].
     */
    override fun onSeek(position: Long, interactionSource: String) {
        Timber.d("Seeking ended at position: $position (source: $interactionSource)")
        // Order matters: the seek end is tracked, then the pause event is sent without auto
        // reveal, then the player seeks and is restarted.
        withState { state -> trackVideoEventUseCase.trackSeek(state, started = false) }
        currentPlayer?.onEvent(PausedEvent(autoReveal = false))
        exoPlayer?.let { player ->
            player.seekTo(position)
            // exoPlayer is read again inside the coroutine, so if onDestroy has cleared it by
            // then, no restart call is made.
            viewModelScope.launch {
                userPaused = false
                exoPlayer?.c1()
            }
        }
    }

    /**
     * Called when the user starts dragging the progress bar.
     */
    override fun onSleepTimerSet(position: Long, interactionSource: String) {
        Timber.d("Seeking started at position $position (source: $interactionSource)")
        withState { state -> trackVideoEventUseCase.trackSeek(state, started = true) }
        // autoReveal is true here but false in onSeek, so controls are revealed while dragging and
        // not after release.
        currentPlayer?.onEvent(PausedEvent(autoReveal = true))
    }

    /**
     * Applies the selected playback speed.
     */
    override fun onSpeedSelected(selected: PlaybackSpeed) {
        // State is updated before the speed is stored, so the UI shows the selection even while
        // storing is suspended.
        viewModelScope.launch(mainDispatcher) {
            setState { copy(playbackSpeed = selected) }
            setVerticalVideoSpeedUseCase(selected)
        }
    }

    /**
     * Updates the UI on player state change: display/hide progress, volume and play buttons.
     */
    fun updateControls() {
        exoPlayer?.let { player ->
            val playbackState = player.O()
            // Controls show when paused by the user, or when ready/buffering without playWhenReady
            val shouldReveal = userPaused || (playbackState == 3 || playbackState == 2) && !player.H0()
            // Only an exact 0f counts as muted.
            val isMuted = player.O0() == 0f
            setState { copy(revealControls = shouldReveal, isMuted = isMuted) }
        }
    }

    /**
     * Returns whether the scrub bar is enabled by feature flag.
     */
    fun isScrubBarEnabled(): Boolean {
        return getFeatureFlagUseCase.resolveWithDefault(
            DefaultFlagParam(
                key = RemoteConfigKey.VERTICAL_VIDEO_SCRUB_BAR_ENABLED,
            ),
        )
    }

    /**
     * Loads the playlist from the deep-link keys when present, otherwise from the video collection.
     * Reloads the collection up to three times while its first video has no source url.
     */
    private suspend fun loadVideoPlaylist(forceLoad: Boolean = false) {
        // isLoading is set here and cleared on every exit path. On a retry, the nested call clears
        // it, and then this call clears it again.
        setState { copy(isLoading = true) }
        val deepLinkKey = videoKey
        // The deep-link path skips the empty-url retries and the spotlight trimming. A null
        // playlistKey is sent as an empty string.
        if (deepLinkKey != null) {
            val result = loadShortsFromDeepLinkUseCase.loadShorts(
                DeepLinkShortsRequest(deepLinkKey, playlistKey ?: ""),
            )
            result.onSuccess { shorts ->
                playlist.clear()
                playlist.addAll(shorts.videos)
                setState { copy(videos = shorts.videos) }
            }
            result.onFailure { throwable ->
                val error = throwable.toErrorEvent()
                setState { copy(error = error) }
                reportError(error)
            }
            setState { copy(isLoading = false) }
            return
        }
        // Without a collection key, loading simply stops: no error is set or reported.
        val source = deepLinkVideoKey ?: return setState { copy(isLoading = false) }
        val result = getVideoCollectionUseCase.fetchVideos(
            PlaylistRefreshRequest(videoKey = source, improvePlaylist = forceLoad),
        )
        result.onSuccess { videos ->
            val videoUrl = videos.firstOrNull()?.getPlaybackUrl()
            if (videoUrl.isNullOrEmpty()) {
                // retryCount goes from 0 to 1, 2 and 3 across three reloads with forceLoad true,
                // giving four fetches in all. On the fourth empty result, 3 > 2 raises
                // SOURCE_NOT_AVAILABLE. retryCount is not reset on this path, so a later load with
                // an empty url fails at once.
                if (retryCount > 2) {
                    Timber.d("loadVideoPlaylist failed - no source url")
                    val error = ErrorEvent(
                        source = ErrorSource.SOURCE_NOT_AVAILABLE,
                    )
                    setState { copy(error = error) }
                    reportError(error)
                } else {
                    retryCount += 1
                    Timber.d("reloadVideoPlaylist retry count = $retryCount")
                    // The nested load finishes, including its own state updates, before this call
                    // goes on to clear isLoading.
                    loadVideoPlaylist(forceLoad = true)
                }
            } else {
                Timber.d("loadVideoPlaylist success - contains source url")
                // Reset so that a later load gets the full set of retries again.
                retryCount = 0
                // Spotlight shows only the first video
                val playlist = when (feedType) {
                    "spotlight" -> videos.take(1)
                    else -> videos
                }
                // The local playlist shadows the field, hence the explicit this.
                this.playlist.apply {
                    clear()
                    addAll(playlist)
                }
                setState { copy(videos = playlist) }
            }
        }
        // Fetch failures are reported at once and leave retryCount unchanged.
        result.onFailure { throwable ->
            Timber.d("loadVideoPlaylist failed $throwable")
            val error = throwable.toErrorEvent()
            setState { copy(error = error) }
            reportError(error)
        }
        setState { copy(isLoading = false) }
    }

    /**
     * Called when the user interacts with the UI, to mute/unmute the player.
     */
    fun toggleMute() {
        // Levels switch between 0f and 1f, and any nonzero level, such as 0.5f, becomes 0f. With
        // no player, wasMuted ends up false, because null never equals 0f.
        exoPlayer?.let { player -> player.T0(if (player.O0() == 0f) 1f else 0f) }
        wasMuted = exoPlayer?.O0() == 0f
        updateControls()
    }

    /**
     * Toggles playback and refreshes the controls.
     */
    fun refreshVideoState() {
        // isPlaying picks the branch. Controls are refreshed afterwards, on the main dispatcher,
        // in both cases.
        viewModelScope.launch(mainDispatcher) {
            exoPlayer?.let { player ->
                if (player.isPlaying()) player.pause() else player.c1()
            }
            updateControls()
        }
    }

    /**
     * Called when a player encounters an error during playback.
     */
    fun reportError(e: Exception) {
        // An ErrorEvent passes through as it is, and any other exception is wrapped as
        // GENERIC_ERROR. Both get the VIDEO_PLAYBACK context, including errors from playlist
        // loading.
        val error = (if (e is ErrorEvent) e else DisplayError(DisplayErrorCause.GENERIC_ERROR, e, null))
            .withErrorContext(ErrorContext.VIDEO_PLAYBACK)
        analyticsRepository.trackError(
            AnalyticsErrorEvent(
                displayError = error,
            ),
        )
    }

    /**
     * Pre-generates the players and starts loading the playlist.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        // The players are built synchronously, before the playlist load is launched on the io
        // dispatcher.
        videoPlayerFactory.generateVideoPlayers()
        viewModelScope.launch(ioDispatcher) { loadVideoPlaylist() }
    }

    /**
     * Releases all players.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        // The player leaves analytics before the pool is released. The nulled fields make later
        // callbacks such as onSeek, toggleMute and onPause do nothing.
        currentPlayer?.let {
            playerAnalyticsManager.removePlayer(it)
        }
        videoPlayerFactory.releaseAllVideoPlayers()
        exoPlayer = null
        currentVideo = null
        currentPlayer = null
    }

    /**
     * Called when the lifecycle owner is paused; pauses a playing player.
     */
    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        // userPaused is left unchanged here, so the restart in onResume depends only on
        // currentPlayerState.
        if (exoPlayer?.isPlaying() == true) {
            exoPlayer?.pause()
        }
    }

    /**
     * Called when the lifecycle owner is resumed; tracks the screen and resumes a paused player.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        screenManager.trackScreen(
            screenName = SHORTS_PLAYER_TAB_ID,
            domain = screenManager.currentDomain,
        )
        val globalEvent = PageViewEvent()
        analyticsRepository.trackEvent(globalEvent, null)
        val player = exoPlayer
        // Needs both a held player and a paused state. userPaused is cleared so updateControls
        // stops forcing the controls visible.
        if (player != null && currentPlayerState is PlaybackPaused) {
            userPaused = false
            player.c1()
        }
    }

    /**
     * Creation is handed to DelegatingViewModelFactory, keyed by this class.
     */
    companion object : MavericksViewModelFactory<VerticalVideoViewModel, VideoPlayerUiState> by DelegatingViewModelFactory(
        VerticalVideoViewModel::class.java,
    ) {
        /**
         * Passed to trackScreen on every resume.
         */
        private const val SHORTS_PLAYER_TAB_ID = "vertical_video_player"

        /**
         * Builds the arguments to open the screen from a deep link.
         */
        fun deepLinkArgs(videoKey: String, playlistKey: String): Bundle {
            // Whatever reads these arguments must use the same keys: "video_key", "playlist_key"
            // and the flag "is_deep_link", which is always true here.
            val bundle = Bundle()
            bundle.putString("video_key", videoKey)
            bundle.putString("playlist_key", playlistKey)
            bundle.putBoolean("is_deep_link", true)
            return bundle
        }
    }
}
