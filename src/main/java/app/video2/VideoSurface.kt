/*
 * Renders video on a SurfaceView, with a caption view layered above it and an optional shutter on
 * top, all driven by a VideoSurfaceStateHolder. While the view is in composition, the surface's
 * SurfaceHolder is published into the holder's video state so that whatever reads that state can
 * render into it. The caption state flow supplies the video size, the caption cues, whether
 * captions are enabled and whether to show the shutter. When a video size is known the surface is
 * sized with resizeWithContentScale; otherwise it fills the box.
 */
package app.video2

import android.view.SurfaceView
import androidx.compose.foundation.layout.Box
import android.content.Context
import android.text.Layout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment as Alignments
import androidx.compose.ui.geometry.Size as SizeState
import androidx.media3.common.text.Cue
import androidx.media3.ui.SubtitleView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import app.media3.resizeWithContentScale
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun VideoSurface(
    holder: VideoSurfaceStateHolder,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    captionConfig: CaptionConfig = CaptionConfig(),
    shutter: @Composable () -> Unit = {},
    keepShutter: Boolean = false,
) {
    val density = LocalDensity.current
    // The factory and update callbacks both set this value, so the effect below reruns once the
    // view exists or is replaced.
    val surfaceView = remember { mutableStateOf<SurfaceView?>(null) }
    val captionState = holder.captionState.collectAsStateWithLifecycle()
    DisposableEffect(surfaceView.value, holder) {
        // The surface's holder is published to the state holder unless another surface's is there.
        val effectSurfaceHolder = surfaceView.value?.holder
        effectSurfaceHolder?.let { surfaceHolder -> holder.mutableVideoState.compareAndSet(null, surfaceHolder) }
        onDispose {
            // Cleared only when there is no holder or the state still holds this surface's, so a
            // holder published by another surface is left alone.
            val surfaceHolder = effectSurfaceHolder
            if (surfaceHolder == null || surfaceHolder == holder.mutableVideoState.value) {
                holder.mutableVideoState.value = null
            }
        }
    }

    // The SizeF width and height are passed straight through, and resizeWithContentScale treats
    // them as dp.
    val videoSizeModifier = captionState.value.videoSize?.let {
        Modifier.resizeWithContentScale(contentScale, SizeState(it.width, it.height), density)
    } ?: Modifier.fillMaxSize()

    Box(
        modifier = modifier,
        contentAlignment = Alignments.TopStart,
    ) {
        // Keyed on keepShutter, so a new factory lambda is made when that flag changes.
        val surfaceFactory: (Context) -> SurfaceView = remember(keepShutter) {
            { context ->
                // With keepShutter set, this surface is drawn above another SurfaceView in the
                // same window. The state and AndroidView receive the same view.
                SurfaceView(context).apply { if (keepShutter) setZOrderMediaOverlay(true) }
                    .also { surfaceView.value = it }
            }
        }
        // Recording the view on every update keeps the state pointing at the surface currently
        // shown.
        val surfaceUpdate: (SurfaceView) -> Unit = remember { { view -> surfaceView.value = view } }
        AndroidView(
            factory = surfaceFactory,
            modifier = videoSizeModifier,
            update = surfaceUpdate,
        )
        val captionModifier = Modifier.fillMaxSize()
        val captionFactory: (Context) -> SubtitleView = remember { { context -> SubtitleView(context) } }
        // The lambda reads captionState.value when it runs, so changed cues and the enabled flag
        // reach the view on each update pass.
        val captionUpdate: (SubtitleView) -> Unit = remember(captionConfig, captionState) {
            { subtitleView ->
                subtitleView.setUserDefaultStyle()
                subtitleView.setUserDefaultTextSize()
                // Enabled captions are drawn centred near the bottom, 80% of the width wide.
                val cues = if (captionState.value.isCaptionEnabled) {
                    // Entries that are not Cue objects are dropped. Each cue's line is a fraction
                    // of the height measured to the cue's end, so the default 0.9 puts its bottom
                    // edge 10% above the bottom.
                    captionState.value.captionCues.filterIsInstance<Cue>().map { cue ->
                        cue.buildUpon()
                            .setLine(captionConfig.line, Cue.LINE_TYPE_FRACTION)
                            .setLineAnchor(Cue.ANCHOR_TYPE_END)
                            .setPosition(captionConfig.position)
                            .setPositionAnchor(Cue.ANCHOR_TYPE_MIDDLE)
                            .setTextAlignment(Layout.Alignment.ALIGN_CENTER)
                            .setSize(captionConfig.size)
                            .build()
                    }
                } else {
                    // Disabled captions clear the view instead of leaving the previous cues on
                    // screen.
                    emptyList()
                }
                subtitleView.setCues(cues)
            }
        }
        AndroidView(
            factory = captionFactory,
            modifier = captionModifier,
            update = captionUpdate,
        )
        // The shutter is the last child of the Box, so it is drawn over both the surface and the
        // captions.
        if (captionState.value.showShutter) {
            shutter()
        }
    }
}
