/*
 * A text role's type scale at each of the reader's text size steps (app.textscale.TextScale):
 * forScale gives the sizing for one step, which LiskovScalableText hands to LiskovText.
 */
package app.typography

import app.textscale.TextScale

open class BodyColors(
    small: TypeScaleValue,
    medium: TypeScaleValue,
    large: TypeScaleValue,
    extraLarge: TypeScaleValue,
    extraExtraLarge: TypeScaleValue,
) {
    private val steps: Map<TextScale, TypeScaleBase> = mapOf(
        TextScale.S to ScaledType(small),
        TextScale.M to ScaledType(medium),
        TextScale.L to ScaledType(large),
        TextScale.XL to ScaledType(extraLarge),
        TextScale.XXL to ScaledType(extraExtraLarge),
    )

    fun forScale(textScale: TextScale): TypeScaleBase = steps.getValue(textScale)

    private class ScaledType(value: TypeScaleValue) : TypeScaleBase(value)
}
