/*
 * Renders the event detail screen. The route composable reads state from four view models and
 * applies the orientation, picture-in-picture, fullscreen and release side effects. It then passes
 * plain values and callbacks to a stateless screen. That screen chooses the top bar and the
 * snackbar host, then shows a spinner, the event content, or an error with retry, depending on
 * EventState. The content composable keeps the local state for the speed options and chapters. It
 * measures the header and body heights with onSizeChanged and uses them to place the chapters
 * either as a side panel, in fullscreen landscape, or as an overlay over the body.
 */
package app.insider.event

import app.error.ContentType as ErrorScreen
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.RectF
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import app.snackbar.ActionBarGift as GiftButtonState
import common.NoInternetError
import app.snackbar.ActionBarShare as ShareButtonState
import app.snackbar.SnackBarState as SnackbarMessage
import app.ui.expandable.ExpandableSectionData as PostEpisodeInfo
import errorcode.errorCodeOf
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import com.priraro.liskov.feature.insider.activity.EventActivityViewModel
import com.priraro.liskov.feature.insider.InsiderExtensionsViewModel
import app.player.model.EventVideoTrack as LoadedMedia
import app.insider.ui.EventUiModel as EventDetail
import network.toErrorType
import app.player2.FullscreenTrigger as FullscreenMode
import com.priraro.liskov.feature.insider.player.VideoPlayerViewModel
import com.priraro.liskov.feature.insider.player.rememberVideoPlayerState
import feature.player.composables.ChaptersBodyOverlay
import playercontrols.ChaptersSidePanelMinWidth
import feature.player.composables.ChaptersSidePanelOverlay
import player.composables.PlayerSpeedOptionsModal
import app.qna.QnaState
import app.qna.rememberQnaWebViewState
import compose.provider.SnackbarLocal
import app.ui.theme.AppTheme
import app.theme.windowSizeClassOf
import video.toVideoTrack as toVideoSource
import app.theme.widthClass
import app.playback.PlayerType
import com.airbnb.mvrx.compose.collectAsState
import insider.event.BackActionType
import insider.event.ErrorState as EventStateError
import insider.event.EventDetailActionBar
import insider.event.EventDetailBackground
import insider.event.EventDetailBody
import insider.event.EventDetailHeader
import insider.event.EventDetailMarker as EventState
import insider.event.EventDetailViewModel
import insider.event.EventSuccess
import insider.event.InitialEventState

/**
 * Collects each needed field through a selector lambda on its view model and forwards it, with
 * view model method references, to EventDetailScreen. The player view model is the only one passed
 * further down as an object.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun EventDetailScreenRoute(
    eventActivityViewModel: EventActivityViewModel,
    eventDetailViewModel: EventDetailViewModel,
    videoPlayerViewModel: VideoPlayerViewModel,
    insiderExtensionsViewModel: InsiderExtensionsViewModel,
    isLandscape: Boolean,
    onNavBackClicked: () -> Unit,
    onAddToCalendarClick: (EventDetail) -> Unit,
    externalBrowserClick: (String) -> Unit,
    onPipClicked: () -> Unit,
    onFullscreenModeChanged: (Boolean, FullscreenMode) -> Unit,
    modifier: Modifier = Modifier,
    // The fragment's: whether the reader is signed in, its own retry and its navigation by route.
    isAuthenticated: Boolean = false,
    onRetry: () -> Unit = eventDetailViewModel::reloadEventDetail,
    onNavigate: (String, android.os.Bundle?) -> Unit = { _, _ -> },
) {
    // The width class comes from the current configuration, so it is recomputed on rotation or
    // resize. EventDetailScreen uses it to decide whether to draw a divider under the action bar.
    val windowWidthSizeClass = windowSizeClassOf(LocalConfiguration.current).widthSizeClass
    val isRefreshing by eventDetailViewModel.collectAsState { it.isRefreshing }
    // Pulling calls refreshEventDetail. The indicator is driven by isRefreshing from the view
    // model, so it stays visible until the view model clears that flag.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, eventDetailViewModel::refreshEventDetail)
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val eventState by eventDetailViewModel.collectAsState { it.eventState }
    // There are two separate PiP flags. The activity's flag guards the orientation request below,
    // while the player's isInPipMode drives the layout further down.
    val isActivityInPipMode by eventActivityViewModel.collectAsState { it.isInPipMode }
    val fullscreenState by videoPlayerViewModel.collectAsState { it.fullscreenState }
    val isFullscreen by videoPlayerViewModel.collectAsState { it.isFullscreen }
    val isInPipMode by videoPlayerViewModel.collectAsState { it.isInPipMode }
    val isPlaying by videoPlayerViewModel.collectAsState { it.isPlaying }
    val shouldForceLandscape by videoPlayerViewModel.collectAsState { it.surfaceWorkaroundEnabled }
    val postEpisodeInfoList by eventDetailViewModel.collectAsState { it.insiderFaq }
    val snackbarMessage by eventDetailViewModel.collectAsState { it.snackbarState }
    val qnaConfig by eventDetailViewModel.collectAsState { it.qna }
    val sponsorshipId by eventDetailViewModel.collectAsState { it.helpPageUrl }
    val isPipSupported by eventDetailViewModel.collectAsState { it.showSponsorship }
    val insiderSnackbarMessage by insiderExtensionsViewModel.collectAsState { it.snackbarState }
    val isPlayerFocused by videoPlayerViewModel.collectAsState { it.isPlayerFocused }
    val showShareButton by eventDetailViewModel.collectAsState { it.isShareEnabled }
    val showGiftButton by eventDetailViewModel.collectAsState { it.isGiftEnabled }
    val backActionType by eventDetailViewModel.collectAsState { it.backActionType }
    // Built from the current context and qnaConfig. It is released in the Unit-keyed dispose
    // effect below, so it lives as long as this route stays in composition.
    val qnaWebViewState = rememberQnaWebViewState(LocalContext.current, qnaConfig)
    val qnaState by qnaWebViewState.webViewState.collectAsState()

    // Re-runs when either the force flag or the activity PiP state changes. No orientation is
    // requested while in PiP. When forcing is cleared, UNSPECIFIED hands orientation back to the
    // system. The safe cast makes this a no-op when the context is not an Activity.
    LaunchedEffect(shouldForceLandscape, isActivityInPipMode) {
        if (!isActivityInPipMode) {
            (context as? Activity)?.requestedOrientation = if (shouldForceLandscape) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }

    // Keyed only on the actual orientation. It passes whether the new orientation is landscape
    // together with the shouldForceLandscape value current at launch. A change to the force flag
    // alone does not re-run this effect.
    LaunchedEffect(configuration.orientation) {
        videoPlayerViewModel.onOrientationChanged(
            context,
            configuration.orientation == Configuration.ORIENTATION_LANDSCAPE,
            shouldForceLandscape,
        )
    }

    // Both arguments come from the same fullscreenState value, so the host always receives a flag
    // and a mode that belong together.
    LaunchedEffect(fullscreenState) {
        onFullscreenModeChanged(fullscreenState.isFullscreen, fullscreenState.trigger)
    }

    // PiP is enabled only while playing and not fullscreen. For example, playing with fullscreen
    // off enables it, and pausing disables it. Both isPlaying and isFullscreen are keys, so a
    // change to either re-runs the effect.
    DisposableEffect(isPlaying, isFullscreen) {
        eventActivityViewModel.setPipEnabled(context, isPlaying && !isFullscreen)
        // Disposal runs before each re-run and when the route leaves composition, so PiP is
        // switched off once this screen is gone.
        onDispose {
            eventActivityViewModel.setPipEnabled(context, false)
        }
    }

    // The Unit key means the release runs only when the route leaves composition, never on
    // recomposition.
    DisposableEffect(Unit) {
        onDispose {
            qnaWebViewState.dispose()
        }
    }

    // Back leaves fullscreen first, then the screen
    BackHandler {
        if (isFullscreen) videoPlayerViewModel.exitFullscreen() else onNavBackClicked()
    }

    // The pull-refresh modifier covers the whole screen. The indicator is declared after the
    // screen in the same Box, so it draws on top, at the top centre.
    Box(modifier = modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        // Arguments are positional and must follow EventDetailScreen's parameter order. Several
        // neighbouring lambdas share a type, such as the two (SnackbarResult) -> Unit callbacks
        // and the (String, String) -> Unit callbacks, so swapping two of them would still compile.
        EventDetailScreen(
            windowWidthSizeClass,
            videoPlayerViewModel,
            postEpisodeInfoList,
            eventState,
            qnaState,
            isFullscreen,
            isInPipMode,
            sponsorshipId,
            isLandscape,
            isPipSupported,
            showShareButton,
            showGiftButton,
            { if (isFullscreen) videoPlayerViewModel.exitFullscreen() else onNavBackClicked() },
            eventDetailViewModel::onShareInsiderVideoLink,
            eventDetailViewModel::onGiftEpisode,
            onRetry,
            eventDetailViewModel::onSnackbarDismissed,
            insiderExtensionsViewModel::onSnackBarDismissed,
            externalBrowserClick,
            { onAddToCalendarClick(it) },
            qnaWebViewState::openQnaSection,
            qnaWebViewState::reloadWebView,
            onPipClicked,
            eventActivityViewModel::updatePlayerLayoutRectForPIP,
            { bannerId, url ->
                eventDetailViewModel.onSponsorshipBannerClicked(bannerId)
                // The banner id is reported to the view model first, and then the banner URL opens
                // in the external browser.
                externalBrowserClick(url)
            },
            eventDetailViewModel::onSponsorshipBannerViewed,
            isPlayerFocused,
            backActionType,
            { chapterSource, eventId -> videoPlayerViewModel.onShowChaptersClicked(chapterSource, eventId) },
            Modifier.fillMaxSize(),
            snackbarMessage,
            insiderSnackbarMessage,
            eventDetailViewModel::onFaqItemClicked,
        )
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * Takes all state as values and callbacks. The only object it receives, videoPlayerViewModel, is
 * passed untouched to the success content.
 */
@Composable
fun EventDetailScreen(
    windowWidthSizeClass: WindowWidthSizeClass,
    videoPlayerViewModel: VideoPlayerViewModel,
    postEpisodeInfoList: List<PostEpisodeInfo>?,
    eventState: EventState,
    qnaState: QnaState?,
    isFullscreen: Boolean,
    isInPipMode: Boolean,
    sponsorshipId: String?,
    isLandscape: Boolean,
    isPipSupported: Boolean,
    showShareButton: Boolean,
    showGiftButton: Boolean,
    onNavBackClicked: () -> Unit,
    onShareButtonClicked: () -> Unit,
    onGiftButtonClicked: () -> Unit,
    onReloadEventClicked: () -> Unit,
    onSnackbarDismissed: (SnackbarResult) -> Unit,
    insiderExtSnackBarDismissed: (SnackbarResult) -> Unit,
    externalBrowserClick: (String) -> Unit,
    onAddToCalendarClick: (EventDetail) -> Unit,
    onEntryQnaButtonClick: () -> Unit,
    onReloadQnaClick: () -> Unit,
    onPipClicked: () -> Unit,
    onPlayerLayoutChanged: (RectF) -> Unit,
    onSponsorshipBannerClick: (String, String) -> Unit,
    onSponsorshipBannerVisible: (String) -> Unit,
    isPlayerFocused: Boolean,
    backActionType: BackActionType,
    onShowChaptersClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
    snackbarMessage: SnackbarMessage? = null,
    insiderSnackbarMessage: SnackbarMessage? = null,
    onFaqItemClicked: (Boolean, Int) -> Unit = { _, _ -> },
) {
    // The host state comes from a composition local. Both message streams below therefore share
    // one host, and its showSnackbar calls queue one after another.
    val snackbarHostState = SnackbarLocal.current

    Scaffold(
        modifier = modifier,
        topBar = {
            if (!isFullscreen && !isInPipMode) {
                Column {
                    EventDetailActionBar(
                        ShareButtonState(showShareButton, onShareButtonClicked),
                        GiftButtonState(showGiftButton, onGiftButtonClicked),
                        onNavBackClicked,
                        backActionType,
                    )
                    // The divider is drawn only for medium and expanded widths; compact widths go
                    // straight from the action bar to the content.
                    if (windowWidthSizeClass != WindowWidthSizeClass.Compact) {
                        HorizontalDivider(
                            Modifier.fillMaxWidth(),
                            AppTheme.dimen.spacing.divider.thin,
                            AppTheme.colors.divider.primary,
                        )
                    }
                }
            }
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState, snackbar = { snackbarData -> Snackbar(snackbarData) })
        },
        containerColor = AppTheme.colors.base.background,
    ) { paddingValue ->
        // In picture-in-picture only the 16:9 player area is laid out
        val contentModifier = if (isInPipMode) {
            Modifier.fillMaxWidth().aspectRatio(1.77f)
        } else {
            // Outside PiP, the Scaffold's padding keeps the content clear of the top bar.
            Modifier.fillMaxSize().padding(paddingValue)
        }
        Column(modifier = contentModifier.background(AppTheme.colors.base.background)) {
            // Loading shows a centred spinner. Success unwraps the event for the content. Error
            // passes the throwable to ErrorState, with retry bound to the reload callback.
            when (eventState) {
                is InitialEventState -> LoadingState()
                is EventSuccess -> EventDetailContent(
                    videoPlayerViewModel,
                    postEpisodeInfoList,
                    eventState.event,
                    isFullscreen,
                    isInPipMode,
                    sponsorshipId,
                    isLandscape,
                    isPipSupported,
                    onNavBackClicked,
                    externalBrowserClick,
                    { onAddToCalendarClick(it) },
                    qnaState,
                    onEntryQnaButtonClick,
                    onReloadQnaClick,
                    onPlayerLayoutChanged,
                    onPipClicked,
                    onSponsorshipBannerClick,
                    onSponsorshipBannerVisible,
                    isPlayerFocused,
                    onShowChaptersClick,
                    Modifier.fillMaxSize(),
                    onFaqItemClicked,
                )
                is EventStateError -> ErrorState(
                    eventState.throwable,
                    onReloadEventClicked,
                    Modifier.fillMaxSize().padding(AppTheme.dimen.spacing.screenPadding),
                )
            }
        }

        // Keyed on the message object, so each new message launches a new effect. showSnackbar
        // suspends until the snackbar is dismissed or its action is taken, and that result is
        // handed back. If the message changes while one is showing, the effect is cancelled and no
        // dismissal callback is made for the old message.
        LaunchedEffect(snackbarMessage) {
            if (snackbarMessage != null) {
                onSnackbarDismissed(snackbarHostState.showSnackbar(snackbarMessage.message))
            }
        }
        // Follows the same pattern for the extension view model's messages and reports the result
        // to its own dismissal callback.
        LaunchedEffect(insiderSnackbarMessage) {
            if (insiderSnackbarMessage != null) {
                insiderExtSnackBarDismissed(snackbarHostState.showSnackbar(insiderSnackbarMessage.message))
            }
        }
    }
}

/**
 * All local UI state lives in remember here. It resets whenever this composable leaves
 * composition, for example when the event state goes back to Loading and then Success.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun EventDetailContent(
    videoPlayerViewModel: VideoPlayerViewModel,
    postEpisodeInfoList: List<PostEpisodeInfo>?,
    event: EventDetail,
    isFullscreen: Boolean,
    isInPipMode: Boolean,
    sponsorshipId: String?,
    isLandscape: Boolean,
    isPipSupported: Boolean,
    onNavBackClicked: () -> Unit,
    externalBrowserClick: (String) -> Unit,
    onAddToCalendarClick: (EventDetail) -> Unit,
    qnaState: QnaState?,
    onEntryQnaButtonClick: () -> Unit,
    onReloadQnaClick: () -> Unit,
    onPlayerLayoutChanged: (RectF) -> Unit,
    onPipClicked: () -> Unit,
    onSponsorshipBannerClick: (String, String) -> Unit,
    onSponsorshipBannerVisible: (String) -> Unit,
    isPlayerFocused: Boolean,
    onShowChaptersClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
    onFaqItemClicked: (Boolean, Int) -> Unit = { _, _ -> },
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val windowWidthSizeClass = windowSizeClassOf(configuration).widthSizeClass
    val isLandscapeOrientation = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The speed list shown by the speed options modal.
    val playbackSpeeds by videoPlayerViewModel.collectAsState { it.playerSpeedOptions }

    var isSpeedOptionsVisible by remember { mutableStateOf(false) }
    var isChaptersVisible by remember { mutableStateOf(false) }
    // Records whether chapters were open when PiP began, so they can be reopened when PiP ends.
    var wasChaptersVisible by remember { mutableStateOf(false) }
    // Header controls start visible. They are hidden while chapters are open, except on expanded
    // widths.
    var isHeaderControlsVisible by remember { mutableStateOf(true) }
    var isChaptersExpanded by remember { mutableStateOf(false) }

    // In PiP only the callback runs and no local overlay opens. Otherwise the chapters start
    // expanded only in fullscreen landscape; fullscreen portrait, for example, opens them
    // collapsed. Header controls stay visible only on expanded widths.
    val showChapters: (String, String) -> Unit = { chapterSource, eventId ->
        if (!isInPipMode) {
            isChaptersVisible = true
            isChaptersExpanded = isFullscreen && isLandscapeOrientation
            isHeaderControlsVisible = windowWidthSizeClass != WindowWidthSizeClass.Expanded
        }
        onShowChaptersClick(chapterSource, eventId)
    }

    // An event counts as live only if it is both live and has video available. A live event
    // without video is treated as not live by the player and by the scroll rule below.
    val isLiveNow = event.isLive && event.hasVideo
    // Created once for this composition from the player view model, at full size and with the live
    // flag. Later changes to the start time and the video are pushed in by the effects below
    // instead of rebuilding it.
    val playerState = rememberVideoPlayerState(
        videoPlayerViewModel,
        event.toVideoSource(false),
        PlayerType.FULL,
        isLiveNow,
    )

    LaunchedEffect(event.startTimeInMs) {
        playerState.onStartTimeChanged(event.startTimeInMs)
    }
    LaunchedEffect(event.video) {
        playerState.onVideoChanged(event.video)
    }

    // Chapters are hidden while in picture-in-picture and restored afterwards
    LaunchedEffect(isInPipMode) {
        if (isInPipMode) {
            wasChaptersVisible = isChaptersVisible
            isChaptersVisible = false
            // The speed sheet is closed on entering PiP and is not reopened afterwards; only the
            // chapters are restored.
            isSpeedOptionsVisible = false
        } else if (wasChaptersVisible) {
            // On restore, expansion and header visibility are recomputed from the current
            // fullscreen state, orientation and width, using the same rules as showChapters.
            isChaptersVisible = true
            isChaptersExpanded = isFullscreen && isLandscapeOrientation
            isHeaderControlsVisible = windowWidthSizeClass != WindowWidthSizeClass.Expanded
        }
    }

    // On rotation, if chapters are open, header-control visibility is recomputed from the width
    // class of the new configuration.
    LaunchedEffect(configuration.orientation) {
        if (isChaptersVisible) {
            isHeaderControlsVisible = windowWidthSizeClass != WindowWidthSizeClass.Expanded
        }
    }

    // Measured heights in dp, filled by onSizeChanged. They start at 0.dp, so the body overlay
    // stays hidden until the body has been measured once.
    var headerHeight by remember { mutableStateOf(0.dp) }
    var bodyHeight by remember { mutableStateOf(0.dp) }
    var playerInfoHeight by remember { mutableStateOf(0.dp) }

    // A side panel is used only in fullscreen landscape. Otherwise open chapters overlay the body,
    // but never in PiP.
    val showSidePanelChapters = isFullscreen && isLandscapeOrientation && isChaptersVisible
    val showBodyChapters = isChaptersVisible && !showSidePanelChapters && !isInPipMode

    BoxWithConstraints(
        modifier = modifier.fillMaxSize().background(AppTheme.colors.base.background),
    ) {
        // The side panel takes a third of the width but never less than ChaptersSidePanelMinWidth.
        // For example, a 900dp width gives 300dp unless the minimum is larger. The same fraction
        // is also passed to the panel itself.
        val sidePanelWidthFraction = 0.33f
        val sidePanelWidth = maxOf(maxWidth * sidePanelWidthFraction, ChaptersSidePanelMinWidth)
        // While the side panel shows, the header is padded at its end by the panel width, so the
        // panel sits beside the header instead of covering it.
        val endPadding = if (!showSidePanelChapters) 0.dp else sidePanelWidth

        if (!isFullscreen) {
            // The background is drawn behind the column and uses the measured header height and
            // whether body chapters are showing.
            EventDetailBackground(windowWidthSizeClass.widthClass, Modifier.fillMaxSize(), headerHeight, showBodyChapters)
        }

        // The page scrolls only when it is not fullscreen, not live and not in PiP. In those three
        // cases the column keeps a fixed layout.
        val scrollModifier = if (!isFullscreen && !isLiveNow && !isInPipMode) {
            Modifier.verticalScroll(rememberScrollState())
        } else {
            Modifier
        }

        Column(modifier = Modifier.fillMaxSize().then(scrollModifier)) {
            // On expanded widths outside fullscreen, a thin strip is drawn above the header.
            if (!isFullscreen && windowWidthSizeClass == WindowWidthSizeClass.Expanded) {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(AppTheme.dimen.spacing.screenPadding)
                        .padding(horizontal = AppTheme.dimen.spacing.screenPadding)
                        .padding(AppTheme.dimen.spacing.divider.thin)
                        .background(AppTheme.colors.divider.secondary),
                )
            }

            // Its measured height sets headerHeight, which both the background and the body
            // chapters overlay use. playerInfoHeight comes back through a callback. Chapter
            // requests from the header pass an empty event id.
            EventDetailHeader(
                playerState,
                event,
                isFullscreen,
                isInPipMode,
                isHeaderControlsVisible,
                showBodyChapters,
                windowWidthSizeClass,
                isLandscape,
                isPipSupported,
                { isSpeedOptionsVisible = true },
                { chapterSource -> showChapters(chapterSource, "") },
                { onAddToCalendarClick(it) },
                onSponsorshipBannerClick,
                onSponsorshipBannerVisible,
                onNavBackClicked,
                onPipClicked,
                onPlayerLayoutChanged,
                isPlayerFocused,
                { playerInfoHeight = it },
                Modifier
                    .padding(end = endPadding)
                    .onSizeChanged { headerHeight = with(density) { it.height.toDp() } },
            )

            // Its measured height sets bodyHeight, which sizes the body chapters overlay. Chapter
            // requests from the body pass empty strings for both the source and the event id.
            EventDetailBody(
                windowWidthSizeClass,
                event,
                postEpisodeInfoList,
                isLiveNow,
                isFullscreen,
                isInPipMode,
                isLandscape,
                isPipSupported,
                qnaState,
                sponsorshipId,
                onAddToCalendarClick,
                externalBrowserClick,
                onEntryQnaButtonClick,
                onReloadQnaClick,
                onFaqItemClicked,
                onSponsorshipBannerClick,
                onSponsorshipBannerVisible,
                { showChapters("", "") },
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .onSizeChanged { bodyHeight = with(density) { it.height.toDp() } },
            )
        }

        // The modal closes itself through its callback and is never shown in PiP.
        if (isSpeedOptionsVisible && !isInPipMode) {
            PlayerSpeedOptionsModal(playerState.playerAction, playbackSpeeds, { isSpeedOptionsVisible = false })
        }

        // Uses the same rule as showSidePanelChapters, with an extra guard against PiP.
        val showSidePanel = isChaptersVisible && isFullscreen && isLandscapeOrientation && !isInPipMode
        // Requires a measured body. For example, chapters opened in portrait with a 600dp body
        // give a body overlay.
        val showBodyOverlay = isChaptersVisible && !showSidePanel && !isInPipMode && bodyHeight > 0.dp

        // Dismissing brings the header controls back. The expansion flag is left as it is and is
        // set again on the next open.
        val onDismissChapters = {
            isChaptersVisible = false
            isHeaderControlsVisible = true
        }

        // On expanded widths the overlay also covers the player info. For example, a 600dp body
        // plus 120dp of player info gives 720dp. A null value means no body overlay is drawn.
        val chaptersOverlayHeight = if (showBodyOverlay) {
            if (windowWidthSizeClass == WindowWidthSizeClass.Expanded) bodyHeight + playerInfoHeight else bodyHeight
        } else {
            null
        }

        if (isChaptersVisible && !isInPipMode) {
            // Chapters are read only once media has loaded. Before that the list is empty, so the
            // overlay can open with no entries.
            val chapters = (playerState.activeVideoTrack.value as? LoadedMedia)?.chapters ?: emptyList()
            if (showSidePanel) {
                ChaptersSidePanelOverlay(
                    true,
                    stringResource(R.string.chapters),
                    chapters,
                    playerState.playerAction,
                    onDismissChapters,
                    Modifier,
                    ChaptersSidePanelMinWidth,
                    sidePanelWidthFraction,
                    isChaptersExpanded,
                    { isChaptersExpanded = !isChaptersExpanded },
                )
            } else if (chaptersOverlayHeight != null) {
                Column {
                    if (windowWidthSizeClass == WindowWidthSizeClass.Expanded) {
                        // On expanded widths, a thick divider-height spacer pushes the overlay
                        // down below the strip drawn above the header.
                        Spacer(Modifier.height(AppTheme.dimen.spacing.divider.thick).fillMaxWidth())
                    }
                    ChaptersBodyOverlay(
                        true,
                        headerHeight,
                        chaptersOverlayHeight,
                        stringResource(R.string.chapters),
                        chapters,
                        playerState.playerAction,
                        onDismissChapters,
                        Modifier,
                        isChaptersExpanded,
                        { isChaptersExpanded = !isChaptersExpanded },
                    )
                }
            }
        }
    }
}

/**
 * Centres an accent-coloured spinner in all the space it is given.
 */
@Composable
private fun LoadingState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = AppTheme.colors.base.accent)
    }
}

@Composable
private fun ErrorState(
    error: Throwable,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The error type picks which message is shown. The code is built for the event detail screen
    // and is shown only by the generic message.
    val errorType = error.toErrorType()
    val errorCode = errorCodeOf(error).forScreen(ErrorScreen.EVENT_DETAIL).build()
    Column(modifier = modifier) {
        // Only NoInternetError gets the no-internet message. Every other error gets the generic
        // message with its code. Both offer the same retry.
        if (errorType == NoInternetError) {
            ErrorMessageNoInternet(R.string.network_error_message, Modifier, onRetry)
        } else {
            ErrorMessageGeneric(R.string.generic_error_message, Modifier, errorCode, onRetry)
        }
    }
}
