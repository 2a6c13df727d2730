/*
 * Renders a video player screen from a shared PlayerStates object, which supplies the player,
 * status, progress and visibility flags as Compose state. InsiderVideoPlayer draws the player
 * surface and reports its window bounds through onPlayerLayoutChanged. On top of the surface it
 * layers a caption, the controls overlay, an ended or error overlay, a loading spinner and a
 * bottom time bar. Taps and key events go back into PlayerStates, and the controls call its
 * playerAction commands. While touch exploration is on, both the overlay and the time bar treat
 * controls as visible, using the listener kept by rememberAccessibilityEnabled.
 */
package app.player.ui

import app.player2.VideoPlaybackCaption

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
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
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
import androidx.media3.ui.compose.modifiers.resizeWithContentScale
import androidx.media3.ui.compose.state.rememberPresentationState
import buttons.BackIconButton
import buttons.ReplayPlaybackButton
import com.priraro.lamarr.R
import content.ContentSource
import errors.InsiderPlayerError
import sdk.error.SdkBaseException
import app.compose.CircularProgressIndicator
import app.compose.fk_2
import progress.ProgressState
import app.event.VideoPlayerSettings
import settings.VideoType
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import typography.LargeText
import typography.MediumText
import typography.RegularText
import typography.SmallText
import app.compose.ProgressIndicators

/**
 * Everything except the loading spinner is drawn only after isInitialized is true and a player
 * object exists. Passing muted=true hides the controls overlay and the time bar, so the player
 * shows only the picture and the ended or error state.
 */
@Composable fun InsiderVideoPlayer(state: PlayerStates, fullscreen: Boolean, muted: Boolean, autoPlay: Boolean, layoutMode: WindowWidthSizeClass, interactive: Boolean, onPlayerSpeedClicked: () -> Unit, showChaptersButtonClick: (String) -> Unit, onPipClicked: () -> Unit, onNavBackClicked: () -> Unit, title: String?, onPlayerLayoutChanged: (RectF) -> Unit, modifier: Modifier = Modifier) {
    val activeVideoTrack by state.activeVideoTrack
    val player by state.player
    val isInitialized by state.isInitialized
    val isAudioMuted by state.isAudioMuted
    val isControlVisible by state.showPlayerControls
    val isMuted by state.isMuted
    val playerStatus by state.playerStatus
    val progressState by state.progressState
    val showSeekIndicator by state.showSeekIndicator
    val playerSettings by state.playerSettings
    val playbackCaption by state.playbackCaption
    val isInteractive by state.isInteractive
    val isLoading by state.isLoading
    val isAutoPlay by state.isAutoPlay
    val isPipSupported by state.isPipSupported
    val isAccessibilityEnabled by rememberAccessibilityEnabled()
    // Controls stay visible while touch exploration is on.
    val isControlsVisible = isAccessibilityEnabled || isControlVisible
    val accessibilityDescription = stringResource(R.string.video_player)
    // Both rectangles stay null until the surface is first laid out. After that, each layout pass
    // overwrites them.
    val surfaceBounds = remember { mutableStateOf<RectF?>(null) }
    val adjustedSurfaceBounds = remember { mutableStateOf<RectF?>(null) }
    val statusBars = WindowInsets.statusBars
    // Reruns whenever fullscreen or either rectangle changes. In fullscreen it reports the raw
    // window bounds, otherwise the shifted ones. While the chosen rectangle is still null, nothing
    // is reported.
    LaunchedEffect(fullscreen, surfaceBounds.value, adjustedSurfaceBounds.value) {
        val bounds = if (fullscreen) surfaceBounds.value else adjustedSurfaceBounds.value
        if (bounds != null) {
            onPlayerLayoutChanged(bounds)
        }
    }
    Box(modifier = modifier.testTag("featured-player")) {
        Box(
            modifier = Modifier.fillMaxSize()
                .then(if (!fullscreen && !muted) Modifier.padding(bottom = AppTheme.dimen.player.bottomPadding) else Modifier)
                .onKeyEvent { keyEvent -> state.onKeyEvent(keyEvent) }
                .focusable()
                .pointerInput(isControlVisible) { detectTapGestures(onTap = { state.toggleControls() }) }
                .semantics { isTraversalGroup = true }
        ) {
            if (isInitialized) {
                val exoPlayerView = player
                if (exoPlayerView != null) {
                    // Crop is used only for an inline player in an Expanded window. Every other
                    // combination fits the whole frame.
                    val contentScale = if (!fullscreen && layoutMode == WindowWidthSizeClass.Expanded) ContentScale.Crop else ContentScale.Fit
                    val density = LocalDensity.current
                    val presentationState = rememberPresentationState(exoPlayerView)
                    // Compact windows use fk_2.b alone. Wider windows add the top bar offset to
                    // it.
                    val playerTopOffset = if (layoutMode == WindowWidthSizeClass.Compact) fk_2.b else fk_2.b + AppTheme.dimen.layout.spacing.topBarOffset
                    val surfaceModifier = Modifier.resizeWithContentScale(contentScale, presentationState.videoSizeDp, density)
                    Box(modifier = Modifier.fillMaxSize()) {
                        PlayerSurface(exoPlayerView, surfaceModifier.onGloballyPositioned { coordinates ->
                            val bounds = coordinates.boundsInWindow()
                            // In fullscreen no offset is subtracted. Otherwise the status bar
                            // height plus playerTopOffset in pixels is removed. Example: top
                            // 300px, status bar 80px, 56dp at density 2 (112px) gives a top of
                            // 108px.
                            val topOffset = if (fullscreen) 0f else statusBars.getTop(density) + with(density) { playerTopOffset.toPx() }
                            adjustedSurfaceBounds.value = RectF(bounds.left, bounds.top - topOffset, bounds.right, bounds.bottom - topOffset)
                            // A fresh RectF is built rather than shared, so the two state values
                            // never point to the same object.
                            surfaceBounds.value = RectF(bounds.left, bounds.top, bounds.right, bounds.bottom)
                        }, if (autoPlay) 2 else 1)
                        // Covers the surface in black while the presentation state asks for it to
                        // be hidden.
                        if (presentationState.coverSurface) {
                            Box(modifier = Modifier.fillMaxSize().background(Color.Black))
                        }
                        if (playbackCaption.isVisible) {
                            PlaybackCaption(playbackCaption.caption, AppTheme.colors.player.background.copy(alpha = 0.8f), AppTheme.colors.player.content, Modifier, if (fullscreen) LargeText else MediumText, muted, true)
                        }
                    }
                    Box(modifier = Modifier.fillMaxSize()) {
                        // While controls are hidden and the player is unmuted, this full-size node
                        // gives screen readers a labelled click target. That click shows the
                        // controls again.
                        if (!isControlsVisible && !muted) {
                            Box(modifier = Modifier.fillMaxSize().semantics {
                                contentDescription = accessibilityDescription
                                onClick {
                                    state.toggleControls()
                                    true
                                }
                            })
                        }
                        if (!muted) {
                            // Arguments map by position. showSeekIndicator fills the looping slot
                            // and isMuted fills the live slot, so VideoOverlay acts on those
                            // values under those names.
                            VideoOverlay(activeVideoTrack, playerStatus, progressState, playerSettings, playbackCaption, fullscreen, isAudioMuted, isAutoPlay, isControlsVisible, showSeekIndicator, isMuted, state.playerAction, isInteractive, isLoading, onPlayerSpeedClicked, showChaptersButtonClick, onPipClicked, Modifier.fillMaxSize(), isPipSupported, interactive)
                        }
                        PlaybackStateOverlay(fullscreen, muted, playerStatus, state.playerAction, onNavBackClicked, title, Modifier.fillMaxSize())
                    }
                }
            }
            // The spinner is drawn on top of whatever else is shown. It also appears before
            // initialization, when none of the player content above exists.
            if (playerStatus is LoadingState || !isInitialized) {
                PlayerLoading(Modifier.fillMaxSize())
            }
        }
        if (!muted) {
            TimeBarContainer(state, fullscreen, interactive, Modifier.fillMaxSize())
        }
    }
}

/**
 * Draws something only for StoppedState. With an error it shows the error view, otherwise the
 * replay button. Any other status renders nothing.
 */
@Composable fun PlaybackStateOverlay(fullscreen: Boolean, muted: Boolean, playerStatus: PlayerState, playerAction: PlayerCommands, onNavBackClicked: () -> Unit, title: String?, modifier: Modifier = Modifier) {
    // This string is handed to retry and replay so those commands know which player size issued
    // them.
    val playerStatus2 = if (fullscreen) "full" else "compact"
    if (playerStatus is StoppedState) {
        val e = playerStatus.error
        Box(modifier = modifier.background(AppTheme.colors.player.background.copy(alpha = 0.65f))) {
            Row(modifier = Modifier.fillMaxWidth().then(if (fullscreen) Modifier.padding(top = AppTheme.dimen.layout.spacing.overlayTop).then(Modifier.padding(horizontal = AppTheme.dimen.layout.spacing.overlayHorizontal)) else Modifier), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // The back button appears only in fullscreen, unmuted and with an error, so a
                // replay screen never shows it.
                if (!muted && fullscreen && e != null) {
                    BackIconButton(onNavBackClicked)
                }
            }
            Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                if (e != null) {
                    val error = e
                    // An SdkBaseException cause shows the no-internet title. Any other cause shows
                    // the generic text plus the code, for example code 42 gives generic text
                    // followed by " (42)".
                    val cause = if (error.cause is SdkBaseException) stringResource(R.string.error_dialog_title_no_internet) else stringResource(R.string.snackbar_generic_error) + " (" + error.errorCode() + ")"
                    // Remembered per playerAction and size string, so the lambda identity stays
                    // stable across recompositions.
                    val onRetry = remember(playerAction, playerStatus2) { { playerAction.retry(playerStatus2) } }
                    // When muted, the retry callback is null and the text is smaller.
                    InsiderPlayerError(cause, title, if (muted) null else onRetry, Modifier.fillMaxSize(), if (muted) SmallText else RegularText)
                } else if (!muted) {
                    // With no error the stop is treated as playback ended. Replay is offered only
                    // when unmuted; a muted player shows just the dimmed box.
                    ReplayPlaybackButton(remember(playerAction, playerStatus2) { { playerAction.replay(playerStatus2) } })
                }
            }
        }
    }
}

/**
 * Preview of the overlay in its ended state.
 */
@Composable private fun PlaybackStateOverlayEndedPreview() {
    LiskovThemePreview(InsiderVideoPlayerPreviewContent.ended)
}

/**
 * Preview of the overlay in its error state.
 */
@Composable private fun PlaybackStateOverlayErrorPreview() {
    LiskovThemePreview(InsiderVideoPlayerPreviewContent.error)
}

/**
 * Centres the progress indicator in the space given, tinted with the player content colour.
 */
@Composable fun PlayerLoading(modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator(Modifier, AppTheme.colors.player.content)
    }
}

@Composable fun TimeBarContainer(playerState: PlayerStates, fullscreen: Boolean, interactive: Boolean, modifier: Modifier = Modifier) {
    val activeVideoTrack by playerState.activeVideoTrack
    val progressState by playerState.progressState
    val showPlayerControls by playerState.showPlayerControls
    val showSeekIndicator by playerState.showSeekIndicator
    val isMuted by playerState.isMuted
    // A track that is not ProgressIndicators has no chapters, so markers is empty.
    val composeInterface = activeVideoTrack as? ProgressIndicators
    val markers = composeInterface?.chapters ?: emptyList()
    val isAccessibilityEnabled by rememberAccessibilityEnabled()
    val isShowControls = isAccessibilityEnabled || showPlayerControls
    Box(modifier = modifier) {
        val markerPositions = activeVideoTrack
        // Hidden for a null or live track. Otherwise shown while controls are visible or the seek
        // indicator is up, with a 500 ms fade.
        val visible = markerPositions != null && !markerPositions.isLive() && (isShowControls || showSeekIndicator)
        AnimatedVisibility(visible = visible, modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter), enter = fadeIn(tween(durationMillis = 500)), exit = fadeOut(tween(durationMillis = 500))) {
            // In fullscreen the bar gets horizontal and bottom padding. Inline it spans the full
            // width at the bottom.
            val timeBarModifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).then(if (fullscreen) Modifier.padding(horizontal = AppTheme.dimen.player.horizontalPadding).then(Modifier.padding(bottom = AppTheme.dimen.layout.spacing.timeBarBottom)) else Modifier)
            // Chapter markers need the interactive flag and at least two chapters. A single
            // chapter covering the whole video draws none.
            val hasMarkers = interactive && markers.size > 1
            val padding = AppTheme.dimen.player.timeBarPadding
            val adDotSize = AppTheme.dimen.player.adDotSize
            TimeBar(progressState, isMuted, showSeekIndicator, playerState.playerAction, timeBarModifier, fullscreen, hasMarkers, markers, padding, adDotSize)
        }
    }
}

/**
 * Draws an optional dim backdrop, then fades the controls in and out. Title, video type and live
 * flag are read from the content source, and missing values fall back to safe defaults.
 */
@Composable fun VideoOverlay(playerSettingsFlag: ContentSource?, playerStatus: PlayerState, progressState: ProgressState, playerSettings: VideoPlayerSettings, playbackCaption: VideoPlaybackCaption, fullscreen: Boolean, muted: Boolean, autoPlay: Boolean, showControls: Boolean, looping: Boolean, live: Boolean, playerAction: PlayerCommands, interactive: Boolean, loading: Boolean, onPlayerSpeedClicked: () -> Unit, showChaptersButtonClick: (String) -> Unit, onPipClicked: () -> Unit, modifier: Modifier = Modifier, isPipSupported: Boolean = false, showGoToLive: Boolean = false) {
    val flag = playerSettingsFlag as? ProgressIndicators
    // Falls back to VOD when the source is null or not ProgressIndicators.
    val vadMarkers = flag?.videoType ?: VideoType.VOD
    // This backdrop sits outside AnimatedVisibility, so it appears and disappears without a fade.
    if (looping) {
        Box(modifier = modifier.background(AppTheme.colors.player.background.copy(alpha = 0.65f)))
    }
    AnimatedVisibility(visible = showControls, enter = fadeIn(tween(durationMillis = 500)), exit = fadeOut(tween(durationMillis = 500))) {
        // A tap on the visible overlay hides the controls through playerAction rather than
        // toggling them.
        val overlayModifier = Modifier.fillMaxSize().background(AppTheme.colors.player.background.copy(alpha = 0.65f)).pointerInput(Unit) {
            detectTapGestures(onTap = { playerAction.hideControls() })
        }
        val string = playerSettingsFlag?.title
        // A null title becomes an empty string, and an unknown live state counts as not live.
        PlayerControls(string ?: "", playerStatus, progressState, playbackCaption, vadMarkers, fullscreen, playerSettings.playbackSpeed, playerSettingsFlag?.isLive() ?: false, muted, live, interactive, autoPlay, loading, playerAction, onPlayerSpeedClicked, onPipClicked, overlayModifier, showChaptersButtonClick, isPipSupported, showGoToLive)
    }
}

/**
 * Returns state that tracks whether touch exploration is on, starting from the value read at first
 * composition.
 */
@Composable private fun rememberAccessibilityEnabled(): State<Boolean> {
    val context = LocalContext.current
    // Looked up once per composition lifetime through the accessibility system service name.
    val accessibilityManager = remember { context.getSystemService("accessibility") as AccessibilityManager }
    val touchExplorationEnabled = remember { mutableStateOf(accessibilityManager.isTouchExplorationEnabled) }
    DisposableEffect(accessibilityManager) {
        // The listener writes each change into the state, so readers recompose when a screen
        // reader starts or stops.
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { enabled -> touchExplorationEnabled.value = enabled }
        accessibilityManager.addTouchExplorationStateChangeListener(listener)
        // Removing the listener on dispose stops the manager from holding on to a discarded
        // composition.
        onDispose { accessibilityManager.removeTouchExplorationStateChangeListener(listener) }
    }
    return touchExplorationEnabled
}
