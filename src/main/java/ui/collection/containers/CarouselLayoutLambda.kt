/*
 * Measures a carousel in two subcomposition passes and lays the results out in a single row.
 * Teasers are measured first, and the dividers are then composed with the tallest teaser's height.
 * Teasers and dividers are placed alternately from left to right. During measurement the lambda
 * also writes into a shared MutableIntState, which callers can read after layout.
 */
package ui.collection.containers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import app.collection.teaser.DefaultCollectionTeaser
import com.priraro.liskov.core.model.home.CarouselCollectionType

/**
 * Custom measure lambda for the carousel layout. Subcomposes teasers and dividers, measures them
 * and lays them out in a row.
 */
class CarouselLayoutLambda(
    val teaserModel: DefaultCollectionTeaser,
    val teaserContent: @Composable (Any) -> Unit,
    val teaserSpacing: Float,
    val keys: Set<Any>,
    val activeTrackId: String?,
    val playState: Int,
    val collectionType: CarouselCollectionType,
    val isActive: Boolean,
    val dividerContent: @Composable (Any) -> Unit,
    val onTeaserClick: (Any) -> Unit,
    val onToggle: (Any, Boolean) -> Unit,
    val measuredHeight: MutableIntState,
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {

    /**
     * Teasers must be subcomposed before dividers because the dividers need the teaser height.
     * Every child is measured with the incoming constraints unchanged.
     */
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val teaserMeasurables = scope.subcompose("teasersList") {
            teaserContent(teaserModel)
        }
        val teaserPlaceables = teaserMeasurables.map { it.measure(constraints) }
        // Falls back to 0 when the teaser slot emits nothing, so an empty carousel lays out at
        // zero height.
        val maxHeight = teaserPlaceables.maxOfOrNull { it.height } ?: 0

        val dividerMeasurables = scope.subcompose("dividers") {
            CarouselDividers(teaserModel, maxHeight)
        }
        val dividerPlaceables = dividerMeasurables.map { it.measure(constraints) }

        // Width of the first teaser plus the first divider.
        measuredHeight.intValue =
            (teaserPlaceables.firstOrNull()?.width ?: 0) + (dividerPlaceables.firstOrNull()?.width ?: 0)
        // The row is as wide as all children together. For example, two 100 px teasers and two 8
        // px dividers give 216.
        val totalWidth = teaserPlaceables.sumOf { it.width } + dividerPlaceables.sumOf { it.width }

        return scope.layout(totalWidth, maxHeight) {
            var x = 0
            teaserPlaceables.forEach { placeable ->
                placeable.place(x, 0)
                x += placeable.width

                // Each teaser is followed by the divider at its index, and teasers beyond the
                // divider count get none.
                dividerPlaceables.getOrNull(teaserPlaceables.indexOf(placeable))?.let { divider ->
                    divider.place(x, 0)
                    x += divider.width
                }
            }
        }
    }
}
