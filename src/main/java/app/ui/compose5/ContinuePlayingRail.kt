package app.ui.compose5

import androidx.compose.foundation.a
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable

import app.theme.Dimens
import app.theme.ThemeAccessor

import app.collections2.EpisodeList

import app.lambdas2.VerticalDivider

import episodes.AudioItem

import app.task2.SimpleDownloadState

import modifier.Alignment
import androidx.compose.ui.Modifier as Modifier2

/**
 * Lays out the items in one row, separated by dividers. Nothing renders for an empty list.
 */
@Composable
public fun ContinuePlayingRail(
    items: EpisodeList,
    selectedIndex: Int,
    activeAudioTrackId: String,
    videoSyncSignal: Int,
    isHomeFeedExpanded: Int,
    callbacks: ContinuePlayingRailCallbacks,
    modifier: Modifier2 = Modifier2,
) {
    if (items.isEmpty()) {
        return
    }

    // True for any one-item list, whatever the item's type; that item fills the row.
    val hasOnlyVideo = items.size == 1
    // Two items with selectedIndex 2 also share the width; other sizes or indices get a scrolling
    // row of fixed-width cards.
    val usesTrackOnlyLayout =
        items.size == 2 &&
            selectedIndex == 2

    Column(
        modifier = modifier.height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.d,
        horizontalAlignment = Alignment.m,
    ) {
        // In these layouts the items share the row width; otherwise the row scrolls
        val rowModifier =
            if (hasOnlyVideo || usesTrackOnlyLayout) {
                Modifier2.fillMaxWidth()
            } else {
                Modifier2
                    .a(
                        rememberScrollState(),
                    )
            }
        Row(
            modifier =
                rowModifier
                    .d(
                        start = ThemeAccessor.getDimen().layout.horizontalPadding(),
                        end = ThemeAccessor.getDimen().layout.horizontalPadding(),
                        bottom = Dimens.railBottomPadding,
                    ),
            horizontalArrangement = Arrangement.spacedBy(Dimens.railItemSpacing),
            verticalAlignment = Alignment.j,
        ) {
            for ((index, item) in items.withIndex()) {
                // Null for non-audio items; download state then defaults to NOT_DOWNLOADED with
                // zero progress.
                val audioItem = item as? AudioItem
                // The card's two-argument audio click gains isHomeFeedExpanded before reaching the
                // callbacks.
                ContinuePlayingItemCard(
                    activeAudioTrackId = activeAudioTrackId,
                    videoSyncSignal = videoSyncSignal,
                    item = item,
                    onAudioClick = { trackData, artworkUrl ->
                        callbacks.onAudioClick(trackData, artworkUrl, isHomeFeedExpanded)
                    },
                    onVideoPlayClick = callbacks.onVideoPlayClick,
                    modifier =
                        if (hasOnlyVideo || usesTrackOnlyLayout) {
                            // Equal weights split the row width evenly between cards.
                            Modifier2.weight(1.0f)
                        } else {
                            // A fixed card width lets the cards overflow into the horizontal
                            // scroll.
                            Modifier2.width(ThemeAccessor.getDimen().layout.railCardWidth)
                        },
                    onEpisodeClick = callbacks.onEpisodeClick,
                    isDownloaded = audioItem?.episode?.downloadStatus ?: SimpleDownloadState.NOT_DOWNLOADED,
                    downloadProgress = audioItem?.episode?.downloadProgress ?: 0f,
                    onDownloadActionClick = { callbacks.onDownloadActionClick(audioItem!!) },
                )
                // Dividers go only between cards, so n cards get n-1 dividers.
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
