/*
 * Draws continue-playing cards in a row with vertical dividers between them, and draws nothing for
 * an empty list. The item count and the window width class decide whether the cards share the full
 * width or the row scrolls sideways. Each card gets remembered click handlers built from the
 * callbacks and position. When the item is an audio episode, the card also gets that episode's
 * download state and progress.
 */
package app.continueplaying.ui

import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.actions.ContinuePlayingItemClickHandler
import app.continueplaying.model.AudioEpisodeItem
import app.task2.DownloadState2
import videohome.HomeClickAction
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import videohome.ContinuePlayingItemList

@Composable
@ComposableTarget(
    applier = "androidx.compose.ui.UiComposable",
)
fun ContinuePlayingRail(
  items: ContinuePlayingItemList,
  variant: WindowWidthSizeClass,
  activeAudioTrackId: String,
  sectionIndex: Int,
  position: Int,
  callbacks: ContinuePlayingRailCallbacks,
  modifier: Modifier = Modifier,
) {
  // Returning before any layout is emitted means an empty list takes no space and adds no padding.
  if (items.isEmpty()) {
    return
  }
  // A height of IntrinsicSize.Min gives the dividers' fillMaxHeight a bounded height, so they
  // match the tallest card.
  Column(modifier = modifier.height(IntrinsicSize.Min)) {
    val isSingleItem = items.size == 1
    val isExpandedPair = items.size == 2 && variant == WindowWidthSizeClass.Expanded
    // One item, or two on an expanded width, share the full width; otherwise the rail scrolls.
    val rowModifier = if (!isSingleItem && !isExpandedPair) {
      Modifier.horizontalScroll(rememberScrollState())
    } else {
      Modifier.fillMaxWidth()
    }
    Row(
      modifier = rowModifier.padding(
        start = AppTheme.dimen.layout.horizontalMargin,
        end = AppTheme.dimen.layout.horizontalMargin,
        bottom = AppDimens.railBottomPadding,
      ),
      horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
    ) {
      // The single-item and expanded-pair flags are computed once, above this loop, and reused for
      // every card.
      items.forEachIndexed { index, item ->
        val episode = (item as? AudioEpisodeItem)?.episode
        // This is the same test as the row's. Scrolling cards need the fixed railItemWidth because
        // weight needs a bounded row. Shared-width cards split the row equally, so an expanded
        // pair gets half each.
        val itemModifier = if (!isSingleItem && !isExpandedPair) {
          Modifier.width(AppTheme.dimen.layout.railItemWidth)
        } else {
          Modifier.weight(1.0f)
        }
        // Remembered so that a new handler is built only when callbacks or position change, which
        // keeps the card's inputs stable across recompositions.
        val onAudioClick = remember(callbacks, position) {
          ContinuePlayingItemClickHandler(callbacks, position, 4)
        }
        // Keyed also on episode and index, because the handler captures both values.
        val onDownloadActionClick = remember(callbacks, episode, index, position) {
          HomeClickAction(episode, callbacks, index, position, 2)
        }
        ContinuePlayingItemCard(
          activeAudioTrackId,
          sectionIndex,
          item,
          onAudioClick,
          callbacks.onVideoPlayClick,
          onDownloadActionClick,
          itemModifier,
          episode?.downloadState ?: DownloadState2.NOT_DOWNLOADED,
          episode?.downloadProgress ?: 0.0f,
          callbacks.onEpisodeClick,
        )
        // Dividers go only between cards, so three items get two dividers and a single item gets
        // none.
        if (index < items.lastIndex) {
          VerticalDivider(
            modifier = Modifier.fillMaxHeight().width(AppDimens.dividerWidth),
            color = AppTheme.colors.border.divider,
          )
        }
      }
    }
  }
}
