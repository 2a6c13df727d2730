/*
 * Renders an info box from a list of article body parts: a tinted, rounded column with a gap above
 * and below it, where each part is drawn by a renderer chosen for its type. InfoBoxBodyItem works
 * out the margins from the text scale, sizes the box and hands every part in turn to InfoBoxItem.
 * InfoBoxItem passes the same width, text scale, article type and link callback down to each
 * renderer. Part types it does not recognise draw nothing, and a preview wrapper shows the box at
 * a fixed width.
 */
package app.article.qna

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.BookinfoBodyPart
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.core.model.articlebody.part.CrossheadBodyPart
import com.priraro.liskov.core.model.articlebody.part.DividerBodyPart
import com.priraro.liskov.core.model.articlebody.part.ImageBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart
import com.priraro.liskov.core.model.articlebody.part.PullquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import app.article.body.ArticleBodyPart
import app.article.model.ArticleType
import app.textscale.TextScale
import app.ui.dimens.TextScaleDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme

/**
 * Parts are drawn top to bottom in list order; an empty list still yields the padded, tinted box
 * with its gaps.
 */
@Composable
fun InfoBoxBodyItem(
    modifier: Modifier = Modifier,
    articleType: ArticleType,
    textScale: TextScale,
    components: List<ArticleBodyPart>,
    width: Dp,
    onLinkClicked: (String) -> Unit,
) {
    // Both margins scale with the text scale's base spacing, so the frame grows with text size;
    // with a 16dp base, marginEnd is 8dp and marginTop 16dp.
    val baseSpacing: Dp = TextScaleDimens.of(textScale).spacing.base
    val marginEnd = baseSpacing * 0.5F
    val marginTop = baseSpacing * 1.0F
    // An unspecified width lets the info box fill the available space
    val infoBoxSize = if (width == Dp.Unspecified) {
        // The caller's modifier is extended here, so it reaches only the outer Box and not the
        // gaps around it.
        modifier.fillMaxWidth()
    } else {
        modifier.width(width)
    }

    // The outer column stacks the smaller gap, the box and then the larger gap: 8dp above and 16dp
    // below in the 16dp example.
    Column {
        Spacer(modifier = Modifier.height(marginEnd))
        Box(
            modifier = infoBoxSize,
        ) {
            // The clip gives the rounded corners at 3 percent of the size, cutting the rectangular
            // background. Padding is added after the background so the tint also covers the padded
            // area: 16dp inside the top and 8dp at the bottom in the example.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(3))
                    .background(
                        color = AppTheme.colors.article.infoBoxBackground,
                        shape = RectangleShape,
                    )
                    .padding(top = marginTop, bottom = marginEnd)
                    .padding(horizontal = AppTheme.dimen.layout.margins.horizontal),
            ) {
                // Each child gets the box's full width, not the width left after the horizontal
                // padding; when width is Unspecified, the children get Unspecified too.
                components.forEach {
                    InfoBoxItem(
                        width = width,
                        part = it,
                        articleType = articleType,
                        textScale = textScale,
                        onLinkClicked = onLinkClicked,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(marginTop))
    }
}

/**
 * Shows the parts in the app theme at a fixed 300dp width, with the default text scale, the HOME
 * article type and a link callback that does nothing, over the article background colour.
 */
@Composable
fun InfoBoxBodyItemPreview(bodyPart: InfoBoxBodyPart) {
    LiskovTheme {
        InfoBoxBodyItem(
            modifier = Modifier
                .background(
                    color = AppTheme.colors.article.background,
                    shape = RectangleShape,
                ),
            articleType = ArticleType.HOME,
            textScale = TextScale.Default,
            components = bodyPart.items,
            width = 300.dp,
            onLinkClicked = {},
        )
    }
}

/**
 * Chooses the renderer for one part; every renderer that draws text gets the info box text colour
 * so it stands out against the box background.
 */
@Composable
private fun InfoBoxItem(
    width: Dp,
    part: ArticleBodyPart,
    articleType: ArticleType,
    textScale: TextScale,
    onLinkClicked: (String) -> Unit,
) {
    // Image and divider parts take no colour or link callback, and a slim image passes slimWidth
    // only when isSlim is true, otherwise null. Any other part type, a nested info box included,
    // falls to the else branch and draws nothing.
    when (part) {
        is TextBodyPart -> TextBodyItem(
            articleType = articleType,
            part = part.textParts,
            textScale = textScale,
            width = width,
            textColor = AppTheme.colors.article.infoBoxText,
            onLinkClicked = onLinkClicked,
        )

        is CrossheadBodyPart -> CrossheadBodyItem(
            headline = part.text,
            width = width,
            textColor = AppTheme.colors.article.infoBoxText,
            textScale = textScale,
        )

        is ImageBodyPart -> ImageBodyItem(
            imageUrl = part.url,
            ratio = part.ratio,
            width = width,
            slimWidth = if (part.isSlim) part.slimWidth else null,
            textScale = textScale,
        )

        is BulletListBodyPart -> ListBodyItem(
            articleType = articleType,
            items = part.items,
            width = width,
            textColor = AppTheme.colors.article.infoBoxText,
            textScale = textScale,
            onLinkClicked = onLinkClicked,
        )

        is DividerBodyPart -> DividerBodyItem(
            width = width,
        )

        is BlockquoteBodyPart -> BlockQuoteBodyItem(
            articleType = articleType,
            part = part.textParts,
            width = width,
            textColor = AppTheme.colors.article.infoBoxText,
            textScale = textScale,
            onLinkClicked = onLinkClicked,
        )

        is PullquoteBodyPart -> PullQuoteBodyItem(
            part = part.textParts,
            articleType = articleType,
            width = width,
            textColor = AppTheme.colors.article.infoBoxText,
            textScale = textScale,
            onLinkClicked = onLinkClicked,
        )

        is BookinfoBodyPart -> BookInfoBodyItem(
            articleType = articleType,
            part = part.textParts,
            width = width,
            textColor = AppTheme.colors.article.infoBoxText,
            textScale = textScale,
            onLinkClicked = onLinkClicked,
        )

        else -> Unit
    }
}
