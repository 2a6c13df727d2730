/*
 * Defaults of the app's text composables. Standard is the type scale that keeps a text style's
 * own sizes: LiskovText given it takes font size and line height from its style, as with no type
 * scale at all.
 */
package app.compose

import app.typography.TypeScaleBase

object Defaults {
    val Standard: TypeScaleBase? = null
}
