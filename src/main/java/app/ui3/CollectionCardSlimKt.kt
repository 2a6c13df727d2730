/*
 * Renders one article of a collection as a split article card inside a collection item row. The
 * card's density, saved state and audio value are worked out from the collection and the caller's
 * state. Click, audio and bookmark events go to the caller's callbacks along with the collection
 * and the article's item type. A themed preview function calls it with sample inputs.
 */
package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import androidx.compose.ui.unit.Dp
import app.entitlement.ui.ItemType
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.ui.collection.CollectionItem
import app.util12.MiscUtils
import androidx.compose.ui.Modifier
import ui.compose.card.ArticleCardSplit
import ui.compose.card.CardDensity

/**
 * Density is TAKEOVER when the collection type is an edition or takeover type, and STANDARD
 * otherwise. The card receives index as audioProgressPercent only when activeAudioTrackId equals
 * the article's audio id or its article id; otherwise it receives 0. For example, index 3 with a
 * matching id gives 3. The card shows as saved when its article id is in savedArticleIds.
 */
@Composable
fun CollectionCardSlim(
    spacing: Dp,
    collection: CollectionTeaser,
    collectionArticle: CollectionArticle,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    index: Int,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // The same spacing value sets both the item's gutter and the card's horizontal padding.
        // The collection's type is also passed to the item.
        CollectionItem(
            gutterWidth = spacing,
            item = {
                val articleTeaser = collectionArticle.articleTeaser
                val audio = articleTeaser.audio
                // The active track may be referenced by its audio id or by the article id
                val isActive = activeAudioTrackId == audio?.id || activeAudioTrackId == articleTeaser.tegId
                val activeIndex = if (isActive) index else 0
                val type = collection.type
                val cardDensity = if (MiscUtils.isEditionCollectionType(type) || MiscUtils.isTakeoverCollectionType(type)) CardDensity.TAKEOVER else CardDensity.STANDARD
                ArticleCardSplit(
                    article = articleTeaser,
                    onArticleClick = { onItemClick(collectionArticle.articleTeaser, collection, collectionArticle.type) },
                    onAudioClick = { onAudioClick(collectionArticle.articleTeaser) },
                    onToggleBookmark = { currArticle -> onToggleBookmark(currArticle, collectionArticle.type) },
                    horizontalPadding = spacing,
                    density = cardDensity,
                    isSaved = savedArticleIds.contains(articleTeaser.tegId),
                    isLastAudioArticle = false,
                    audioProgressPercent = activeIndex
                )
            },
            collectionType = collection.type
        )
    }
}

/**
 * Calls the card with the collection's first article as an ARTICLE item, an empty saved set and
 * no-op callbacks. first() throws if the collection has no articles.
 */
@Composable
private fun CollectionSlimPreview(
    collection: CollectionTeaser
) {
    LiskovTheme {
        val spacing = ThemeAccessor.dimen.layout.dimens.gutter
        CollectionCardSlim(
            spacing = spacing,
            collection = collection,
            collectionArticle = CollectionArticle(collection.articles.first(), ItemType.ARTICLE),
            savedArticleIds = emptySet(),
            activeAudioTrackId = "",
            index = 0,
            onItemClick = { _, _, _ -> },
            onAudioClick = {},
            onToggleBookmark = { _, _ -> }
        )
    }
}
