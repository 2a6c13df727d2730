/*
 * Holds one extraBold q0_2 text style built on PrimarySansDisplayLf's extraBold font family.
 */
package app.fonts

import zn.q0_2

data class PrimarySansDisplayLfStyles(
    val extraBold: q0_2 =
        q0_2(
            fontFamily = PrimarySansDisplayLf.extraBold,
        ),
) {
    override fun toString(): String = "PrimarySansDisplayLf(extraBold=$extraBold)"
}
