/*
 * Lays out a horizontal rail of continue-playing cards, one per item, with a vertical divider
 * between neighbours. A single item, or two items with selectedIndex 2, makes the cards share the
 * full row width by weight; any other case uses fixed-width cards in a horizontally scrolling row.
 * Card events go to the ContinuePlayingRailCallbacks, with isHomeFeedExpanded added to audio
 * clicks and download actions.
 */
package app.ui.compose5

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable

import app.theme.Dimens
import app.theme.ThemeAccessor

import kotlinx.collections.immutable.ImmutableList

import androidx.compose.material3.VerticalDivider

import episodes.ActionCallback as ContinuePlayingItem
import episodes.Audio as AudioItem
import app.navigation2.PodcastDownloadUiParam

import app.task2.DownloadState2

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier as Modifier2

/**
 * Apart from the remembered scroll state this holds no state; videoSyncSignal reaches each card as
 * playerStatus.
 */
@Composable
public fun ContinuePlayingRail(
    items: ImmutableList<ContinuePlayingItem>,
    selectedIndex: Int,
    activeAudioTrackId: String,
    videoSyncSignal: Int,
    isHomeFeedExpanded: Int,
    callbacks: ContinuePlayingRailCallbacks,
    modifier: Modifier2 = Modifier2,
) {
    // An empty list emits nothing at all, not even the padded container.
    if (items.isEmpty()) {
        return
    }

    val hasOnlyVideo = items.size == 1
    // Example: two items with selectedIndex 2 gives true, while two items with selectedIndex 0, or
    // three items, fall back to the scrolling layout.
    val usesTrackOnlyLayout =
        items.size == 2 &&
            selectedIndex == 2

    // Min intrinsic height makes the column as tall as its content, so each divider's
    // fillMaxHeight stretches to the tallest card instead of the whole parent.
    Column(
        modifier = modifier.height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // In these layouts the items share the row width; otherwise the row scrolls
        val rowModifier =
            if (hasOnlyVideo || usesTrackOnlyLayout) {
                Modifier2.fillMaxWidth()
            } else {
                Modifier2
                    .horizontalScroll(
                        rememberScrollState(),
                    )
            }
        Row(
            modifier =
                rowModifier
                    .padding(
                        start = ThemeAccessor.getDimen().layout.horizontalPadding(),
                        end = ThemeAccessor.getDimen().layout.horizontalPadding(),
                        bottom = Dimens.railBottomPadding,
                    ),
            horizontalArrangement = Arrangement.spacedBy(Dimens.railItemSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            for ((index, item) in items.withIndex()) {
                // Only audio items carry download data; any other item gets NOT_DOWNLOADED,
                // progress 0 and a download click that does nothing.
                val audioItem = item as? AudioItem
                // The download callback gets a one-based position, so the first card sends 1,
                // along with the episode id, the literal source label and isHomeFeedExpanded plus
                // one.
                ContinuePlayingItemCard(
                    activeAudioTrackId = activeAudioTrackId,
                    playerStatus = videoSyncSignal,
                    item = item,
                    onAudioClick = { trackData, artworkUrl ->
                        callbacks.onAudioClick(trackData, artworkUrl, isHomeFeedExpanded)
                    },
                    onVideoPlayClick = callbacks.onVideoPlayClick,
                    modifier =
                        if (hasOnlyVideo || usesTrackOnlyLayout) {
                            // Equal weights split the row evenly, so two cards each take half the
                            // width.
                            Modifier2.weight(1.0f)
                        } else {
                            Modifier2.width(ThemeAccessor.getDimen().layout.railCardWidth)
                        },
                    onSelect = callbacks.onEpisodeClick,
                    downloadState = audioItem?.episode?.downloadStatus ?: DownloadState2.NOT_DOWNLOADED,
                    downloadProgress = audioItem?.episode?.downloadProgress ?: 0f,
                    onDownloadActionClick = { audioItem?.episode?.let { callbacks.onDownloadActionClick(PodcastDownloadUiParam(index + 1, it.episodeId, "continue_listening", isHomeFeedExpanded + 1)) } },
                )
                // Dividers go only between cards, so three items produce two dividers.
                if (index < items.lastIndex) {
                    VerticalDivider(
                        modifier = Modifier2.fillMaxHeight().width(Dimens.dividerThickness),
                        color = ThemeAccessor.getColors().palette.divider,
                    )
                }
            }
        }
    }
}
