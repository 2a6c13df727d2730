package app.article.footer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.article.bodyitem.ImageBodyItem
import app.renderable.RenderableArticle
import app.typography.ButtonSpacing
import app.content.article.ArticleType
import com.priraro.liskov.core.model.articlebody.part.ImageBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import app.textscale.TextScale

/**
 * Renders the footer section of an article detail body, including footer notes, footer body
 * parts, and trailing inline images.
 */
@Composable
internal fun ArticleDetailFooterItems(
    article: RenderableArticle,
    textScale: TextScale,
    contentWidth: Dp,
    onLinkClicked: (String) -> Unit,
    onImageClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val layout = ButtonSpacing(textScale)
    val articleType = article.articleType
    val footer = article.footerParts

    // Editor's letters show only the trailing inline images. The footer note and footer parts are
    // never rendered for them, and other article types never render footerInlineImage.
    if (articleType.isEditorsLetter) {
        // A null image list renders nothing; each image is preceded by a 24dp spacer.
        article.footerInlineImage?.filterIsInstance<ImageBodyPart>()?.forEach { inlineImage ->
            Spacer(modifier = modifier.height(24.dp))
            ImageBodyItem(
                imageUrl = inlineImage.url,
                ratio = inlineImage.ratio,
                width = contentWidth,
                credit = inlineImage.credit,
                creditType = inlineImage.imageCreditType,
                textScale = textScale,
                onClick = onImageClicked,
            )
        }
    } else {
        // The footer note appears only when the print headline title is non-null and non-empty. A
        // whitespace-only title still counts as non-empty.
        article.printHeadline?.title?.takeIf(String::isNotEmpty)?.let {
            SelectionContainer {
                FooterNoteText(
                    article,
                    modifier = Modifier
                        .width(contentWidth)
                        .padding(top = layout.paragraphSpacing),
                    textScale = textScale,
                    contentWidth = contentWidth,
                )
            }
        }

        if (footer.isNotEmpty()) {
            // Each part gets its own SelectionContainer, so a text selection stays within one
            // part. Parts keep the list order, each padded above by the paragraph spacing.
            footer.forEachIndexed { _, footerPart ->
                SelectionContainer {
                    ArticleDetailFooterItem(
                        part = footerPart,
                        articleType = article.articleType,
                        textScale = textScale,
                        contentWidth = contentWidth,
                        modifier = Modifier.padding(top = layout.paragraphSpacing),
                        onLinkClicked = onLinkClicked,
                    )
                }
            }
        }
    }
}

/**
 * Renders a single footer body part inside the article detail body.
 *
 * @param part The footer body part to render.
 * @param articleType The type of the article.
 * @param textScale The current text scale.
 * @param contentWidth The available content width in dp.
 * @param modifier Modifier for this item.
 * @param onLinkClicked Callback invoked when a link within text is clicked.
 */
@Composable
private fun ArticleDetailFooterItem(
    part: Any,
    articleType: ArticleType,
    textScale: TextScale,
    contentWidth: Dp,
    modifier: Modifier = Modifier,
    onLinkClicked: (String) -> Unit,
) {
    // Only TextBodyPart is rendered. Any other part type produces no output and takes no space.
    if (part is TextBodyPart) {
        TextFooterItem(
            modifier = modifier,
            articleType = articleType,
            textParts = part.textParts,
            textScale = textScale,
            overrideWidth = contentWidth,
            onLinkClicked = onLinkClicked,
        )
    }
}
