/*
 * Shows one collection article as a minimal card inside a CollectionItem, forwarding clicks with
 * the teaser, the collection and the article's type. A private preview renders it in LiskovTheme
 * using the collection's first article.
 */
package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.content.feed.ArticleTeaser
import ui.compose.card.ArticleCardMinimal
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionTeaser
import content.ArticleType
import app.ui.collection.CollectionItem
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor

/**
 * lazyListState only gates the divider: values above 0 draw it, 0 or below do not.
 */
@Suppress("ModifierMissing")
@Composable
// card showing one collection article on the discover screen
fun CollectionCardDiscover(
    width: Dp,
    lazyListState: Int,
    collection: CollectionTeaser,
    collectionArticle: CollectionArticle,
    onItemClick: (ArticleTeaser?, CollectionTeaser, ArticleType) -> Unit,
    modifier: Modifier = Modifier,
) {

    Column(modifier = modifier) {
        // The click lambda reads teaser and type from collectionArticle, matching the card shown.
        CollectionItem(
            width,
            {
                ArticleCardMinimal(
                    collectionArticle.articleTeaser,
                    { onItemClick(collectionArticle.articleTeaser, collection, collectionArticle.articleType) }
                )
            },
            collectionType = collection.type,
            shouldRenderDivider = (lazyListState > 0)
        )
    }
}
/**
 * Passes 1 so the divider shows; first() throws if the collection has no articles.
 */
@Suppress("ModifierMissing")
@Composable
private fun CollectionDiscoverPreview(collection: CollectionTeaser) {
    LiskovTheme {
        CollectionCardDiscover(
            width = ThemeAccessor.dimen.layout.card.width,
            lazyListState = 1,
            collection = collection,
            collectionArticle = CollectionArticle(collection.articles.first(), ArticleType.EXTERNAL_LINK),
            onItemClick = { _, _, _ -> }
        )
    }
}
