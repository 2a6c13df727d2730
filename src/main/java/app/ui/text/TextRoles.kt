/*
 * The text roles that screens pass to LiskovText as its type scale. A role's Default keeps the
 * sizes of the text style passed with it (LiskovText applies no type-scale step for null).
 */
package app.ui.text

import app.typography.TypeScaleBase

object HeadingTextRole {
    val Default: TypeScaleBase? = null
}

object BodyTextRole {
    val Default: TypeScaleBase? = null
}

object ButtonTextRole {
    val Default: TypeScaleBase? = null
}
