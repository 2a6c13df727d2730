/*
 * The type scale of a panel header's headline, passed as LiskovText's typeScale (the chapter
 * panel's "Chapters" title).
 */
package app.ui.text.options

import app.typography.Tier1Four
import app.typography.TypeScaleBase

object HeadlineTextStyle {
    /** A panel header's title: 20 sp on a 26 sp line. */
    val headline: TypeScaleBase = Tier1Four
}
