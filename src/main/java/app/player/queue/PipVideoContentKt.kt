package app.player.queue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.pip.PipSourceAnchor
import app.pip.rememberPipSourceViewCallback
import app.player.ui.InactiveState as LoadingStatus
import app.player.ui.PlayerBaseState
import app.ui.theme.AppTheme as ThemeAccessor
import app.video2.VideoSurface
import app.video2.VideoSurfaceStateHolder

/**
 * Video content for picture-in-picture mode.
 *
 * Shows the video surface filling the container, with a loading indicator overlay
 * while [playerStatus] is a [LoadingStatus].
 *
 * The content is wrapped in a [PipSourceAnchor].
 *
 * @param videoSurfaceHolder Holder of the surface the video is rendered into.
 * @param playerStatus Current player status. When [LoadingStatus], a spinner overlays the surface.
 * @param modifier Optional modifier for the container.
 */
@Composable
fun PipVideoContent(
    videoSurfaceHolder: VideoSurfaceStateHolder,
    playerStatus: PlayerBaseState,
    modifier: Modifier = Modifier,
) {
    // Remembered so the anchor gets the same callback instance across recompositions, instead of a
    // new one on each pass.
    val pipSourceViewCallback = rememberPipSourceViewCallback()

    // 1. Full-size container holding the anchored video
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The anchor fills the container, so the picture-in-picture source view covers the whole
        // video area. Both the surface and the spinner sit inside it.
        PipSourceAnchor(
            modifier = Modifier.fillMaxSize(),
            onAttachedViewCreated = pipSourceViewCallback,
        ) {
            // 2. The Video Layer
            VideoSurface(
                holder = videoSurfaceHolder,
                modifier = Modifier.fillMaxSize(),
            )

            // 3. The Loading Overlay
            if (playerStatus is LoadingStatus) {
                // Declared after the VideoSurface, so it draws on top of the video. It leaves the
                // composition as soon as playerStatus stops being a LoadingStatus.
                CircularProgressIndicator(color = ThemeAccessor.colors.accent.primary)
            }
        }
    }
}
