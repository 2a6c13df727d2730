/*
 * Holds one bold q0_2 text style built on Secondary1843Lf's bold font family.
 */
package app.fonts

import zn.q0_2

data class Secondary1843LfStyles(
    val bold: q0_2 =
        q0_2(
            fontFamily = Secondary1843Lf.bold,
        ),
) {
    override fun toString(): String = "Secondary1843Lf(bold=$bold)"
}
