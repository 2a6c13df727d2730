/*
 * Composables for a vertical video player screen. The route reads mute, playing, active position,
 * speed, share and per-index progress, buffering and preparing state from the view model and
 * passes it to the screen composable. The screen works out loading from the player state and picks
 * one of two layouts. When visible, it shows a full layout with a tap area, scrub-bar controls and
 * close and share buttons; otherwise it shows a simple layout with the description text. Both
 * layouts reuse the loading indicator and the error display. State flows down as parameters, and
 * clicks flow back up through the callbacks.
 */
package app.video

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import app.compose.StateToggler
import app.compose.content.PainterPair
import app.playback4.BufferingEvent
import app.playback4.PlaybackProgress
import app.playback4.PlaybackReady
import app.playback4.PlaybackState2
import app.playback4.PreparingState
import app.player.ui.PlayerEventListener
import app.player.ui.PlayerSpeedItem
import app.queries.RoomQueryFunction
import app.state.collectAsState
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import feature.player.composables.PlayerSpeedOptionsModal
import playback.PlaybackSpeed
import ui.compose.button.CloseIconButtonCircle
import ui.compose.button.ShareIconButtonCircle

/**
 * Draws nothing when there is no error state or its showError flag is off, so callers can place it
 * in every layout without their own check. Otherwise it wraps the error in a single top-aligned
 * row and passes errorDisplayHeight as the max argument of its modifier.
 */
@Composable
fun VerticalVideoPlayerErrorDisplay(errorState: VerticalVideoPlayerErrorState?, onErrorCloseButtonClicked: () -> Unit, modifier: Modifier = Modifier) {
    if (errorState == null || !errorState.showError) {
        return
    }
    Row(modifier = modifier, horizontalArrangement = Arrangement.f, verticalAlignment = Alignment.Top) {
        VerticalVideoPlayerError(errorUiState = errorState.errorUiState, onCloseButtonClicked = onErrorCloseButtonClicked, modifier = Modifier.f(max = ThemeAccessor.dimen.spacing.errorDisplayHeight))
    }
}

/**
 * The early return lets both layouts call this on every composition and only pay for the indicator
 * while loading. The test tag is exposed as a resource id so UI tests can find the spinner by that
 * string.
 */
@Composable
fun VerticalVideoPlayerLoadingIndicator(isLoading: Boolean, modifier: Modifier = Modifier) {
    if (!isLoading) {
        return
    }
    val loadingModifier = modifier.semantics(mergeDescendants = false) { testTagsAsResourceId = true }.testTag("video-fullplayer-video-loading-icon")
    // When PainterPair.shouldAnimate() is false, the determinate overload is used with a constant
    // progress lambda, so the indicator draws a fixed arc and never animates.
    if (PainterPair.shouldAnimate()) {
        CircularProgressIndicator(modifier = loadingModifier, color = ThemeAccessor.colors.videoPlayer.content)
    } else {
        // Static indicator with a fixed progress value
        CircularProgressIndicator(progress = { 0.75f }, modifier = loadingModifier, color = ThemeAccessor.colors.videoPlayer.content)
    }
}

/**
 * isPlaying defaults to whether playerState is PlaybackReady, but the route overrides it with view
 * model state. isCurrent defaults to true, so standalone callers behave as the active page.
 */
@Composable
fun VerticalVideoPlayerScreen(videoDescription: String, playerState: PlaybackState2, speedListener: PlayerEventListener?, errorState: VerticalVideoPlayerErrorState?, progressState: PlaybackProgress, isVisible: Boolean, isBuffering: Boolean, isPreparing: Boolean, isMuted: Boolean, onPlayPauseClicked: () -> Unit, onMuteUnmuteClicked: () -> Unit, onCloseButtonClicked: () -> Unit, onErrorCloseButtonClicked: () -> Unit, modifier: Modifier = Modifier, isPlaying: Boolean = playerState is PlaybackReady, isCurrent: Boolean = true, isSpeedEnabled: Boolean = false, speed: PlaybackSpeed? = PlaybackSpeed.SPEED_1X, showSpeedModal: Boolean = false, onSpeedClick: () -> Unit = {}, onSpeedModalDismiss: () -> Unit = {}, isShareEnabled: Boolean = false, onShare: () -> Unit = {}) {
    // Loading covers both the preparing and buffering player states; for example, a BufferingEvent
    // shows the centred spinner in whichever layout is drawn. The separate isBuffering and
    // isPreparing flags go only to the scrub-bar controller.
    val isLoading = playerState is PreparingState || playerState is BufferingEvent
    // Visibility picks the whole layout. Only the visible branch gets the scrub bar, the
    // tap-to-toggle area, the speed control and the close and share buttons.
    if (isVisible) {
        VerticalVideoPlayerWithScrubBar(videoDescription = videoDescription, isLoading = isLoading, isPlaying = isPlaying, isCurrent = isCurrent, isMuted = isMuted, speedListener = speedListener, progressState = progressState, isBuffering = isBuffering, isPreparing = isPreparing, errorState = errorState, onPlayPauseClicked = onPlayPauseClicked, onMuteUnmuteClicked = onMuteUnmuteClicked, onCloseButtonClicked = onCloseButtonClicked, onErrorCloseButtonClicked = onErrorCloseButtonClicked, modifier = Modifier.fillMaxSize(1.0f), isSpeedEnabled = isSpeedEnabled, speed = speed, onSpeedClick = onSpeedClick, isShareEnabled = isShareEnabled, onShare = onShare)
    } else {
        VerticalVideoPlayerSimple(videoDescription = videoDescription, isLoading = isLoading, errorState = errorState, onErrorCloseButtonClicked = onErrorCloseButtonClicked, modifier = modifier)
    }
    // The modal needs both the show flag and a non-null listener, because the listener receives
    // the chosen speed. Its items list every PlaybackSpeed entry and mark the one equal to the
    // current speed; a null speed leaves every item unselected.
    if (showSpeedModal && speedListener != null) {
        PlayerSpeedOptionsModal(playerEventListener = speedListener, speedItems = PlaybackSpeed.entries.map { PlayerSpeedItem(speed = it, isSelected = it == speed) }, onDismiss = onSpeedModalDismiss)
    }
}

/**
 * Only an empty themed surface is rendered; no player content is previewed.
 */
@Preview
@Composable
fun VerticalVideoPlayerScreenPreview() {
    LiskovTheme(isDevice = true) { }
}

/**
 * Connects one page of the vertical feed, identified by index, to the shared view model. Each
 * collected value recomposes this route when it changes.
 */
@Composable
fun VerticalVideoPlayerScreenRoute(viewModel: VerticalVideoViewModel, index: Int, videoDescription: String, playerState: PlaybackState2, errorState: VerticalVideoPlayerErrorState?, isVisible: Boolean, onPlayPauseClicked: () -> Unit, onMuteUnmuteClicked: () -> Unit, onCloseButtonClicked: () -> Unit, onErrorCloseButtonClicked: () -> Unit, modifier: Modifier = Modifier) {
    val isMuted by collectAsState(viewModel, IsMutedReference2)
    val isPlaying by collectAsState(viewModel, IsPlayingReference2)
    val activePosition by collectAsState(viewModel, ActivePositionReference2.ACTIVE_POSITION)
    val isSpeedEnabled by collectAsState(viewModel, SpeedControlEnabledReference.instance)
    val speed by collectAsState(viewModel, CurrentSpeedReference.CURRENT_SPEED)
    val isShareEnabled by collectAsState(viewModel, IsShareEnabledReference)
    // The speed modal flag lives in this composition rather than the view model, so it resets to
    // hidden whenever the route leaves composition.
    val showSpeedModal = remember { mutableStateOf(value = false) }
    // Each selector is remembered with index as its key, so it is rebuilt only when this route is
    // reused for a different page; otherwise recomposition keeps the same selector instance.
    val progressState by collectAsState(viewModel, selector = remember(index) { RoomQueryFunction(index, 1) })
    val isBuffering by collectAsState(viewModel, selector = remember(index) { RoomQueryFunction(index, 2) })
    val isPreparing by collectAsState(viewModel, selector = remember(index) { RoomQueryFunction(index, 3) })
    // Playing is reported only for the page at the active position. For example, index 2 with
    // active position 3 shows as paused and not current even while the view model says playing.
    // Both speed callbacks are remembered once, so they stay the same instances across
    // recompositions.
    VerticalVideoPlayerScreen(videoDescription = videoDescription, playerState = playerState, speedListener = viewModel, errorState = errorState, progressState = progressState, isVisible = isVisible, isBuffering = isBuffering, isPreparing = isPreparing, isMuted = isMuted, onPlayPauseClicked = onPlayPauseClicked, onMuteUnmuteClicked = onMuteUnmuteClicked, onCloseButtonClicked = onCloseButtonClicked, onErrorCloseButtonClicked = onErrorCloseButtonClicked, modifier = modifier, isPlaying = isPlaying && index == activePosition, isCurrent = index == activePosition, isSpeedEnabled = isSpeedEnabled, speed = speed, showSpeedModal = showSpeedModal.value, onSpeedClick = remember { StateToggler(showSpeedModal, 6) }, onSpeedModalDismiss = remember { StateToggler(showSpeedModal, 7) }, isShareEnabled = isShareEnabled, onShare = viewModel::onShareButtonClicked)
}

/**
 * The upper box takes all height left over through weight, with the spinner centred and any error
 * pinned to its bottom. Below it, a strip with the player background shows the description with
 * horizontal and title padding.
 */
@Composable
private fun VerticalVideoPlayerSimple(videoDescription: String, isLoading: Boolean, errorState: VerticalVideoPlayerErrorState?, onErrorCloseButtonClicked: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxSize(1.0f).background(Color.j, RectangleShape), verticalArrangement = Arrangement.f, horizontalAlignment = Alignment.Start) {
        Box(modifier = Modifier.fillMaxWidth(1.0f).weight(1.0f, true), contentAlignment = Alignment.TopStart) {
            VerticalVideoPlayerLoadingIndicator(isLoading = isLoading, modifier = Modifier.align(Alignment.Center))
            VerticalVideoPlayerErrorDisplay(errorState = errorState, onErrorCloseButtonClicked = onErrorCloseButtonClicked, modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = ThemeAccessor.dimen.spacing.horizontalPadding(), vertical = Dimens.errorVerticalPadding).align(Alignment.BottomCenter))
        }
        Column(modifier = Modifier.fillMaxWidth(1.0f).background(ThemeAccessor.colors.videoPlayer.background, RectangleShape).padding(horizontal = ThemeAccessor.dimen.spacing.horizontalPadding(), vertical = Dimens.titleVerticalPadding), verticalArrangement = Arrangement.d, horizontalAlignment = Alignment.Start) {
            LiskovText(text = AnnotatedString(videoDescription), color = ThemeAccessor.colors.videoPlayer.content, typeScale = Tier1Two, modifier = Modifier.semantics(mergeDescendants = false) { testTagsAsResourceId = true }.testTag("video-fullplayer-video-title"))
        }
    }
}

/**
 * Children are stacked in order, so each later box draws above the earlier ones and gets touches
 * first where they overlap.
 */
@Composable
private fun VerticalVideoPlayerWithScrubBar(videoDescription: String, isLoading: Boolean, isPlaying: Boolean, isCurrent: Boolean, isMuted: Boolean, speedListener: PlayerEventListener?, progressState: PlaybackProgress, isBuffering: Boolean, isPreparing: Boolean, errorState: VerticalVideoPlayerErrorState?, onPlayPauseClicked: () -> Unit, onMuteUnmuteClicked: () -> Unit, onCloseButtonClicked: () -> Unit, onErrorCloseButtonClicked: () -> Unit, modifier: Modifier = Modifier, isSpeedEnabled: Boolean = false, speed: PlaybackSpeed? = PlaybackSpeed.SPEED_1X, onSpeedClick: () -> Unit = {}, isShareEnabled: Boolean = false, onShare: () -> Unit = {}) {
    Box(modifier = modifier.padding(top = Dimens.playerTopPadding).background(Color.j, RectangleShape).semantics(mergeDescendants = false) { testTagsAsResourceId = true }, contentAlignment = Alignment.TopStart) {
        // This invisible box is the tap target for play and pause. It stops controlsAreaHeight
        // above the bottom, so taps on the controls never reach it. Passing null for the
        // interaction source and indication removes the press ripple over the video.
        Box(modifier = Modifier.fillMaxSize(1.0f).padding(bottom = ThemeAccessor.dimen.spacing.controlsAreaHeight).composed { Modifier.clickable(interactionSource = null, indication = null, onClick = onPlayPauseClicked) }.semantics(mergeDescendants = false) { testTagsAsResourceId = true })
        // currentShape holds the title vertical padding. It is added to scrubBarAreaHeight so the
        // spinner and error box end above the scrub bar region.
        val currentShape = Dimens.titleVerticalPadding
        Box(modifier = Modifier.fillMaxSize(1.0f).padding(bottom = ThemeAccessor.dimen.spacing.scrubBarAreaHeight + currentShape), contentAlignment = Alignment.TopStart) {
            VerticalVideoPlayerLoadingIndicator(isLoading = isLoading, modifier = Modifier.align(Alignment.Center))
            VerticalVideoPlayerErrorDisplay(errorState = errorState, onErrorCloseButtonClicked = onErrorCloseButtonClicked, modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = ThemeAccessor.dimen.spacing.horizontalPadding(), vertical = Dimens.errorVerticalPadding).align(Alignment.BottomCenter))
        }
        // The controller is pinned to the bottom of the outer box. Its showBuffering argument
        // receives the same isBuffering value as isBuffering.
        VideoPlaybackControllerWithScrubBar(videoDescription = videoDescription, progressState = progressState, onPlayPauseClicked = onPlayPauseClicked, onMuteUnmuteClicked = onMuteUnmuteClicked, speedListener = speedListener, modifier = Modifier.align(Alignment.BottomCenter), isLoading = isLoading, isPlaying = isPlaying, isCurrent = isCurrent, isMuted = isMuted, isBuffering = isBuffering, isPreparing = isPreparing, isSpeedEnabled = isSpeedEnabled, speed = speed, showBuffering = isBuffering, onSpeedClick = onSpeedClick)
        // The top bar is drawn last, so the close and share buttons sit above the tap area and
        // take their own clicks. Close is always shown at the start; share appears at the end only
        // when isShareEnabled is true.
        Box(modifier = Modifier.fillMaxWidth(1.0f).padding(start = ThemeAccessor.dimen.spacing.horizontalPadding(), top = ThemeAccessor.dimen.spacing.topPadding(), end = ThemeAccessor.dimen.spacing.horizontalPadding()), contentAlignment = Alignment.TopStart) {
            CloseIconButtonCircle(onClick = onCloseButtonClicked, modifier = Modifier.align(Alignment.TopStart).semantics(mergeDescendants = false) { testTagsAsResourceId = true }.testTag("video-fullplayer-close-icon"), tint = ThemeAccessor.colors.iconButton.icon)
            if (isShareEnabled) {
                ShareIconButtonCircle(onClick = onShare, modifier = Modifier.align(Alignment.TopEnd).semantics(mergeDescendants = false) { testTagsAsResourceId = true }.testTag("video-fullplayer-share-icon"), tint = ThemeAccessor.colors.iconButton.icon)
            }
        }
    }
}
