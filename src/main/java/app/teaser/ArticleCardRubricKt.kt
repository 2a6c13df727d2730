/*
 * Renders an article card's rubric as one horizontally centred text line, choosing its style from
 * the variant and its font from the variant plus card type; the caller's modifier goes on the
 * wrapping Column.
 */
package app.teaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.model.article.ArticleCardType
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography2
import app.ui.theme.Defaults
import app.ui.theme.LiskovTheme
import app.ui.theme.SurfaceStyle

@Composable
fun ArticleCardRubric(
    rubric: String,
    theme: ArticleCardType,
    modifier: Modifier = Modifier,
    variant: BannerAdComponents = BannerAdComponents.STANDARD
) {

    // Both enum values are handled, so this when needs no else branch.
    val textStyle = when (variant) {
        BannerAdComponents.STANDARD -> Defaults.rubricStyle
        BannerAdComponents.SPECIAL -> SurfaceStyle.rubricStyle
    }
    // Italic applies only to STANDARD on THE_WORLD_AHEAD cards; SPECIAL on THE_WORLD_AHEAD still
    // gets regular serif.
    val fontFamily = if (variant == BannerAdComponents.STANDARD && theme == ArticleCardType.THE_WORLD_AHEAD) {
        AppTypography2.serifTextItalic
    } else {
        AppTypography2.serifTextRegular
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LiskovText(
            text = rubric,
            style = textStyle,
            fontFamily = fontFamily,
            color = AppTheme.colors.text.rubric
        )
    }
}

@Composable
fun ArticleCardRubricPreview() {
    LiskovTheme { Column { } }
}
