package app.typography

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.textscale.TextScale

/*
 * A type scale at the reader's text size steps. As in textsize.ScalableTextSize, each step from
 * the default (M) takes the next size of the tier-1 ramp: Tier2Two (16/20) is 14/18 at S and
 * 20/26 at XL. A size off the ramp stays as it is.
 */

private val tierOneRamp = listOf(
    TypeScaleConstants.TIER1_ZERO,
    TypeScaleConstants.TIER1_ONE,
    TypeScaleConstants.TIER1_TWO,
    TypeScaleConstants.TIER1_THREE,
    TypeScaleConstants.TIER1_FOUR,
    TypeScaleConstants.TIER1_FIVE,
    TypeScaleConstants.TIER1_SIX,
)

/** A type scale's sizes at one text size step: [metrics] in sp, the gap below its text in [dimensions]. */
class ScaledTypeScale(val metrics: TypeScaleValue) {
    val dimensions: Dimensions get() = Dimensions(metrics.lineHeight.dp)

    /** The gap that body items leave below text of this size: one line. */
    class Dimensions(val spacing: Dp)
}

fun TypeScaleBase.forScale(textScale: TextScale): ScaledTypeScale {
    val index = tierOneRamp.indexOf(value)
    if (index < 0) return ScaledTypeScale(value)
    val step = (index + textScale.ordinal - TextScale.Default.ordinal).coerceIn(0, tierOneRamp.lastIndex)
    return ScaledTypeScale(tierOneRamp[step])
}

fun TypeScaleBase.forTextScale(textScale: TextScale): ScaledTypeScale = forScale(textScale)
