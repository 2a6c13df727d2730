/*
 * Draws an episode teaser headline as sans-serif text marked as an accessibility heading. The
 * caller chooses the type scale, and the colour defaults to the theme's episode teaser headline
 * colour.
 */
package app.audio.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppFontFamilies
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.typography.TypeScaleBase
import app.ui.text2.LiskovText

/** Headline text in the standard episode teaser card. */
@Composable
public fun EpisodeTeaserHeadline(headline: String, typeScale: TypeScaleBase, modifier: Modifier = Modifier, color: Color = ThemeAccessor.colors.episodeTeaser.headline, testTag: String? = "standard-episode-teaser-headline") {
    // A null testTag becomes an empty string through orEmpty before it reaches LiskovText. Passing
    // null therefore still sets a tag, just a blank one.
    LiskovText(
        text = AnnotatedString(headline),
        typeScale = typeScale,
        modifier = modifier.semantics { heading() },
        style = TextStyle(fontFamily = AppFontFamilies.sans),
        color = color,
        testTag = testTag.orEmpty()
    )
}

@Composable
fun EpisodeTeaserHeadlinePreview() {
    LiskovThemePreview {
        // Relies on the default colour and test tag, so only the headline and type scale are
        // supplied.
        EpisodeTeaserHeadline(headline = "Episode headline", typeScale = Tier1Two)
    }
}
