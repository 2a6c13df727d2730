/*
 * Renders one block quote body part as linkable serif text between two vertical spacers. The
 * spacers get their sizes from the resolved paragraph spacing of the caller's text scale, and
 * LinkableText receives the unresolved scale. Internal link clicks go back to the caller through
 * onLinkClicked. The preview wrapper sets fixed arguments inside LiskovTheme so a sample part can
 * be drawn on its own.
 */
package app.article.qna

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import article.body.LinkableText
import articlemodel.ArticleType
import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart
import app.textscale.TextScale
import typography.TextScaleResolvers

@Composable
fun BlockQuoteBodyItem(
    articleType: ArticleType,
    textParts: List<TextPart>,
    modifier: Modifier = Modifier,
    width: Dp,
    color: Color = AppTheme.colors.text.primary,
    textScale: TextScale,
    onLinkClicked: (String) -> Unit
) {
    // The scale is resolved here only to read paragraph spacing, while LinkableText below still
    // receives the original textScale.
    val resolvedTextScale = TextScaleResolvers.default.resolve(textScale)

    // One paragraph spacing is split a quarter above and three quarters below, so a spacing of 16
    // gives 4dp before and 12dp after, 16dp in all.
    val paddingBefore = 0.25f * resolvedTextScale.paragraph.spacing
    val paddingAfter = resolvedTextScale.paragraph.spacing * 0.75f

    // Only the colour of the base serif body style is replaced, so a caller colour never changes
    // font, size or weight.
    val quoteStyle = AppTypography.primarySerifOsf.body.copy(color = color)
    // An unspecified width lets the quote take the full available width
    val quoteModifier = if (width != Dp.Unspecified)
        modifier.width(width)
    else
        modifier.fillMaxWidth(fraction = 1f)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The float spacing is taken directly as dp, with no further scaling.
        Spacer(Modifier.height(paddingBefore.dp))

        // With propagateMinConstraints false, minimum sizes from quoteModifier are not forced on
        // the text, which stays centred inside the box.
        Box(
            modifier = quoteModifier,
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false
        ) {
            // The horizontal padding sits inside the box width, so the text area is narrower than
            // width by twice AppDimens.horizontalPadding.
            LinkableText(
                textScale = textScale,
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(horizontal = AppDimens.horizontalPadding),
                textParts = textParts,
                articleType = articleType,
                defaultTextStyle = quoteStyle,
                onInternalLinkClicked = onLinkClicked
            )
        }

        Spacer(Modifier.height(paddingAfter.dp))
    }
}

/**
 * Uses a HOME article type, an unspecified width that resolves to full width, the default scale
 * and a link handler that does nothing.
 */
@Composable
fun BlockQuoteBodyItemPreview(
    bodyPart: BlockquoteBodyPart
) {
    LiskovTheme {
        BlockQuoteBodyItem(
            articleType = ArticleType.HOME,
            textParts = bodyPart.textParts,
            modifier = Modifier,
            width = Dp.Unspecified,
            color = AppTheme.colors.text.primary,
            textScale = TextScale.DEFAULT,
            onLinkClicked = {}
        )
    }
}
