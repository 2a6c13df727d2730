/*
 * Draws a footer's linkable text parts in the footer text style, recoloured with the theme's
 * surface content colour. The text is either given a fixed width or fills the available width, and
 * link taps are passed to onLinkClicked.
 */
package app.articledetail.footer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.priraro.liskov.core.model.articlebody.part.TextPart
import model.ArticleType
import richtext.LinkableText
import app.textscale.TextScale
import textconfig.LinkStyle
import app.ui.theme.AppTheme
import theme.footerTextStyle

@Composable
fun TextFooterItem(
    modifier: Modifier = Modifier,
    articleType: ArticleType,
    textParts: List<TextPart>,
    textScale: TextScale,
    width: Dp,
    onLinkClicked: (String) -> Unit
) {
    // An unspecified width lets the text span the full available width
    val fontWidth = if (width == Dp.Unspecified) modifier.fillMaxWidth() else modifier.width(width)
    // The caller's modifier is kept, with the width rule added after it.
    LinkableText(
        LinkStyle.Footer,
        textScale,
        fontWidth,
        textParts,
        articleType,
        footerTextStyle.copy(color = AppTheme.colors.surface.content),
        onLinkClicked = onLinkClicked
    )
}
