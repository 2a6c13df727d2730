/*
 * Produces the text menu's data and its position while the owner's snapshot observer records the
 * state read along the way, under the keys "dataBuilder" and "positioner" with the owner's
 * matching callbacks. Mode 0 builds the menu data and mode 1 wraps mode 2 in observation. Mode 2,
 * like any mode other than 0 and 1, returns the selection bounds in root coordinates without
 * observing anything.
 */
package app.textmenu2

import app.dispatch21.Dispatcher2
import app.geometry.Bounds
import app.layout.LayoutCoordinates
import app.selection.SelectionController
import app.textmenu.ContextMenuData

class ObservedReader(val owner: AirshipDebugState, val source: SelectionController, val mode: Int) : () -> Any {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val onChanged = owner.onDataBuilderChanged
                val builder = Dispatcher2(source, 15)

                // Reads made while building are tracked so the owner is told when they change
                lateinit var result: Any
                // observeReads must run the block before it returns; otherwise reading the
                // lateinit result throws.
                owner.snapshotObserver.observeReads("dataBuilder", onChanged) { result = builder.invoke() }
                return result as ContextMenuData
            }
            1 -> {
                val onChanged = owner.onPositionerChanged
                // Mode 1 delegates the computation to a mode 2 reader with the same owner and
                // source.
                val positioner = ObservedReader(owner, source, 2)

                lateinit var result: Any
                owner.snapshotObserver.observeReads("positioner", onChanged) { result = positioner.invoke() }
                return result as Bounds
            }
            else -> {
                val candidate = owner.coordinatesProvider.invoke()
                // Detached coordinates count as absent and give Bounds.Zero; a value that is not
                // LayoutCoordinates fails the cast before the check.
                val coordinates = (if (!(candidate as LayoutCoordinates).isAttached()) null else candidate) as LayoutCoordinates?
                return if (coordinates == null) {
                    Bounds.Zero
                } else {
                    // Shifts the selection's bounds in these coordinates by the root position of
                    // their local origin, giving bounds relative to the root.
                    source.boundsIn(coordinates).translate_k_4lQ0M(coordinates.localToRoot(0L))
                }
            }
        }
    }
}
