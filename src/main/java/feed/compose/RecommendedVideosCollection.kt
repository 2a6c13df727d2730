/*
 * Draws a titled horizontal carousel of recommended videos. A column carries one accessibility
 * description that summarises the title and the video count, a header shows the title, and a lazy
 * row lays out one VideoItem per video. Each item is tagged as a cell of a single-row grid so
 * assistive technologies can announce its position, and clicks go straight to onVideoClick.
 */
package feed.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import app.feed.events.RecommendedVideos
import app.model.article.FeaturedVideoData
import app.ui.collection.CollectionHeader
import app.ui.collection.HeaderAlignment as HeaderStyle
import app.ui.theme.AppTheme
import com.priraro.lamarr.R

@Composable
fun RecommendedVideosCollection(
    collection: RecommendedVideos,
    onVideoClick: (FeaturedVideoData, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val horizontalPadding = AppTheme.dimen.spacing.medium
    val numItems = collection.videos.size
    // The count text comes from a plural resource keyed on the number of videos, so 1 and 5 videos
    // can pick different plural forms. That text and the title then fill the header string.
    val a11yContentDescription = stringResource(
        R.string.collection_a11y_header,
        collection.title,
        pluralStringResource(
            id = R.plurals.collection_a11y_item_count,
            count = numItems,
            numItems,
        ),
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics {
                contentDescription = a11yContentDescription
            },
    ) {
        CollectionHeader(
            title = collection.title,
            showTopDivider = false,
            modifier = Modifier.padding(horizontal = horizontalPadding),
            style = HeaderStyle.Standard,
        )

        // One spacing value pads the header, pads the row's edges and separates the items, so the
        // title and the first card line up.
        val spacedBy = Arrangement.spacedBy(horizontalPadding)
        LazyRow(
            modifier = Modifier
                .semantics {
                    // Marks the carousel as one traversal group, so screen readers step through
                    // its items together.
                    isTraversalGroup = true
                }
                .testTag("video-carousel"),
            contentPadding = PaddingValues(
                horizontal = horizontalPadding,
            ),
            horizontalArrangement = spacedBy,
        ) {
            items(numItems) { index ->
                val video = collection.videos[index]
                // Every item sits in row 0 and its list index becomes its column, so the third
                // video reports column 2 of a one-row grid.
                val rowIndex = 0
                val columnIndex = index
                VideoItem(
                    modifier = Modifier
                        .semantics {
                            collectionItemInfo = CollectionItemInfo(
                                rowIndex = rowIndex,
                                rowSpan = 1,
                                columnIndex = columnIndex,
                                columnSpan = 1,
                            )
                        },
                    video = video,
                    index = index,
                    onVideoClick = onVideoClick,
                )
            }
        }
    }
}
