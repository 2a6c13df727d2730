/*
 * Shows an episode card title as plain text. The typeface comes from the episode kind, and the
 * card title dimension comes from the theme.
 */
package app.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import app.ui.text2.LiskovText

/**
 * Any kind other than the exact string INSIDER, including null, gets the sans style. The title is
 * wrapped in an AnnotatedString with no spans.
 */
@Composable
fun EpisodeCardTitle(
    title: String,
    modifier: Modifier = Modifier,
    kind: String? = null,
    color: Color = AppTheme.colors.content.title,
) {
    LiskovText(
        text = AnnotatedString(title),
        AppTheme.dimen.card.title,
        modifier = modifier,
        style = kind.toTitleStyle(),
        color = color,
    )
}

// Insider episodes use the serif display face, all others the sans face.
@Composable
private fun String?.toTitleStyle(): TextStyle =
    when (this) {
        "INSIDER" -> AppTypography.secondarySerifDisplayLf.large
        else -> AppTypography.primarySansLf.small
    }

/**
 * The two previews cover both style branches: the default null kind and INSIDER.
 */
@Composable
private fun EpisodeCardTitlePodcastPreview() {
    LiskovThemePreview {
        EpisodeCardTitle(title = "Episode title")
    }
}

@Composable
private fun EpisodeCardTitleInsiderPreview() {
    LiskovThemePreview {
        EpisodeCardTitle(title = "Episode title", kind = "INSIDER")
    }
}
