/*
 * Renders a pull-quote body item: LinkableText draws the text in a style chosen by article type,
 * with the same scaled vertical gaps above and below as the block quote. Width follows the same
 * rule, an exact value or fill-width. Here the width and horizontal padding go straight on the
 * text, with no wrapping Box. The preview uses a fixed 300dp width.
 */
package app.article.bodyitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier2Two
import app.typography.forScale
import app.content.article.ArticleType
import articlebody.LinkableText
import com.priraro.liskov.core.model.articlebody.part.PullquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart
import app.textscale.TextScale

@Composable
fun PullQuoteBodyItem(

  textParts: List<TextPart>,
  articleType: ArticleType,
  modifier: Modifier = Modifier,
  width: Dp,
  color: Color = ThemeAccessor.getColors().brand.red,
  textScale: TextScale,
  onLinkClicked: (String) -> Unit,
) {
  // Gaps come from the Tier2Two line height at the given scale: a line height of 20 gives 5dp
  // above the text and 15dp below it.
  val lineHeight = Tier2Two.forScale(textScale).metrics.lineHeight
  val halfGapHeight = (lineHeight * 0.75f)
  val quarterGapHeight = (lineHeight * 0.25f)
  val modifierWidth =
    width.takeIf { it != Dp.Unspecified }?.let { specifiedWidth ->
      modifier.width(specifiedWidth)
    } ?: modifier.fillMaxWidth()
  // Every branch picks its colour with the same check. PLUS_SUNDAY and the other types take the
  // color argument, which is brand red by default. THE_WORLD_AHEAD always gets brand blue,
  // whatever color is passed in.
  val style =
    when (articleType) {
      ArticleType.PLUS_SUNDAY ->
        TextStyles.sundayClarendonStyle
          .copy(color = if (articleType == ArticleType.THE_WORLD_AHEAD) ThemeAccessor.getColors().brand.blue else color)
      ArticleType.THE_WORLD_AHEAD ->
        TextStyles.serifMediumItalicStyle
          .copy(color = if (articleType == ArticleType.THE_WORLD_AHEAD) ThemeAccessor.getColors().brand.blue else color)
      else ->
        TextStyles.sansMediumStyle
          .copy(color = if (articleType == ArticleType.THE_WORLD_AHEAD) ThemeAccessor.getColors().brand.blue else color)
    }

  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    Spacer(Modifier.height(quarterGapHeight.dp))
    // Tier2Two is passed here as textStyles as well as defaultStyle, whereas the block quote
    // leaves textStyles at LinkableText's default.
    LinkableText(
      textStyles = Tier2Two,
      textScale = textScale,
      modifier = modifierWidth.padding(horizontal = Dimens.horizontalPadding),
      textParts = textParts,
      articleType = articleType,
      defaultStyle = style,
      onLinkClicked = onLinkClicked,
      skipEncoding = listOf("bold")
    )
    Spacer(Modifier.height(halfGapHeight.dp))
  }
}

@Composable
fun PullQuoteBodyItemPreview(
  bodyPart: PullquoteBodyPart,
) {
  LiskovTheme {
    // HOME falls into the else branch, so the preview shows the sans medium style in brand red.
    PullQuoteBodyItem(
      textParts = bodyPart.textParts,
      articleType = ArticleType.HOME,
      width = 300.dp,
      textScale = TextScale.Default,
      onLinkClicked = {},
    )
  }
}
