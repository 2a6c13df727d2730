/*
 * Shows a topics-you-follow collection as a carousel. It hands the collection's carousel data to
 * DefaultCarouselCollectionItems along with the caller's layout values and callbacks.
 */
package app.collection.ui

import analytics.EventOrigin
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import articlemodel.ArticleCardProps
import collectionmodel.CollectionType
import collectionmodel.TopicsYouFollowCollection

@Composable
fun TopicsYouFollowCollectionTeaserItems(
  px: Dp,
  collection: TopicsYouFollowCollection,
  activeAudioTrackId: String,
  savedArticleIds: Set<String>,
  scrollState: ScrollState,
  columnWidthPx: Int,
  onItemClick: (ArticleCardProps, CollectionType, EventOrigin) -> Unit,
  onAudioClick: (ArticleCardProps) -> Unit,
  onToggleBookmark: (ArticleCardProps, EventOrigin) -> Unit,
  modifier: Modifier = Modifier
) {
  // Only the carousel collection, its type and the header flag come from the collection. Every
  // other argument, including scrollState and columnWidthPx, is passed through unchanged.
  DefaultCarouselCollectionItems(
    px = px,
    collection = collection.carouselCollection,
    collectionType = collection.carouselCollectionType,
    showHeader = collection.showHeader,
    activeAudioTrackId = activeAudioTrackId,
    savedArticleIds = savedArticleIds,
    scrollState = scrollState,
    columnWidthPx = columnWidthPx,
    onItemClick = onItemClick,
    onAudioClick = onAudioClick,
    onToggleBookmark = onToggleBookmark,
    modifier = modifier
  )
}
