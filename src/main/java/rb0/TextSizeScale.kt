/*
 * The text size settings page's sample paragraph sizes at each of the reader's text scales
 * (app.typography.BodyColors), from the compact type scale's steps.
 */
package rb0

import app.typography.BodyColors
import app.typography.TypeScaleConstants

object TextSizeScale {
    val Body = BodyColors(
        TypeScaleConstants.TIER1_ONE,
        TypeScaleConstants.TIER1_TWO,
        TypeScaleConstants.TIER1_THREE,
        TypeScaleConstants.TIER1_FOUR,
        TypeScaleConstants.TIER1_FIVE,
    )
}
