/*
 * Shows a debug screen for the video player. A route composable collects state from a debug view
 * model and a player view model, applies side effects to the hosting Activity, and passes plain
 * values to a stateless screen. The screen shows a spinner while the debug state loads. Once
 * loaded, it builds a player state from the video and lays out an event header, a URL input and a
 * realtime-data button with its modal. The player view model's loading flag reaches every layer:
 * when true it hides the top bar, URL input and realtime button, turns off scrolling, and sends
 * back presses to exitFullscreen.
 */
package app.player.debug

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.WindowManager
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ui.compose.button.BackIconButton
import insider.event.EventDetailHeader
import feature.player.composables.ChaptersListOptionsModal
import modals.PlayerSpeedOptionsModal
import player.FullscreenMode
import app.player2.FullscreenState
import app.player2.PlayerViewModel
import player.rememberVideoPlayerState
import playerui.PlayerLayout
import realtime.RealtimeEntry
import sample.EventDetailSamples
import theme.ScreenWidthClass
import app.theme.ThemeAccessor
import theme.toScreenSize
import app.player.model.SimpleVideo
import app.player.model.Video2
import viewmodel.collectAsState

/**
 * Stateless screen with no view-model reads of its own beyond passing videoPlayerViewModel down.
 * The top bar exists only while isLoading is false, and the scaffold body is picked from
 * screenState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoPlayerDebugScreen(
    videoPlayerViewModel: PlayerViewModel,
    screenState: VideoDebugState,
    isLoading: Boolean,
    showModal: Boolean,
    onNavBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
    debugEntries: List<RealtimeEntry> = listOf(),
) {
    // Read from the current configuration, so a rotation or resize recomputes the width class
    // before it is passed down as the header's id.
    val widthClass = LocalConfiguration.current.toScreenSize().widthClass
    val surfaceColor = ThemeAccessor.colors.palette.background

    Scaffold(
        modifier = modifier,
        topBar = {
            if (!isLoading) {
                // The title slot is empty, so the bar shows only the back icon, on the same
                // background color as the scaffold.
                TopAppBar(
                    title = { },
                    navigationIcon = {
                        BackIconButton(
                            onClick = onNavBackClicked
                        )
                    },
                    colors = TopAppBarDefaults.largeTopAppBarColors(
                        containerColor = ThemeAccessor.colors.palette.background,
                        navigationIconContentColor = ThemeAccessor.colors.palette.onBackground,
                        titleContentColor = ThemeAccessor.colors.palette.onBackground,
                    ),
                )
            }
        },
        containerColor = surfaceColor
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
        ) {
            // A statement-form when: VideoDebugLoading shows the spinner, VideoDebugSuccess shows
            // the content, and any other state leaves the column empty.
            when (screenState) {
                is VideoDebugLoading -> {
                    LoadingState()
                }

                is VideoDebugSuccess -> {
                    VideoDebugContent(
                        id = widthClass,
                        viewModel = videoPlayerViewModel,
                        video = screenState.video,
                        isLoading = isLoading,
                        showModal = showModal,
                        onBack = onNavBackClicked,
                        modifier =
                            Modifier
                                .fillMaxSize(),
                        list = debugEntries
                    )
                }
            }
        }
    }
}

/**
 * Fills the space it is given and centers an indeterminate spinner in the accent color.
 */
@Composable
private fun LoadingState(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val loadingColor = ThemeAccessor.colors.palette.accent
        CircularProgressIndicator(color = loadingColor)
    }
}

/**
 * Turns the loaded Video2 into a SimpleVideo for the player state, then stacks the header, URL
 * input and realtime button in one column. Open or closed flags for the speed, chapters and
 * realtime modals are remembered here, so they reset whenever this composable leaves composition.
 */
@Composable
private fun VideoDebugContent(
    id: ScreenWidthClass,
    viewModel: PlayerViewModel,
    video: Video2,
    isLoading: Boolean,
    showModal: Boolean,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    list: List<RealtimeEntry> = emptyList()
){

    // Collected here so the speed modal always receives the player's current list of speeds.
    val playbackSpeeds by viewModel.collectAsState { it.playbackSpeeds }

    val contextualDialogOpen = remember { mutableStateOf(false) }
    val realtimeModalOpen = remember { mutableStateOf(false) }
    val chaptersModalOpen = remember { mutableStateOf(false) }
    val commentLoadingState = remember { mutableIntStateOf(0) }

    // A null caption track is passed on as an empty string.
    val caption = video.captionTrack?:""
    val simpleVideo = SimpleVideo(
        id = video.id,
        captionTrack = caption,
        displayName = video.title,
        isLive = video.isLive,
        thumbUri = video.posterUrl
    )
    // Binds the player to the shared view model with the full layout, keyed on the SimpleVideo
    // built above.
    val playerState = rememberVideoPlayerState(
        viewModel,
        simpleVideo,
        PlayerLayout.FULL,
    )

    // Fullscreen playback fills the screen, so only the windowed layout scrolls
    val contentModifier = modifier
        .background(ThemeAccessor.colors.palette.background)
        .then(
            if (isLoading) Modifier else Modifier.verticalScroll(rememberScrollState())
        )

    Column(modifier = contentModifier) {
        // Built from a sample event, with only the title, video and lock flag replaced. It is
        // rebuilt on every recomposition of this column.
        val eventDetail = EventDetailSamples.event.copy(
            title = "Test 1234567890",
            video = video,
            isLocked = false,
        )

        // Positional arguments. The lambdas shown open the speed modal, set the chapters flag to
        // the value the header reports, route back through onBack, and store an int the header
        // reports; the other callbacks do nothing.
        EventDetailHeader(
            playerState,
            eventDetail,
            isLoading,
            false,
            false,
            false,
            id,
            showModal,
            false,
            { contextualDialogOpen.value = true },
            { chaptersModalOpen.value = it },
            {},
            { _, _ -> },
            {},
            onBack,
            {},
            {},
            false,
            { commentLoadingState.intValue = it },
        )

        // Hidden while isLoading is true, the same condition that drops the top bar and scrolling.
        if (!isLoading) {
            VideoUrlInput(
                viewModel,
                Modifier
                    .fillMaxWidth()
                    .padding(ThemeAccessor.dimens.spacing.medium)
            )
        }

        // Dismissing the modal clears the flag, which removes it on the next recomposition.
        if (contextualDialogOpen.value) {
            PlayerSpeedOptionsModal(
                viewModel,
                playbackSpeeds,
                { contextualDialogOpen.value = false }
            )
        }

        // Inside this branch the first argument is always true; closing goes through the dismiss
        // callback, which clears the flag.
        if (chaptersModalOpen.value) {
            ChaptersListOptionsModal(
                chaptersModalOpen.value,
                {},
                { chaptersModalOpen.value = false },
                chapters = eventDetail.chapters.items
            )
        }

        // Owns no state: visibility comes from realtimeModalOpen and both callbacks write that one
        // flag.
        RealtimeDataButton(
            isLoading = isLoading,
            isModalVisible = realtimeModalOpen.value,
            entries = list,
            onClick = { realtimeModalOpen.value = true },
            onDismiss = { realtimeModalOpen.value = false }
        )
    }
}

/**
 * The button and the modal are gated separately. isLoading hides only the button, so a modal that
 * is already open stays visible even if isLoading turns true.
 */
@Composable
private fun RealtimeDataButton(
    isLoading: Boolean,
    isModalVisible: Boolean,
    entries: List<RealtimeEntry>,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    if (!isLoading) {
        OutlinedButton(
            onClick = { onClick() },
            modifier = modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(horizontal = ThemeAccessor.dimens.spacing.medium),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(2.dp, ThemeAccessor.colors.palette.outline),
        ) {
            Text(text = "Realtime data")
        }
    }
    if (isModalVisible) {
        RealtimeDatabaseModal(entries, { onDismiss() })
    }
}

/**
 * Entry point that wires the two view models to the Activity and the screen. It collects seven
 * state slices, starts the video load once, mirrors orientation lock, orientation, fullscreen mode
 * and keep-screen-on onto the platform, and routes back presses.
 */
@Composable
@Suppress("LongParameterList")
fun VideoPlayerDebugScreenRoute(
    videoPlayerDebugViewModel: VideoPlayerDebugViewModel,
    videoPlayerViewModel: PlayerViewModel,
    onNavBackClicked: () -> Unit,
    onFullscreenModeChanged: (Boolean, FullscreenState) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val videoDebugScreenState by videoPlayerDebugViewModel.collectAsState { it.screenState }
    val realtimeEntries by videoPlayerDebugViewModel.collectAsState { it.revenueEntriesData }
    val fullscreenMode: FullscreenMode by videoPlayerViewModel.collectAsState { it.fullscreenMode }
    val isLoading by videoPlayerViewModel.collectAsState { it.loading }
    val keepScreenOn by videoPlayerViewModel.collectAsState { it.keepScreenOn }
    val isOrientationLocked by videoPlayerViewModel.collectAsState { it.isOrientationLocked }
    val showModal by videoPlayerDebugViewModel.collectAsState { it.showRevenueModal }

    // Keyed on Unit, so loadVideo runs once each time this route enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        videoPlayerDebugViewModel.loadVideo()
    }

    // Does nothing when the context is not an Activity. Otherwise it locks the current orientation
    // or releases it, each time isOrientationLocked changes.
    LaunchedEffect(isOrientationLocked) {
        (context as? Activity)?.requestedOrientation =
            if (isOrientationLocked) {
                ActivityInfo.SCREEN_ORIENTATION_LOCKED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
    }

    // Re-runs on each orientation change and passes the lock flag read at that moment.
    LaunchedEffect(configuration.orientation) {
        videoPlayerViewModel.onOrientationChanged(context, configuration.orientation, isOrientationLocked)
    }

    // Also fires on first composition, so the caller receives the initial fullscreen mode as well
    // as later changes.
    LaunchedEffect(fullscreenMode) {
        onFullscreenModeChanged(fullscreenMode.isFullscreen, fullscreenMode.state)
    }

    // Keyed on both keepScreenOn and isLoading, so a change in either one adds or clears the flag.
    DisposableEffect(keepScreenOn, isLoading) {
        // Null when the context is not an Activity, in which case neither adding nor clearing the
        // flag happens.
        val window = (context as? Activity)?.window
        if (isLoading && keepScreenOn) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Runs before each re-run and when leaving composition. For example, with keepScreenOn
        // true and isLoading going from true to false, the flag is cleared here and the new run
        // does not add it back.
        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // Same branching as the onNavBackClicked lambda below, so the system back gesture and the
    // on-screen back button behave alike.
    BackHandler {
        if (isLoading) {
            videoPlayerViewModel.exitFullscreen()
        } else {
            onNavBackClicked()
        }
    }

    // The wrapped back lambda reaches both the top bar's icon and the header's onBack, so either
    // one exits fullscreen first while isLoading is true.
    VideoPlayerDebugScreen(
        videoPlayerViewModel = videoPlayerViewModel,
        screenState = videoDebugScreenState,
        isLoading = isLoading,
        showModal = showModal,
        onNavBackClicked = {
            if (isLoading) {
                videoPlayerViewModel.exitFullscreen()
            } else {
                onNavBackClicked()
            }
        },
        modifier = modifier,
        debugEntries = realtimeEntries
    )
}
