/*
 * Adapts a carousel collection teaser to the shared carousel items composable by unpacking the
 * teaser's fields and forwarding the scroll state and all three click callbacks unchanged. Only
 * the argument names change on the way through.
 */
package ui.collection.containers

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.DefaultCarouselCollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import containers.DefaultCarouselCollectionItems

@Composable
fun CarouselCollectionTeaserItems(
    width: Dp,
    collection: DefaultCarouselCollectionTeaser,
    activeAudioTrackId: String,
    savedArticleIds: Set<String>,
    scrollState: ScrollState,
    count: Int,
    onItemClick: (teaser: ArticleTeaser, col: CollectionTeaser, itemType: ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (teaser: ArticleTeaser, itemType: ItemType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Three arguments are renamed on the way: width is passed as teaserSpacing, count as
    // activeAudioIndex, and the collection's showImages flag as enabled. The teaser's
    // defaultCollectionTeaser and carouselVariant are read out of the collection here, so the
    // callee never receives the wrapper object itself.
    DefaultCarouselCollectionItems(
        teaserSpacing = width,
        defaultCollectionTeaser = collection.defaultCollectionTeaser,
        carouselVariant = collection.carouselVariant,
        enabled = collection.showImages,
        activeAudioTrackId = activeAudioTrackId,
        savedArticleIds = savedArticleIds,
        scrollState = scrollState,
        activeAudioIndex = count,
        onItemClick = onItemClick,
        onAudioClick = onAudioClick,
        onToggleBookmark = onToggleBookmark,
        modifier = modifier,
    )
}
