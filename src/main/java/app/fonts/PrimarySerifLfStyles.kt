/*
 * Bundles seven q0_2 text styles for PrimarySerifLf, each wrapping the font family of the same
 * name.
 */
package app.fonts

import zn.q0_2

/**
 * The order here is bold, semiBold, boldItalic, regular and so on, which sets positional
 * constructor arguments and component1 to component7.
 */
data class PrimarySerifLfStyles(
    val bold: q0_2 =
        q0_2(
            fontFamily = PrimarySerifLf.bold,
        ),
    val semiBold: q0_2 =
        q0_2(
            fontFamily = PrimarySerifLf.semiBold,
        ),
    val boldItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySerifLf.boldItalic,
        ),
    val regular: q0_2 =
        q0_2(
            fontFamily = PrimarySerifLf.regular,
        ),
    val regularItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySerifLf.regularItalic,
        ),
    val medium: q0_2 =
        q0_2(
            fontFamily = PrimarySerifLf.medium,
        ),
    val mediumItalic: q0_2 =
        q0_2(
            fontFamily = PrimarySerifLf.mediumItalic,
        ),
) {
    /**
     * Prints the name PrimarySerifLf instead of the class name, listing the fields in the same
     * order as the constructor.
     */
    override fun toString(): String =
        "PrimarySerifLf(bold=$bold, semiBold=$semiBold, boldItalic=$boldItalic, regular=$regular" +
            ", regularItalic=$regularItalic, medium=$medium, mediumItalic=$mediumItalic)"
}
