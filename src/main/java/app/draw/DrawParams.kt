/*
 * Bundles the density, layout direction, canvas and packed size of a draw pass, with value
 * equality across all four. CanvasDrawScope keeps one and draws onto its canvas.
 */
package app.draw

import app.geometry.SizeValues
import app.graphics.DrawCanvas
import app.bugs2.Density
import app.bugs2.LayoutDirection

class DrawParams {
    /**
     * These fields are lateinit, so equals, hashCode and toString throw until all three have been
     * assigned.
     */
    lateinit var density: Density
    lateinit var layoutDirection: LayoutDirection
    lateinit var canvas: DrawCanvas
    var size: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawParams) return false
        if (density != other.density) return false
        if (layoutDirection != other.layoutDirection) return false
        if (canvas != other.canvas) return false
        // The packed size is compared through SizeValues.isSame rather than as a raw long.
        if (!SizeValues.isSame(size, other.size)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result + canvas.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrawParams(" +
            "density=$density, " +
            "layoutDirection=$layoutDirection, " +
            "canvas=$canvas, " +
            "size=${SizeValues.describe(size)})"
    }
}
