/*
 * Displays an episode teaser's rubric as a LiskovText in the primary serif body style, converted
 * through PlayerStateHelper.toTextStyle, with a preview inside LiskovThemePreview.
 */
package app.teaser

import androidx.compose.runtime.Composable
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import app.typography.Tier1Two
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.Modifier.Companion as ModifierCompanion

/**
 * The default colour is read from AppTheme, so a theme must be in scope; testTag defaults to the
 * standard-teaser tag, and callers may pass another tag or null.
 */
@Composable
fun EpisodeTeaserRubric(
    rubric: String,
    modifier: Modifier2 = ModifierCompanion,
    color: ColorValue = AppTheme.colors.episodeTeaser.rubric,
    testTag: String? = "standard-episode-teaser-rubric",
) {
    LiskovText(
        style = AppTypography.primarySerifLf.body,
        modifier = modifier,
        color = color,
        text = AnnotatedText(rubric),
        typeScale = Tier1Two,
        testTag = testTag.orEmpty(),
    )
}

@Composable
fun EpisodeTeaserRubricPreview() {
    LiskovThemePreview {
        EpisodeTeaserRubric(rubric = "Rubric")
    }
}
