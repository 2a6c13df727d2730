/*
 * Renders a search result's snippet as one paragraph in the primary text colour, with newlines
 * turned into spaces and an ellipsis after maxLines lines, three by default.
 */
package app.explore.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.content.feed.ArticleTheme
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.ui.text2.LiskovText

@Composable
fun SearchCardSnippet(text: String, theme: ArticleTheme, maxLines: Int = 3) {
    // The text style follows the theme's position in its enum
    val style = when (theme.ordinal) {
        // Ordinal 2 selects the sans style and 3 the alternate serif style; every other ordinal
        // falls back to regular serif, so reordering the enum changes which cards get which style.
        2 -> TypographyTheme.primarySansOsf.regular
        3 -> TypographyTheme.primarySerifOsf.alternate
        else -> TypographyTheme.primarySerifOsf.regular
    }
    LiskovText(
        text = AnnotatedText(text.replace("\n", " ")),
        typeScale = Tier1Two,
        style = style,
        color = ThemeAccessor.colors.text.primary,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}
