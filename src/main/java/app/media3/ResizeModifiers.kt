/*
 * Provides a modifier that sizes content to a given intrinsic size, scaled by a ContentScale to
 * fit the available space. The content is first made to fill the parent and then wrapped, so it is
 * centred within the incoming bounds. When a size is given, a remembered layout modifier caps the
 * child's measured width and height at the scaled size. With no size, only the fill-and-centre
 * part applies.
 */
package app.media3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.geometry.Size as SizeState
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Modifier

@Composable
fun Modifier.resizeWithContentScale(
    contentScale: ContentScale,
    sizeState: SizeState?,
    density: Density = LocalDensity.current,
): Modifier {
    val base = Modifier
    val fillModifier = base.fillMaxSize().wrapContentSize()
    var resizeModifier: Modifier? = null
    if (sizeState != null) {
        val packedSize = sizeState
        // The layout modifier is rebuilt only when density, size or scale mode changes.
        resizeModifier = remember(density, packedSize, contentScale) {
            base.layout { measurable, constraints ->
                // The size is in dp: converted to px, scaled by contentScale into the constraints'
                // maximum size, and used as the child's maximum width and height.
                val source = with(density) { SizeState(packedSize.width.dp.toPx(), packedSize.height.dp.toPx()) }
                // For example, a 160x90 dp source at density 2 is 320x180 px. With Fit into a
                // 640x640 maximum, the factor is 2 on both axes, so the child is capped at
                // 640x360.
                val scale = contentScale.computeScaleFactor(
                    source,
                    SizeState(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat()),
                )
                // Minimums come from the incoming constraints, which wrapContentSize has set to
                // zero. This keeps the new maximums from falling below them.
                val placeable = measurable.measure(
                    constraints.copy(
                        maxWidth = (source.width * scale.scaleX).roundToInt(),
                        maxHeight = (source.height * scale.scaleY).roundToInt(),
                    ),
                )
                // The measured child is laid out at its own size.
                layout(placeable.width, placeable.height) { placeable.place(0, 0) }
            }
        }
    }
    return this.then(fillModifier.then(resizeModifier ?: base))
}
