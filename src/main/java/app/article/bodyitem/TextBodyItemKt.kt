/*
 * Renders a list of article text parts as one linkable block of serif text, followed by a gap tied
 * to the text scale. Its width is either a fixed value or the full available width. Link taps are
 * passed up as strings through onLinkClicked, and the text color defaults to the theme's body text
 * color. The preview sends a supplied text body part through the same path at a fixed width.
 */
package app.article.bodyitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.content.article.ArticleType
import articlebody.LinkableText
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart
import app.textscale.TextScale
import app.ui.theme.LiskovTheme
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier2Two
import app.typography.forTextScale

@Composable
fun TextBodyItem(
    modifier: Modifier = Modifier,
    articleType: ArticleType,
    textParts: List<TextPart>,
    textScale: TextScale,
    width: Dp,
    textColor: Color = ThemeAccessor.colors.text.body,
    onLinkClicked: (String) -> Unit,
) {
    // The width choice is added to the caller's modifier, and the result is applied to the whole
    // column. Dp.Unspecified means fill the available width.
    val widthModifier =
        if (width == Dp.Unspecified) {
            modifier.fillMaxWidth()
        } else {
            modifier.width(width)
        }
    Column(
        modifier = widthModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =
            Alignment.Start,
    ) {
        val tier2Two = Tier2Two
        // Marking the text as a traversal group makes accessibility services read it as one unit,
        // and the test tag lets UI tests find the body text.
        LinkableText(
            tier2Two,
            textScale,
            Modifier
                .semantics { isTraversalGroup = true }
                .testTag("article-body-text"),
            textParts,
            articleType,
            TextStyles.serifRegularStyle.copy(color = textColor),
            onLinkClicked = onLinkClicked,
        )
        // The trailing gap is half the Tier2Two spacing for the current scale, smaller than the
        // three-quarter gap under section headers.
        Spacer(modifier = Modifier.height(tier2Two.forTextScale(textScale).dimensions.spacing * 0.5f))
    }
}

@Composable
fun TextBodyItemPreview(
    bodyPart: TextBodyPart,
) {
    LiskovTheme {
        TextBodyItem(
            articleType = ArticleType.EIGHTEEN_FORTY_THREE,
            textParts = bodyPart.textParts,
            textScale = TextScale.Default,
            width = 300.dp,
            onLinkClicked = {},
        )
    }
}
