/*
 * Renders a media3 video surface with layered overlays: captions, a black cover until the first
 * frame, playback controls, a stopped-state error or replay view, a loading spinner and a bottom
 * time bar. Every value is read from Compose State exposed by PlayerUiState, and user actions go
 * back through that holder's callbacks or its PlaybackActions. The surface's window bounds are
 * measured on layout, kept separately for the compact and fullscreen layouts, and reported to the
 * caller for whichever mode is current. When touch exploration is on, controls and the time bar
 * are forced visible through a listener-backed State. Locked mode removes the controls, the time
 * bar and the tap target.
 */
package app.player2

import android.content.Context
import android.graphics.RectF
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.media3.ui.compose.PlayerSurface
import androidx.media3.ui.compose.SURFACE_TYPE_SURFACE_VIEW
import androidx.media3.ui.compose.SURFACE_TYPE_TEXTURE_VIEW
import androidx.media3.ui.compose.modifiers.resizeWithContentScale
import androidx.media3.ui.compose.state.rememberPresentationState
import ui.compose.button.BackIconButton
import ui.compose.button.ReplayPlaybackButton
import com.priraro.lamarr.R
import app.player.model.EventVideoTrack
import sdk.error.ErrorCodeException as NetworkFailure
import insider.event.InsiderPlayerError
import app.player.track.VideoTrack
import app.playback4.PlayerState as PlayerStatus
import app.playback4.BufferingState as LoadingStatus
import app.playback4.StoppedState
import app.typography.textStyle
import app.event.BroadcastType
import app.event.VideoPlayerSettings
import app.playback4.PlaybackProgress
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.typography.Tier1One
import app.typography.Tier1Three
import app.typography.Tier1Two
import app.typography.Tier1Zero

/**
 * Shows the insider video player with its overlays.
 */
@Composable
fun InsiderVideoPlayer(
    state: PlayerUiState,
    isFullscreen: Boolean,
    isLocked: Boolean,
    useFillScale: Boolean,
    contentScaleMode: WindowWidthSizeClass,
    showChaptersButton: Boolean,
    onPlayerSpeedClicked: () -> Unit,
    showChaptersButtonClick: (String) -> Unit,
    onPipClicked: () -> Unit,
    onNavBackClicked: () -> Unit,
    supportUrl: String?,
    onPlayerLayoutChanged: (RectF) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each `by` delegate reads a State on the holder, so a change to any of these values
    // recomposes this function. Writes go back through holder callbacks such as onPlayerClicked
    // and onPlayerFocusChanged, not through these locals.
    val activeVideoTrack by state.activeVideoTrack
    val player by state.player
    val isInitialized by state.isInitialized
    val isAutoPlayOnChannel by state.isAutoPlayOnChannel
    val showPlayerControls by state.showPlayerControls
    val playerControlsEnabled by state.playerControlsEnabled
    val playerStatus by state.playerStatus
    val progressState by state.progressState
    val isSeeking by state.isSeeking
    val playerSettings by state.playerSettings
    val playbackCaption by state.playbackCaption
    val showGoToLive by state.showGoToLive
    val isMuted by state.isMuted
    val isInPIP by state.isInPIP
    val isPlayerFocused by state.isPlayerFocused

    // Controls are shown whenever touch exploration is on, even if showPlayerControls is false.
    // TimeBarContainer applies the same rule to the time bar.
    val showControls = rememberAccessibilityEnabled().value || showPlayerControls
    val videoPlayerDescription = stringResource(R.string.video_player)
    // Bounds for each mode are kept apart, so flipping isFullscreen at once reports the last rect
    // measured for that mode. Both start null until the surface is first positioned in that
    // layout.
    var compactRectF by remember { mutableStateOf<RectF?>(null) }
    var fullscreenRectF by remember { mutableStateOf<RectF?>(null) }
    val statusBars = WindowInsets.statusBars

    // Keyed on the mode and both rects, so the effect reruns when the mode flips or either
    // measurement changes. The callback is not a key, so passing a new lambda on its own does not
    // re-report.
    LaunchedEffect(
        isFullscreen, compactRectF, fullscreenRectF
    ) {
        val layoutRect = if (isFullscreen) fullscreenRectF else compactRectF
        // Nothing is reported while the rect for the current mode is still null, for example on
        // entering fullscreen before the surface has been laid out there.
        layoutRect?.let(onPlayerLayoutChanged)
    }

    Box(
        modifier = modifier
            .testTag("featured-player")
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(
                    if (!isFullscreen && !isLocked) {
                        // Bottom padding is added only in the compact, unlocked layout. Fullscreen
                        // or locked uses the whole area.
                        Modifier.padding(bottom = LiskovTheme.dimen.player.bottomPadding)
                    } else {
                        Modifier
                    }
                )
                .onFocusChanged { state.onPlayerFocusChanged(it.isFocused) }
                .focusable()
                .pointerInput(showPlayerControls) {
                    detectTapGestures {
                        // Taps toggle control visibility only while controls are enabled. When
                        // they are disabled, a tap does nothing.
                        if (playerControlsEnabled) {
                            state.onPlayerClicked(!showPlayerControls)
                        }
                    }
                }
                .semantics { isTraversalGroup = true }
        ) {
            // The surface and its overlays are composed only once the player is initialized and
            // non-null. Before initialization, the loading indicator below is shown instead.
            if (isInitialized) {
                player?.let { currentPlayer ->
                    val contentScale = if (!isFullscreen && contentScaleMode == WindowWidthSizeClass.Expanded) {
                        // Crop is used only in the compact layout on an expanded-width window.
                        // Every other combination uses Fit; for example, the same expanded window
                        // in fullscreen gets Fit.
                        ContentScale.Crop
                    } else {
                        ContentScale.Fit
                    }
                    val density = LocalDensity.current
                    // Gives the video size used by the resize modifier and the coverSurface flag
                    // used for the black cover below.
                    val presentationState = rememberPresentationState(currentPlayer)
                    // Top offset applied to the measured player bounds.
                    val topOffset = if (contentScaleMode == WindowWidthSizeClass.Compact) {
                        // Compact windows subtract only the app bar height. Wider windows also
                        // subtract a small fixed spacing.
                        LiskovTheme.dimen.appBar.height
                    } else {
                        LiskovTheme.dimen.appBar.height + LiskovTheme.dimen.spacing.fixed.small
                    }
                    // Resizes the surface to the video's aspect under the chosen content scale, so
                    // the bounds measured below are those of the video, not of the whole box.
                    val surfaceModifier = Modifier.resizeWithContentScale(
                        contentScale,
                        presentationState.videoSizeDp,
                        density
                    )

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // useFillScale selects a TextureView-backed surface; otherwise a
                        // SurfaceView is used.
                        PlayerSurface(
                            currentPlayer,
                            surfaceModifier.onGloballyPositioned { coordinates ->
                                val bounds = coordinates.boundsInWindow()
                                // Window bounds are in pixels and are copied into an android RectF
                                // for the layout callback.
                                val rectF = RectF(bounds.left, bounds.top, bounds.right, bounds.bottom)
                                // Fullscreen bounds are stored as measured, in window coordinates.
                                if (isFullscreen) {
                                    fullscreenRectF = rectF
                                } else {
                                    // In compact mode the rect is shifted up by the status bar
                                    // height plus topOffset, both converted to px. Example: a 24dp
                                    // status bar plus a 56dp offset at density 2 gives 160px, so a
                                    // surface at window top 200px is stored with top 40px.
                                    val offset = statusBars.getTop(density) + with(density) { topOffset.toPx() }
                                    rectF.offset(0f, -offset)
                                    compactRectF = rectF
                                }
                            },
                            if (useFillScale) SURFACE_TYPE_TEXTURE_VIEW else SURFACE_TYPE_SURFACE_VIEW
                        )

                        // the surface stays covered until the first frame is rendered
                        if (presentationState.coverSurface) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.Black)
                            )
                        }

                        // Captions are drawn inside the surface box, above the video and the
                        // cover, with a larger style in fullscreen. areControlsVisible is passed
                        // as true whatever showControls is.
                        if (playbackCaption.showCaption) {
                            PlaybackCaption(
                                playbackCaption.captions,
                                LiskovTheme.colors.player.background.copy(alpha = 0.8f),
                                LiskovTheme.colors.player.content,
                                fontSize = if (isFullscreen) {
                                    Tier1Three.textStyle
                                } else {
                                    Tier1One.textStyle
                                },
                                isFullscreen = isFullscreen,
                                areControlsVisible = true,
                            )
                        }
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // With controls hidden and the player unlocked, this transparent box gives
                        // accessibility services a labelled, clickable target. Its semantic click
                        // asks to show the controls when they are enabled.
                        if (!showControls && !isLocked) {
                            Box(modifier = Modifier
                                .fillMaxSize()
                                .semantics {
                                    contentDescription = videoPlayerDescription
                                    onClick {
                                        if (playerControlsEnabled) {
                                            state.onPlayerClicked(true)
                                        }
                                        // Returning true reports the click as handled, even when
                                        // controls are disabled and nothing changes.
                                        true
                                    }
                                })
                        }

                        // Locked mode drops the control overlay entirely. Only the video, the
                        // state overlay and the loading indicator remain.
                        if (!isLocked) {
                            VideoOverlay(
                                videoTrack = activeVideoTrack,
                                playerStatus = playerStatus,
                                progressState = progressState,
                                playerSettings = playerSettings,
                                playbackCaption = playbackCaption,
                                isAutoPlayOn = isAutoPlayOnChannel,
                                showGoToLive = showGoToLive,
                                isInPIP = isInPIP,
                                isSeeking = isSeeking,
                                areControlsEnabled = playerControlsEnabled,
                                isMuted = isMuted,
                                playerAction = state.playerAction,
                                isPlayerFocused = isPlayerFocused,
                                modifier = Modifier.fillMaxSize(),
                                isFullscreen = isFullscreen,
                                showControls = showControls,
                                onPlayerSpeedClicked = onPlayerSpeedClicked,
                                showChaptersButtonClick = showChaptersButtonClick,
                                onPipClicked = onPipClicked,
                                showChaptersButton = showChaptersButton,
                            )
                        }

                        // Composed after VideoOverlay so the stopped-state view sits above the
                        // controls. It draws nothing unless the status is StoppedState.
                        PlaybackStateOverlay(
                            isFullscreen = isFullscreen,
                            isLocked = isLocked,
                            playerStatus = playerStatus,
                            playerAction = state.playerAction,
                            onNavBackClicked = onNavBackClicked,
                            supportUrl = supportUrl,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }

            // show overlay loading on the center of the player
            if (playerStatus is LoadingStatus || !isInitialized) {
                // Shown over the inner box while buffering or before initialization, whether or
                // not a player is present.
                PlayerLoading(modifier = Modifier.fillMaxSize())
            }
        }
        // The time bar sits outside the padded, focusable inner box, so it spans the full outer
        // area. It is left out when locked.
        if (!isLocked) {
            TimeBarContainer(
                playerState = state,
                isFullscreen = isFullscreen,
                showChaptersButton = showChaptersButton,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * Overlay shown once playback has stopped: an error with an optional retry action, or a replay button.
 */
@Composable
fun PlaybackStateOverlay(
    isFullscreen: Boolean,
    isLocked: Boolean,
    playerStatus: PlayerStatus,
    playerAction: PlaybackActions,
    onNavBackClicked: () -> Unit,
    supportUrl: String?,
    modifier: Modifier = Modifier
) {
    // Tag passed to the retry and replay actions to say which layout the click came from.
    val displayMode = if (isFullscreen) "full" else "compact"
    if (playerStatus is StoppedState) {
        // A null error selects the replay button below; a non-null error selects the error view.
        val error = playerStatus.error
        // A scrim at 65% alpha of the player background covers the whole overlay area.
        Box(
            modifier = modifier
                .background(LiskovTheme.colors.player.background.copy(alpha = 0.65f))
        ) {
            // The top row holds only the back button. In fullscreen it is padded in from the top
            // and the sides; otherwise it has no padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (isFullscreen) {
                            Modifier
                                .padding(top = LiskovTheme.dimen.spacing.fixed.extraLarge)
                                .padding(horizontal = LiskovTheme.dimen.spacing.fixed.medium)
                        } else {
                            Modifier
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In fullscreen mode, a back button is offered while an error is shown.
                if (!isLocked && isFullscreen && error != null) {
                    BackIconButton(onNavBackClicked)
                }
            }
            // The UX-states overlay should be centered in the Box
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (error != null) {
                    // Errors caused by the network failure type get the no-internet text. Any
                    // other error gets the generic text with the formatted code appended in
                    // parentheses, as "<generic text> (<code>)".
                    val errorText = if (error.cause is NetworkFailure) {
                        stringResource(R.string.error_dialog_title_no_internet)
                    } else {
                        stringResource(R.string.snackbar_generic_error) + " (" + error.formatCode() + ")"
                    }
                    // The lambda captures displayMode, so the retry reports which layout it came
                    // from.
                    val onRetryClicked = { playerAction.onRetryClicked(displayMode) }

                    // When locked, no retry callback is passed and the smaller Tier1Zero style is
                    // used. Unlocked uses Tier1Two and offers retry.
                    InsiderPlayerError(
                        errorText,
                        supportUrl,
                        if (isLocked) null else onRetryClicked,
                        Modifier.fillMaxSize(),
                        if (isLocked) Tier1Zero else Tier1Two
                    )
                } else if (!isLocked) {
                    // Replay is offered only when unlocked. A locked stop with no error shows just
                    // the scrim.
                    ReplayPlaybackButton({
                        playerAction.onReplayClicked(displayMode)
                    })
                }
            }
        }
    }
}

/**
 * Preview of the error view with no support URL and a no-op retry.
 */
@Composable
private fun PlaybackStateOverlayErrorPreview() = LiskovThemePreview {
    InsiderPlayerError(
        "Error",
        null,
        {},
        Modifier.fillMaxSize(),
        Tier1Two
    )
}

/**
 * Preview of the replay button with a no-op action.
 */
@Composable
private fun PlaybackStateOverlayEndedPreview() = LiskovThemePreview {
    ReplayPlaybackButton({})
}

/**
 * Centres a progress indicator in whatever area the modifier gives it, tinted with the player
 * content colour.
 */
@Composable
fun PlayerLoading(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            color = LiskovTheme.colors.player.content,
        )
    }
}

/**
 * Fades a bottom-aligned time bar in and out for the current track, reading the same state holder
 * as InsiderVideoPlayer.
 */
@Composable
fun TimeBarContainer(
    playerState: PlayerUiState,
    isFullscreen: Boolean,
    showChaptersButton: Boolean,
    modifier: Modifier = Modifier
) {
    val activeVideoTrack by playerState.activeVideoTrack
    val progressState by playerState.progressState
    val showPlayerControls by playerState.showPlayerControls
    val isSeeking by playerState.isSeeking
    val playerControlsEnabled by playerState.playerControlsEnabled
    // Chapters exist only on EventVideoTrack. Any other track type, or a null track, gives an
    // empty list.
    val chapters = (activeVideoTrack as? EventVideoTrack)?.chapters.orEmpty()
    val showTimeBar = rememberAccessibilityEnabled().value || showPlayerControls

    Box(modifier = modifier) {
        val alignedModifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
        // Copied into a local so the null check below can smart-cast it, which a delegated
        // property does not allow. Besides live tracks, the bar also stays visible while seeking
        // even if controls are hidden.
        val track = activeVideoTrack
        // the time bar is hidden for live tracks
        val showContainer = track != null && !track.isLive && (showTimeBar || isSeeking)

        // Fade in and fade out both take 500 ms.
        AnimatedVisibility(
            visible = showContainer,
            modifier = alignedModifier,
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500))
        ) {
            // The chapters button needs both the caller's flag and at least two chapters, so a
            // single chapter never shows it. Fullscreen adds horizontal and bottom padding.
            TimeBar(
                progressState,
                playerControlsEnabled,
                isSeeking,
                playerState.playerAction,
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .then(
                        if (isFullscreen) {
                            Modifier
                                .padding(horizontal = LiskovTheme.dimen.player.timeBarHorizontalPadding)
                                .padding(bottom = LiskovTheme.dimen.spacing.fixed.large)
                        } else {
                            Modifier
                        }
                    ),
                isFullscreen,
                showChaptersButton && chapters.size > 1,
                chapters,
                LiskovTheme.dimen.player.timeBarHeight,
                LiskovTheme.dimen.player.timeBarThumbRadius
            )
        }
    }
}

@Composable
fun VideoOverlay(
    videoTrack: VideoTrack?,
    playerStatus: PlayerStatus,
    progressState: PlaybackProgress,
    playerSettings: VideoPlayerSettings,
    playbackCaption: VideoPlaybackCaption,
    isFullscreen: Boolean,
    isAutoPlayOn: Boolean,
    isInPIP: Boolean,
    showControls: Boolean,
    isSeeking: Boolean,
    areControlsEnabled: Boolean,
    playerAction: PlaybackActions,
    showGoToLive: Boolean,
    isMuted: Boolean,
    onPlayerSpeedClicked: () -> Unit,
    showChaptersButtonClick: (String) -> Unit,
    onPipClicked: () -> Unit,
    modifier: Modifier = Modifier,
    isPlayerFocused: Boolean = false,
    showChaptersButton: Boolean = false,
) {
    // A null track, or one that is not an EventVideoTrack, is treated as VOD.
    val broadcastType = (videoTrack as? EventVideoTrack)?.broadcastType ?: BroadcastType.VOD

    // While seeking, a scrim darkens the video whether or not the controls are visible.
    if (isSeeking) {
        Box(
            modifier = modifier
                .background(LiskovTheme.colors.player.background.copy(alpha = 0.65f))
        )
    }

    AnimatedVisibility(
        visible = showControls,
        enter = fadeIn(tween(500)),
        exit = fadeOut(tween(500))
    ) {
        // A missing track gives an empty title and counts as not live. The PiP button is hidden
        // while already in picture-in-picture.
        PlayerControls(
            videoTrack?.title ?: "",
            playerStatus,
            progressState,
            playbackCaption,
            broadcastType,
            isFullscreen,
            playerSettings.playerSpeed,
            videoTrack?.isLive ?: false,
            isMuted = isMuted,
            enabled = areControlsEnabled,
            audioModeEnabled = isAutoPlayOn,
            showPipButton = !isInPIP,
            showLiveIndicatorButton = showGoToLive,
            playerAction = playerAction,
            onPlayerSpeedClicked,
            onPipClicked,
            Modifier
                .fillMaxSize()
                .background(LiskovTheme.colors.player.background.copy(alpha = 0.65f))
                .pointerInput(Unit) {
                    // Taps on the controls' scrim are reported to onOverlayClicked instead of
                    // toggling controls directly.
                    detectTapGestures { playerAction.onOverlayClicked() }
                },
            showChaptersButtonClick,
            isPlayerFocused,
            showChaptersButton,
        )
    }
}

/**
 * Returns a State that follows whether touch exploration is on. A listener keeps it updated for as
 * long as the caller stays in composition.
 */
@Composable
private fun rememberAccessibilityEnabled(): State<Boolean> {
    val context = LocalContext.current
    // Looked up once per composition instance. remember has no key, so a later context change is
    // not picked up.
    val accessibilityManager = remember {
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }
    // Seeded with the current value, so the first frame is correct before any listener callback
    // arrives.
    val touchExplorationEnabled = remember {
        mutableStateOf(accessibilityManager.isTouchExplorationEnabled)
    }
    // Adds the listener on entering composition and removes it on dispose, so it does not outlive
    // the composable.
    DisposableEffect(accessibilityManager) {
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
            touchExplorationEnabled.value = enabled
        }
        accessibilityManager.addTouchExplorationStateChangeListener(listener)
        onDispose {
            accessibilityManager.removeTouchExplorationStateChangeListener(listener)
        }
    }
    // The MutableState is handed out as read-only State; only the listener writes it.
    return touchExplorationEnabled
}
