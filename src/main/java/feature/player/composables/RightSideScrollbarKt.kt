/*
 * Draws a vertical scrollbar thumb for a lazy list. The outer Box writes its measured size into a
 * shared reference. A derived state built from ThumbSizeFunction turns the list layout and that
 * size into a thumb height and offset in pixels, which are converted to dp for drawing. Nothing is
 * drawn while the function returns null.
 */
package feature.player.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.theme.ThemeAccessor
import kotlin.jvm.internal.Ref

@Composable
fun RightSideScrollbar(
    listState: LazyListState,
    modifier: Modifier = Modifier,
    width: Dp = ThemeAccessor.dimen.scrollbar.width,
    height: Dp = ThemeAccessor.dimen.scrollbar.minThumbHeight,
    color: Color = ThemeAccessor.colors.scrollbar.thumb
) {
    // Size of the scrollbar track, updated when the layout is measured
    val viewportSize = Ref.ObjectRef<IntSize>()
    viewportSize.element = remember { IntSize.Zero }
    val density = LocalDensity.current
    // The derived state recomputes when the list layout or scroll flags it reads change; remember
    // keeps it per list state and per size held at composition.
    val thumbSize by remember(listState, viewportSize.element) { derivedStateOf(ThumbSizeFunction(listState, viewportSize, density, height)) }
    // The size arrives in pixels and is read by the thumb computation as the track height.
    Box(modifier = modifier.onSizeChanged { viewportSize.element = it }) {
        // Height and offset come in pixels; with(density) converts them to dp for the modifiers.
        thumbSize?.let { (thumbHeightPx, thumbOffsetPx) ->
            // Draw the scrollbar thumb
            Box(
                modifier = Modifier
                    .width(width)
                    .offset(y = with(density) { thumbOffsetPx.toDp() })
                    .height(with(density) { thumbHeightPx.toDp() })
                    .clip(RoundedCornerShape(ThemeAccessor.dimen.scrollbar.cornerRadius))
                    .background(color = color)
            )
        }
    }
}
