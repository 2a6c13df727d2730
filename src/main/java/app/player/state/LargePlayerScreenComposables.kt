/*
 * Builds the full-size player screen and connects it to the player view model.
 * LargePlayerScreenRoute reads each slice of PlayerState separately and turns the list slices into
 * immutable lists. It also sets up orientation, lifecycle forwarding, back handling and navigation
 * callbacks, then shows either the PiP video surface or LargePlayerScreen inside a themed
 * swipe-to-dismiss box. LargePlayerScreen is stateless and hands everything on to
 * LargePlayerContent. User input goes back through onAction to viewModel.handleAction, and the
 * view model reports navigation to the caller through collectNavigationEvents; a preview renders
 * the screen with sample audio data.
 */
package app.player.state

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.video2.VideoSurfaceStateHolder
import app.media.MediaType
import app.player.ui.PausedStatus
import app.player.ui.PlayingStatus
import app.player.ui.PlayerStatus
import app.player.ui.PlayerTrackImage
import app.player.ui.PlayerTrackQueueItem
import app.player.ui.PlayerTrackState
import app.player.ui.PlaybackSpeedOptions
import app.playback4.PlaybackProgress
import playback.PlayerSettings
import playback.PlaybackSpeed
import playback.EditQueueState
import playback.SleepTimerState
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.compose2.LocalPipState
import app.player.queue.PipVideoContent
import app.player.queue.PlayerProgressPanel
import player.unified.component.PublishDateText
import player.unified.component.SwipeDismissBox
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stateless entry point that adds two literal true flags and a full-size modifier, then delegates
 * to LargePlayerContent. The flags are passed in the slots after isSpeedEnabled and after
 * editCustomQueueStates. fillMaxSize is chained after the caller's modifier, so the caller's
 * modifiers keep their place and the screen still fills the available space.
 */
@Composable
fun LargePlayerScreen(
    playerStatus: PlayerStatus,
    isPip: Boolean,
    playerTrackState: PlayerTrackState?,
    videoSurfaceHolder: VideoSurfaceStateHolder,
    mediaType: MediaType?,
    fixedTrackQueue: ImmutableList<PlayerTrackQueueItem>,
    customQueue: ImmutableList<PlayerTrackQueueItem>,
    route: String?,
    onAction: (PlayerUiAction) -> Unit,
    scrollState: LazyListState,
    playerSettings: PlayerSettings,
    playerSpeedOptions: ImmutableList<PlaybackSpeed>,
    isSpeedEnabled: Boolean,
    editCustomQueueStates: EditQueueState,
    sleepTimerOptions: ImmutableList<SleepTimer>,
    sleepTimerState: SleepTimerState,
    customQueueSize: Int,
    customQueueTotalTime: String,
    playerHomeQueueHeaderLabel: String,
    goToHomeButtonLabel: String,
    mediaControlState: MediaControlState,
    chapterState: ChapterState,
    showProgress: Boolean,
    progressContent: @Composable () -> Unit,
    progressState: PlaybackProgress,
    modifier: Modifier = Modifier,
    upNextQueue: ImmutableList<ChapterTab> = persistentListOf(),
    queueType: ChapterTab = ChapterTab.QUEUE,
    dismissedQueue: ImmutableList<PlayerChapter> = persistentListOf(),
) {
    // Every argument is passed by position, so the order must match LargePlayerContent's parameter
    // list exactly. Several neighbouring parameters share a type, such as the Boolean slots and
    // the ImmutableList slots. A swap between those would still compile and only show up as wrong
    // behaviour.
    LargePlayerContent(
        playerStatus,
        isPip,
        playerTrackState,
        videoSurfaceHolder,
        mediaType,
        fixedTrackQueue,
        customQueue,
        route,
        onAction,
        scrollState,
        playerSettings,
        playerSpeedOptions,
        isSpeedEnabled,
        true,
        editCustomQueueStates,
        true,
        sleepTimerOptions,
        sleepTimerState,
        customQueueSize,
        customQueueTotalTime,
        playerHomeQueueHeaderLabel,
        goToHomeButtonLabel,
        mediaControlState,
        chapterState,
        showProgress,
        progressContent,
        progressState,
        modifier.fillMaxSize(),
        upNextQueue,
        queueType,
        dismissedQueue,
    )
}

/**
 * Design-time preview of a paused audio track in PiP-enabled mode, with hard-coded sample data and
 * no-op callbacks.
 */
@Preview(showBackground = true)
@Composable
private fun LargePlayerScreenPagePreview() {
    // The constructor arguments are positional up to isDownloaded. The third string is left empty,
    // and 420000L is the same value later used as the progress total.
    val finishedTrack = PlayerTrackQueueItem(
        "preview-1",
        "audio-1",
        "",
        "Why markets fear a soft landing",
        "Finance & economics",
        PlayerTrackImage(null, false),
        "1 Aug 2026",
        420000L,
        isDownloaded = false,
        isFinished = false,
    )
    val playerTrackState = PlayerTrackState(track = finishedTrack, isLoading = false)
    // The copies get distinct ids, so the custom and fixed queue items differ from the current
    // track and from each other.
    val customQueue = persistentListOf(
        finishedTrack.copy(id = "preview-2", feedTitle = "A short history of soft landings")
    )
    val fixedTrackQueue = persistentListOf(
        finishedTrack.copy(id = "preview-3", feedTitle = "Today’s briefing")
    )
    // LiskovThemePreview supplies the theme that the composables read from LiskovTheme, such as
    // the spacing dimensions.
    LiskovThemePreview {
        // The progress panel is given position 90000 out of 420000, the same total as the track's
        // duration value, so the bar renders partly filled.
        LargePlayerScreen(
            playerStatus = PausedStatus,
            isPip = true,
            playerTrackState = playerTrackState,
            videoSurfaceHolder = VideoSurfaceStateHolder(),
            mediaType = MediaType.AUDIO,
            fixedTrackQueue = fixedTrackQueue,
            customQueue = customQueue,
            route = "home",
            onAction = {},
            scrollState = rememberLazyListState(),
            playerSettings = PlayerSettings(playbackSpeed = PlaybackSpeed.SPEED_1X),
            playerSpeedOptions = PlaybackSpeedOptions.speedOptions.toImmutableList(),
            isSpeedEnabled = false,
            editCustomQueueStates = EditQueueState(false, false),
            sleepTimerOptions = persistentListOf(),
            sleepTimerState = SleepTimerState(),
            customQueueSize = 0,
            customQueueTotalTime = "",
            playerHomeQueueHeaderLabel = "Today",
            goToHomeButtonLabel = "Go to home",
            mediaControlState = MediaControlState(),
            chapterState = ChapterState(),
            showProgress = false,
            progressContent = {
                PlayerProgressPanel(
                    true,
                    PlaybackProgress(90000L, 420000L),
                    {},
                    mediaType = MediaType.AUDIO,
                    publishDateContent = { PublishDateText(finishedTrack.publishDate) },
                )
            },
            progressState = PlaybackProgress(90000L, 420000L),
        )
    }
}

/**
 * Stateful wrapper around LargePlayerScreen. By default the view model is scoped to the activity,
 * so other screens in that activity share the same player state. Each navigation callback defaults
 * to a no-op.
 */
@Composable
fun LargePlayerScreenRoute(
    modifier: Modifier = Modifier,
    onSeekingChanged: (Boolean) -> Unit = {},
    onPreviousTrack: () -> Unit = {},
    onNextTrack: () -> Unit = {},
    onChapterSelected: (String) -> Unit = {},
    onShowQueue: () -> Unit = {},
    onShowSleepTimer: () -> Unit = {},
    viewModel: MediaPlayerViewModel = mavericksActivityViewModel(),
) {
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each collectAsState call selects one property, so this composable recomposes only when one
    // of those selected values changes.
    val playerStatus by viewModel.collectAsState(PlayerState::playerStatus)
    val isPipEnabled by viewModel.collectAsState(PlayerState::isPipEnabled)
    val playerTrackState by viewModel.collectAsState(PlayerState::playerTrackState)
    val mediaControlState by viewModel.collectAsState(PlayerState::sharedMediaPlayerState)
    val queueState by viewModel.collectAsState(PlayerState::fixedQueueState)
    val route by viewModel.collectAsState(PlayerState::route)
    val playerSettings by viewModel.collectAsState(PlayerState::playerSettings)
    val speedOptionList by viewModel.collectAsState(PlayerState::playerSpeedOptions)
    val editCustomQueueStates by viewModel.collectAsState(PlayerState::editCustomQueueStates)
    val theme by viewModel.collectAsState(PlayerState::theme)
    val sleepTimerOptionList by viewModel.collectAsState(PlayerState::sleepTimerOptions)
    val sleepTimerState by viewModel.collectAsState(PlayerState::sleepTimerState)
    val playerHomeQueueHeaderLabel by viewModel.collectAsState(PlayerState::playerHomeQueueHeaderLabel)
    val goToHomeButtonLabel by viewModel.collectAsState(PlayerState::goToHomeButtonLabel)
    val mediaType by viewModel.collectAsState(PlayerState::mediaType)
    val isFullscreen by viewModel.collectAsState(PlayerState::isFullscreen)
    val chapterState by viewModel.collectAsState(PlayerState::chapterState)
    val isSwipeToDismissEnabled by viewModel.collectAsState(PlayerState::isSwipeToDismissEnabled)
    val chapterTabList by viewModel.collectAsState(PlayerState::chapterTabs)
    val selectedChapterTabIndex by viewModel.collectAsState(PlayerState::selectedChapterTabIndex)
    val chapterList by viewModel.collectAsState(PlayerState::chapters)
    val playbackProgress by viewModel.collectAsState(PlayerState::playbackProgress)
    // True while the window is in picture-in-picture mode. This is separate from isPipEnabled,
    // which comes from player state.
    val isInPipMode = rememberIsInPipMode()
    val scrollState = rememberLazyListState()
    // Every UI event from the screen, the lifecycle observer, the back handlers and the swipe box
    // goes through this single handler.
    val onAction = viewModel::handleAction
    // These holders let the one-time LaunchedEffect and the swipe callback always call the latest
    // lambdas the caller passed, without restarting the event collection.
    val onPreviousTrackUpdated = rememberUpdatedState(onPreviousTrack)
    val onNextTrackUpdated = rememberUpdatedState(onNextTrack)
    val onChapterSelectedUpdated = rememberUpdatedState(onChapterSelected)
    val onShowQueueUpdated = rememberUpdatedState(onShowQueue)
    val onShowSleepTimerUpdated = rememberUpdatedState(onShowSleepTimer)
    val onSeekingChangedUpdated = rememberUpdatedState(onSeekingChanged)
    // Keyed on the source list, so the immutable copy is rebuilt only when the list changes. The
    // copy gives the stateless screen a stable argument between recompositions.
    val fixedTrackQueue = remember(queueState.fixedQueue) { queueState.fixedQueue.toImmutableList() }
    val customQueue = remember(queueState.customQueue) { queueState.customQueue.toImmutableList() }
    val playerSpeedOptions = remember(speedOptionList) { speedOptionList.toImmutableList() }
    val sleepTimerOptions = remember(sleepTimerOptionList) { sleepTimerOptionList.toImmutableList() }
    val chapters = remember(chapterList) { chapterList.toImmutableList() }
    val chapterTabs = remember(chapterTabList) { chapterTabList.toImmutableList() }
    // An index outside the tab list falls back to QUEUE. For example, index 2 with two tabs, or
    // any index with an empty list, selects QUEUE.
    val selectedChapterTab = remember(chapterTabs, selectedChapterTabIndex) {
        chapterTabs.getOrNull(selectedChapterTabIndex) ?: ChapterTab.QUEUE
    }
    // The swipe-up affordance is offered only when there are at least two chapter tabs to switch
    // between.
    val showSwipeUp = chapterTabs.size > 1
    // True only for video that is currently playing. Pausing a video, or playing audio, makes this
    // false.
    val isVideoPlayerScreen = mediaType == MediaType.VIDEO && playerStatus is PlayingStatus

    // Keyed on isVideoPlayerScreen, so each change first runs the old effect's onDispose and then
    // the new effect. Example: when playing video is paused, the portrait call runs with
    // enableFullScreen = true, then the landscape call runs with false. Leaving the screen also
    // runs the portrait call.
    DisposableEffect(isVideoPlayerScreen) {
        PlayerScreenUtil.setLandscapeOrientationOnPlayerScreen(
            enableFullScreen = isVideoPlayerScreen,
            context = view.context,
            view = view
        )

        onDispose {
            PlayerScreenUtil.setPortraitOrientationOnPlayerScreen(
                enableFullScreen = isVideoPlayerScreen,
                context = view.context,
                view = view
            )
        }
    }

    // Forwards every lifecycle event of the current owner to the view model. A new owner gets a
    // fresh observer, and the old one is removed on dispose so it is not notified after this
    // screen leaves.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            onAction(PlayerUiAction.OnLifecycleEvent(event))
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Runs once for as long as this composable is in the composition and is cancelled when it
    // leaves. It reads the callbacks through their updated-state holders, so it never needs
    // restarting; onNextTrack is not passed here.
    LaunchedEffect(Unit) {
        viewModel.collectNavigationEvents(
            onPreviousTrack = { onPreviousTrackUpdated.value() },
            onChapterSelected = { onChapterSelectedUpdated.value(it) },
            onShowQueue = { onShowQueueUpdated.value() },
            onShowSleepTimer = { onShowSleepTimerUpdated.value() },
            onSeekingChanged = { onSeekingChangedUpdated.value(it) },
        )
    }

    // Normal back press, disabled in fullscreen and in PiP mode. In PiP mode outside fullscreen
    // neither handler is enabled, so back goes to any other dispatcher callback.
    BackHandler(enabled = !isFullscreen && !isInPipMode) {
        onAction(PlayerUiAction.OnBackPressed)
    }

    // In fullscreen, back leaves fullscreen instead of closing the player. This handler and the
    // one above are never enabled together, because the first one requires !isFullscreen.
    BackHandler(enabled = isFullscreen) {
        onAction(PlayerUiAction.OnFullscreenToggled)
    }

    // Positional arguments: the dismiss callback, the modifier, then the enabled flag.
    // Swipe-to-dismiss is enabled only when the state allows it and the screen is neither
    // fullscreen nor in PiP mode.
    SwipeDismissBox(
        {
            // The view model is told about the dismissal before the caller's onNextTrack callback
            // runs.
            onAction(PlayerUiAction.OnDismissed)
            onNextTrackUpdated.value()
        },
        modifier,
        isSwipeToDismissEnabled && !isFullscreen && !isInPipMode,
    ) {
        // Applies the theme chosen in player state to everything below it, including the PiP
        // surface.
        LiskovTheme(theme = theme) {
            // In PiP mode the small window shows only the video surface and player status, with no
            // controls or queues.
            if (isInPipMode) {
                PipVideoContent(
                    videoSurface = viewModel.videoSurface,
                    playerStatus = playerStatus,
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                // Some state is passed under different parameter names. isSpeedEnabled is
                // isAllCustomSelected, customQueueSize is selectedCount, and showProgress follows
                // isFullscreen. upNextQueue receives the chapter tabs and dismissedQueue receives
                // the chapters. progressContent collects seekBarProgress inside its own lambda, so
                // seek updates recompose only that panel, and a missing track shows an empty
                // publish date.
                LargePlayerScreen(
                    playerStatus = playerStatus,
                    isPip = isPipEnabled,
                    playerTrackState = playerTrackState,
                    videoSurfaceHolder = viewModel.videoSurface,
                    mediaType = mediaType,
                    fixedTrackQueue = fixedTrackQueue,
                    customQueue = customQueue,
                    route = route,
                    onAction = onAction,
                    scrollState = scrollState,
                    playerSettings = playerSettings,
                    playerSpeedOptions = playerSpeedOptions,
                    isSpeedEnabled = queueState.isAllCustomSelected,
                    editCustomQueueStates = editCustomQueueStates,
                    sleepTimerOptions = sleepTimerOptions,
                    sleepTimerState = sleepTimerState,
                    customQueueSize = queueState.selectedCount,
                    customQueueTotalTime = queueState.selectedDurationLabel,
                    playerHomeQueueHeaderLabel = playerHomeQueueHeaderLabel,
                    goToHomeButtonLabel = goToHomeButtonLabel,
                    mediaControlState = mediaControlState,
                    chapterState = chapterState,
                    showProgress = isFullscreen,
                    progressContent = {
                        val seekBarProgress by viewModel.collectAsState(PlayerState::seekBarProgress)
                        val publishDate = playerTrackState?.track?.publishDate ?: ""
                        PlayerProgressPanel(
                            isPipEnabled,
                            seekBarProgress,
                            onAction,
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = LiskovTheme.dimen.spacing.medium),
                            mediaType,
                            showSwipeUp,
                            chapters,
                            { PublishDateText(publishDate) },
                        )
                    },
                    progressState = playbackProgress,
                    upNextQueue = chapterTabs,
                    queueType = selectedChapterTab,
                    dismissedQueue = chapters,
                )
            }
        }
    }
}

/**
 * Returns the current PiP flag and recomposes the caller when it changes.
 */
@Composable
private fun rememberIsInPipMode(): Boolean {
    val pipStateHolder = LocalPipState.current
    // Without a provided PiP state the player is treated as never being in PiP mode.
    val pipState = pipStateHolder?.pipState ?: remember { MutableStateFlow(false) }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and the
    // last collected value is returned until collection resumes.
    return pipState.collectAsStateWithLifecycle().value
}
