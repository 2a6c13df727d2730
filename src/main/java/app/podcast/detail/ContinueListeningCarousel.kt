/*
 * Shows a "continue listening" section for a list of action callbacks and emits nothing when the
 * list is empty. An optional header gives a title and a subtitle formatted with the item count.
 * With useRail set, the items and callbacks go to ContinuePlayingRail. Otherwise a Row of
 * ContinueListeningItemCard entries is built here, either weighted to share the width or as
 * fixed-width cards in a horizontal scroll, with dividers between entries. Clicks flow back up
 * through the lambdas, with collectionIndex added to audio clicks and 1-based positions built into
 * download requests.
 */
package app.podcast.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.ImmutableList
import episodes.ActionCallback
import episodes.Audio as AudioItem
import app.ui.collection.CollectionHeader
import app.navigation2.PodcastDownloadUiParam
import app.ui.compose5.ContinuePlayingRail
import app.ui.compose5.ContinuePlayingRailCallbacks
import app.theme.Dimens
import app.theme.ThemeAccessor
import com.priraro.lamarr.R

/**
 * layoutMode, playbackPosition and collectionIndex reach the rail as selectedIndex,
 * videoSyncSignal and isHomeFeedExpanded, but the card path uses them differently. onItemClick may
 * be null and is passed on unchanged to either path.
 */
@Composable
fun ContinueListeningCarousel(
    items: ImmutableList<ActionCallback>,
    layoutMode: Int,
    activeAudioTrackId: String,
    playbackPosition: Int,
    collectionIndex: Int,
    onAudioClick: (String, String, Int) -> Unit,
    onVideoPlayClick: (String) -> Unit,
    onDownloadActionClick: (PodcastDownloadUiParam) -> Unit,
    modifier: Modifier = Modifier,
    useRail: Boolean = false,
    showHeadline: Boolean = true,
    onItemClick: ((String?) -> Unit)? = null
) {
    // An empty list renders no header either, so the section takes no space.
    if (!items.isEmpty()) {
        // The intrinsic minimum height gives the column a height derived from its content, which
        // the dividers' fillMaxHeight in the row can then measure against.
        Column(modifier = modifier.height(IntrinsicSize.Min)) {
            if (showHeadline) {
                // The subtitle receives the item count as its format argument, so three items pass
                // 3.
                CollectionHeader(
                    title = stringResource(R.string.podcast_continue_listening),
                    false,
                    modifier = Modifier
                        .padding(
                            start = ThemeAccessor.dimen.layout.screenMargin(),
                            end = ThemeAccessor.dimen.layout.screenMargin(),
                            bottom = Dimens.headerBottomPadding,
                        )
                        .testTag("section-headline"),
                    subtitle = stringResource(
                        R.string.podcast_continue_listening_content_description,
                        items.size
                    ),
                    showCloseButton = false
                )
            }
            // The rail path replaces the local row entirely, so no cards or dividers are built
            // here in that case.
            if (useRail) {
                ContinuePlayingRail(
                    items = items,
                    selectedIndex = layoutMode,
                    activeAudioTrackId = activeAudioTrackId,
                    videoSyncSignal = playbackPosition,
                    isHomeFeedExpanded = collectionIndex,
                    callbacks = ContinuePlayingRailCallbacks(
                        onAudioClick = onAudioClick,
                        onVideoPlayClick = onVideoPlayClick,
                        onEpisodeClick = onItemClick,
                        onDownloadActionClick = onDownloadActionClick
                    )
                )
            } else {
                // A single item, or two items in layout mode 2, share the row width instead of scrolling
                val shouldFillWidth = items.size == 1 ||
                        (items.size == 2 &&
                                layoutMode == 2)
                // Both branches apply the same padding. They differ only in filling the width
                // versus scrolling horizontally.
                val rowModifier = if (shouldFillWidth) {
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ThemeAccessor.dimen.layout.screenMargin(),
                            end = ThemeAccessor.dimen.layout.screenMargin(),
                            bottom = Dimens.carouselBottomPadding
                        )
                } else {
                    // A horizontally scrolling row measures its children with unbounded width, so
                    // cards here need a fixed width rather than a weight.
                    Modifier
                        .horizontalScroll(rememberScrollState())
                        .padding(
                            start = ThemeAccessor.dimen.layout.screenMargin(),
                            end = ThemeAccessor.dimen.layout.screenMargin(),
                            bottom = Dimens.carouselBottomPadding
                        )
                }
                Row(
                    modifier = rowModifier,
                    horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    items.forEachIndexed { index, item ->
                        val episode = (item as? AudioItem)?.episode
                        // The card modifier must match the row mode chosen above, since weight
                        // only works when the row has a bounded width.
                        val cardModifier = if (shouldFillWidth) {
                            // Equal weights split the remaining width evenly, so two cards each
                            // get half of what is left after the spacing and the divider.
                            Modifier.weight(1.0f, fill = true)
                        } else {
                            Modifier.width(ThemeAccessor.dimen.layout.cardWidth)
                        }
                        // Items that are not AudioItem, or that have no episode, produce no card,
                        // but the divider check below still runs for them.
                        if (episode != null) {
                            // The index argument receives playbackPosition and playbackSpeed
                            // receives downloadProgress, so those card parameters follow this
                            // mapping. Audio clicks gain collectionIndex as a third argument.
                            // Download clicks use 1-based positions: the third card in collection
                            // 0 sends PodcastDownloadUiParam(3, episodeId, "continue_listening",
                            // 1).
                            ContinueListeningItemCard(
                                activeAudioTrackId = activeAudioTrackId,
                                index = playbackPosition,
                                episode = episode,
                                onAudioClick = { id, extra ->
                                    onAudioClick(id, extra, collectionIndex)
                                },
                                onDownloadActionClick = { onDownloadActionClick(PodcastDownloadUiParam(index + 1, episode.episodeId, "continue_listening", collectionIndex + 1)) },
                                modifier = cardModifier,
                                downloadState = episode.downloadStatus,
                                playbackSpeed = episode.downloadProgress,
                                onItemClick = onItemClick,
                            )
                        }
                        // A divider goes after every entry except the last, so three items get
                        // dividers after indices 0 and 1 only.
                        if (index < items.lastIndex) {
                            VerticalDivider(
                                modifier = Modifier
                                    .fillMaxHeight(1.0f)
                                    .width(Dimens.dividerWidth),
                                color = ThemeAccessor.colors.palette.divider
                            )
                        }
                    }
                }
            }
        }
    }
}
