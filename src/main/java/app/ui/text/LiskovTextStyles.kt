/*
 * The text sizes of the player's chapter picker, as its rows and header name them: a chapter's
 * title and time chip, and the picker's title. The callers set the font family and weight
 * themselves, so only the size and line height of these styles count.
 */
package app.ui.text

import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppTypography

object LiskovTextStyles {
    /** A chapter row's title and time chip: 16 sp on a 22 sp line. */
    val HeadlineTextStyle: TextStyle = AppTypography.sansMediumText

    /** The picker's title: 20 sp on a 28 sp line. */
    val TitleTextStyle: TextStyle = AppTypography.title
}
