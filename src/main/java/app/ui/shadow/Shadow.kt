/*
 * Immutable shadow description holding blur radius, spread, a packed offset, a packed color, alpha
 * and a blend mode, with value equality over every field. Shape shadow painters put it inside
 * cache keys, so equals and hashCode decide when a cached painter is reused.
 */
package app.ui.shadow

import androidx.compose.ui.unit.Dp
import app.density.DpOffset
import app.graphics.BlendMode
import app.graphics.Color2
import app.transition.HashUtils
import app.mixing.IntMixer
import app.ranges.ConstraintsFactory

class Shadow(
    radius: Dp,
    spread: Dp,
    offset: Long,
    color: Long,
    alpha: Float,
    blendMode: Int
) {
    val radius: Dp = radius
    val spread: Dp = spread
    val offset: Long = offset
    val blendMode: Int = blendMode
    val color: Long = color
    /**
     * Clamped once on construction, so 1.5 is stored as 1 and -0.2 as 0, and equality and hashing
     * only ever see values in [0, 1].
     */
    val alpha: Float = ConstraintsFactory.clamp(alpha, 0f, 1f)

    // An unspecified color (16L) falls back to the default shadow color
    constructor(
        radius: Dp,
        color: Long,
        spread: Dp,
        offset: Long,
        alpha: Float,
        blendMode: Int
    ) : this(radius, spread, offset, if (color == 16L) Color2.Default else color, alpha, blendMode)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Color is compared through Color2.areEqual, while the other fields are compared directly.
        return other is Shadow && radius == other.radius &&
                spread == other.spread &&
                offset == other.offset &&
                alpha == other.alpha &&
                blendMode == other.blendMode &&
                Color2.areEqual(color, other.color)
    }

    override fun hashCode(): Int {
        // Folds the fields in a fixed order (radius, spread, offset, alpha, blendMode, color),
        // passing 31 to each mixing step.
        var result = HashUtils.mixFloat(radius.value.hashCode() * 31, spread.value, 31)
        result = HashUtils.mixLong(result, 31, offset)
        result = HashUtils.mixFloat(result, alpha, 31)
        result = IntMixer.mixInt(blendMode, result, 31)
        return HashUtils.mixLong(result, 31, color)
    }

    override fun toString(): String {
        return "Shadow(" +
                "radius=$radius, " +
                "spread=$spread, " +
                "offset=${DpOffset.toString_impl(offset)}, " +
                "alpha=$alpha, " +
                "blendMode=${BlendMode.format(blendMode)}, " +
                "color=${Color2.format(color)}, " +
                "brush=null" +
                ")"
    }
}
