/*
 * Builds a debug screen for trying out video playback. VideoPlayerDebugScreenRoute reads state
 * from the debug view model and the player view model, runs the side effects for loading, system
 * bars, fullscreen reporting, keep-screen-on and back presses, and passes plain values to
 * VideoPlayerDebugScreen. That screen shows a spinner or VideoDebugContent, depending on the
 * screen state. VideoDebugContent creates the player state and the header, then shows the URL
 * input, the speed and chapter modals and the realtime data modal, each opened by its own
 * remembered flag.
 */
package app.videodebug

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.event.EventLiveState as RealtimeDataItem
import app.chapters.ChapterEventSource
import com.airbnb.mvrx.compose.collectAsState
import insider.event.EventDetailHeader
import app.player.debug.RealtimeDatabaseModal
import app.player.debug.VideoPlayerDebugViewModel as VideoDebugViewModel
import app.player2.FullscreenTrigger as FullscreenMode
import com.priraro.liskov.feature.insider.player.VideoPlayerViewModel as PlayerViewModel
import com.priraro.liskov.feature.insider.player.rememberVideoPlayerState
import app.playback.PlayerType
import app.ui.theme.AppTheme
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass as ScreenSize
import app.theme.windowSizeClassOf
import app.video.VideoItemState
import player.composables.ChaptersListOptionsModal
import player.composables.PlayerSpeedOptionsModal
import ui.compose.button.BackIconButton

/**
 * Stateless: it receives every value and callback from the route. The top bar is left out in
 * fullscreen, so the content gets the whole area.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoPlayerDebugScreen(
    videoPlayerViewModel: PlayerViewModel,
    screenState: VideoPlayerScreenState,
    isFullscreen: Boolean,
    showRealtimeData: Boolean,
    onNavBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
    realtimeData: List<RealtimeDataItem> = emptyList(),
) {
    val contentColor = AppTheme.colors.palette.background

    val config = LocalConfiguration.current
    // Reading LocalConfiguration makes this recompose on a configuration change such as rotation,
    // so the screen size passed to the content is kept current.
    val screenSize = windowSizeClassOf(config)

    Scaffold(
        topBar = {
            if (!isFullscreen) {
                TopAppBar(
                    title = { },
                    navigationIcon = { BackIconButton(onClick = onNavBackClicked) },
                    colors = TopAppBarDefaults.largeTopAppBarColors(
                        containerColor = AppTheme.colors.palette.background,
                        navigationIconContentColor = AppTheme.colors.palette.foreground,
                        titleContentColor = AppTheme.colors.palette.foreground,
                    ),
                )
            }
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .padding(contentPadding),
                verticalArrangement = Arrangement.Top,
            ) {
                // Loading shows a centred spinner. VideoSuccess supplies the video item that the
                // content is built from.
                when (screenState) {
                    is ScreenStateLoading -> LoadingState()

                    is VideoSuccess -> {
                        // The back callback is also wired to the header's player menu action, so
                        // that action leaves fullscreen first and only then navigates away.
                        VideoDebugContent(
                            screenSize = screenSize.widthSizeClass,
                            modifier = Modifier.fillMaxSize(),
                            videoPlayerViewModel = videoPlayerViewModel,
                            video = screenState.video,
                            isFullscreen = isFullscreen,
                            onPlayerMenuClicked = onNavBackClicked,
                            showFullscreen = showRealtimeData,
                            realtimeData = realtimeData,
                        )
                    }
                }
            }
        },
        containerColor = contentColor,
        modifier = modifier,
    )
}

/**
 * Stateful entry point. Each field used below is read through .value, so recomposition and the
 * keyed effects follow changes in the two view models.
 */
@Composable
fun VideoPlayerDebugScreenRoute(
    videoDebugViewModel: VideoDebugViewModel,
    videoPlayerViewModel: PlayerViewModel,
    onNavBackClicked: () -> Unit,
    onFullscreenModeChanged: (Boolean, FullscreenMode) -> Unit,
    modifier: Modifier = Modifier,
) {
    val ctx = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenStateState = videoDebugViewModel.collectAsState { it.videoDebugState }
    val realtimeDataState = videoDebugViewModel.collectAsState { it.latestSnapshotList }
    val fullscreenStateState = videoPlayerViewModel.collectAsState { it.fullscreenState }
    val isFullscreenState = videoPlayerViewModel.collectAsState { it.isFullscreen }
    val isPlayingState = videoPlayerViewModel.collectAsState { it.isPlaying }
    val hideSystemUiState = videoPlayerViewModel.collectAsState { it.isFullscreen }
    val showRealtimeDataState = videoDebugViewModel.collectAsState { it.isCalenderDisplayed }

    // Keyed on Unit, so loadVideo runs once each time the route enters composition and not on
    // every recomposition.
    LaunchedEffect(Unit) {
        videoDebugViewModel.loadVideos()
        videoDebugViewModel.loadFeatureFlag()
    }

    // Runs again whenever hideSystemUi flips, hiding the bars when it turns true and showing them
    // when it turns false.
    LaunchedEffect(hideSystemUiState.value) {
        if (hideSystemUiState.value) {
            ctx.hideSystemBars(true)
        } else {
            ctx.showSystemBars(true)
        }
    }

    // Hide the system bars in landscape and show them again in portrait
    LaunchedEffect(configuration.orientation) {
        // The view model is told about the rotation before the bars change, so its fullscreen
        // state follows the device orientation; the current hideSystemUi value is passed as the
        // argument.
        videoPlayerViewModel.onOrientationChanged(ctx, configuration.orientation == Configuration.ORIENTATION_LANDSCAPE, false)
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ctx.hideSystemBars(hideSystemUiState.value)
        } else {
            ctx.showSystemBars(hideSystemUiState.value)
        }
    }

    // Reports the fullscreen flag and mode to the host every time the fullscreen state value
    // changes by equality.
    LaunchedEffect(fullscreenStateState.value) {
        onFullscreenModeChanged(
            fullscreenStateState.value.isFullscreen,
            fullscreenStateState.value.trigger
        )
    }

    // Keyed on isPlaying and isFullscreen, so keep-screen-on is recomputed on each change. For
    // example, pausing outside fullscreen gives false || false, so it is turned off. It is turned
    // off, and the bars are shown again, when the route leaves composition.
    DisposableEffect(isPlayingState.value, isFullscreenState.value) {
        ctx.setKeepScreenOn(isPlayingState.value || isFullscreenState.value)
        onDispose {
            ctx.setKeepScreenOn(false)
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            ctx.showSystemBars(true)
        }
    }

    // Leave fullscreen first, navigate back otherwise
    BackHandler {
        // The value is read when the press happens, so the latest fullscreen state decides between
        // leaving fullscreen and navigating back.
        if (isFullscreenState.value) {
            videoPlayerViewModel.exitFullscreen()
        } else {
            onNavBackClicked()
        }
    }

    // The top bar's back icon uses the same rule as the system back press: leave fullscreen if
    // active, otherwise navigate back.
    VideoPlayerDebugScreen(
        videoPlayerViewModel = videoPlayerViewModel,
        screenState = screenStateState.value,
        isFullscreen = isFullscreenState.value,
        showRealtimeData = showRealtimeDataState.value,
        onNavBackClicked = {
            if (isFullscreenState.value) {
                videoPlayerViewModel.exitFullscreen()
            } else {
                onNavBackClicked()
            }
        },
        modifier = modifier,
        realtimeData = realtimeDataState.value,
    )
}

/**
 * Builds the player area and debug controls for one loaded video. The modal flags are remembered
 * here, so they reset if this content leaves composition, for example when the screen state
 * returns to loading.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun VideoDebugContent(
    screenSize: ScreenSize,
    videoPlayerViewModel: PlayerViewModel,
    video: VideoItemState,
    isFullscreen: Boolean,
    showFullscreen: Boolean,
    onPlayerMenuClicked: () -> Unit,
    modifier: Modifier = Modifier,
    realtimeData: List<RealtimeDataItem> = emptyList(),
) {
    // Used only by the speed options modal.
    val beaconEvents by videoPlayerViewModel.collectAsState { it.playerSpeedOptions }
    var showPlayerSpeedOptions by remember { mutableStateOf(false) }
    var showChapters by remember { mutableStateOf(false) }
    var showRealtimeDataInfo by remember { mutableStateOf(false) }
    var showPlayerMenu by remember { mutableStateOf(0.dp) }

    // In fullscreen there is no vertical scroll, so the player keeps a fixed area. Otherwise the
    // header, URL input and button scroll together.
    val contentModifier =
        if (isFullscreen) {
            modifier
                .background(color = AppTheme.colors.palette.background, RectangleShape)
        } else {
            modifier
                .background(color = AppTheme.colors.palette.background, RectangleShape)
                .verticalScroll(state = rememberScrollState())
        }

    // The player state is tied to the player view model and to an item built from the video; a
    // null subtitle becomes an empty URL string.
    val videoPlayerState = rememberVideoPlayerState(
        viewModel = videoPlayerViewModel,
        source = video,
        playerType = PlayerType.FULL,
    )
    // Built again on every recomposition from the testing source with this video swapped in. Its
    // chapter list feeds the chapters modal.
    val eventInfo = ChapterEventSource.forTesting.copy(
        id = "Test 1234567890",
    )
    Column(
        modifier = contentModifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // The arguments are positional. Of the lambdas, only the ones that set a local flag or
        // call onPlayerMenuClicked have an effect; the rest do nothing.
        EventDetailHeader(
            videoPlayerState,
            eventInfo,
            isFullscreen,
            false,
            false,
            false,
            screenSize,
            showFullscreen,
            false,
            { showPlayerSpeedOptions = true },
            { showChapters = true },
            {},
            { _, _ -> },
            {},
            onPlayerMenuClicked,
            {},
            {},
            false,
            { showPlayerMenu = it },
        )

        // Input to play Video from URL in the page
        if (!isFullscreen) {
            // Shown only outside fullscreen, together with the top bar.
            VideoUrlInput(
                videoPlayerViewModel = videoPlayerViewModel,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.dimen.spacing.medium),
            )
        }

        // The modal exists only while the flag is true; onClose clears the flag, which removes the
        // modal from composition.
        if (showPlayerSpeedOptions) {
            PlayerSpeedOptionsModal(
                action = videoPlayerViewModel,
                speedOptions = beaconEvents,
                onDismiss = {
                    showPlayerSpeedOptions = false
                },
            )
        }

        if (showChapters) {
            // visible is always true here because of the enclosing check. Closing clears the flag,
            // and selecting a chapter does nothing.
            ChaptersListOptionsModal(
                isVisible = showChapters,
                onChapterClick = {},
                onDismiss = {
                    showChapters = false
                },
                chapters = eventInfo.chapterUiModel.chapters,
            )
        }

        // The flag lives in the content, so the button opens the modal and the modal's onClose
        // shuts it.
        RealtimeDataButton(
            isFullscreen = isFullscreen,
            showRealtimeData = showRealtimeDataInfo,
            realtimeData = realtimeData,
            modifier = Modifier,
            onShowRealtimeData = {
                showRealtimeDataInfo = true
            },
            onClose = {
                showRealtimeDataInfo = false
            },
        )
    }
}

/**
 * The button is hidden in fullscreen, but the modal depends only on showRealtimeData. A modal
 * opened before entering fullscreen therefore stays on screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RealtimeDataButton(
    isFullscreen: Boolean,
    showRealtimeData: Boolean,
    realtimeData: List<RealtimeDataItem>,
    modifier: Modifier = Modifier,
    onShowRealtimeData: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    if (!isFullscreen) {
        OutlinedButton(
            onClick = onShowRealtimeData,
            modifier = modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimen.spacing.medium),
            shape = RoundedCornerShape(4),
            border = BorderStroke(2.dp, AppTheme.colors.palette.border),
        ) {
            Text(text = "Realtime data")
        }
    }
    if (showRealtimeData) {
        RealtimeDatabaseModal(
            latestSnapshot = realtimeData,
            onDismiss = onClose,
        )
    }
}

/**
 * Fills the space it is given and centres the spinner both ways.
 */
@Composable
private fun LoadingState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = AppTheme.colors.palette.accent)
    }
}
