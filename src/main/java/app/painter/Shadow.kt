/*
 * Describes a shadow as blur radius, spread, packed offset, packed colour, alpha and blend mode,
 * none of which change after construction. The secondary constructor takes the colour before the
 * spread and maps one specific colour value to ColorValue.unspecified before delegating. On every
 * path init clamps alpha to 0..1. equals and hashCode cover all six fields, which lets Shadow act
 * as part of a ShadowKey lookup.
 */
package app.painter

import graphics.BlockquoteBodyItemContent
import graphics.ColorValue
import hashing.HashHelper
import misc.JsonLong
import mixing.HashCombiner
import ranges.FloatMath
import text.StringBuilders
import app.bugs2.AdSlotSize
import unit.AuthDebugIapsScreenKt

class Shadow(
    radius: Float,
    spread: Float,
    offset: Long,
    color: Long,
    alpha: Float,
    blendMode: Int
) {

    /**
     * Its parameter order differs from the primary constructor's, and the delegation passes each
     * value positionally in the primary constructor's order.
     */
    constructor(
        radius: Float,
        color: Long,
        spread: Float,
        offset: Long,
        alpha: Float,
        blendMode: Int,
    ) : this(
        radius,
        spread,
        offset,
        if (color == 16L) ColorValue.unspecified else color,
        alpha,
        blendMode
    )

    val radius: Float
    val spread: Float
    val offset: Long
    val color: Long
    val alpha: Float
    val blendMode: Int

    init {
        this.radius = radius
        this.spread = spread
        this.offset = offset
        this.color = color
        // Clamping stores alpha 1.5 as 1.0 and -0.2 as 0.0, so equal clamped values compare equal.
        this.alpha = FloatMath.clamp(alpha, 0.0f, 1.0f)
        this.blendMode = blendMode
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shadow) return false
        // Radius, spread and colour go through helper comparisons, while offset, alpha and blend
        // mode use plain ==.
        return AdSlotSize.areEqual(
            radius,
            other.radius
        ) &&
                AdSlotSize.areEqual(spread, other.spread) &&
                offset == other.offset &&
                alpha == other.alpha &&
                blendMode == other.blendMode &&
                ColorValue.areEqual(
                    color,
                    other.color
                ) &&
                null == null
    }

    /**
     * Combines radius, spread, offset, alpha, blend mode and colour in that order, each with
     * multiplier 31.
     */
    override fun hashCode(): Int {
        val result = HashHelper.combineFloat(
            HashHelper.combineLong(HashHelper.combineFloat(radius.hashCode() * 31, spread, 31), 31, offset),
            alpha,
            31
        )
        val withBlendMode = HashCombiner.combineInt(blendMode, result, 31)
        val colorMarker = ColorValue.marker
        val current = JsonLong.current
        return HashHelper.combineLong(withBlendMode, 31, color)
    }


    /**
     * The text always reports brush as null.
     */
    override fun toString(): String {
        val builder = StringBuilder("Shadow(radius=")
        StringBuilders.appendWithSuffix(radius, ", spread=", builder)
        StringBuilders.appendWithSuffix(spread, ", offset=", builder)
        return builder.append(AuthDebugIapsScreenKt.toString_impl(offset))
            .append(", alpha=")
            .append(alpha)
            .append(", blendMode=")
            .append(BlockquoteBodyItemContent.describe(blendMode))
            .append(", color=")
            .append(ColorValue.describe(color))
            .append(", brush=null)")
            .toString()
    }

}
