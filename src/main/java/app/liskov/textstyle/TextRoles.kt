/*
 * The type roles that texts take: a role gives the size and line height of its text, the caller
 * its font. HTML texts (LiskovHtmlText) take a text style, plain texts (LiskovText) a type scale.
 */
package app.liskov.textstyle

import app.typography.Tier1Two
import app.typography.TypeScaleBase
import app.ui.theme.AppTypography
import androidx.compose.ui.text.TextStyle

/** The roles of HTML texts. */
object HtmlTextRole {
    /** Running text: a paragraph, an answer. */
    val CONTENT: TextStyle get() = AppTypography.body
}

/** The roles of plain texts. */
object TextRole {
    /** A section's title. */
    val HEADING: TypeScaleBase = Tier1Two
}
