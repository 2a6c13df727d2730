/*
 * Runs as a one-argument function. With classId 0 to 2 it casts the argument to a PlacementScope
 * and places the stored placeables. With any other classId, including the default 3, it copies a
 * ListItemState.
 */
package app.collection.ui

import androidx.compose.ui.layout.Placeable
import app.state.ListItemState
import kotlin.jvm.functions.Function1

// Placement blocks of several layouts and one state update, chosen by classId
class PlacementBlock(
    val intValue: Int,
    val placeables: ArrayList<*>,
    val classId: Int = 3,
): Function1<Any?, Any?> {
    override fun invoke(arg1: Any?): Any? {
        when (classId) {
            0 -> {
                val scope: Placeable.PlacementScope = arg1 as Placeable.PlacementScope
                var currentX = 0

                placeables.forEachIndexed { index: Int, item: Any? ->
                    val placeable = item as Placeable
                    with(scope) { placeable.place(currentX, 0) }

                    currentX += placeable.`width`

                    // The gap is added only between items, so widths 100, 120 and 80 with intValue
                    // 8 place items at x = 0, 108 and 236.
                    if (index < placeables.lastIndex) {
                        currentX += intValue
                    }
                }
                return Unit
            }
            1 -> {
                val scope: Placeable.PlacementScope = arg1 as Placeable.PlacementScope
                // Here intValue is an index, and an out-of-range index places nothing.
                val placeable = placeables.getOrNull(intValue) as Placeable?
                if (placeable != null) {
                    with(scope) { placeable.place(0, 0) }
                }
                return Unit
            }
            2 -> {
                val scope: Placeable.PlacementScope = arg1 as Placeable.PlacementScope
                placeables.forEach {
                    val placeable = it as Placeable
                    with(scope) {
                        // Each item is centred vertically within intValue: height 40 in 100 gives
                        // y = 30. An item taller than intValue gets a negative y.
                        placeable.place(
                            x = 0,
                            y = (intValue - placeable.`height`) / 2
                        )
                    }
                }
                return Unit
            }
        }
        // The argument must be a ListItemState. intValue and placeables fill the first two copy
        // parameters by position.
        return (arg1 as ListItemState).copy(
            intValue,
            placeables
        )
    }
}
