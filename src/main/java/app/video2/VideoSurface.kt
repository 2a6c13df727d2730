package app.video2

import android.view.SurfaceView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.j4
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import app.compose2.StateLambda
import app.content.MultiActionLambda
import app.media3.resizeWithContentScale
import app.preview.PreviewLambdas
import app.supplier.PreviewLambdaSupplier
import geometry.SizeState
import layout.ContentScale
import layout.ContentScales
import lifecycle.collectAsStateWithLifecycle
import modifier.Alignments
import androidx.compose.ui.Modifier
import viewinterop.AndroidView

@Composable
fun VideoSurface(
    holder: VideoSurfaceStateHolder,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScales.fit,
    captionConfig: CaptionConfig = CaptionConfig(),
    shutter: @Composable () -> Unit = {},
    keepShutter: Boolean = false,
) {
    val density = LocalDensity.current
    val surfaceView = remember { mutableStateOf<SurfaceView?>(null) }
    val captionState = holder.captionState.collectAsStateWithLifecycle()
    val surfaceEffect = remember(holder) { MultiActionLambda(1, surfaceView, holder) }
    // Keyed on the current SurfaceView, so the effect is disposed and run again whenever a new
    // view is created.
    DisposableEffect(surfaceView.value, surfaceEffect)

    // With no video size the surface fills the box. Once the size is known it is resized by
    // contentScale.
    val videoSizeModifier = captionState.value.videoSize?.let {
        // Packs width and height into one long, width in the high 32 bits.
        val packedSize = (it.height.toRawBits().toLong() and 0xffffffffL) or (it.width.toRawBits().toLong() shl 32)
        // For example, width 1.0f and height 2.0f have raw bits 0x3F800000 and 0x40000000, which
        // pack to 0x3F80000040000000.
        Modifier.resizeWithContentScale(contentScale, SizeState(packedSize), density)
    } ?: j4.fillMaxSize(Modifier, 1.0f)

    // Children draw in order: the video surface, then the captions over it, then the shutter on
    // top.
    Box(
        modifier = modifier,
        contentAlignment = Alignments.topStart,
    ) {
        // Keyed on keepShutter, so a different value gives a new factory.
        val surfaceFactory = remember(keepShutter) { StateLambda(keepShutter, surfaceView, 9) }
        val surfaceUpdate = remember { PreviewLambdas(surfaceView, 5) }
        AndroidView(
            factory = surfaceFactory,
            modifier = videoSizeModifier,
            update = surfaceUpdate,
        )
        val captionModifier = j4.fillMaxSize(Modifier, 1.0f)
        val captionFactory = remember { PreviewLambdaSupplier(20) }
        // Rebuilt when captionConfig changes, so the caption view is updated with the new
        // settings.
        val captionUpdate = remember(captionConfig, captionState) { MultiActionLambda(2, captionConfig, captionState) }
        AndroidView(
            factory = captionFactory,
            modifier = captionModifier,
            update = captionUpdate,
        )
        // The initial state has showShutter true, so the shutter covers the surface until the
        // holder clears it.
        if (captionState.value.showShutter) {
            shutter()
        }
    }
}
