/*
 * Shows the picture-in-picture video in a full-size box with a background. Inside it, a
 * PipSourceAnchor holds the video surface, plus a circular progress indicator while the player
 * status is EmptyContent. The remembered source-view callback is passed to the anchor.
 */
package app.player.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import app.article.ui4.CaptionStore
import app.article.ui4.VideoSurface
import app.compose.ProgressIndicators
import app.pip.PipSourceAnchor
import app.pip.rememberPipSourceViewCallback
import app.player.ui2.BaseMarker
import app.player.ui2.EmptyContent
import app.ui.theme.AppTheme
import rm.b_2
import rm.q_2
import rm.t
import ym.u
import ym.z0_2

@Composable
internal fun PipVideoContent(videoSurfaceHolder: CaptionStore, playerStatus: BaseMarker, modifier: t = q_2) {
    // Remembered so the anchor gets the same callback on every recomposition.
    val onViewCallback = rememberPipSourceViewCallback()
    val boxModifier = modifier.fillMaxSize(1.0f).background(u.b, z0_2.a)
    Box(
        modifier = boxModifier,
        contentAlignment = b_2.e
    ) {
        PipSourceAnchor(
            onViewCallback = onViewCallback,
            modifier = q_2.fillMaxSize(1.0f),
            content = {
                VideoSurface(
                    videoSurfaceHolder = videoSurfaceHolder,
                    modifier = q_2.fillMaxSize(1.0f),
                )
                if (playerStatus is EmptyContent) {
                    // Shown only when the status is EmptyContent; any other status shows the video
                    // surface alone.
                    ProgressIndicators.CircularProgressIndicator(color = AppTheme.colors.progress.primary)
                }
            },
        )
    }
}
