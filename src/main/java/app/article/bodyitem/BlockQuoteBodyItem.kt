/*
 * Renders a block-quote body item: its text parts are drawn by LinkableText in the regular primary
 * serif style, with vertical gaps above and below that come from the Tier2Two line height at the
 * current text scale. The preview wraps it in LiskovTheme, fills the available width and ignores
 * link clicks.
 */
package app.article.bodyitem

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
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier2Two
import app.typography.forScale
import app.content.article.ArticleType
import articlebody.LinkableText
import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart
import app.textscale.TextScale

@Composable
fun BlockQuoteBodyItem(
  articleType: ArticleType,
  textParts: List<TextPart>,
  modifier: Modifier = Modifier,
  width: Dp,
  color: Color = ThemeAccessor.getColors().brand.primary,
  textScale: TextScale,
  onLinkClicked: (String) -> Unit,
) {
  // Gaps scale with text size: with a line height of 24, the item gets 6dp above the text and 18dp
  // below it.
  val lineHeight = Tier2Two.forScale(textScale).metrics.lineHeight
  val halfGapHeight = (lineHeight * 0.75f)
  val quarterGapHeight = (lineHeight * 0.25f)
  // An explicit width sets that exact width on the caller's modifier, while Dp.Unspecified falls
  // back to filling the available width. The caller's modifier goes on the Box, not on the outer
  // Column.
  val modifierWidth =
    width.takeIf { it != Dp.Unspecified }?.let { specifiedWidth ->
      modifier.width(specifiedWidth)
    } ?: modifier.fillMaxWidth()

  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    Spacer(Modifier.height(quarterGapHeight.dp))
    Box(modifier = modifierWidth, contentAlignment = Alignment.Center) {
      // The horizontal padding is applied inside the width-constrained Box, so the text is
      // narrower than width by twice Dimens.horizontalPadding.
      LinkableText(
        modifier = Modifier.wrapContentHeight().padding(horizontal = Dimens.horizontalPadding),
        articleType = articleType,
        textParts = textParts,
        defaultStyle =
          TypographyTheme.primarySerifOsf.regular
            .copy(color = color),
        textScale = textScale,
        onLinkClicked = onLinkClicked,
      )
    }
    Spacer(Modifier.height(halfGapHeight.dp))
  }
}

@Composable
fun BlockQuoteBodyItemPreview(
  bodyPart: BlockquoteBodyPart,
) {
  LiskovTheme {
    // Passing Dp.Unspecified here takes the fill-width branch.
    BlockQuoteBodyItem(textParts = bodyPart.textParts, textScale = TextScale.Default, articleType = ArticleType.HOME, width = Dp.Unspecified, onLinkClicked = {})
  }
}
