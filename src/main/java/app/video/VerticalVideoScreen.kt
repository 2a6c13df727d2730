/*
 * Builds the full-player vertical video UI in Compose, either fed from a VerticalVideoViewModel or
 * from plain state values and callbacks. VerticalVideoRoute collects each piece of UI state from
 * the view model and keeps the window's keep-screen-on flag in step with playback. It then picks
 * one of two layouts: an initial-loading overlay, optionally stacked above the playback
 * controller, or the full VerticalVideoScreen. Every user action is passed up as a callback,
 * mostly to view model methods, so these composables keep no state of their own.
 */
package app.video

import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.playback4.PlaybackProgress
import app.state.collectAsState
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.util.findActivity
import ui.compose.button.CloseIconButtonCircle
import ui.compose.button.ShareIconButtonCircle

/**
 * A wrapper routing composable for the full-player video screen providing a viewModel
 * for playing back fullplayer video.
 *
 * @param playerViewModel The [VerticalVideoViewModel].
 * @param onCloseButtonClicked Notifies when back navigation is requested.
 * @param modifier A Modifier value.
 */
@Composable
fun VerticalVideoRoute(
    playerViewModel: VerticalVideoViewModel,
    onCloseButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    keepScreenOn: Boolean = false
) {
    // The window is looked up through the hosting activity, so it is null when the context has no
    // activity, and every window call below is then skipped by the safe calls.
    val context = LocalContext.current
    val window = context.findActivity()?.window

    // Each collectAsState call reads one property of VerticalVideoUiState through the selector
    // passed, so each value is its own delegated state read during composition.
    val isLoading by playerViewModel.collectAsState(VerticalVideoUiState::initialLoading)
    val isPlaying by playerViewModel.collectAsState(VerticalVideoUiState::isPlaying)
    val isMuted by playerViewModel.collectAsState(VerticalVideoUiState::isMuted)
    val errorUIState by playerViewModel.collectAsState(VerticalVideoUiState::errorUiState)
    val isFocused by playerViewModel.collectAsState(VerticalVideoUiState::isFocused)
    val playerProgress: Float by playerViewModel.collectAsState(VerticalVideoUiState::activePosition)
    // The selector reads playerProgress from the enclosing scope, so the progress bar value is
    // derived from the activePosition collected on the line above it.
    val progressBarValue: PlaybackProgress by playerViewModel.collectAsState { state ->
        state.progressBarState(playerProgress)
    }

    val shareEnabled by playerViewModel.collectAsState(VerticalVideoUiState::shareEnabled)

    // Runs on every recomposition, adding FLAG_KEEP_SCREEN_ON while playing and clearing it
    // otherwise, so the screen may dim only while paused or stopped.
    if (isPlaying) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    // Keyed on the window, this clears the flag when the route leaves composition or the window
    // changes, so a screen left while playing does not keep the device awake.
    DisposableEffect(window) {
        onDispose { window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    }

    // keepScreenOn does not touch the window flag here; it only picks the loading-overlay branch
    // instead of VerticalVideoScreen.
    if (keepScreenOn) {
        // The elvis applies to the result of let. With a non-null error state, the lambda draws
        // the overlay plus controller and returns Unit, so the elvis is skipped. With a null error
        // state, let yields null and only the bare overlay is drawn. When isLoading is false, this
        // branch draws nothing.
        if (isLoading) errorUIState?.let {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The overlay takes the leftover height through weight(1f) and skips its own
                    // bottom padding, because the controller is placed directly below it in this
                    // column.
                    VerticalVideoInitialLoadingOverlay(
                        errorState = errorUIState,
                        onErrorCloseButtonClicked = playerViewModel::dismissErrorDialog,
                        onCloseButtonClicked = onCloseButtonClicked,
                        onShareButtonClicked = playerViewModel::onShareButtonClicked,
                        addBottomPadding = false,
                        modifier = Modifier.weight(1f),
                        showShareButton = shareEnabled,
                    )
                    // The mute callback from outside resets the view model rather than toggling
                    // mute; the mute toggle goes through muteUnmuteAudio.
                    VideoPlaybackController(
                        bottomPadding = ThemeAccessor.dimen.video.controllerBottomPadding,
                        progress = progressBarValue,
                        isPlayPauseButtonClicked = playerViewModel::playPauseVideo,
                        isMuteButtonClicked = playerViewModel::muteUnmuteAudio,
                        onMuteButtonClickExternal = { playerViewModel.reset() },
                        isLoading = isLoading,
                        isPlaying = isPlaying,
                        isMuted = isMuted,
                        isFocused = isFocused,
                    )
                }
            }
        } ?: VerticalVideoInitialLoadingOverlay(
            errorState = errorUIState,
            onErrorCloseButtonClicked = playerViewModel::dismissErrorDialog,
            onCloseButtonClicked = onCloseButtonClicked,
            onShareButtonClicked = playerViewModel::onShareButtonClicked,
            showShareButton = shareEnabled)
    } else {
        // Receives the caller's modifier, which neither overlay branch above uses.
        VerticalVideoScreen(
            isLoading = isLoading,
            isFocused = isFocused,
            errorState = errorUIState,
            isPlaying = isPlaying,
            progressState = progressBarValue,
            onPlayPauseClicked = playerViewModel::playPauseVideo,
            onMuteUnmuteClicked = playerViewModel::muteUnmuteAudio,
            onErrorCloseButtonClicked = playerViewModel::dismissErrorDialog,
            onCloseButtonClicked = onCloseButtonClicked,
            onShareButtonClicked = playerViewModel::onShareButtonClicked,
            isMuted = isMuted,
            showShare = shareEnabled,
            onMuteButtonClickExternal = { playerViewModel.reset() },
            modifier = modifier,
        )
    }
}

/**
 * Stateless full-player layout: a column with an optional loading block above the playback
 * controller, plus a top bar of close and share buttons drawn over it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun VerticalVideoScreen(
    progressState: PlaybackProgress,
    errorState: VerticalVideoPlayerErrorState?,
    onCloseButtonClicked: () -> Unit,
    onPlayPauseClicked: () -> Unit,
    onMuteUnmuteClicked: () -> Unit,
    onErrorCloseButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onMuteButtonClickExternal: () -> Unit = {},
    isLoading: Boolean = false,
    isPlaying: Boolean = false,
    isMuted: Boolean = false,
    isFocused: Boolean = false,
    showShare: Boolean = false,
    onShareButtonClicked: () -> Unit = {},
) {
    // testTagsAsResourceId exposes the testTag values below as resource ids to UI tests for this
    // whole subtree.
    Box(
        modifier = modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxSize()
            .background(Color.Black)
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The scrim, spinner, error row and info placeholder appear only while loading. When
            // not loading, the controller is the column's only child.
            if (isLoading) {
                // weight(1f) lets the scrim box fill all height not used by the error row, info
                // placeholder and controller, which keeps the controller at the bottom.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(ThemeAccessor.colors.overlay.scrim)
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .semantics { contentDescription = "Video Loading" }
                            .testTag("video-fullplayer-loading-icon")
                            .align(Alignment.Center),
                        color = ThemeAccessor.colors.overlay.onScrim
                    )
                }
                // error
                if (errorState != null && errorState.showError) {
                    // Shown only when an error state exists and its showError is true, so a
                    // non-null state with showError false draws nothing here.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ThemeAccessor.colors.overlay.scrim).padding(
                                horizontal = ThemeAccessor.dimen.video.horizontalPadding,
                                vertical = ThemeAccessor.dimen.common.spacing.errorVertical
                            )
                    ) {
                        // heightIn caps the error view at errorMaxHeight, so a long error cannot
                        // push the controller off screen.
                        VerticalVideoPlayerError(
                            errorUIState = errorState.errorUiState,
                            onCloseButtonClick = { onErrorCloseButtonClicked() },
                            modifier = Modifier.heightIn(max = ThemeAccessor.dimen.video.errorMaxHeight)
                        )
                    }
                }
                VideoPlaybackInfoLoading(ThemeAccessor.dimen.video.horizontalPadding)
            }

            // Always composed, in both the loading and loaded states. Its own isLoading flag tells
            // it which one applies.
            VideoPlaybackController(
                bottomPadding = ThemeAccessor.dimen.video.controllerBottomPadding,
                progress = progressState,
                isPlayPauseButtonClicked = onPlayPauseClicked,
                isMuteButtonClicked = onMuteUnmuteClicked,
                onMuteButtonClickExternal = onMuteButtonClickExternal,
                isLoading = isLoading,
                isPlaying = isPlaying,
                isMuted = isMuted,
                isFocused = isFocused,
            )
        }

        // Declared after the Column inside the same Box, so the close and share buttons are drawn
        // on top of the video area and the controller.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = ThemeAccessor.dimen.video.horizontalPadding,
                    vertical = ThemeAccessor.dimen.video.verticalPadding
                )
        ) {
            // TopStart places close on the leading edge, so it moves to the right in right-to-left
            // layouts.
            CloseIconButtonCircle(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .semantics {
                        contentDescription = "Video Close"
                    }
                    .testTag("video-fullplayer-close-icon"),
                onClick = { onCloseButtonClicked() },
                backgroundColor = ThemeAccessor.colors.button.circleBackground,
            )
            if (showShare) {
                // Drawn only when showShare is true. It is disabled while an error is shown; a
                // null error state or showError false leaves it enabled.
                ShareIconButtonCircle(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .semantics {
                            contentDescription = "Video Share"
                        }
                        .testTag("video-fullplayer-share-icon"),
                    onClick = onShareButtonClicked,
                    enabled = !(errorState?.showError == true),
                    backgroundColor = ThemeAccessor.colors.button.circleBackground,
                )
            }
        }
    }
}

/**
 * Wraps nothing in LiskovTheme with the first argument set to true, so it renders an empty themed
 * area.
 */
@Composable
fun VerticalVideoScreenPreview() {
    LiskovTheme(true) {

    }
}

/**
 * Loading view with a centred spinner, an error display along the bottom, and close and share
 * buttons that appear only when an error state is present.
 */
@Composable
private fun VerticalVideoInitialLoadingOverlay(
    errorState: VerticalVideoPlayerErrorState?,
    onErrorCloseButtonClicked: () -> Unit,
    onCloseButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    addBottomPadding: Boolean = true,
    showShareButton: Boolean = false,
    onShareButtonClicked: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // By default, bottom padding equal to controllerHeight plus extraBottom keeps the spinner
        // and error clear of a controller drawn elsewhere. Passing addBottomPadding as false drops
        // it when the caller stacks the controller directly below.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(
                    if (addBottomPadding) Modifier.padding(
                        bottom = ThemeAccessor.dimen.video.controllerHeight +
                            ThemeAccessor.dimen.common.spacing.extraBottom
                    )
                    else Modifier
                )
        ) {
            // isVisible is always true, so the spinner shows for as long as this overlay is
            // composed.
            VerticalVideoPlayerLoadingIndicator(
                isVisible = true,
                modifier = Modifier.align(Alignment.Center),
            )

            // Receives the nullable error state as is and is aligned to the bottom centre inside
            // the padded box.
            VerticalVideoPlayerErrorDisplay(
                errorState = errorState,
                onCloseButtonClick = onErrorCloseButtonClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = ThemeAccessor.dimen.video.horizontalPadding,
                        vertical = ThemeAccessor.dimen.common.spacing.errorVertical
                    )
                    .align(Alignment.BottomCenter),
            )
        }

        // The whole top button bar depends on a non-null error state, so a plain loading overlay
        // shows no close button.
        errorState?.let {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = ThemeAccessor.dimen.video.horizontalPadding,
                        vertical = ThemeAccessor.dimen.video.verticalPadding
                    )
            ) {
                CloseIconButtonCircle(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .semantics {
                            contentDescription = "Video Close"
                        }
                        .testTag("video-fullplayer-close-icon"),
                    onClick = onCloseButtonClicked,
                    backgroundColor = ThemeAccessor.colors.button.circleBackground,
                )
                if (showShareButton) {
                    // Unlike on the main screen, share here is always disabled, even though it
                    // still receives its click callback.
                    ShareIconButtonCircle(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .semantics {
                                contentDescription = "Video Share"
                            }
                            .testTag("video-fullplayer-share-icon"),
                        onClick = onShareButtonClicked,
                        enabled = false,
                        backgroundColor = ThemeAccessor.colors.button.circleBackground,
                    )
                }
            }
        }
    }
}
