/*
 * Measures one child with its maximum width and height replaced by fixed values, then lays itself
 * out at the child's measured size.
 */
package ads.compose.ads

import androidx.compose.foundation.k2_2
import composelayout.MeasureScope
import composelayout.Measurable
import composelayout.Placeable
import app.density.Constraints

class SizedLayoutBlock(
    private val width: Int,
    private val height: Int,
) : Function3<MeasureScope, Measurable, Constraints, Any?> {

    override fun invoke(layout: MeasureScope, measurable: Measurable, constraints: Constraints): Any? {
        // The incoming minimum bounds are kept unchanged.
        val placeable: Placeable = measurable.measure(constraints.copy(maxWidth = width, maxHeight = height))
        return layout.layout(placeable.width, placeable.height, k2_2(placeable, 12))
    }
}
