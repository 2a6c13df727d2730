/*
 * Shows the episode teaser headline with the caller's type scale and the theme's headline style.
 * It is marked as a heading for accessibility.
 */
package app.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import app.ui.text.textStyleOf
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import app.ui.typescale.SmallTypeScale
import app.ui.typescale.TypeScale

@Composable
fun EpisodeTeaserHeadline(
    headline: String,
    typeScale: TypeScale,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.text.primary,
    testTagName: String = "standard-episode-teaser-headline",
) {
    // The heading() semantics let screen-reader users jump between teaser headlines. Unlike the
    // fly title, the type scale is chosen by the caller, not fixed.
    LiskovText(
        text = AnnotatedString(headline),
        typeScale = typeScale,
        style = textStyleOf(AppTypography.primarySansLf.headline),
        color = color,
        modifier = modifier.semantics { heading() },
        testTag = testTagName,
    )
}

/**
 * Previews the headline with SmallTypeScale and the default primary text colour.
 */
@Preview
@Composable
fun EpisodeTeaserHeadlinePreview() {
    LiskovThemePreview {
        val headline = "INFINITE STORAGE // NO ALGO"
        val typeScale = SmallTypeScale
        EpisodeTeaserHeadline(
            headline = headline,
            typeScale = typeScale,
        )
    }
}
