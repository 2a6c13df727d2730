package ui.collection.containers

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import containers.DefaultCarouselCollectionItems
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.TagCollectionTeaser

/**
 * Shows a tag carousel collection using the default carousel collection items.
 *
 * @param verticalCardHeight The height of each Collection item
 * @param collection The tag collection to show in the carousel
 * @param scrollState Scroll State
 * @param maxItems Max number of items to show in the carousel
 * @param onItemClick Action to perform when a collection item is clicked
 * @param onAudioClick Action to perform when the audio icon is clicked
 * @param onToggleBookmark Action to perform when the book mark icon is clicked
 * @param modifier [Modifier] for this component
 */
@Composable
fun TagCarouselCollectionTeaserItems(
    verticalCardHeight: Dp,
    collection: TagCollectionTeaser,
    activeAudioTrackId: String,
    savedArticleIds: Set<String>,
    scrollState: ScrollState,
    maxItems: Int,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The tag collection adds only its carousel variant and image flag around its inner default
    // teaser. Everything else passes straight through. Only the active track id is forwarded, with
    // no playback state, so any playback display is left to the default carousel.
    DefaultCarouselCollectionItems(
        verticalCardHeight,
        collection.defaultCollectionTeaser,
        collection.carouselVariant,
        collection.showImages,
        activeAudioTrackId,
        savedArticleIds,
        scrollState,
        maxItems,
        onItemClick,
        onAudioClick,
        onToggleBookmark,
        modifier,
    )
}
