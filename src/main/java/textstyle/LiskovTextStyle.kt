/*
 * The type scales of the app's texts by their role, as the texts name them (LiskovText's type
 * scale): Caption is the small print of a sponsor's disclaimer and the like.
 */
package textstyle

import app.typography.Tier1Six
import app.typography.TypeScaleBase

object LiskovTextStyle {
    val Caption: TypeScaleBase = Tier1Six
}
