/*
 * Renders one feed section for a popular-in-org collection teaser: a full-width column with a
 * header above a horizontal carousel of its articles. One accessibility description, built from
 * the collection title and item count, covers the whole column. Carousel callbacks are adapted so
 * the caller learns which collection and which feed position an event came from. The caller owns
 * the scroll state and the active audio index, and both reach the carousel unchanged.
 */
package feed.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.PopularInOrgCollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.theme.ThemeAccessor
import app.ui.collection.CollectionHeader
import app.ui.collection.HeaderAlignment
import containers.DefaultCarouselCollectionItems

/**
 * position identifies this section in the feed and is forwarded with every article, audio and
 * bookmark event; a null onArticleSelected passes on as a null scroll handler.
 */
@Composable
fun PopularInOrgCollection(
    collection: PopularInOrgCollectionTeaser,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    onArticleClick: (ArticleTeaser, CollectionTeaser, ItemType, Int) -> Unit,
    onBookmarkClick: (ArticleTeaser, Int) -> Unit,
    audioCarouselPosition: Int,
    onAudioClick: (ArticleTeaser, List<ArticleTeaser>, Int) -> Unit,
    scrollState: ScrollState,
    position: Int,
    modifier: Modifier = Modifier,
    onArticleSelected: ((ArticleTeaser) -> Unit)? = null,
) {
    val defaultCollection = collection.defaultCollectionTeaser
    // The count is the size of itemIds: an org collection titled Picks holding 1 id gives "Picks:
    // header. 1 item", while 0 or 2 ids give "items".
    val itemCount = defaultCollection.itemIds.size
    // Accessibility description: header title followed by the item count
    val title = defaultCollection.title + ": header. " + itemCount + " " + if (itemCount == 1) "item" else "items"

    // Chaining after the caller's modifier keeps any outer layout settings while adding full width
    // and the description.
    val semanticsModifier = modifier.fillMaxWidth().semantics { contentDescription = title }
    Column(
        modifier = semanticsModifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header has no click action, top divider or close button, and its horizontal padding
        // matches the spacing between carousel teasers.
        CollectionHeader(
            title = defaultCollection.title,
            showTopDivider = false,
            modifier = Modifier.padding(horizontal = ThemeAccessor.dimen.carousel.horizontalPadding),
            onClick = null,
            showCloseButton = false,
            isCentred = false,
            style = HeaderAlignment.Standard,
        )
        val horizontalPadding = ThemeAccessor.dimen.carousel.horizontalPadding
        // The lambdas drop the carousel's second argument and add this section's position; article
        // clicks also add the collection, and audio clicks send the full itemIds list together
        // with the chosen article.
        DefaultCarouselCollectionItems(
            teaserSpacing = horizontalPadding,
            defaultCollectionTeaser = defaultCollection,
            carouselVariant = collection.carouselVariant,
            enabled = collection.showImages,
            activeAudioTrackId = activeAudioTrackId,
            savedArticleIds = savedArticleIds,
            scrollState = scrollState,
            activeAudioIndex = audioCarouselPosition,
            onItemClick = { article, _, itemType -> onArticleClick(article, collection, itemType, position) },
            onAudioClick = { article ->
                onAudioClick(article, collection.defaultCollectionTeaser.itemIds, position)
            },
            onToggleBookmark = { article, _ -> onBookmarkClick(article, position) },
            onScroll = onArticleSelected,
        )
    }
}
