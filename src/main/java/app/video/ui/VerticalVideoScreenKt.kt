/*
 * Renders the vertical video player from a view model's state. VerticalVideoRoute reads each field
 * of VerticalVideoUiState through its own selector. It sets or clears a window flag depending on
 * playback, then picks either the fullscreen loading overlay or the full VerticalVideoScreen. Both
 * paths send user actions (play/pause, mute, share, error dismissal) back to view model methods,
 * so the composables below keep no state of their own. The active position from state selects
 * which playback progress the controller shows.
 */
package app.video.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.findActivity
import ui.compose.button.CloseIconButtonCircle
import ui.compose.button.ShareIconButtonCircle
import app.diagnostics.util.ColorValue
import app.playback4.PlaybackProgress
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import com.airbnb.mvrx.compose.collectAsState

@Composable
fun VerticalVideoRoute(playerViewModel: VerticalVideoViewModel, onCloseButtonClicked: () -> Unit, modifier: Modifier = Modifier, isFullscreen: Boolean = false) {
    val context = LocalContext.current
    // findActivity can yield null, and then window is null too. In that case the flag calls below
    // are skipped through the safe calls.
    val activity = context.findActivity()
    val window = activity?.window
    // Each field goes through its own collectAsState selector, given as a property reference into
    // VerticalVideoUiState.
    val isLoadingInitialVideo by playerViewModel.collectAsState(VerticalVideoUiState::initialLoading)
    val isPlaying by playerViewModel.collectAsState(VerticalVideoUiState::isPlaying)
    val isMuted by playerViewModel.collectAsState(VerticalVideoUiState::isMuted)
    val showErrorDialog by playerViewModel.collectAsState(VerticalVideoUiState::errorState)
    val animateFirstVideo by playerViewModel.collectAsState(VerticalVideoUiState::focusNext)
    val activePosition by playerViewModel.collectAsState(VerticalVideoUiState::activePosition)
    // This must follow the activePosition read above, because the selector lambda captures that
    // value to pick the progress entry through progressAt.
    val videoPlayingState by playerViewModel.collectAsState { state -> state.progressAt(activePosition) }
    val isShareEnabled by playerViewModel.collectAsState(VerticalVideoUiState::isShareEnabled)
    // Keep the screen on while a video is playing
    if (isPlaying) {
        // This runs in the composition body, not in an effect, so the flag is added or cleared
        // again on every recomposition of the route.
        window?.addFlags(128)
    }
    else {
        window?.clearFlags(128)
    }
    DisposableEffect(window) {
        onDispose { window?.clearFlags(128) }
    }
    // In fullscreen mode, content is drawn only while the initial video is loading. When
    // isLoadingInitialVideo is false, this branch emits nothing.
    if (isFullscreen) {
        if (isLoadingInitialVideo) {
            // With an error, the overlay takes the height left over through weight(1f), and the
            // playback controller sits below it. hasBottomInset is false here because the
            // controller gets its own bottomPadding.
            if (showErrorDialog != null) {
                Box(modifier = Modifier.fillMaxSize().background(color = ColorValue.Background, shape = RectangleShape)) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        VerticalVideoInitialLoadingOverlay(errorState = showErrorDialog, onRetry = playerViewModel::dismissErrorDialog, onClose = onCloseButtonClicked, showShare = isShareEnabled, onShare = playerViewModel::onShareButtonClicked, modifier = Modifier.weight(weight = 1.0f, fill = true), hasBottomInset = false)
                        VideoPlaybackController(bottomPadding = AppTheme.dimen.spacing.bottomPadding(), videoPlaybackState = videoPlayingState, onPlayPauseClicked = playerViewModel::playPauseVideo, onMuteUnmuteClicked = playerViewModel::muteUnmuteAudio, onRetry = { playerViewModel.dismissErrorDialog() }, isLoading = isLoadingInitialVideo, isPlaying = isPlaying, isMuted = isMuted, animateFirstVideo = animateFirstVideo)
                    }
                }
            }
            else {
                // Without an error, the overlay uses its default bottom inset padding. Its close
                // and share buttons are not drawn, because they depend on a non-null errorState.
                VerticalVideoInitialLoadingOverlay(errorState = showErrorDialog, onRetry = playerViewModel::dismissErrorDialog, onClose = onCloseButtonClicked, showShare = isShareEnabled, onShare = playerViewModel::onShareButtonClicked)
            }
        }
    }
    else {
        // The windowed path delegates everything to VerticalVideoScreen. Both
        // onErrorCloseButtonClicked and onRetry end up calling dismissErrorDialog.
        VerticalVideoScreen(progressState = videoPlayingState, errorState = showErrorDialog, onCloseButtonClicked = onCloseButtonClicked, onPlayPauseClicked = playerViewModel::playPauseVideo, onMuteUnmuteClicked = playerViewModel::muteUnmuteAudio, onErrorCloseButtonClicked = playerViewModel::dismissErrorDialog, modifier = modifier, onRetry = { playerViewModel.dismissErrorDialog() }, isLoading = isLoadingInitialVideo, isPlaying = isPlaying, isMuted = isMuted, animateFirstVideo = animateFirstVideo, isShareEnabled = isShareEnabled, onShare = playerViewModel::onShareButtonClicked)
    }
}

/**
 * Full-size background with the loading spinner always centred (isLoading = true) and the error
 * display anchored to the bottom centre. Close and share buttons are layered on top only when
 * errorState is non-null.
 */
@Composable
private fun VerticalVideoInitialLoadingOverlay(errorState: ErrorState?, onRetry: () -> Unit, onClose: () -> Unit, modifier: Modifier = Modifier, hasBottomInset: Boolean = true, showShare: Boolean = false, onShare: () -> Unit = {}) {
    Box(modifier = modifier.fillMaxSize().background(color = ColorValue.Background, shape = RectangleShape)) {
        // When hasBottomInset is true, the bottom padding is medium spacing plus
        // AppDimens.bottomInset; otherwise no padding is added. Both the spinner and the error
        // display live inside this padded box.
        Box(modifier = Modifier.fillMaxSize().then((if (hasBottomInset) Modifier.padding(bottom = AppTheme.dimen.spacing.medium.plus(AppDimens.bottomInset)) else Modifier))) {
            VerticalVideoPlayerLoadingIndicator(isLoading = true, modifier = Modifier.align(Alignment.Center))
            VerticalVideoPlayerErrorDisplay(errorState = errorState, onRetry = onRetry, modifier = Modifier.fillMaxWidth().padding(AppTheme.dimen.spacing.smallPadding(), vertical = AppDimens.horizontalPadding).align(Alignment.BottomCenter))
        }
        // This Box comes after the content box, so inside the outer Box its buttons draw over the
        // spinner and the error display.
        if (errorState != null) {
            Box(modifier = Modifier.fillMaxSize().padding(AppTheme.dimen.spacing.smallPadding(), vertical = AppTheme.dimen.spacing.largePadding())) {
                CloseIconButtonCircle(onClick = onClose, modifier = Modifier.align(Alignment.TopStart).semantics(mergeDescendants = false, properties = { }).testTag("video-fullplayer-close-icon"), iconColor = AppTheme.colors.icon.primary)
                if (showShare) {
                    ShareIconButtonCircle(onClick = onShare, modifier = Modifier.align(Alignment.TopEnd).semantics(mergeDescendants = false, properties = { }).testTag("video-fullplayer-share-icon"), enabled = !errorState.showError, contentColor = AppTheme.colors.icon.primary)
                }
            }
        }
    }
}

/**
 * A Column stacks the optional loading area above the playback controller. A second Box, drawn
 * after the Column, overlays the close and share buttons at the top. All state and callbacks come
 * from the caller.
 */
@Composable
fun VerticalVideoScreen(progressState: PlaybackProgress, errorState: ErrorState?, onCloseButtonClicked: () -> Unit, onPlayPauseClicked: () -> Unit, onMuteUnmuteClicked: () -> Unit, onErrorCloseButtonClicked: () -> Unit, modifier: Modifier = Modifier, onRetry: () -> Unit = {}, isLoading: Boolean = false, isPlaying: Boolean = false, isMuted: Boolean = false, animateFirstVideo: Boolean = false, isShareEnabled: Boolean = false, onShare: () -> Unit = {}) {
    Box(modifier = modifier.semantics(mergeDescendants = false, properties = { }).fillMaxSize().background(color = ColorValue.Background, shape = RectangleShape)) {
        Column(modifier = Modifier.fillMaxSize()) {
            // While loading, a weighted box fills the height above the controller with a spinner.
            // When not loading, the Column holds only the controller.
            if (isLoading) {
                Box(modifier = Modifier.fillMaxWidth().weight(weight = 1.0f, fill = true).background(color = AppTheme.colors.surface.background, shape = RectangleShape)) {
                    CircularProgressIndicator(modifier = Modifier.semantics(mergeDescendants = false, properties = { }).testTag("video-fullplayer-loading-icon").align(Alignment.Center), color = AppTheme.colors.surface.onSurface)
                }
                // The error row appears only during loading and only for blocking errors.
                // Non-blocking errors and errors after loading are not shown by this composable.
                if (errorState != null && errorState.showError) {
                    Row(modifier = Modifier.fillMaxWidth().background(color = AppTheme.colors.surface.background, shape = RectangleShape).padding(AppTheme.dimen.spacing.smallPadding(), vertical = AppDimens.horizontalPadding)) {
                        VerticalVideoPlayerError(errorState = errorState.errorUiState, onCloseButtonClicked = { onErrorCloseButtonClicked() }, modifier = Modifier.defaultMinSize(minHeight = AppTheme.dimen.spacing.large))
                    }
                }
                // Placeholder info row shown between the loading area and the controller while
                // loading.
                VideoPlaybackInfoLoading(horizontalPadding = AppTheme.dimen.spacing.smallPadding())
            }
            // The controller is always present. It receives isLoading too, so it can reflect the
            // loading state itself.
            VideoPlaybackController(bottomPadding = AppTheme.dimen.spacing.bottomPadding(), videoPlaybackState = progressState, onPlayPauseClicked = onPlayPauseClicked, onMuteUnmuteClicked = onMuteUnmuteClicked, onRetry = onRetry, isLoading = isLoading, isPlaying = isPlaying, isMuted = isMuted, animateFirstVideo = animateFirstVideo)
        }
        // Drawn after the Column inside the outer Box, so the top buttons render over the video
        // content. Close is aligned top-start and share top-end.
        Box(modifier = Modifier.fillMaxWidth().padding(AppTheme.dimen.spacing.smallPadding(), vertical = AppTheme.dimen.spacing.largePadding())) {
            CloseIconButtonCircle(onClick = { onCloseButtonClicked() }, modifier = Modifier.align(Alignment.TopStart).semantics(mergeDescendants = false, properties = { }).testTag("video-fullplayer-close-icon"), iconColor = AppTheme.colors.icon.primary)
            if (isShareEnabled) {
                // Sharing is disabled while a blocking error is shown
                ShareIconButtonCircle(onClick = onShare, modifier = Modifier.align(Alignment.TopEnd).semantics(mergeDescendants = false, properties = { }).testTag("video-fullplayer-share-icon"), contentColor = AppTheme.colors.icon.primary, enabled = !(errorState != null && errorState.showError))
            }
        }
    }
}

/**
 * Preview with errorState null and the default flags, so isLoading is false and only the
 * controller and the top close button appear. Share stays hidden because isShareEnabled defaults
 * to false.
 */
@Composable
@Preview(showBackground = true)
fun VerticalVideoScreenPreview() {
    LiskovTheme(true) {
        VerticalVideoScreen(progressState = PlaybackProgress(9999999L, 0L), errorState = null, onCloseButtonClicked = {}, onPlayPauseClicked = {}, onMuteUnmuteClicked = {}, onErrorCloseButtonClicked = {} )
    }
}
