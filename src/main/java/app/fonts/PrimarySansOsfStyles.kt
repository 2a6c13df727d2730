/*
 * Bundles ten q0_2 text styles for PrimarySansOsf, each wrapping the font family of the same name.
 * Unlike PrimarySansLfStyles, it has no medium or black entries.
 */
package app.fonts

import zn.q0_2

/**
 * Defaults are evaluated on each construction, and positional arguments follow this declaration
 * order, light through extraBoldItalic.
 */
data class PrimarySansOsfStyles(
    val light: q0_2 =
        q0_2(
            fontFamily = PrimarySansOsf.light,
        ),
    val lightItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansOsf.lightItalic,
        ),
    val regular: q0_2 =
        q0_2(
            fontFamily = PrimarySansOsf.regular,
        ),
    val regularItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansOsf.regularItalic,
        ),
    val semiBold: q0_2 =
        q0_2(
            fontFamily = PrimarySansOsf.semiBold,
        ),
    val semiBoldItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansOsf.semiBoldItalic,
        ),
    val bold: q0_2 =
        q0_2(
            fontFamily = PrimarySansOsf.bold,
        ),
    val boldItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansOsf.boldItalic,
        ),
    val extraBold: q0_2 =
        q0_2(
            fontFamily = PrimarySansOsf.extraBold,
        ),
    val extraBoldItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansOsf.extraBoldItalic,
        ),
) {
    /**
     * Prints the name PrimarySansOsf instead of the class name and lists all ten fields in
     * declaration order.
     */
    override fun toString(): String =
        "PrimarySansOsf(light=$light, lightItalic=$lightItalic, regular=$regular, regularItalic=$regularItalic" +
            ", semiBold=$semiBold, semiBoldItalic=$semiBoldItalic, bold=$bold, boldItalic=$boldItalic" +
            ", extraBold=$extraBold, extraBoldItalic=$extraBoldItalic)"
}
