/*
 * The type scale of a tooltip's two text roles, passed as LiskovText's typeScale: the title one
 * step above the body.
 */
package app.ui.text.type

import app.typography.TypeScaleBase
import app.typography.TypeScaleConstants

/** A tooltip's title: 16 sp on a 20 sp line. */
object TitleTextType : TypeScaleBase(TypeScaleConstants.TIER1_TWO)

/** A tooltip's body: 14 sp on an 18 sp line. */
object BodyTextType : TypeScaleBase(TypeScaleConstants.TIER1_ONE)

/** A small label over a title (an episode row's show name): 12 sp on a 16 sp line. */
object LabelTextType : TypeScaleBase(TypeScaleConstants.TIER1_ZERO)
