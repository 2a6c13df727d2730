/*
 * Bundles twelve q0_2 text styles for PrimarySansSc, from light to extraBoldItalic, each wrapping
 * the PrimarySansSc font family of the same name. It has medium entries but no black ones, so its
 * field set differs from both the Lf and Osf bundles.
 */
package app.fonts

import zn.q0_2

/**
 * Each default q0_2 is built again for every instance, and copy(...) keeps the current values of
 * any fields it is not given.
 */
data class PrimarySansScStyles(
    val light: q0_2 =
        q0_2(
            fontFamily = PrimarySansSc.light,
        ),
    val lightItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansSc.lightItalic,
        ),
    val regular: q0_2 =
        q0_2(
            fontFamily = PrimarySansSc.regular,
        ),
    val regularItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansSc.regularItalic,
        ),
    val medium: q0_2 =
        q0_2(
            fontFamily = PrimarySansSc.medium,
        ),
    val mediumItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansSc.mediumItalic,
        ),
    val semiBold: q0_2 =
        q0_2(
            fontFamily = PrimarySansSc.semiBold,
        ),
    val semiBoldItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansSc.semiBoldItalic,
        ),
    val bold: q0_2 =
        q0_2(
            fontFamily = PrimarySansSc.bold,
        ),
    val boldItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansSc.boldItalic,
        ),
    val extraBold: q0_2 =
        q0_2(
            fontFamily = PrimarySansSc.extraBold,
        ),
    val extraBoldItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySansSc.extraBoldItalic,
        ),
) {
    /**
     * Prints the name PrimarySansSc instead of the class name, with the fields in declaration
     * order.
     */
    override fun toString(): String =
        "PrimarySansSc(light=$light, lightItalic=$lightItalic, regular=$regular, regularItalic=$regularItalic" +
            ", medium=$medium, mediumItalic=$mediumItalic, semiBold=$semiBold, semiBoldItalic=$semiBoldItalic" +
            ", bold=$bold, boldItalic=$boldItalic, extraBold=$extraBold, extraBoldItalic=$extraBoldItalic)"
}
