/*
 * Fills a lazy grid with one stacked article card per item of the collection, keyed by article id.
 * The class implements a function of LazyGridScope, so an instance can be passed wherever grid
 * content is expected, and it emits the cards each time it is invoked. Taps, close and ellipsis
 * actions are passed back with the item's article teaser and article type; the tap callback also
 * receives the collection.
 */
package ui.collection.containers

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.unit.dp
import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import ui.compose.card.ArticleCardStacked

class CollectionGridContent(
    private val collection: CollectionTeaser,
    private val width: Float,
    private val position: Int,
    private val activeIds: Set<String>,
    private val onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    private val onSelect: (ArticleTeaser) -> Unit,
    private val onAction: (ArticleTeaser, ItemType) -> Unit,
    private val activeIndex: Int
) : (LazyGridScope) -> Unit {
    /**
     * Every card receives the same width, converted from the plain Float to dp. A card is marked
     * active when its article id is in activeIds.
     */
    override fun invoke(scope: LazyGridScope) {
        val items = collection.items
        // The key keeps each card's state tied to its article when items move. Article ids must be
        // unique within the collection, because lazy layouts reject duplicate keys.
        scope.items(items, key = { it.articleTeaser.id }) { item ->
            ArticleCardStacked(
                articleTeaser = item.articleTeaser,
                onClick = {
                    onItemClick(item.articleTeaser, collection, item.articleType)
                },
                onCloseClick = {
                    onSelect(item.articleTeaser)
                },
                onEllipsisClick = {
                    onAction(item.articleTeaser, item.articleType)
                },
                cardWidth = width.dp,
                isActiveArticle = activeIds.contains(item.articleTeaser.id)
            )
        }
    }
}
