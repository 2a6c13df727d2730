/*
 * A function object whose kind decides how a list of placeables and an integer size are used. Kind
 * 0 places each item at x 0, centred vertically in size. Kind 1 copies a ForYouUiState with size
 * and the list. Kind 2 places only the item at index size. Any other kind lays the items out left
 * to right with size pixels between neighbours.
 */
package app.compose.ui

import androidx.compose.ui.layout.Placeable
import app.layout.PlacementScope
import app.ui.foryou.ForYouUiState

class ItemsPlacement : (Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val size: Int
    @JvmField val placeables: ArrayList<*>

    /**
     * Fixes kind 1, the state copy.
     */
    constructor(size: Int, placeables: ArrayList<*>) {
        kind = 1
        this.size = size
        this.placeables = placeables
    }

    constructor(placeables: ArrayList<*>, size: Int, kind: Int) {
        this.kind = kind
        this.placeables = placeables
        this.size = size
    }

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = input as PlacementScope
                val items = placeables
                val count = items.size
                for (i in 0 until count) {
                    // (size - height) / 2 uses integer division, so a 25px item in 100px sits at y
                    // 37, and an item taller than size gets a negative y.
                    val placeable = items[i] as Placeable
                    // Centre each item vertically within the available height.
                    scope.place(placeable, 0, (size - placeable.height) / 2)
                }
                Unit
            }
            1 -> {
                val state = input as ForYouUiState
                state.copy(size, placeables)
            }
            2 -> {
                val scope = input as PlacementScope
                // getOrNull makes an index outside the list place nothing instead of throwing.
                val placeable = placeables.getOrNull(size) as Placeable?
                if (placeable != null) {
                    scope.place(placeable, 0, 0)
                }
                Unit
            }
            else -> {
                val scope = input as PlacementScope
                var x = 0
                // Lay the items out in a row with the spacing between them.
                placeables.forEachIndexed { i, item ->
                    val placeable = item as Placeable
                    scope.place(placeable, x, 0)
                    x += placeable.width
                    // Spacing goes only between items, so three 10px items with size 4 sit at 0,
                    // 14 and 28, and the row ends at 38.
                    if (i < placeables.lastIndex) {
                        x += size
                    }
                }
                Unit
            }
        }
    }
}
