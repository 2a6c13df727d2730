package insider.event

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import app.error.DisplayError
import sdk.error.ErrorCodeException as NetworkFailure
import app.insider.ui.EventUiModel
import video.player.compose.LiskovVideoPlayer
import video.player.compose.LocalVideoControllerPool
import androidx.compose.ui.graphics.RectangleShape as CardShape
import app.theme.ThemeAccessor
import video.toVideoTrack

/**
 * Shared composable for displaying the video or cover image of an event.
 *
 * Uses [LiskovVideoPlayer]; the video is only played when [enabled] is set and the event
 * has a video. On error a message with a retry action is shown, otherwise the event
 * cover image is shown on top of the player and opens the event on click.
 */
@Composable
fun EventMedia(
    componentId: String,
    /** Event data for video display */
    event: EventUiModel,
    /** Called when the image area is clicked */
    onEventClick: () -> Unit,
    /** Scale type for video content */
    videoContentScale: ContentScale,
    /** Modifier for the container */
    modifier: Modifier = Modifier,
    width: Float = Double.NaN.toFloat(),
    height: Float = Double.NaN.toFloat(),
    enabled: Boolean = false,
) {
    // Video is shown only when the caller enables it and the event has one; with the default
    // `enabled = false` only the cover image appears.
    val showVideo = enabled && event.hasVideo
    val videoTrack = event.toVideoTrack(showVideo)
    // While video plays, the video's own caption flag decides; otherwise the event needs both a
    // caption and a visible caption.
    val showCaption = if (showVideo) event.hasVideoCaption else event.hasCaption && event.isCaptionVisible

    Box(
        modifier =
            modifier
                .background(ThemeAccessor.colors.insider.mediaBackground, CardShape),
        contentAlignment = Alignment.Center,
    ) {
        // The player is composed even when no video is shown. It is muted, autoplays and loops,
        // and its controls and player events are empty, so the only input is a click that opens
        // the event. Width and height stay NaN unless the caller passes them.
        LiskovVideoPlayer(
            videoControllerPool = LocalVideoControllerPool.current!!,
            componentId = componentId,
            playerControls = { _, _ -> },
            videoTrack = videoTrack,
            showCaption = showCaption,
            onError = { _, _ -> },
            errorContent = { error, videoControlUiAction ->
                EventMediaError(error, event.imageUrl, onRetry = { videoControlUiAction.onStart() })
            },
            overlayContent = { _, _ -> EventImageOverlay(event, onEventClick) },
            onControls = onEventClick,
            muted = true,
            autoPlay = true,
            looping = true,
            contentScale = videoContentScale,
            surfaceWidth = width.dp,
            surfaceHeight = height.dp,
        )
    }
}

/**
 * Displays an error message over the event image, with a retry action.
 */
@Composable
private fun EventMediaError(
    /** Display error (if any) — used to determine displayed error message */
    error: DisplayError?,
    /** Event cover image URL for the error background */
    imageUrl: String?,
    /** Callback to retry content loading */
    onRetry: () -> Unit,
) {
    // A network failure gets the no-internet message; any other error gets the generic message
    // with the error's display text appended.
    val errorText =
        if (error?.cause is NetworkFailure) {
            stringResource(R.string.error_dialog_title_no_internet)
        } else {
            stringResource(R.string.snackbar_generic_error) +
                " (${error?.formatCode()})"
        }
    InsiderPlayerError(
        title = errorText,
        imageUrl = imageUrl,
        onRetry = onRetry,
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * Displays the event cover image, invoking [onClick] when it is tapped.
 */
@Composable
private fun EventImageOverlay(
    event: EventUiModel,
    onClick: () -> Unit,
) {
    // The cover fills the whole player area, so a tap anywhere on it opens the event.
    val modifier = Modifier
        .fillMaxSize()
        .clickable(onClick = onClick)
        .semantics { testTag = "event-card-cover-image" }
    EventImage(event.imageUrl, modifier)
}
