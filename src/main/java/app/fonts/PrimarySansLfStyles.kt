/*
 * Bundles fourteen q0_2 text styles, one for each weight and italic variant of PrimarySansLf, each
 * wrapping the matching PrimarySansLf font family. As a data class it gets equality, hashing,
 * componentN and copy over all fourteen values, so copy(...) can replace single styles and keep
 * the rest.
 */
package app.fonts

import zn.q0_2

/**
 * Default values are evaluated on each construction, so every instance built without arguments
 * gets its own q0_2 objects.
 */
data class PrimarySansLfStyles(
    val light: q0_2 =
        q0_2(
            fontFamily = PrimarySansLf.light,
        ),
    val lightItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansLf.lightItalic,
        ),
    val regular: q0_2 =
        q0_2(
            fontFamily = PrimarySansLf.regular,
        ),
    val regularItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansLf.regularItalic,
        ),
    val medium: q0_2 =
        q0_2(
            fontFamily = PrimarySansLf.medium,
        ),
    val mediumItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansLf.mediumItalic,
        ),
    val semiBold: q0_2 =
        q0_2(
            fontFamily = PrimarySansLf.semiBold,
        ),
    val semiBoldItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansLf.semiBoldItalic,
        ),
    val bold: q0_2 =
        q0_2(
            fontFamily = PrimarySansLf.bold,
        ),
    val boldItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansLf.boldItalic,
        ),
    val extraBold: q0_2 =
        q0_2(
            fontFamily = PrimarySansLf.extraBold,
        ),
    val extraBoldItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansLf.extraBoldItalic,
        ),
    val black: q0_2 =
        q0_2(
            fontFamily = PrimarySansLf.black,
        ),
    val blackItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansLf.blackItalic,
        ),
) {
    /**
     * Replaces the generated toString, printing the name PrimarySansLf instead of the class name
     * and listing the fields in declaration order.
     */
    override fun toString(): String =
        "PrimarySansLf(light=$light, lightItalic=$lightItalic, regular=$regular, regularItalic=$regularItalic" +
            ", medium=$medium, mediumItalic=$mediumItalic, semiBold=$semiBold, semiBoldItalic=$semiBoldItalic" +
            ", bold=$bold, boldItalic=$boldItalic, extraBold=$extraBold, extraBoldItalic=$extraBoldItalic" +
            ", black=$black, blackItalic=$blackItalic)"
}
