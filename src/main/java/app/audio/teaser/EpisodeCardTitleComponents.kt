/*
 * Renders an episode card title as a LiskovText at the Tier1Two type scale, picking its text style
 * from the optional kind through the toTitleStyle extension. The color defaults to the theme's
 * primary palette color, and the modifier is passed through unchanged. Two private previews wrap a
 * podcast title and an insider title in LiskovThemePreview so both style branches can be seen.
 */
package app.audio.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.text2.LiskovText
import app.typography.Tier1Two

@Composable
fun EpisodeCardTitle(
    title: String,
    modifier: Modifier = Modifier,
    kind: String? = null,
    color: Color = ThemeAccessor.colors.palette.primary,
) {
    // The title is wrapped as an AnnotatedString without any spans, so it shows as one uniformly
    // styled run.
    LiskovText(
        text = AnnotatedString(title),
        style =
            kind.toTitleStyle(),
        color = color,
        modifier = modifier,
        typeScale = Tier1Two,
    )
}

@Composable
private fun EpisodeCardTitlePodcastPreview() {
    LiskovThemePreview {
        EpisodeCardTitle(
            title = "Inside the Editorial Process",
            kind = "PODCAST",
        )
    }
}

@Composable
private fun EpisodeCardTitleInsiderPreview() {
    LiskovThemePreview {
        EpisodeCardTitle(
            title = "What We Learned Building The Studio",
            kind = "INSIDER",
        )
    }
}

/**
 * The check is an exact, case-sensitive match, so only "INSIDER" selects the large secondary serif
 * display style, while null, "PODCAST" or "insider" all fall back to the small primary sans style.
 */
@Composable
private fun String?.toTitleStyle(): TextStyle {
    val style =
        if (this ==
            "INSIDER"
        ) {
            TypographyTheme.secondarySerifDisplayLf.large
        } else {
            TypographyTheme.primarySansLf.small
        }
    return style
}
