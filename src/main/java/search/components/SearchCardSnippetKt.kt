/*
 * Shows a search result snippet as secondary-coloured text, choosing a typography by card type and
 * ending with an ellipsis after maxLines lines.
 */
package search.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow

import app.model.article.ArticleCardType
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography

@Composable
fun SearchCardSnippet(
    text: String,
    theme: ArticleCardType,
    maxLines: Int = 3,
) {
    // The text style is chosen by the position of the theme in ArticleCardType
    val textStyle = when (theme.ordinal) {
        // Reordering ArticleCardType entries changes which style each type gets; any ordinal other
        // than 2 or 3 uses serif regular.
        2 ->
            AppTypography.primarySansOsf.regular
        3 ->
            AppTypography.primarySerifOsf.alternate
        else ->
            AppTypography.primarySerifOsf.regular
    }
    // A text like "a\nb" becomes "a b", so line breaks in the source don't use up the line limit.
    val trimmedSnippet = text.replace("\n", " ")
    LiskovText(
        text = AnnotatedString(trimmedSnippet),
        typeScale = Tier1Two,
        style = textStyle,
        color = AppTheme.colors.text.secondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}
