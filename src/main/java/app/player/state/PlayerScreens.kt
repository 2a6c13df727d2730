/*
 * Builds the full-size player screen. A route composable reads each field of the view model's
 * state on its own, turns the list fields into immutable lists, and hands everything to a
 * stateless screen that forwards to LargePlayerContent. The route also owns the side effects: it
 * keeps the display awake for full-screen video, passes lifecycle events on as actions, and maps
 * the view model's screen-state stream to the caller's callbacks. It also routes back presses and
 * swipe-dismiss. In picture-in-picture mode it draws only the video content, and every user input
 * goes back to the view model as a PlayerUiAction through handleAction.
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
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import components.PublishDateText
import player.chapters.SwipeDismissBox
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import locals.LocalPipController
import media.MediaType
import app.player.composables.PipVideoContent
import panels.PlayerProgressPanel
import app.player.ui2.ArticleDetailAdSlot
import app.player.ui2.ArticleDetailAdSlotState
import app.player.ui2.CoverArt
import playback.PlayerStatus
import playback.playbackSpeedOptions
import app.playback4.PlaybackProgress
import settings.EditCustomQueueState
import settings.PlaybackSpeed
import settings.PlayerSettings
import settings.SleepTimerState
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.article.ui4.CaptionStore

/**
 * Stateless pass-through to LargePlayerContent. It always turns on showShareButton and
 * showSleepTimerControls and adds fillMaxSize after the caller's modifier, so the caller's
 * modifiers apply first. The three queue-tab parameters default to no tabs, the QUEUE tab and no
 * completed rows, so callers without tabs can leave them out.
 */
@Composable
fun LargePlayerScreen(
    playerStatus: PlayerStatus,
    isPlaying: Boolean,
    articleDetailAdSlotState: ArticleDetailAdSlotState?,
    videoSurfaceHolder: CaptionStore,
    trackType: MediaType?,
    fixedTrackQueue: ImmutableList<ArticleDetailAdSlot>,
    customQueue: ImmutableList<ArticleDetailAdSlot>,
    feedTitle: String?,
    onAction: (PlayerUiAction) -> Unit,
    scrollState: LazyListState,
    playerSettings: PlayerSettings,
    playerSpeedOptions: ImmutableList<PlaybackSpeed>,
    uiDemoMode: Boolean,
    editCustomQueueStates: EditCustomQueueState,
    sleepTimerOptions: ImmutableList<Int>,
    sleepTimerState: SleepTimerState,
    hiddenTrackCount: Int,
    customQueueTotalTime: String,
    playerHomeQueueHeaderLabel: String,
    goToHomeButtonLabel: String,
    mediaControlState: PlayerMediaControlState,
    chapterState: PlayerChapterState,
    captionsLoading: Boolean,
    progressContent: @Composable () -> Unit,
    progressState: PlaybackProgress,
    modifier: Modifier = Modifier,
    queueTabs: ImmutableList<PlayerTab> = persistentListOf(),
    currentQueueTab: PlayerTab = PlayerTab.QUEUE,
    completedRows: ImmutableList<ArticleDetailAdSlot> = persistentListOf(),
) {
    LargePlayerContent(
        playerStatus = playerStatus,
        isPlaying = isPlaying,
        articleDetailAdSlotState = articleDetailAdSlotState,
        videoSurfaceHolder = videoSurfaceHolder,
        trackType = trackType,
        fixedTrackQueue = fixedTrackQueue,
        customQueue = customQueue,
        feedTitle = feedTitle,
        onAction = onAction,
        scrollState = scrollState,
        playerSettings = playerSettings,
        playerSpeedOptions = playerSpeedOptions,
        uiDemoMode = uiDemoMode,
        showShareButton = true,
        editCustomQueueStates = editCustomQueueStates,
        showSleepTimerControls = true,
        sleepTimerOptions = sleepTimerOptions,
        sleepTimerState = sleepTimerState,
        hiddenTrackCount = hiddenTrackCount,
        customQueueTotalTime = customQueueTotalTime,
        playerHomeQueueHeaderLabel = playerHomeQueueHeaderLabel,
        goToHomeButtonLabel = goToHomeButtonLabel,
        mediaControlState = mediaControlState,
        chapterState = chapterState,
        captionsLoading = captionsLoading,
        progressContent = progressContent,
        progressState = progressState,
        modifier = modifier.fillMaxSize(),
        queueTabs = queueTabs,
        currentQueueTab = currentQueueTab,
        completedRows = completedRows,
    )
}

/**
 * Renders the screen with fixed sample data, with no view model: one audio item is the current
 * slot, and copies of it with new ids and titles fill the custom and fixed queues.
 */
@Composable
private fun LargePlayerScreenPagePreview() {
    // The 420_000 duration matches the duration given to both PlaybackProgress values below, so
    // the slot item and the progress panel describe the same track.
    val previewAudio = ArticleDetailAdSlot(
        id = "preview-1",
        audioId = "audio-1",
        url = "",
        title = "Why markets fear a soft landing",
        section = "Finance & economics",
        imageUrls = CoverArt(null, false),
        publishDate = "1 Aug 2026",
        duration = 420_000L,
        isSaved = false,
        isDownloaded = false,
    )
    val slotState = ArticleDetailAdSlotState(
        item = previewAudio,
        isBuffering = false,
    )
    // copy keeps every other field, so queue rows share the section, date, duration and flags of
    // the playing item and differ only in id and title.
    val customQueue = persistentListOf(
        previewAudio.copy(
            id = "preview-2",
            title = "A short history of soft landings",
        ),
    )
    val fixedTrackQueue = persistentListOf(
        previewAudio.copy(
            id = "preview-3",
            title = "Today’s briefing",
        ),
    )

    LiskovThemePreview {
        LargePlayerScreen(
            playerStatus = PlayerStatus.Idle,
            isPlaying = true,
            articleDetailAdSlotState = slotState,
            videoSurfaceHolder = CaptionStore(),
            trackType = MediaType.AUDIO,
            fixedTrackQueue = fixedTrackQueue,
            customQueue = customQueue,
            feedTitle = "home",
            onAction = { },
            scrollState = rememberLazyListState(),
            playerSettings = PlayerSettings(PlaybackSpeed.SPEED_1X),
            playerSpeedOptions = playbackSpeedOptions.toImmutableList(),
            uiDemoMode = false,
            editCustomQueueStates = EditCustomQueueState(false, false),
            sleepTimerOptions = persistentListOf(),
            sleepTimerState = SleepTimerState(),
            hiddenTrackCount = 0,
            customQueueTotalTime = "",
            playerHomeQueueHeaderLabel = "Today",
            goToHomeButtonLabel = "Go to home",
            mediaControlState = PlayerMediaControlState(),
            chapterState = PlayerChapterState(),
            captionsLoading = false,
            progressContent = {
                val p = PlaybackProgress(position = 90_000L, duration = 420_000L)
                PlayerProgressPanel(
                    isPlaying = true,
                    progressState = p,
                    onAction = { },
                    trackType = MediaType.AUDIO,
                    publishDateContent = {
                        PublishDateText(publishDate = previewAudio.publishDate)
                    },
                )
            },
            progressState = PlaybackProgress(
                position = 90_000L,
                duration = 420_000L,
            ),
        )
    }
}

/**
 * Callbacks default to no-ops, so a caller can pass only the ones it needs. The view model comes
 * from mavericksActivityViewModel, so it is scoped to the activity rather than to this composable.
 */
@Composable
fun LargePlayerScreenRoute(
    modifier: Modifier = Modifier,
    onSeek: (Boolean) -> Unit = {},
    onPlay: () -> Unit = {},
    onPause: () -> Unit = {},
    onTitle: (String) -> Unit = {},
    onBack: () -> Unit = {},
    onClose: () -> Unit = {},
    viewModel: LargePlayerViewModel = mavericksActivityViewModel(),
) {
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each field is collected on its own, so a change in one field updates only the State read
    // from it instead of handing a whole new state object to every reader.
    val screenState by viewModel.collectAsState(LargePlayerState::playerStatus)
    val replayIconState by viewModel.collectAsState(LargePlayerState::isPlaying)
    val articleDetailAdSlotState by viewModel.collectAsState(LargePlayerState::articleDetailAdSlotState)
    val mediaControlState by viewModel.collectAsState(LargePlayerState::mediaControlState)
    val queueState by viewModel.collectAsState(LargePlayerState::queueState)
    val feedTitle by viewModel.collectAsState(LargePlayerState::feedTitle)
    val playerSettings by viewModel.collectAsState(LargePlayerState::playerSettings)
    val speedOptions by viewModel.collectAsState(LargePlayerState::playerSpeedOptions)
    val editCustomQueueStates by viewModel.collectAsState(LargePlayerState::editCustomQueueStates)
    val demoDataState by viewModel.collectAsState(LargePlayerState::demoDataState)
    val timerOptions by viewModel.collectAsState(LargePlayerState::sleepTimerOptions)
    val sleepTimerState by viewModel.collectAsState(LargePlayerState::sleepTimerState)
    val playerHomeQueueHeaderLabel by viewModel.collectAsState(LargePlayerState::playerHomeQueueHeaderLabel)
    val goToHomeButtonLabel by viewModel.collectAsState(LargePlayerState::goToHomeButtonLabel)
    val trackType by viewModel.collectAsState(LargePlayerState::trackType)
    val isFullscreen by viewModel.collectAsState(LargePlayerState::isFullscreen)
    val chapterState by viewModel.collectAsState(LargePlayerState::chapterState)
    val playbackControlsEnabled by viewModel.collectAsState(LargePlayerState::playbackControlsEnabled)
    val tabList by viewModel.collectAsState(LargePlayerState::queueTabs)
    val activeQueueTabIndex by viewModel.collectAsState(LargePlayerState::activeQueueTabIndex)
    val completedRowList by viewModel.collectAsState(LargePlayerState::completedRows)
    val progressState by viewModel.collectAsState(LargePlayerState::progressState)
    val isInPipMode = rememberIsInPipMode()

    // Held at route level, so the queue's scroll position is kept while LargePlayerScreen leaves
    // composition during picture-in-picture and comes back afterwards.
    val scrollState = rememberLazyListState()
    // Keyed on the view model, so children get the same function reference on every recomposition
    // and it is rebuilt only if a different view model is supplied.
    val onAction =
        remember(viewModel) { viewModel::handleAction }
    // The LaunchedEffect below is keyed on Unit and never restarts, so it reads these holders at
    // emission time to call the callbacks from the latest recomposition rather than those captured
    // at first composition.
    val currentOnPlay = rememberUpdatedState(onPlay)
    val currentOnPause = rememberUpdatedState(onPause)
    val currentOnSeek = rememberUpdatedState(onSeek)
    val currentOnTitle = rememberUpdatedState(onTitle)
    val currentOnBack = rememberUpdatedState(onBack)
    val currentOnClose = rememberUpdatedState(onClose)
    // Each conversion reruns only when its source key stops being equal to the previous one, so
    // unchanged lists keep the same immutable instance across recompositions.
    val fixedTrackQueue =
        remember(queueState.fixedTrackQueue) {
            queueState.fixedTrackQueue.toImmutableList()
        }
    val customQueue =
        remember(queueState.customQueue) {
            queueState.customQueue.toImmutableList()
        }
    val playerSpeedOptions =
        remember(speedOptions) {
            speedOptions.toImmutableList()
        }
    val sleepTimerOptions =
        remember(timerOptions) {
            timerOptions.toImmutableList()
        }
    val completedRows =
        remember(completedRowList) {
            completedRowList.toImmutableList()
        }
    val queueTabs =
        remember(tabList) {
            tabList.toImmutableList()
        }
    // getOrNull returns null for any out-of-range index, so with two tabs an index of 2, a
    // negative index, or any index with an empty tab list all fall back to QUEUE.
    val currentQueueTab =
        remember(queueTabs, activeQueueTabIndex) {
            queueTabs.getOrNull(activeQueueTabIndex) ?: PlayerTab.QUEUE
        }
    // More than one tab counts as a tab group; the flag is only passed to the progress panel
    // below.
    val isPhoneQueueTabGroup = queueTabs.size > 1

    // True only for a video track whose status is Active; an audio track or any other status gives
    // false.
    val isVideoFullScreenLayout = trackType == MediaType.VIDEO && screenState is PlayerStatus.Active
    // Keeps the screen awake while a video fills the screen.
    DisposableEffect(isVideoFullScreenLayout) {
        // Runs again whenever the flag changes. onDispose runs first, both before each rerun and
        // when the route leaves composition, so the flag is cleared even if the screen is removed
        // mid-video.
        view.keepScreenOn = isVideoFullScreenLayout
        onDispose {
            view.keepScreenOn = false
        }
    }

    // Forwards lifecycle changes of the host to the view model.
    DisposableEffect(lifecycleOwner) {
        // Every event is sent as an action. A newly added observer is brought up to the owner's
        // current state, so the view model also receives the events that lead to that state.
        // Removing the observer on dispose stops a replaced owner from still delivering events.
        val observer = LifecycleEventObserver { _, event ->
            onAction(PlayerUiAction.LifecycleChanged(event))
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Runs once for the life of the route. Each emitted state calls exactly one callback: Active
    // calls onPlay, Loading calls onSeek with its isPlaying flag, Playlist calls onTitle with its
    // title, Error calls onBack and Idle calls onClose.
    LaunchedEffect(Unit) {
        viewModel.screenStates.collect { state ->
            when (state) {
                is PlayerState.Active -> currentOnPlay.value()
                is PlayerState.Loading -> currentOnSeek.value(state.isPlaying)
                is PlayerState.Playlist -> currentOnTitle.value(state.title)
                is PlayerState.Error -> currentOnBack.value()
                is PlayerState.Idle -> currentOnClose.value()
            }
        }
    }

    // Both handlers depend on isFullscreen, so at most one is enabled. In fullscreen, back exits
    // fullscreen. In picture-in-picture without fullscreen neither is enabled, so the press goes
    // to handlers registered earlier.
    BackHandler(enabled = !isFullscreen && !isInPipMode) {
        onAction(PlayerUiAction.BackPressed)
    }

    // Takes precedence over the handler above because it is registered later, though the enabled
    // flags already keep them from both being active.
    BackHandler(enabled = isFullscreen) {
        onAction(PlayerUiAction.ExitFullscreenPressed)
    }

    // Swiping is allowed only while playback controls are enabled and the player is neither
    // fullscreen nor in picture-in-picture. A dismissal first sends Dismissed to the view model,
    // then calls the latest onPause.
    SwipeDismissBox(
        modifier = modifier,
        enabled = playbackControlsEnabled && !isFullscreen && !isInPipMode,
        onDismissed = {
            onAction(PlayerUiAction.Dismissed)
            currentOnPause.value.invoke()
        },
    ) {
    // demoDataState from the view model is passed to the theme, so the theme follows that state's
    // changes for all content below.
    LiskovTheme(dataState = demoDataState) {
        // Picture-in-picture replaces the whole screen with the video content, driven by the same
        // videoSurfaceHolder the full screen uses.
        if (isInPipMode) {
            PipVideoContent(
                videoSurfaceHolder = viewModel.videoSurfaceHolder,
                screenState = screenState,
                modifier = Modifier
                    .fillMaxSize(),
            )
        } else {
            // uiDemoMode, hiddenTrackCount and customQueueTotalTime are read straight from
            // queueState. Inside progressContent, playbackProgress is collected in the slot
            // itself, so frequent progress updates recompose that slot rather than this whole
            // route. The publish date falls back to an empty string when there is no current item.
            LargePlayerScreen(
                playerStatus = screenState,
                isPlaying = replayIconState,
                articleDetailAdSlotState = articleDetailAdSlotState,
                videoSurfaceHolder = viewModel.videoSurfaceHolder,
                trackType = trackType,
                fixedTrackQueue = fixedTrackQueue,
                customQueue = customQueue,
                feedTitle = feedTitle,
                onAction = onAction,
                scrollState = scrollState,
                playerSettings = playerSettings,
                playerSpeedOptions = playerSpeedOptions,
                uiDemoMode = queueState.uiDemoMode,
                editCustomQueueStates = editCustomQueueStates,
                sleepTimerOptions = sleepTimerOptions,
                sleepTimerState = sleepTimerState,
                hiddenTrackCount = queueState.hiddenTrackCount,
                customQueueTotalTime = queueState.customQueueTotalTime,
                playerHomeQueueHeaderLabel = playerHomeQueueHeaderLabel,
                goToHomeButtonLabel = goToHomeButtonLabel,
                mediaControlState = mediaControlState,
                chapterState = chapterState,
                captionsLoading = isFullscreen,
                progressContent = {
                    val progress by viewModel.collectAsState(LargePlayerState::playbackProgress)
                    val publishDate = articleDetailAdSlotState?.item?.publishDate ?: ""
                    PlayerProgressPanel(
                        isPlaying = replayIconState,
                        progressState = progress,
                        onAction = onAction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppTheme.dimen.padding.horizontal),
                        trackType = trackType,
                        isPhoneQueueTabGroup = isPhoneQueueTabGroup,
                        fixedQueue = completedRows,
                        publishDateContent = {
                            PublishDateText(
                                publishDate = publishDate,
                            )
                        },
                    )
                },
                progressState = progressState,
                queueTabs = queueTabs,
                currentQueueTab = currentQueueTab,
                completedRows = completedRows,
            )
        }
    }
    }
}

// Falls back to a flow that never reports picture-in-picture when no controller is provided.
@Composable
private fun rememberIsInPipMode(): Boolean {
    // The fallback flow is remembered, so the same instance is kept across recompositions.
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and
    // otherwise keeps returning the last value.
    val isInPipMode = LocalPipController.current?.isInPipMode ?: remember { MutableStateFlow(false) }
    return isInPipMode.collectAsStateWithLifecycle().value
}
