/*
 * Turns each PlayerCommands call from the player screen into either a state object handed to b0 or
 * c0, or a coroutine task launched on b or on the controller's own scope. Every method that
 * touches the player casts playerController to PlayerControllerImpl and works on its videoPlayer
 * directly, so any other controller type fails with a ClassCastException. autoHideJob,
 * settingsCloseJob and currentUrl are the mutable state shared between calls. Z() tears the player
 * down and resets that state before calling super.Z(), and many commands end with
 * refreshControls().
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import android.content.res.Configuration
import android.net.Uri
import chapteractions.ChapterListAction
import chapteractions.ChapterSelectAction
import app.event.Chapter
import chaptermodel.ChapterTracking
import app.player.ui.ControlsVisibilityAction
import app.playback.f0_2
import app.coroutines6.ViewModelFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livemedia.LiveMedia
import mediamodel.MediaItem
import ol1.d_2
import playback.PlayerController
import playback.PlayerControllerImpl
import playback.PlayerControllerTask
import playbackactions.StartPlaybackTask
import playerstate.PlayerStateReducer
import app.continuelistening.StateReducer
import scheduling.DelayedTask
import selectionactions.SelectionTask
import settingsactions.SettingsCloseTask
import settingsstate.BooleanStateReducer
import stopactions.StopPlaybackTask
import app.entitlement3.PlayerSettingsUseCases
import app.coroutines6.v_2
import app.coroutines6.z_2

class PlayerViewModel(
    playerUiState: VideoPlayerUiState,
    val immediateDispatcher: CoroutineDispatcher,
    val videoPlayerUseCases: PlayerSettingsUseCases,
    val playerController: PlayerController
) : v_2<VideoPlayerUiState>(playerUiState), PlayerCommands {
    /**
     * Cancelled and set back to null by cancelAutoHide, setAutoHideEnabled(false) and Z(), so null
     * means no auto-hide is pending.
     */
    var autoHideJob: Job? = null
    /**
     * Only scheduleSettingsClose writes this, and it cancels the previous job first, so at most
     * one delayed close is pending.
     */
    var settingsCloseJob: Job? = null
    /**
     * Reset to an empty string by Z() together with the rest of the per-playback state.
     */
    var currentUrl = ""

    /**
     * Unmutes the player at creation, then launches PlayerTask mode 0 on b with
     * immediateDispatcher; startAutoHide launches mode 6 of the same task.
     */
    init {
        (playerController as PlayerControllerImpl).videoPlayer.setMuted(false)
        b.launch(immediateDispatcher, block = PlayerTask(this, null, 0))
    }

    /**
     * Suspends while reading the setting, then hands the value to b0 as a BooleanStateReducer with
     * code 21, so it must be called from a coroutine.
     */
    suspend fun loadBooleanSetting() {
        val enabled = videoPlayerUseCases.booleanSetting.get()
        b0(BooleanStateReducer(enabled, 21))
    }

    /**
     * Leaves full screen mode
     */
    override fun exitFullScreen(trigger: FullScreenTrigger) {
        c0(FullScreenStateAction(trigger, this, 1))
    }

    override fun startPlayback(position: Long, playType: String, interactionSource: String) {
        // Launched on b, so the caller returns at once; position, playType and interactionSource
        // are passed through unchanged.
        val task = StartPlaybackTask(this, position, playType, interactionSource, null)
        b.launch(block = task)
    }

    override fun seekTo(position: Long, interactionSource: String) {
        // The reducer step runs before the controller seeks, so state changes before the seek is
        // requested.
        b0(PlayerStateReducer(24))
        playerController.seekTo(position, interactionSource)
    }

    /**
     * Mutes the player when it is audible, unmutes it otherwise
     */
    override fun toggleMute(interactionSource: String) {
        val videoPlayer = (playerController as PlayerControllerImpl).videoPlayer
        val player = videoPlayer.player
        // Without a player the mute step is skipped, but the state action and refreshControls()
        // still run.
        if (player != null) {
            val exoPlayer = player as f0_2
            exoPlayer.D1()
            // D1() is called before f0 is read, and the new flag is the negation of f0 == 0.0f, so
            // f0 = 0.5f gives mute = true and f0 = 0.0f gives false; the same flag goes to
            // setMuted and the tracking call.
            val mute = !(exoPlayer.f0 == 0.0f)
            videoPlayer.setMuted(mute)
            videoPlayer.trackMuteChanged(interactionSource, mute)
        }
        c0(PlayerStateAction(this, 5))
        refreshControls()
    }

    /**
     * Enters full screen mode
     */
    override fun enterFullScreen(trigger: FullScreenTrigger) {
        c0(FullScreenStateAction(trigger, this, 0))
    }

    override fun onPlaybackEnded() {
        c0(PlayerStateAction(this, 6))
    }

    override fun updateChapters(
        chapter: List<Chapter>,
        position: Long,
        interactionSource: String
    ) {
        // Chapter list, position and source travel together in one ChapterListAction, so c0
        // receives them as a single update.
        c0(ChapterListAction(chapter, this, position, interactionSource))
    }

    override fun resume(interactionSource: String) {
        val controller = playerController as PlayerControllerImpl
        // Runs on the controller scope, not on b; pause uses the same task with mode 1, and
        // refreshControls() runs right after launch without waiting for the task.
        controller.scope.launch(block = PlayerControllerTask(controller, interactionSource, null, 0))
        refreshControls()
    }

    override fun cancelAutoHide() {
        // The reducer step always runs; the cancel and clear do nothing extra when no job is
        // pending.
        b0(PlayerStateReducer(25))
        autoHideJob?.cancel(null)
        autoHideJob = null
    }

    override fun select(selected: MediaItem) {
        b.launch(block = SelectionTask(this, selected, null, 9))
    }

    /**
     * true starts a new auto-hide; false only cancels and clears the job, without the reducer step
     * that cancelAutoHide performs.
     */
    override fun setAutoHideEnabled(enabled: Boolean) = when {
        enabled -> startAutoHide()
        else -> {
            autoHideJob?.cancel(null)
            autoHideJob = null
        }
    }

    /**
     * Releases the player surface and stops playback before the view model is cleared
     */
    override fun Z() {
        val controller = playerController as PlayerControllerImpl
        val videoPlayer = controller.videoPlayer
        val player = videoPlayer.player
        // The pause event with source auto is sent only when a player exists, is playing and
        // playback had started, so tearing down an idle player sends no event.
        if (player != null && player.isPlaying && videoPlayer.playbackStarted) {
            videoPlayer.trackEvent("video_pause", videoPlayer.playType, "auto")
        }
        val releasedPlayer = controller.videoPlayer
        val exoPlayer = releasedPlayer.player
        // Player calls run only when a player exists, while the observer, media, speed and live
        // start time below are reset either way.
        if (exoPlayer != null) {
            val playerImpl = exoPlayer as f0_2
            playerImpl.D1()
            playerImpl.N()
            playerImpl.x1(null)
            playerImpl.K(0, 0)
        }
        // The observer is unregistered before the field is nulled, so a later teardown sees null
        // and skips the unregister.
        val observer = releasedPlayer.contentObserver
        if (observer != null) {
            releasedPlayer.context.contentResolver.unregisterContentObserver(observer)
        }
        releasedPlayer.contentObserver = null
        releasedPlayer.media = null
        releasedPlayer.playbackSpeed = 1.0f
        releasedPlayer.liveStartTime = null
        // Launched rather than awaited, so the stop may still be pending when super.Z() runs.
        controller.scope.launch(block = StopPlaybackTask(controller, null, 2))
        autoHideJob?.cancel(null)
        autoHideJob = null
        currentUrl = ""
        super.Z()
    }

    override fun dismissMenus(interactionSource: String) {
        // dismissMenus and toggleSettings share InteractionStateAction, with modes 0 and 1.
        c0(InteractionStateAction(this, interactionSource, 0))
    }

    /**
     * Loads the stream when the url is an http(s) HLS playlist
     * @param url video url
     */
    fun loadStream(url: String, autoPlay: Boolean) {
        // The flags start at rejecting values, so the stream loads only if every check succeeds.
        var hasSupportedScheme = false
        var hasEmptyHost = true
        var hasM3U8Path = false
        try {
            val url1 = Uri.parse(url)
            val supportedSchemes = listOf("http", "https")
            // The scheme is lowercased first, so HTTPS passes, while a missing scheme gives null
            // and fails.
            hasSupportedScheme = supportedSchemes.contains(url1.scheme?.lowercase())

            val host = url1.host
            hasEmptyHost = host == null || host.isBlank()

            val path = url1.path?.lowercase() ?: ""

            hasM3U8Path = path.endsWith(".m3u8") || url1.toString().lowercase().contains(".m3u8")
        } catch (e: Exception) {
            // A parse failure passes the exception text to d_2.a.a and returns without loading.
            d_2.a.a("Parse url failed $e")
            return
        }
        // A URL that fails any check launches nothing and reports no error.
        if (hasSupportedScheme && !hasEmptyHost && hasM3U8Path) {
            b.launch(block = LoadStreamTask(this, autoPlay, url, null))
        }
    }

    /**
     * Handle device orientation change
     * @param orientation device orientation from Configuration
     */
    fun onOrientationChanged(orientation: Int) = when (orientation) {
        // Both branches use the ROTATION trigger; any other value, such as ORIENTATION_UNDEFINED,
        // does nothing.
        Configuration.ORIENTATION_PORTRAIT -> {
            d_2.a.a("Device orientation PORTRAIT")
            exitFullScreen(FullScreenTrigger.ROTATION)
        }

        Configuration.ORIENTATION_LANDSCAPE -> {
            d_2.a.a("Device orientation LANDSCAPE")
            enterFullScreen(FullScreenTrigger.ROTATION)
        }

        else -> {}
    }

    fun refreshControls() {
        // b0 gets the reducer before c0 gets the action, in that order, and toggleMute, resume,
        // pause, restart, toggleSettings and onControlsTouched all finish here.
        b0(PlayerStateReducer(22))
        c0(PlayerStateAction(this, 1))
    }

    override fun restart(interactionSource: String) {
        (playerController as PlayerControllerImpl).videoPlayer.restart(interactionSource, true)
        refreshControls()
    }

    fun startAutoHide() {
        b.launch(block = PlayerTask(this, null, 6))
    }

    /**
     * Replaces any pending settings close job with a new one
     */
    fun scheduleSettingsClose(key: String) {
        // The close task is wrapped in DelayedTask before launch, and the old job is cancelled
        // first, so a quick second call replaces the pending close instead of adding another.
        val closeTask = SettingsCloseTask(this, key, null, 2)
        settingsCloseJob?.cancel(null)
        val delayedTask = DelayedTask(closeTask, null, 2)
        val job = b.launch(block = delayedTask)
        settingsCloseJob = job
        // A completion handler runs whether the job finishes or is cancelled, so mode 4 also fires
        // when a later call replaces this job.
        job.invokeOnCompletion(PlayerStateAction(this, 4))
    }

    override fun setLiveStartTime(startTime: Long) {
        val videoPlayer = (playerController as PlayerControllerImpl).videoPlayer
        // The start time is always stored, but the media is copied and the offset updated only for
        // live media that is a LiveMedia.
        videoPlayer.liveStartTime = startTime
        val media = videoPlayer.media
        if (media != null && media.isLive()) {
            val currentMedia = videoPlayer.media
            if (currentMedia is LiveMedia) {
                videoPlayer.media = currentMedia.copy(startTime = startTime)
                // The offset is the current time minus startTime, so a start 60000 ms ago gives
                // 60000.
                videoPlayer.updateLiveOffset(System.currentTimeMillis() - startTime)
            }
        }
    }

    override fun playFromCurrentPosition(interactionSource: String) {
        val player = (playerController as PlayerControllerImpl).videoPlayer.player
        // Falls back to position 0 when there is no player and always uses the manual play type.
        startPlayback(player?.currentPosition ?: 0L, "manual", interactionSource)
    }

    override fun toggleSettings(interactionSource: String) {
        c0(InteractionStateAction(this, interactionSource, 1))
        refreshControls()
    }

    override fun setControlsHidden(hidden: Boolean) {
        c0(ControlsVisibilityAction(this, hidden, 5))
    }

    override fun stop() {
        val controller = playerController as PlayerControllerImpl
        // Launches the same stop task as Z(), without any of its teardown.
        controller.scope.launch(block = StopPlaybackTask(controller, null, 2))
    }

    override fun onSeek(position: Long, interactionSource: String) {
        b0(PlayerStateReducer(26))
    }

    override fun toggleCaption(interactionSource: String, enabled: Boolean) {
        c0(StateReducer(enabled, this, interactionSource, 4))
    }

    override fun selectChapter(chapter: Chapter, interactionSource: String) {
        c0(ChapterSelectAction(this, chapter, interactionSource, 29))
    }

    override fun pause(interactionSource: String) {
        val controller = playerController as PlayerControllerImpl
        controller.scope.launch(block = PlayerControllerTask(controller, interactionSource, null, 1))
        refreshControls()
    }

    override fun onControlsTouched() {
        refreshControls()
    }

    /**
     * The companion delegates its z_2 members to ViewModelFactory(PlayerViewModel::class.java), so
     * it serves as the factory for this class.
     */
    companion object : z_2<PlayerViewModel, VideoPlayerUiState> by ViewModelFactory(PlayerViewModel::class.java) {
        /**
         * Builds the tracking label and position of a chapter change,
         * taking the currently selected chapter as the previous one
         */
        @JvmStatic
        fun chapterTracking(chapters: List<Chapter>, selected: Chapter): ChapterTracking {
            val previous = chapters.firstOrNull { it.isSelected }
            val size = chapters.size
            // With no selected chapter the label starts with an empty title, giving for example
            // |Intro.
            val label = "${previous?.title ?: ""}|${selected.title}"
            // Indexes are one-based, and a chapter missing from the list (indexOf -1) counts as 1,
            // like the first; with 4 chapters, moving from the second to the fourth gives
            // previous2|selected4:total4.
            val previousIndex = (chapters.indexOf(previous).takeIf { it >= 0 } ?: 0) + 1
            val selectedIndex = (chapters.indexOf(selected).takeIf { it >= 0 } ?: 0) + 1
            val position = "previous$previousIndex|selected$selectedIndex:total$size"
            return ChapterTracking(label, position)
        }
    }
}
