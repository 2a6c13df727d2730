/*
 * Renders one row of a lazy list from the teaser at the given index, choosing the layout from the
 * teaser's layout string. "spotlight" draws an optional header and a featured card for the first
 * video, whose click runs itemContent bound to that video through BoundCallback.
 * "vertical-carousel" draws a merged column holding a header and the paged video carousel. Any
 * other layout draws nothing. The paged flow is collected before the layout is chosen, so this
 * happens for every row, including rows that draw nothing.
 */
package app.videohome

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.paging.compose.collectAsLazyPagingItems
import callbacks.BoundCallback
import ui.compose.card.FeaturedVideoCard
import carousel.CollectionVideo
import app.ui.collection.CollectionHeader
import app.content.feed.VideoCollectionTeaser
import app.ui.theme.AppTheme

class FeedItemComposable(
	val items: List<VideoCollectionTeaser>,
	val itemContent: Function2<Any?, Any?, Unit>
) {

	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		val item = items[index]
		val videosState = item.pagedVideos.collectAsLazyPagingItems()
		when (item.layout) {
			"spotlight" -> {
				// A spotlight teaser with no videos returns here, so neither a header nor a card
				// is shown.
				val first = item.videos.firstOrNull() ?: return
				// Index 0 is the top row, so that row shows only the card, while index 3 shows a
				// header above it.
				if (index > 0) {
					CollectionHeader(
						item.name,
						true,
						Modifier.fillMaxWidth(1f).padding(horizontal = AppTheme.dimen.spacing.horizontalMargin),
						item.name
					)
				}
				val rememberedModifier = Modifier.padding(horizontal = AppTheme.dimen.spacing.horizontalMargin)
				val onClick = itemContent
				// Keyed on onClick and first, so the bound callback is rebuilt only when either
				// one changes.
				val onClickAction = remember(onClick, first) { BoundCallback(2, onClick, first) }
				@Suppress("UNCHECKED_CAST")
				FeaturedVideoCard(first, onClickAction as () -> Unit, rememberedModifier)
			}
			"vertical-carousel" -> {
				val base = Modifier.fillMaxWidth(1f)
				// Passing true merges the column's descendants into one accessibility node; the
				// block itself adds no properties.
				val semanticModifier = base.semantics(true, SemanticsIgnoreLambda)
				Column(semanticModifier) {
					CollectionHeader(
						item.name,
						index > 0,
						Modifier.fillMaxWidth(1f).padding(horizontal = AppTheme.dimen.spacing.horizontalMargin),
						item.name
					)
					val dimen = AppTheme.dimen.spacing.horizontalMargin
					// The carousel is given an action that does nothing.
					val onClickAction: () -> Unit = { }
					CollectionVideo(
						dimen,
						videosState,
						itemContent,
						onClickAction
					)
				}
			}
			else -> return
		}
	}
}
