/*
 * Two-argument function bound to one collection teaser. Kind 0 builds a stable list key, and kinds
 * 1 to 4 render one of four preview composables with the Composer and an Int argument.
 */
package app.collection.ui

import androidx.compose.runtime.Composer
import teaser.CollectionArticleEntry
import app.collection.teaser.CollectionTeaser
import teasercards.collectionRegularPreviewBody3
import teasercards.collectionSlimPreviewContent
import teasercards.collectionTopicPreviewContent
import teasercards.discoverPreviewBody

class ArticleKeyMapper(
    val collection: CollectionTeaser,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // The index is only cast. The key joins the collection id and the article id, so
        // collection "c1" with article "a9" gives "c1_a9", which keeps keys distinct across
        // collections.
        0 -> (p2 as CollectionArticleEntry).let { article ->
            p1 as Int
            "${collection.id}_${article.collectionArticle.articleTeaser.articleId}"
        }
        1 -> discoverPreviewBody(collection, p1 as Composer, p2 as Int)
        2 -> collectionRegularPreviewBody3(collection, p1 as Composer, p2 as Int)
        3 -> collectionSlimPreviewContent(collection, p1 as Composer, p2 as Int)
        else -> collectionTopicPreviewContent(collection, p1 as Composer, p2 as Int)
    }
}
