/*
 * Renders an info box: a rounded, tinted panel that stacks a list of article body parts, each
 * drawn by the matching body-item composable in the info-box text colour. InfoBoxBodyItem works
 * out vertical spacing from the Tier2Two spacing for the given text scale, builds the panel and
 * hands every part to InfoBoxItem, which chooses the renderer by the part's runtime type.
 * InfoBoxBodyItemPreview wraps the box in LiskovTheme with fixed sample arguments so it can be
 * shown on its own.
 */
package app.article.bodyitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.typography.Tier2Two
import app.typography.forScale
import com.priraro.liskov.core.model.articlebody.part.BookinfoBodyPart
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.CrossheadBodyPart
import com.priraro.liskov.core.model.articlebody.part.DividerBodyPart
import com.priraro.liskov.core.model.articlebody.part.ImageBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart
import com.priraro.liskov.core.model.articlebody.part.PullquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import app.content.article.ArticleType
import bodyparts.ArticleBodyPart
import app.textscale.TextScale

/**
 * The caller's modifier is applied only to the Box that carries the width, not to the outer
 * Column, so whatever it adds sits between the two spacers.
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
    // The spacing Dp is turned into a plain number so it can be scaled and turned back into Dp
    // below; for example, a spacing of 16 gives 8 for half and 16 for full.
    val size = Tier2Two.forScale(textScale).dimensions.spacing.value
    val halfSpacing = (size * 0.5f)
    val fullSpacing = size * 1
    // An unspecified width fills the available width
    val actualWidth =
        if (width == Dp.Unspecified) {
            modifier.fillMaxWidth()
        } else {
            modifier.width(width)
        }
    // The outer Column adds no modifier of its own; it only stacks the top spacer, the panel and
    // the bottom spacer.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Half spacing above the panel and full spacing below it, so with a spacing of 16 there
        // are 8 dp above and 16 dp below.
        Spacer(modifier = Modifier.height(halfSpacing.dp))
        Box(modifier = actualWidth) {
            // Clipping comes before the background, so the rectangular background is cut to the
            // rounded corners, 3 percent of the panel's smaller side. Both paddings come after the
            // background, so they are inside the tinted area: full spacing on top, half at the
            // bottom and the theme's content padding on the sides.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(3))
                    .background(color = ThemeAccessor.colors.body.infoBoxBackground, shape = RectangleShape)
                    .padding(top = fullSpacing.dp, bottom = halfSpacing.dp)
                    .padding(horizontal = ThemeAccessor.dimen.padding.content.horizontal),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Parts are drawn in list order, and each one gets the raw width argument,
                // including Dp.Unspecified, rather than the width of the padded panel. An empty
                // list leaves only the padded, tinted panel.
                components.forEach { component ->
                    InfoBoxItem(
                        width = width,
                        component = component,
                        articleType = articleType,
                        textScale = textScale,
                        onLinkClicked = onLinkClicked
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(fullSpacing.dp))
    }
}

/**
 * Uses a fixed 300 dp width, the HOME article type, the default text scale and a link handler that
 * does nothing; the background modifier ends up on the Box that carries the width.
 */
@Composable
fun InfoBoxBodyItemPreview(bodyPart: InfoBoxBodyPart) {
    LiskovTheme {
        InfoBoxBodyItem(
            modifier = Modifier.background(ThemeAccessor.colors.body.background, shape = RectangleShape),
            articleType = ArticleType.HOME,
            textScale = TextScale.Default,
            components = bodyPart.items,
            width = 300.dp,
            onLinkClicked = {}
        )
    }

}

/**
 * Maps a single part to its renderer, passing the shared width, text scale and, where the renderer
 * takes them, the article type and link callback.
 */
@Composable
private fun InfoBoxItem(
    width: Dp,
    component: ArticleBodyPart,
    articleType: ArticleType,
    textScale: TextScale,
    onLinkClicked: (String) -> Unit,
) {
    // Text-based renderers get the info-box text colour so they stay readable on the info-box
    // background.
    when (component) {
        is TextBodyPart -> {
            TextBodyItem(
                articleType = articleType,
                textParts = component.textParts,
                textScale = textScale,
                width = width,
                textColor = ThemeAccessor.colors.body.infoBoxText,
                onLinkClicked = onLinkClicked
            )
        }

        is CrossheadBodyPart -> {
            CrossheadBodyItem(
                text = component.text,
                width = width,
                color = ThemeAccessor.colors.body.infoBoxText,
                textScale = textScale
            )
        }

        is ImageBodyPart -> {
            // Images get no colour and no link callback, only the URL, the ratio, the width and
            // the text scale.
            ImageBodyItem(
                imageUrl = component.url,
                ratio = component.ratio,
                width = width,
                textScale = textScale
            )
        }

        is BulletListBodyPart -> {
            ListBodyItem(
                articleType = articleType,
                items = component.items,
                maxWidth = width,
                color = ThemeAccessor.colors.body.infoBoxText,
                textScale = textScale,
                onLinkClicked = onLinkClicked
            )
        }

        is DividerBodyPart -> {
            // The divider takes only the width, so it uses none of the info-box colours.
            DividerBodyItem(width = width)
        }

        is BlockquoteBodyPart -> {
            BlockQuoteBodyItem(
                articleType = articleType,
                textParts = component.textParts,
                width = width,
                color = ThemeAccessor.colors.body.infoBoxText,
                textScale = textScale,
                onLinkClicked = onLinkClicked
            )
        }

        is PullquoteBodyPart -> {
            PullQuoteBodyItem(
                articleType = articleType,
                textParts = component.textParts,
                width = width,
                color = ThemeAccessor.colors.body.infoBoxText,
                textScale = textScale,
                onLinkClicked = onLinkClicked
            )
        }

        is BookinfoBodyPart -> {

            BookInfoBodyItem(
                articleType = articleType,
                textParts = component.textParts,
                width = width,
                color = ThemeAccessor.colors.body.infoBoxText,
                textScale = textScale,
                onLinkClicked = onLinkClicked
            )
        }

        // Any other component renders nothing
        else -> Unit
    }
}
