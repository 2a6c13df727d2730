/*
 * The type scales of text that grows with the reader's text size setting.
 */
package textsize

import app.typography.BodyColors
import app.typography.TypeScaleConstants

object ScalableTextSize {
    /** A badge's label (the AI-narrated badge): 12 sp up to the default step, then one step larger each. */
    val badge: BodyColors = BodyColors(
        TypeScaleConstants.TIER1_ZERO,
        TypeScaleConstants.TIER1_ZERO,
        TypeScaleConstants.TIER1_ONE,
        TypeScaleConstants.TIER1_TWO,
        TypeScaleConstants.TIER1_THREE,
    )

    /** A small label (an ad's label and scroll hint): the compact scale from 12 sp, one step larger each. */
    val Small: BodyColors = BodyColors(
        TypeScaleConstants.TIER1_ZERO,
        TypeScaleConstants.TIER1_ZERO,
        TypeScaleConstants.TIER1_ONE,
        TypeScaleConstants.TIER1_TWO,
        TypeScaleConstants.TIER1_THREE,
    )
}
