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
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import player.unified.component.PublishDateText
import player.unified.component.SwipeDismissBox
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import compose.provider.PipStateLocal as LocalPipController
import app.sync.model.MediaType2 as MediaType
import app.player.queue.PipVideoContent
import app.player.queue.PlayerProgressPanel
import app.player.ui.PlayerTrackQueueItem as ArticleDetailAdSlot
import app.player.ui.PlayerTrackState as ArticleDetailAdSlotState
import app.player.ui.PlayerTrackImage as CoverArt
import app.player.ui.PlayerBaseState as PlayerStatus
import app.player.ui.PlayingState
import app.player.ui.PlayerSpeedItem
import app.player.ui.PlaybackSpeedOptions
import playback.SleepTimerOption
import app.event.Chapter
import app.playback4.PlaybackProgress
import playback.EditQueueState as EditCustomQueueState
import playback.PlaybackSpeed
import playback.PlayerSettings
import playback.SleepTimerState
import app.video2.VideoSurfaceStateHolder as CaptionStore
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview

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
    onAction: (PlayerAction) -> Unit,
    scrollState: LazyListState,
    playerSettings: PlayerSettings,
    playerSpeedOptions: ImmutableList<PlayerSpeedItem>,
    uiDemoMode: Boolean,
    editCustomQueueStates: EditCustomQueueState,
    sleepTimerOptions: ImmutableList<SleepTimerOption>,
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
    currentQueueTab: PlayerTab = PlayerTab.Queue,
    completedRows: ImmutableList<Chapter> = persistentListOf(),
) {
    LargePlayerContent(
        playerStatus = playerStatus,
        isLoading = isPlaying,
        adSlotState = articleDetailAdSlotState,
        videoSurfaceHolder = videoSurfaceHolder,
        mediaType = trackType,
        fixedTrackQueue = fixedTrackQueue,
        customQueue = customQueue,
        title = feedTitle,
        onAction = onAction,
        scrollState = scrollState,
        playerSettings = playerSettings,
        playerSpeedOptions = playerSpeedOptions,
        isCustomQueueEditing = uiDemoMode,
        isCustomQueueSelecting = true,
        editCustomQueueStates = editCustomQueueStates,
        showSpeedControl = true,
        sleepTimerOptions = sleepTimerOptions,
        sleepTimerState = sleepTimerState,
        selectedIndex = hiddenTrackCount,
        customQueueTotalTime = customQueueTotalTime,
        playerHomeQueueHeaderLabel = playerHomeQueueHeaderLabel,
        goToHomeButtonLabel = goToHomeButtonLabel,
        mediaControlState = mediaControlState,
        chapterState = chapterState,
        isLive = captionsLoading,
        progressContent = progressContent,
        progressState = progressState,
        modifier = modifier.fillMaxSize(),
        bottomTabList = queueTabs,
        selectedBottomTab = currentQueueTab,
        chapters = completedRows,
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
        trackId = "preview-1",
        trackAudioId = "audio-1",
        trackSourceUrl = "",
        trackTitle = "Why markets fear a soft landing",
        trackSectionTitle = "Finance & economics",
        trackImage = CoverArt(null, false),
        trackDatePublished = "1 Aug 2026",
        trackDuration = 420_000L,
        trackPosition = 0,
        isDownloaded = false,
        editionId = null,
    )
    val slotState = ArticleDetailAdSlotState(
        playerTrackQueueItem = previewAudio,
        hasNextTrack = false,
        hasPrevTrack = false,
    )
    // copy keeps every other field, so queue rows share the section, date, duration and flags of
    // the playing item and differ only in id and title.
    val customQueue = persistentListOf(
        previewAudio.copy(
            trackId = "preview-2",
            trackTitle = "A short history of soft landings",
        ),
    )
    val fixedTrackQueue = persistentListOf(
        previewAudio.copy(
            trackId = "preview-3",
            trackTitle = "Today’s briefing",
        ),
    )

    LiskovThemePreview {
        LargePlayerScreen(
            playerStatus = app.player.ui.StoppedState(null),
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
            playerSpeedOptions = PlaybackSpeedOptions.speedOptions.toImmutableList(),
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
                val p = PlaybackProgress(90_000L, 420_000L)
                PlayerProgressPanel(
                    isActive = true,
                    progressState = p,
                    onSeek = { },
                    content = {
                        PublishDateText(publishDate = previewAudio.trackDatePublished)
                    },
                )
            },
            progressState = PlaybackProgress(
                90_000L,
                420_000L,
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
    onFullscreenModeChanged: (Boolean) -> Unit = {},
    onExitLargePlayer: () -> Unit = {},
    onExitToMainSection: () -> Unit = {},
    onOpenDeeplink: (String) -> Unit = {},
    onGoToHome: () -> Unit = {},
    onLearnMoreTts: () -> Unit = {},
    viewModel: LargePlayerViewModel = mavericksActivityViewModel(),
) {
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each field is collected on its own, so a change in one field updates only the State read
    // from it instead of handing a whole new state object to every reader.
    val screenState by viewModel.collectAsState(PlayerUiState::playerStatus)
    val replayIconState by viewModel.collectAsState(PlayerUiState::playerControlEnabled)
    val articleDetailAdSlotState by viewModel.collectAsState(PlayerUiState::trackState)
    val mediaControlState by viewModel.collectAsState(PlayerUiState::mediaControlState)
    val queueState by viewModel.collectAsState(PlayerUiState::playerQueues)
    val feedTitle by viewModel.collectAsState(PlayerUiState::playerTrackQueueType)
    val playerSettings by viewModel.collectAsState(PlayerUiState::playerConfig)
    val speedOptions by viewModel.collectAsState(PlayerUiState::playerSpeedOptions)
    val editCustomQueueStates by viewModel.collectAsState(PlayerUiState::editCustomQueueStates)
    val demoDataState by viewModel.collectAsState(PlayerUiState::themeModifier)
    val timerOptions by viewModel.collectAsState(PlayerUiState::sleepTimerOptions)
    val sleepTimerState by viewModel.collectAsState(PlayerUiState::sleepTimerState)
    val playerHomeQueueHeaderLabel by viewModel.collectAsState(PlayerUiState::playerHomeQueueHeaderLabel)
    val goToHomeButtonLabel by viewModel.collectAsState(PlayerUiState::goToHomeButtonLabel)
    val trackType by viewModel.collectAsState(PlayerUiState::currentMode)
    val isFullscreen by viewModel.collectAsState(PlayerUiState::isFullscreen)
    val chapterState by viewModel.collectAsState(PlayerUiState::chapterState)
    val playbackControlsEnabled by viewModel.collectAsState(PlayerUiState::swipeEnabled)
    val tabList by viewModel.collectAsState(PlayerUiState::bottomTabList)
    val activeQueueTabIndex by viewModel.collectAsState(PlayerUiState::selectedBottomTabIndex)
    val completedRowList by viewModel.collectAsState(PlayerUiState::chapters)
    val progressState by viewModel.collectAsState(PlayerUiState::playerProgressState)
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
    val currentOnExitLargePlayer = rememberUpdatedState(onExitLargePlayer)
    val currentOnExitToMainSection = rememberUpdatedState(onExitToMainSection)
    val currentOnFullscreenModeChanged = rememberUpdatedState(onFullscreenModeChanged)
    val currentOnGoToHome = rememberUpdatedState(onGoToHome)
    val currentOnLearnMoreTts = rememberUpdatedState(onLearnMoreTts)
    // Each conversion reruns only when its source key stops being equal to the previous one, so
    // unchanged lists keep the same immutable instance across recompositions.
    val fixedTrackQueue =
        remember(queueState.fixed) {
            queueState.fixed.toImmutableList()
        }
    val customQueue =
        remember(queueState.custom) {
            queueState.custom.toImmutableList()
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
            queueTabs.getOrNull(activeQueueTabIndex) ?: PlayerTab.Queue
        }
    // More than one tab counts as a tab group; the flag is only passed to the progress panel
    // below.
    val isPhoneQueueTabGroup = queueTabs.size > 1

    // True only for a video track whose status is Active; an audio track or any other status gives
    // false.
    val isVideoFullScreenLayout = trackType == MediaType.VIDEO && screenState is PlayingState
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
        // The view model is itself the lifecycle observer. A newly added observer is brought up to
        // the owner's current state, so the view model also receives the events that lead to that
        // state. Removing it on dispose stops a replaced owner from still delivering events.
        val observer = viewModel
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Runs once for the life of the route. Entering and leaving fullscreen call
    // onFullscreenModeChanged, a back press the view model accepts calls onExitLargePlayer; the
    // view model's other events are its host's.
    LaunchedEffect(Unit) {
        viewModel.actionsFlow.collect { event ->
            when (event) {
                is EnterFullscreenEvent -> currentOnFullscreenModeChanged.value(true)
                is ExitFullscreenEvent -> currentOnFullscreenModeChanged.value(false)
                is NavigateBackEvent -> currentOnExitLargePlayer.value()
                is GoToHomeEvent -> currentOnGoToHome.value()
                is LearnMoreTtsEvent -> currentOnLearnMoreTts.value()
                else -> Unit
            }
        }
    }

    // Both handlers depend on isFullscreen, so at most one is enabled. In fullscreen, back exits
    // fullscreen. In picture-in-picture without fullscreen neither is enabled, so the press goes
    // to handlers registered earlier.
    BackHandler(enabled = !isFullscreen && !isInPipMode) {
        onAction(PlayerActionNavigateBack)
    }

    // Takes precedence over the handler above because it is registered later, though the enabled
    // flags already keep them from both being active.
    BackHandler(enabled = isFullscreen) {
        onAction(PlayerActionExitFullscreen)
    }

    // Swiping is allowed only while playback controls are enabled and the player is neither
    // fullscreen nor in picture-in-picture. A dismissal first sends Dismissed to the view model,
    // then calls the latest onPause.
    SwipeDismissBox(
        modifier = modifier,
        isModalOpen = playbackControlsEnabled && !isFullscreen && !isInPipMode,
        onDismiss = {
            onAction(PlayerActionMinimize)
            currentOnExitToMainSection.value.invoke()
        },
    ) {
    // demoDataState from the view model is passed to the theme, so the theme follows that state's
    // changes for all content below.
    LiskovTheme(errorInfo = demoDataState) {
        // Picture-in-picture replaces the whole screen with the video content, driven by the same
        // videoSurfaceHolder the full screen uses.
        if (isInPipMode) {
            PipVideoContent(
                videoSurfaceHolder = viewModel.videoSurfaceHolder,
                playerStatus = screenState,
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
                uiDemoMode = queueState.allCustomSelected(),
                editCustomQueueStates = editCustomQueueStates,
                sleepTimerOptions = sleepTimerOptions,
                sleepTimerState = sleepTimerState,
                hiddenTrackCount = queueState.selectedCount(),
                customQueueTotalTime = queueState.selectedDurationLabel(),
                playerHomeQueueHeaderLabel = playerHomeQueueHeaderLabel,
                goToHomeButtonLabel = goToHomeButtonLabel,
                mediaControlState = mediaControlState,
                chapterState = chapterState,
                captionsLoading = isFullscreen,
                progressContent = {
                    val progress by viewModel.collectAsState(PlayerUiState::playerProgressState)
                    val publishDate = articleDetailAdSlotState?.playerTrackQueueItem?.trackDatePublished ?: ""
                    PlayerProgressPanel(
                        isActive = replayIconState,
                        progressState = progress,
                        onSeek = onAction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppTheme.dimen.padding.horizontal),
                        mediaType = trackType,
                        chaptersVisible = isPhoneQueueTabGroup,
                        chapters = completedRows,
                        content = {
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
