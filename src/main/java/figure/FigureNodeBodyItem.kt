/*
 * Written from its one caller (the article body's dispatcher): a "figure" body part is a text
 * block, drawn as the body's text item draws its text parts.
 */
package figure

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.article.bodyitem.TextBodyItem
import app.content.article.ArticleType
import app.textscale.TextScale
import com.priraro.liskov.core.model.articlebody.part.cp1.FigureNodeBodyPart

@Composable
fun FigureNodeBodyItem(
    figureBody: FigureNodeBodyPart,
    availableWidth: Dp,
    articleType: ArticleType,
    onLinkClick: (String) -> Unit,
    textScale: TextScale,
) {
    TextBodyItem(
        articleType = articleType,
        textParts = figureBody.textParts,
        textScale = textScale,
        width = availableWidth,
        onLinkClicked = onLinkClick,
    )
}
