/*
 * Draws a top bar title as one line of text in the theme's title color, inside a Column that takes
 * the caller's modifier.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.ui.spec.ButtonContentSpec
import app.ui.spec.Defaults
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography

@Composable
fun TopTitleAppBar(
    modifier: Modifier = Modifier, title: String,
    style: TextStyle? = AppTypography.primarySansLf.body,
    contentSpec: ButtonContentSpec = Defaults
) {
    Column(modifier) {
        // The title is capped at one line, so a long title ends in an ellipsis rather than
        // wrapping and making the bar taller.
        LiskovText(
            AnnotatedString(title),
            contentSpec = contentSpec,
            style = style,
            color = AppTheme.colors.text.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
