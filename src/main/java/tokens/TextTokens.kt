/*
 * The type scale tokens of the app's text roles. A null token leaves the text at its style's size.
 */
package tokens

import app.typography.TypeScaleBase

object TextTokens {
    /** The bottom bar's tab labels keep their style's size. */
    val navigationLabel: TypeScaleBase? = null
}
