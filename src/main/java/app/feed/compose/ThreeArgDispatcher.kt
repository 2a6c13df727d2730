/*
 * Implements several Compose slot and layout callbacks behind one three-argument function type,
 * choosing the behaviour by selector and passing the stored dimension to each. Selectors 0, 1, 2,
 * 4, 5 and 7 forward to composable helpers, with the first argument as the receiver scope, the
 * second as the Composer and the third as an Int. Any selector outside 0 to 7 goes to
 * paywallListItem. Selectors 3 and 6 are measure policies that treat dimension as a Dp padding.
 */
package app.feed.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.offset
import app.layout.OffsetPlacement
import app.paywall.screen.paywallListItem
import app.podcasts.episodes.episodeListItem
import app.podcasts.feed.skeletonRowContent
import app.podcasts.feed.skeletonRowPlaceholder
import app.podcasts.header.headerBox
import app.podcasts.shows.showListItem
import kotlin.math.roundToInt

/**
 * Three-argument lambdas sharing one dimension value, selected by [selector].
 */
@Suppress("UNCHECKED_CAST")
class ThreeArgDispatcher(
    private val dimension: Float,
    private val selector: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (selector) {
            0 -> return paddedSnackbar(dimension, first as SnackbarData, second as Composer, third as Int)
            1 -> return skeletonRowContent(dimension, first as RowScope, second as Composer, third as Int)
            2 -> return skeletonRowPlaceholder(dimension, first as RowScope, second as Composer, third as Int)
            3 -> {
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                val paddingPx = with(scope) { Dp(dimension).roundToPx() }
                val doublePadding = paddingPx * 2
                // Loosens the height constraints by twice the padding before measuring, then
                // reports a height shorter by the same amount; at density 2 a dimension of 8 gives
                // 16 px padding, so a 132 px placeable lays out as 100 px.
                val placeable = measurable.measure(constraints.offset(0, doublePadding))
                val height = placeable.height - doublePadding
                // Width passes through unchanged and only the height shrinks; placement is
                // delegated to OffsetPlacement with paddingPx and 0.
                return scope.layout(
                    placeable.width,
                    height,
                    placementBlock = OffsetPlacement(placeable, paddingPx, 0) as Placeable.PlacementScope.() -> Unit,
                )
            }
            4 -> return episodeListItem(dimension, first as LazyItemScope, second as Composer, third as Int)
            5 -> return showListItem(dimension, first as LazyItemScope, second as Composer, third as Int)
            6 -> {
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                val paddingPx = with(scope) { Dp(dimension).toPx() }.roundToInt()
                // Widen the measured content by the padding on both sides
                val maxWidth = paddingPx * 2 + constraints.maxWidth
                // Only maxWidth is replaced, so the other constraints carry over; with maxWidth
                // 400 and 16 px padding the content may measure up to 432 px.
                val placeable = measurable.measure(constraints.copy(maxWidth = maxWidth))
                // The reported width stays at the incoming maxWidth, so any extra measured width
                // is not counted in the parent's layout size.
                return scope.layout(
                    constraints.maxWidth,
                    placeable.height,
                    placementBlock = OffsetPlacement(placeable, paddingPx, 1) as Placeable.PlacementScope.() -> Unit,
                )
            }
            7 -> return headerBox(dimension, first as BoxWithConstraintsScope, second as Composer, third as Int)
            else -> return paywallListItem(dimension, first as LazyItemScope, second as Composer, third as Int)
        }
    }
}
