/*
 * A Density that converts between sp and dp through the supplied FloatTransform, without using
 * fontScale.
 */
package app.density

import app.fontscale.FloatTransform

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FloatTransform
) : Density {

    /**
     * Only sp input converts; any other unit type throws IllegalStateException.
     */
    override fun toDp(sp: TextUnit) = when (sp.type) {
        SpUnitType -> Dp(converter.convertBackward(sp.value))
        else -> throw IllegalStateException("Only Sp can convert to Px")
    }

    override fun toSp(dp: Dp): TextUnit = converter.convertForward(dp.value).unitSp
}
