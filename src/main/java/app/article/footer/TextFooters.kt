/*
 * Renders an article footer's text parts as linkable text in footnote style, using the footer text
 * colour, the Tier2One styles and the caller's text scale. The caller chooses a fixed width or,
 * with Dp.Unspecified, the full available width, and link taps go to onLinkClicked.
 */
package app.article.footer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.content.article.ArticleType
import articlebody.LinkableText
import com.priraro.liskov.core.model.articlebody.part.TextPart
import app.textscale.TextScale
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier2One

@Composable
fun TextFooterItem(
  modifier: Modifier = Modifier,
  articleType: ArticleType,
  textParts: List<TextPart>,
  textScale: TextScale,
  overrideWidth: Dp,
  onLinkClicked: (String) -> Unit,
) {
  // An unspecified width lets the footer fill the available width
  val withWidth = if (overrideWidth == Dp.Unspecified) {
    modifier.fillMaxWidth()
  } else {
    // The fixed width is chained after the caller's modifier, so it applies to whatever the caller
    // passed in.
    modifier.width(overrideWidth)
  }
  LinkableText(
    textStyles = Tier2One,
    textScale = textScale,
    modifier = withWidth,
    textParts = textParts,
    articleType = articleType,
    defaultStyle = TextStyles.footnote.copy(color = ThemeAccessor.colors.footer.text),
    onLinkClicked = onLinkClicked,
  )
}
