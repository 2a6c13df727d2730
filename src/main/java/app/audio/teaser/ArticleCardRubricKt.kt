/*
 * Renders an article card's rubric string as text inside a Column. The RubricStyle picks the type
 * scale, and the style together with the ArticleTheme picks the serif variant. The colour always
 * comes from the theme's card rubric colour.
 */
package app.audio.teaser

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.content.feed.ArticleTheme
import app.ui.theme.LiskovTheme
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier1Base
import app.typography.Tier1Three
import app.typography.Tier1Two
import app.ui.text2.LiskovText

@Composable
public fun ArticleCardRubric(rubric: String, theme: ArticleTheme, modifier: Modifier = Modifier, style: RubricStyle = RubricStyle.STANDARD) {
    // Only STANDARD gets Tier1Two. Every other RubricStyle value, including any added later,
    // falls through to Tier1Three.
    val typeScale: Tier1Base = when (style) {
        RubricStyle.STANDARD -> Tier1Two
        else -> Tier1Three
    }

    // The World Ahead uses the italic serif style for standard rubrics
    val textStyle = if (style == RubricStyle.STANDARD && theme == ArticleTheme.THE_WORLD_AHEAD) {
        TextStyles.serifItalicStyle
    } else {
        TextStyles.serifRegularStyle
    }

    // Only the Column receives the caller's modifier. The text inside is laid out with no modifier
    // of its own.
    Column(modifier = modifier) {
        LiskovText(
            text = AnnotatedString(rubric),
            typeScale = typeScale,
            style = textStyle,
            color = ThemeAccessor.colors.card.rubric
        )
    }
}

@Composable
fun ArticleCardRubricPreview() {
    LiskovTheme {
        // The default STANDARD style combined with THE_WORLD_AHEAD makes this preview show
        // Tier1Two in the italic serif style.
        ArticleCardRubric(rubric = "Rubric", theme = ArticleTheme.THE_WORLD_AHEAD)
    }
}
