package ui.collection.containers

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.TopicsYouFollowCollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import containers.DefaultCarouselCollectionItems

/**
 * Shows the followed topics as a standard carousel. Only the article list, the carousel variant
 * and the image flag are taken from the collection.
 */
@Composable
fun TopicsYouFollowCollectionTeaserItems(
    cardHeight: Dp,
    collection: TopicsYouFollowCollectionTeaser,
    activeAudioTrackId: String,
    savedArticleIds: Set<String>,
    scrollState: ScrollState,
    index: Int,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The image flag is what DefaultCarouselCollectionItems receives as enabled.
    DefaultCarouselCollectionItems(
        teaserSpacing = cardHeight,
        defaultCollectionTeaser = collection.defaultCollectionTeaser,
        carouselVariant = collection.carouselVariant,
        enabled = collection.showImages,
        activeAudioTrackId = activeAudioTrackId,
        savedArticleIds = savedArticleIds,
        scrollState = scrollState,
        activeAudioIndex = index,
        onItemClick = onItemClick,
        onAudioClick = onAudioClick,
        onToggleBookmark = onToggleBookmark,
        modifier = modifier,
    )
}
