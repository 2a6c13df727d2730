/*
 * Renders one lazy-list item by index. It looks up the teaser at that position, collects its paged
 * videos, and picks a layout from the teaser's type string. A "vertical-carousel" section shows a
 * header above a paged video row. A "spotlight" section shows one featured card built from the
 * teaser's first video. Video clicks go out through the itemContent callback that the owner of the
 * list supplies.
 */
package videohome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.paging.compose.collectAsLazyPagingItems
import app.model.article.VideoCollectionTeaser
import app.ui.collection.CollectionHeader
import app.ui.theme.AppTheme
import app.video.ui.CollectionVideo
import ui.compose.card.FeaturedVideoCard

internal class FeedSectionContent(
    private val items: List<VideoCollectionTeaser>,
    private val itemContent: (Card2, Int?) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must fall inside items; an out-of-range index throws rather than rendering
        // nothing.
        val collection = items[index]
        // Collected before the type check, so every section subscribes to its paging flow,
        // spotlight sections included, even though they read collection.videos instead.
        val videos = collection.videosState.collectAsLazyPagingItems()
        // Any type other than the two strings below renders nothing for this index.
        when (collection.type) {
            "vertical-carousel" -> {
                // Merging descendants makes accessibility services treat the header and the
                // carousel as one node.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .semantics(mergeDescendants = true) {},
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    CollectionHeader(
                        name = collection.name,
                        isNotFirst = index > 0,
                        leadItemContentModifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = AppTheme.dimen.spacing.medium),
                        collectionName = collection.name,
                    )
                    CollectionVideo(
                        padding = AppTheme.dimen.spacing.medium,
                        videos = videos,
                        videoClick = itemContent,
                        onSeeAllClick = {},
                    )
                }
            }

            "spotlight" -> {
                // An empty videos list ends this item with nothing drawn, not even the header.
                val video = collection.videos.firstOrNull() ?: return
                // The section at index 0 gets no header, so only later spotlights are titled.
                if (index > 0) {
                    CollectionHeader(
                        name = collection.name,
                        isNotFirst = true,
                        leadItemContentModifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = AppTheme.dimen.spacing.medium),
                        collectionName = collection.name,
                    )
                }
                FeaturedVideoCard(
                    video = video,
                    onClick = remember(itemContent, video) { { itemContent(video, null) } },
                    modifier = Modifier.padding(horizontal = AppTheme.dimen.spacing.medium),
                )
            }
        }
    }
}
