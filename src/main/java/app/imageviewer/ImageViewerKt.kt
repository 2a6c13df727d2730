/*
 * Shows one image full screen with pinch zoom, a tap-toggled top bar and closing by vertical drag.
 * The URL passes through the resizer with a level held in state, and a failed load lets
 * ZoomLevelUpdater lower that level, which rebuilds the request. A successful load records the
 * image's intrinsic size, which the double-tap handler uses to compute a fill scale and which is
 * also handed to the zoom state. Vertical drags move the image only while it is not zoomed, and
 * releasing after any drag calls onCloseClick.
 */
package app.imageviewer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import app.ui.helper.CachedImageRequest
import app.compose.content.tintedPainter
import imagestate.ImageRequestArgs as ImageSource
import app.media4.ImageResizer as ImageUrlResizer
import app.ui.theme.AppTheme
import com.priraro.lamarr.R
import coil.compose.AsyncImage
import net.engawapg.lib.zoomable.ZoomState
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable
import kotlin.math.roundToInt

/**
 * Opt-in is needed because TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageViewer(url: String?, onCloseClick: () -> Unit, modifier: Modifier = Modifier) {
    // Shared by the zoomable modifier, the drag handler through isZoomed and the double-tap
    // handler; it receives the content size in onSuccess.
    val zoomState = rememberZoomState()
    // Converts the constraint sizes from dp to pixels for the double-tap ratios and supplies the
    // density factor to the URL resizer.
    val density = LocalDensity.current
    // Starts visible; the outer clickable and the zoomable onTap both flip it.
    val appBarVisible = remember { mutableStateOf(true) }
    // Stays 0 by 0 until a load succeeds; the double-tap handler treats a zero side as not loaded
    // and only resets, which avoids dividing by zero.
    val imageSize = remember { mutableStateOf(Size(0f, 0f)) }
    // Starts at Int.MAX_VALUE and is read while composing the URL, so each change made by
    // ZoomLevelUpdater after an error recomposes with a new request.
    val imageResizeLevel = remember { mutableIntStateOf(Int.MAX_VALUE) }
    // Summed vertical drag distance in pixels, applied as the image offset; any non-zero value at
    // drag end closes the viewer.
    val dragOffset = remember { mutableStateOf(0f) }

    // The clickable has no indication, so a background tap toggles the bar without a ripple; the
    // bar is composed after the image box, so it is drawn on top.
    Box(
        modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { appBarVisible.value = !appBarVisible.value },
            )
            .background(AppTheme.colors.media.background, shape = RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // Provides maxWidth and maxHeight of the available area for the double-tap fill
        // calculation.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .testTag("article-image-viewer-container"),
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false,
        ) {
            // A null url gives a null first argument, so the resizer is skipped; the built request
            // reaches AsyncImage as its model.
            CachedImageRequest(
                ImageSource(
                    url?.let {
                        // Called during composition with the current resize level, so the URL
                        // string follows every change of that level.
                        ImageUrlResizer.resizeImageUrl(
                            it,
                            Int.MAX_VALUE,
                            density.density,
                            imageResizeLevel.intValue,
                        )
                    },
                    null,
                    null,
                    null,
                ),
            ) { request ->
                AsyncImage(
                    model = request,
                    contentDescription = "",
                    modifier = Modifier
                        .offset { IntOffset(0, dragOffset.value.roundToInt()) }
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            // Dragging the unzoomed image dismisses the viewer
                            detectVerticalDragGestures(
                                onDragEnd = {
                                    if (dragOffset.value != 0f) {
                                        // Closes after any drag that moved the image, whatever its
                                        // direction or length.
                                        onCloseClick()
                                    }
                                },
                                onVerticalDrag = { change, dragAmount ->
                                    if (!isZoomed(zoomState)) {
                                        // Consuming marks the movement as handled; while zoomed
                                        // the drag is left untouched so the zoomable modifier can
                                        // pan.
                                        change.consume()
                                        // Deltas are in pixels, e.g. moves of 20, 30 and -10 leave
                                        // the image 40 px lower.
                                        dragOffset.value += dragAmount
                                    }
                                },
                            )
                        }
                        .zoomable(
                            zoomState = zoomState,
                            onTap = { appBarVisible.value = !appBarVisible.value },
                            onDoubleTap = { position ->
                                val size = imageSize.value
                                if (isZoomed(zoomState) || size.width == 0f || size.height == 0f) {
                                    // A double tap on a zoomed image, or before a size is known,
                                    // returns to the unzoomed state.
                                    zoomState.reset()
                                } else {
                                    // Zoom so that the image fills the available space
                                    val widthRatio = with(density) { maxWidth.toPx() } / size.width
                                    // Example: a 1080 by 1920 px area and a 1000 by 1000 image
                                    // give ratios 1.08 and 1.92.
                                    val heightRatio = with(density) { maxHeight.toPx() } / size.height
                                    // ContentScale.Fit shows the image at the smaller ratio, so
                                    // scaling by max over min makes it reach the larger one: 1.92
                                    // / 1.08 is about 1.78, filling the height, with the tap
                                    // position as the zoom focus.
                                    zoomState.changeScale(
                                        maxOf(widthRatio, heightRatio) / minOf(widthRatio, heightRatio),
                                        position,
                                    )
                                }
                            },
                        ),
                    error = tintedPainter(
                        painterResource(id = R.drawable.img_placeholder),
                        ColorFilter.tint(AppTheme.colors.chrome.placeholder),
                    ),
                    onSuccess = { state ->
                        val intrinsicSize = state.painter.intrinsicSize
                        imageSize.value = intrinsicSize
                        zoomState.setContentSize(intrinsicSize)
                    },
                    onError = remember { ZoomLevelUpdater(imageResizeLevel, ZoomLevelUpdater.ON_ERROR) },
                    contentScale = ContentScale.Fit,
                )
            }
        }
        // Only composed while visible, so hiding removes the bar and its close button entirely.
        if (appBarVisible.value) {
            // The empty title leaves only the close button, which calls the same onCloseClick as a
            // finished drag.
            TopAppBar(
                title = {},
                modifier = Modifier.testTag("article-image-viewer-appbar"),
                navigationIcon = {
                    IconButton(
                        onClick = onCloseClick,
                        modifier = Modifier.testTag("article-image-viewer-close-button"),
                        content = {
                            Icon(
                                imageVector = Icons.Default.Close,
                                tint = AppTheme.colors.chrome.content,
                                contentDescription = stringResource(id = R.string.accessibility_close_button),
                            )
                        },
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppTheme.colors.chrome.background,
                    scrolledContainerColor = AppTheme.colors.chrome.background,
                    titleContentColor = AppTheme.colors.chrome.content,
                ),
            )
        }
    }
}

/**
 * A scale within 0.01 of 1 counts as unzoomed, so 1.005 is unzoomed and 1.02 is zoomed; both drag
 * and double-tap handling rely on this.
 */
private fun isZoomed(zoomState: ZoomState) = zoomState.scale > 1f + 0.01f || zoomState.scale < 1f - 0.01f
