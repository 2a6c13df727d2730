/*
 * Shows one article of a collection as a minimal card inside a CollectionItem of the given width,
 * and reports taps to the caller along with the collection and the article's click source; a
 * private preview renders it for a sample collection.
 */
package obralin

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.model.article.Article
import ui.compose.card.ArticleCardMinimal
import app.ui.collection.CollectionItem
import app.home.model.ArticleClickSource
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionTeaser
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme

@Composable
fun CollectionCardDiscover(
    widthDp: Dp,
    index: Int,
    collection: CollectionTeaser,
    collectionArticle: CollectionArticle,
    onItemClick: (Article, CollectionTeaser, ArticleClickSource) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        CollectionItem(
            widthDp,
            {
                ArticleCardMinimal(
                    articleTeaser = collectionArticle.articleTeaser,
                    onClick = { onItemClick(collectionArticle.articleTeaser, collection, collectionArticle.source) }
                )
            },
            type = collection.type,
            hideHeaderIfAccentColor = index > 0
        )
    }
}

@Composable
private fun CollectionDiscoverPreview(collection: CollectionTeaser) {
    LiskovTheme {
        CollectionCardDiscover(
            AppTheme.dimen.layout.card.width,
            1,
            collection,
            CollectionArticle(collection.articles().first(), ArticleClickSource.EXTERNAL_LINK),
            { _, _, _ -> }
        )
    }
}
