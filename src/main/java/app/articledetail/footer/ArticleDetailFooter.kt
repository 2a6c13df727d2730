/*
 * Renders the footer of an article detail screen. A photo essay shows only its image list, each
 * image preceded by a 24dp spacer. Any other article type shows an optional headline note and then
 * every body part, each wrapped in its own SelectionContainer. Each body part goes through
 * ArticleDetailFooterItem, which renders only text parts. Top padding for the note and the body
 * parts comes from ArticleContentParams built from the text scale.
 */
package app.articledetail.footer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.article.qna.ImageBodyItem
import app.bugs2.AdSlotSize
import articlebody.ArticleBodyPart
import articlecontent.ArticleContentParams
import app.renderable.Article
import articletype.ArticleType
import app.coroutine.SelectionContainer
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import rm.q_2
import rm.t
import app.textscale.TextScale

@Composable
private fun ArticleDetailFooterItem(
    articleBodyPart: ArticleBodyPart,
    articleType: ArticleType,
    textScale: TextScale,
    maxWidth: Dp,
    modifier: t = q_2.a,
    onLinkClicked: ((String?) -> Unit),
) {
    // Only TextBodyPart produces output. Any other part type renders nothing.
    when (articleBodyPart) {
        is TextBodyPart -> {
            val textParts = articleBodyPart.textParts
            TextFooterItem(modifier, articleType, textParts, textScale, maxWidth, onLinkClicked)
        }
    }
}

/**
 * The caller's modifier is used only for the photo-essay spacers. The note and body items start
 * from q_2.a instead.
 */
@Composable
fun ArticleDetailFooterItems(
    article: Article,
    textScale: TextScale,
    maxWidth: Dp,
    onLinkClicked: ((String?) -> Unit),
    onImageClicked: ((String?) -> Unit),
    modifier: t = q_2.a,
) {
    val articleContentDefaults = ArticleContentParams(textScale)
    val type = article.type
    val bodyParts = article.bodyParts
    // Photo essays skip both the headline note and the body parts entirely.
    if (type.isPhotoEssay()) {
        val images = article.images
        // A null image list renders nothing for a photo essay.
        if (images != null) {
            for (image in images) {
                // adSlot is AdSlotSize(image.width) only when isSlim is true. For example, a slim
                // image of width 300 gets AdSlotSize(300), and a non-slim image gets null.
                val imageBodyItem = image.isSlim.takeIf { it }?.let { AdSlotSize(image.width) }
                Spacer(modifier.height(24.dp))
                ImageBodyItem(
                    url = image.url,
                    ratio = image.ratio,
                    maximumAllowedWidth = maxWidth,
                    adSlot = imageBodyItem,
                    creditType = image.imageCreditType,
                    articleTypeTextScale = textScale,
                    onImageClicked = onImageClicked
                )
            }
        }
    } else {
        val headlineText = article.headlines?.headline
        // The note is shown only for a non-null, non-empty headline. FooterNoteText still receives
        // the whole article.
        if (!headlineText.isNullOrEmpty()) {
            SelectionContainer(
                content = {
                    val footerNoteTextModifier =
                        q_2.a
                            .width(maxWidth)
                            .padding(top = articleContentDefaults.topPadding.dp)
                    FooterNoteText(article, footerNoteTextModifier, textScale, maxWidth)
                }
            )
        }
        // Each body part is wrapped in its own SelectionContainer, with the same top padding
        // applied to each.
        if (bodyParts.isNotEmpty()) {
            for (articleBodyPart in bodyParts) {
                SelectionContainer(
                    content = {
                        ArticleDetailFooterItem(
                            articleBodyPart = articleBodyPart,
                            articleType = article.type,
                            textScale = textScale,
                            maxWidth = maxWidth,
                            onLinkClicked = onLinkClicked,
                            modifier = q_2.a.padding(top = articleContentDefaults.topPadding.dp)
                        )
                    }
                )
            }
        }
    }

}
