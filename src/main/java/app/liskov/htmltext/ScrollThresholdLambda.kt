package app.liskov.htmltext

import layout.CoordinateMapper
import layout.LayoutCoordinates

/**
 * Callback used in two places.
 *
 * Kind 0 receives the [LayoutCoordinates] of an item and reports through the callback whether
 * the item, measured against the bounds of its parent, lies more than [percentage] percent of
 * its height inside those bounds at both ends.
 *
 * Kind 1 passes [percentage] as the value to the callback.
 */
class ScrollThresholdLambda private constructor(
    private val kind         : Int,
    private val percentage   : Int,
    private val onStateChange: Function1<*, *>
) : (Any?) -> Any? {

    /**
     * The order of the constructor parameters selects the kind: the threshold comes first for kind
     * 0 and the callback first for kind 1.
     */
    constructor(
        percentage   : Int,
        onStateChange: (Boolean) -> Unit
    ) : this(0, percentage, onStateChange)

    constructor(
        onValueSelected: (Int) -> Unit,
        value          : Int
    ) : this(1, value, onValueSelected)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? {
        if (kind == 0) {
            val coordinates = param as LayoutCoordinates

            // The size is packed into a long; its low 32 bits hold the height.
            val height        = coordinates.size().toInt()
            // Integer division: a height of 200 at 25 percent gives 50.
            val percentHeight = (height * percentage) / 100

            // The low 32 bits of the packed offset hold the y position.
            val offsetY    = Float.fromBits((coordinates.localToWindow(0L) and 0xFFFFFFFFL).toInt())
            val itemBottom = offsetY + height

            // Without a parent, the callback is not invoked.
            coordinates.parentCoordinates()?.let {
                val parentCoord = CoordinateMapper.findRoot(it)
                val root        = parentCoord.boundingBoxOf(it, true)

                val itemTop   = root.top
                val topBottom = root.bottom - offsetY

                // Both ends must clear the threshold. The distance from the item's top to the
                // parent's bottom must exceed percentHeight, and so must the distance from the
                // parent's top to the item's bottom.
                val isOverScrolled = (topBottom > percentHeight
                        && itemTop < itemBottom - percentHeight)

                (onStateChange as (Boolean) -> Unit)(isOverScrolled)
            }
        } else {
            (onStateChange as (Int) -> Unit)(percentage)
        }
        return Unit
    }
}
