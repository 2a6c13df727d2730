/*
 * Draws an article pull quote as a column. The column holds a thin top spacer, the linkable quote
 * text, and a bottom spacer three times taller, all scaled from the text scale's spacing unit. The
 * font is picked by the article type's enum position. The colour changes to primary text for
 * THE_WORLD_AHEAD. PullQuoteBodyItemPreview wraps the item in LiskovTheme with the home article
 * type, a 300 dp width and the default text scale.
 */
package app.article.qna

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.article.text.LinkableText
import app.model.ArticleType
import app.textscale.TextScale
import app.text.TextRole
import app.text.TextScaleResolvers
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography2
import app.ui.theme.LiskovTheme
import com.priraro.liskov.core.model.articlebody.part.PullquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart

/**
 * Body part for an article pull quote.
 *
 * @param textParts Text content of the pull quote.
 * @param width The pull quote width in dp. Pass [Dp.Unspecified] for the parent width.
 */
@Composable
fun PullQuoteBodyItem(
    textParts: List<TextPart>,
    articleType: ArticleType,
    modifier: Modifier = Modifier,
    width: Dp,
    color: Color = AppTheme.colors.text.accent,
    textScale: TextScale,
    onLinkClicked: (String) -> Unit
) {
    // For example, with a unit of 8 dp the top spacer is 2 dp and the bottom spacer is 6 dp.
    val ratioUnit = TextScaleResolvers.instance.resolve(textScale).spacing.unit
    val lineThicknessTop = 0.25f * ratioUnit
    val lineThicknessBottom = 0.75f * ratioUnit

    // Only Dp.Unspecified fills the parent. Any other value, including 0.dp, sets a fixed width.
    val modifierWidth = if (width != Dp.Unspecified) {
        modifier.width(width)
    } else {
        modifier.fillMaxWidth()
    }

    // The choice uses enum positions, so reordering ArticleType changes which type gets which
    // font. Positions other than 2 and 6 get the sans medium text.
    val font = when (articleType.ordinal) {
        2 -> AppTypography2.serifSmallCapsFamily
        6 -> AppTypography2.serifBoldText
        else -> AppTypography2.sansMediumText
    }

    // For THE_WORLD_AHEAD, any color passed by the caller is ignored.
    val finalColor = if (articleType == ArticleType.THE_WORLD_AHEAD) AppTheme.colors.text.primary else color

    Column {
        Spacer(modifier = Modifier.height(lineThicknessTop))
        // Width is applied before the horizontal padding, so the padding sits inside the fixed
        // width.
        LinkableText(
            textRole = TextRole.Quote,
            modifier = modifierWidth.padding(
                horizontal = AppDimens.horizontalPadding,
                vertical = 0.dp,
            ),
            content = textParts,
            style = font.copy(color = finalColor),
            articleType = articleType,
            textScale = textScale,
            onLinkClicked = onLinkClicked,
            boldStyle = listOf("bold")
        )
        Spacer(modifier = Modifier.height(lineThicknessBottom))
    }
}

@Composable
fun PullQuoteBodyItemPreview(
    bodyPart: PullquoteBodyPart,
) {
    LiskovTheme {
        // No real handler is needed in a preview, so the link callback does nothing.
        PullQuoteBodyItem(
            textParts = bodyPart.textParts,
            articleType = ArticleType.HOME,
            width = 300.dp,
            textScale = TextScale.Default,
            onLinkClicked = {}
        )
    }
}
