/*
 * Renders an episode teaser's rubric as one styled text line, with a preview that shows it inside
 * the preview theme.
 */
package app.audio.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import androidx.compose.ui.Modifier
import styling.toTextSpec
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

@Composable
public fun EpisodeTeaserRubric(
    rubric: String,
    modifier: Modifier? = Modifier,
    color: Color = ThemeAccessor.colors.rubricText.value,
    testTag: String? = "standard-episode-teaser-rubric",
) {
    // The plain rubric becomes span-free annotated text; the caller's modifier and color pass
    // straight through, and the test tag goes to the translate parameter.
    LiskovText(
        text = AnnotatedText(rubric),
        typeScale = Tier1Two,
        modifier = modifier,
        // serif typography variant of the current theme
        toTextSpec(TypographyTheme.primarySerifLf.base),
        color = color,
        translate = testTag,
    )
}

@Composable
public fun EpisodeTeaserRubricPreview() {
    LiskovThemePreview {
        // Only the rubric is given, so this shows the default theme color and standard test tag.
        EpisodeTeaserRubric(
            rubric = "Episode rubric",
        )
    }
}
