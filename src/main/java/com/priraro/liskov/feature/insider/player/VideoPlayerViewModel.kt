/*
 * The event detail's video player store over VideoPlayerUiState: what its route and fragment call.
 * Turning a phone to landscape takes the player to fullscreen and back to portrait leaves it
 * (unless landscape is forced); the media player in the state is played, paused and released here.
 * It is also the player's PlaybackActions: it loads the event's track into a media3 ExoPlayer and
 * carries out what the player's controls, time bar and chapter lists ask.
 */
package com.priraro.liskov.feature.insider.player

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.event.Chapter
import app.playback.PlayerType
import app.playback4.BufferingState
import app.playback4.IdleState
import app.playback4.PausedState
import app.playback4.PlaybackProgress
import app.playback4.PlayingState
import app.playback4.StoppedState
import app.player.model.Video
import app.player.track.VideoTrack
import app.player2.PlaybackActions
import playback.PlaybackSpeed
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.player2.FullscreenState
import app.player2.FullscreenTrigger
import app.player2.VideoPlayerUiState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import device.isTablet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

class VideoPlayerViewModel(
    initialState: VideoPlayerUiState,
    private val context: Context? = null,
) : MavericksViewModel<VideoPlayerUiState>(initialState), PlaybackActions {

    private var track: VideoTrack? = null
    private var autoPlay = true
    private var startTimeInMs = 0L

    private val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            val status = when {
                player.playerError != null -> StoppedState()
                player.playbackState == Player.STATE_ENDED -> StoppedState(isDueToEnded = true)
                player.playbackState == Player.STATE_BUFFERING -> BufferingState
                player.isPlaying -> PlayingState
                player.playbackState == Player.STATE_IDLE -> IdleState
                else -> PausedState
            }
            // Read here, on the player's thread: Mavericks runs the reducer on a background thread.
            val progress = PlaybackProgress(player.currentPosition, player.duration.coerceAtLeast(0L))
            val muted = player.volume == 0f
            setState { copy(playerStatus = status, playerProgressState = progress, isMuted = muted) }
        }
    }

    /** Each change of the player's picture-in-picture mode (true on entering it). */
    val pictureInPictureEvents: Flow<Boolean> =
        stateFlow.map { it.isInPipMode }.distinctUntilChanged().drop(1)

    /**
     * The device turned: on a phone, landscape takes the player to fullscreen and portrait takes it
     * out again, unless landscape is forced.
     */
    fun onOrientationChanged(context: Context, isLandscape: Boolean, forceLandscape: Boolean) {
        if (context.isTablet()) return
        setState {
            when {
                isLandscape && !isFullscreen -> copy(fullscreenState = FullscreenState(true, FullscreenTrigger.NONE))
                !isLandscape && isFullscreen && !forceLandscape -> copy(fullscreenState = FullscreenState(false, FullscreenTrigger.NONE))
                else -> this
            }
        }
    }

    fun exitFullscreen() {
        setState { copy(fullscreenState = FullscreenState(false, FullscreenTrigger.NONE)) }
    }

    /** The chapters open over the player: its controls hide. */
    @Suppress("UNUSED_PARAMETER")
    fun onShowChaptersClicked(chapterSource: String, eventId: String) {
        setState { copy(showPlayerControls = false) }
    }

    /** Play or pause, from the picture-in-picture window's control. */
    fun togglePlayback() {
        withPlayer { player -> if (player.isPlaying) player.pause() else player.play() }
    }

    /** Lets the media player go; the state keeps no player. */
    override fun release() {
        val player = currentPlayer() ?: return
        player.release()
        setState { copy(player = null, isInitialized = false) }
    }

    /**
     * The player's track (from rememberVideoPlayerState): a track with a playable URL is loaded into
     * a new ExoPlayer, played at once when [autoPlay] is set; without one the player is reset.
     */
    fun initialize(videoTrack: VideoTrack?, playerType: PlayerType, autoPlay: Boolean) {
        this.track = videoTrack
        this.autoPlay = autoPlay
        setState { copy(activeVideoTrack = videoTrack, playerType = playerType) }
        val url = videoTrack?.playbackUrl
        if (url.isNullOrEmpty()) resetPlayer() else loadUrl(url)
    }

    /** The event's start time, from which a live event's position is counted. */
    fun onStartTimeChanged(startTimeInMs: Long) {
        this.startTimeInMs = startTimeInMs
    }

    /** The event's video changed: its source is loaded, or the player is reset when it has none. */
    fun onVideoChanged(video: Video?) {
        val url = video?.playbackUrl
        if (url.isNullOrEmpty()) resetPlayer() else if (url != currentUrl()) loadUrl(url)
    }

    /** The activity went into picture-in-picture (true) or out of it: the screen shows only the player there. */
    fun setInPipMode(isInPipMode: Boolean) {
        setState { copy(isInPipMode = isInPipMode) }
    }

    fun onPlayerFocusChanged(isFocused: Boolean) {
        setState { copy(isPlayerFocused = isFocused) }
    }

    fun onPlayerClicked(show: Boolean) {
        setState { copy(showPlayerControls = show) }
    }

    private fun currentUrl(): String? = withPlayer { it.currentMediaItem?.localConfiguration?.uri?.toString() }

    /**
     * The media player works on the thread that made it (the main thread, where the screen calls
     * in): it is read from the state at once here, not in the store's queued withState.
     */
    private fun currentPlayer(): Player? = com.airbnb.mvrx.withState(this) { it.player }

    private fun <T> withPlayer(block: (Player) -> T): T? = currentPlayer()?.let(block)

    override fun loadUrl(str: String) {
        val context = context ?: return
        val player = currentPlayer() ?: ExoPlayer.Builder(context).build().also { it.addListener(listener) }
        player.setMediaItem(MediaItem.fromUri(Uri.parse(str)))
        player.prepare()
        player.playWhenReady = autoPlay
        setState { copy(player = player, isInitialized = true, playerControlsEnabled = true) }
    }

    override fun resetPlayer() {
        withPlayer { it.stop(); it.clearMediaItems() }
        setState { copy(playerStatus = IdleState, playerProgressState = PlaybackProgress(0L, 0L)) }
    }

    override fun hideControls() {
        setState { copy(showPlayerControls = false) }
    }

    override fun onError(str: String) {
        setState { copy(playerStatus = StoppedState()) }
    }

    override fun onSelectSource(str: String) = loadUrl(str)

    @Suppress("UNUSED_PARAMETER")
    override fun queueItems(list: List<Any?>, j: Long, str: String) {
        // One event plays one track; the queue holds only it.
    }

    override fun reportPosition(j: Long, str: String, str2: String) {
        setState { copy(playerProgressState = PlaybackProgress(j, playerProgressState.duration)) }
    }

    override fun seekTo(j: Long) {
        withPlayer { it.seekTo(j) }
    }

    override fun setAudioUrl(str: String) = loadUrl(str)

    override fun setFullscreen(z: Boolean) {
        setState { copy(fullscreenState = FullscreenState(z, FullscreenTrigger.BUTTON)) }
    }

    /** Fullscreen on or off by what asked for it (the video player's debug screen leaves it with NONE). */
    fun setFullscreen(isFullscreen: Boolean, trigger: FullscreenTrigger) {
        setState { copy(fullscreenState = FullscreenState(isFullscreen, trigger)) }
    }

    fun pause() {
        withPlayer { it.pause() }
    }

    /** A URL typed on the video player's debug screen: played at once; a live one shows the go-to-live button. */
    fun loadVideo(url: String, isLive: Boolean) {
        setState { copy(isGoLiveVisible = isLive) }
        loadUrl(url)
    }

    override fun setLoop(str: String, z: Boolean) {
        withPlayer { it.repeatMode = if (z) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF }
    }

    override fun setMuted(z: Boolean) {
        withPlayer { it.volume = if (z) 0f else 1f }
        setState { copy(isMuted = z) }
    }

    @Suppress("UNUSED_PARAMETER")
    override fun setPlaylist(handler: Any?) {
    }

    @Suppress("UNUSED_PARAMETER")
    override fun setQuality(handler: Any?) {
    }

    override fun setSubtitleUrl(str: String) {
        setState { copy(playbackCaption = playbackCaption.copy(hasCaption = str.isNotEmpty())) }
    }

    @Suppress("UNUSED_PARAMETER")
    override fun setTitle(str: String) {
    }

    @Suppress("UNUSED_PARAMETER")
    override fun showMessage(str: String) {
    }

    override fun showTrack(chapter: Chapter, str: String) = playChapter(chapter)

    override fun stop() {
        withPlayer { it.stop() }
    }

    override fun onSeek(timeMs: Long, trackId: String) = seekTo(timeMs)

    @Suppress("UNUSED_PARAMETER")
    override fun onSleepTimerSet(degrees: Long, mimeType: String) {
    }

    override fun onSpeedSelected(speed: PlaybackSpeed) {
        withPlayer { it.setPlaybackSpeed(speed.multiplier) }
        setState { copy(playerSettings = playerSettings.copy(playerSpeed = speed)) }
    }

    override fun onPlayPause(mode: String) = togglePlayback()

    override fun onSeekBackward(mode: String) {
        withPlayer { it.seekTo((it.currentPosition - SEEK_STEP_MS).coerceAtLeast(0L)) }
    }

    override fun onSeekForward(mode: String) {
        withPlayer { it.seekTo(it.currentPosition + SEEK_STEP_MS) }
    }

    override fun onScrub(positionMs: Long, mode: String) {
        setState { copy(showSeekIndicator = true) }
    }

    override fun onSeek(positionMs: Long, mode: String, chapterTitle: String?) {
        seekTo(positionMs)
        setState { copy(showSeekIndicator = false) }
    }

    override fun onJumpToLive(mode: String) {
        withPlayer { it.seekToDefaultPosition() }
    }

    override fun onVolumeToggled(mode: String) = setMuted(!com.airbnb.mvrx.withState(this) { it.isMuted })

    override fun onCaptionToggled(mode: String) {
        setState { copy(playbackCaption = playbackCaption.copy(showCaption = !playbackCaption.showCaption)) }
    }

    override fun onExpand() = setFullscreen(true)

    override fun onCollapse() = exitFullscreen()

    override fun onOverlayClicked() = hideControls()

    override fun onRetryClicked(mode: String) {
        (currentUrl() ?: track?.playbackUrl)?.let { loadUrl(it) }
    }

    override fun onReplayClicked(mode: String) {
        withPlayer { it.seekTo(0L); it.play() }
    }

    override fun onAudioModeClicked() {
    }

    override fun onListenOnGoClicked() {
    }

    override fun onAudioInfoVisibilityChanged(isVisible: Boolean, mode: String) {
        setState { copy(tooltipVisible = isVisible) }
    }

    override fun playChapter(chapter: Chapter) = seekTo(chapter.getStartMillis())

    override fun onCleared() {
        withPlayer { it.removeListener(listener); it.release() }
        super.onCleared()
    }

    companion object : MavericksViewModelFactory<VideoPlayerViewModel, VideoPlayerUiState> by
        HiltMavericksViewModelFactory<VideoPlayerViewModel, VideoPlayerUiState>(VideoPlayerViewModel::class.java) {
        private const val SEEK_STEP_MS = 10_000L
    }
}
