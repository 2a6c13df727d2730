/*
 * The sample article that the article card's preview draws.
 */
package search.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.model.article.Article

class ArticlePreviewProvider : PreviewParameterProvider<Article> {
    override val values: Sequence<Article> =
        sequenceOf(Article(id = "preview-article", title = "Article title", flyTitle = "Fly title"))
}
