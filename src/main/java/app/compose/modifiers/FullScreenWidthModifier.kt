/*
 * Makes a modifier that measures its content at exactly the screen width while keeping the
 * parent's height limits. The width is read in dp from the current configuration and converted to
 * pixels, and the measure lambda is remembered per pixel width, so it is rebuilt only when that
 * width changes.
 */
package app.compose.modifiers

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * Measures the content with the full width of the screen instead of the width of the parent.
 */
internal fun Modifier.fullScreenWidth(): Modifier = composed {
    val config = LocalConfiguration.current

    val screenWidthDp = config.screenWidthDp
    // The width is rounded to whole pixels, so 360 dp at density 2.0 gives 720 px.
    val screenWidthPx = LocalDensity.current.run { screenWidthDp.dp.roundToPx() }

    val measure = remember<MeasureScope.(Measurable, Constraints) -> MeasureResult>(screenWidthPx) {
        { measurable, _constraints ->
            val placeable = measurable.measure(_constraints.copy(maxWidth = screenWidthPx, minWidth = screenWidthPx))
            layout(placeable.width, placeable.height) {
                placeable.placeRelative(0, 0)
            }
        }
    }

    this then Modifier.layout(measure)
}
