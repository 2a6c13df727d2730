/*
 * Lays out a collection's sub-group articles as a horizontally scrolling row of EspressoCard
 * items. Each card is wired to the click, audio and bookmark callbacks for its own article. The
 * caller owns the scroll state, so the scroll position is kept outside this composable. Saved
 * status and playback state are worked out per card.
 */
package app.collection.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.model.article.Article
import app.home.model.ArticleClickSource
import app.audio.isSameAudioTrack
import ui.compose.card.EspressoCard
import app.collection.teaser.CollectionTeaser

@Composable
public fun EspressoCollectionItems(itemSpacing: Dp, collection: CollectionTeaser, scrollState: ScrollState, savedArticleIds: Set<String>, onEspressoItemClick: (Article) -> Unit, onAudioClick: (Article) -> Unit, onToggleBookmark: (Article, ArticleClickSource) -> Unit, playbackState: Int, activeAudioTrackId: String, modifier: Modifier = Modifier, showImage: Boolean = true, showBookmark: Boolean = true, compact: Boolean = false, highlighted: Boolean = false) {
	val firstArticle = collection.articles.firstOrNull()
	// This is true only when a first article exists and its progress is anything other than
	// exactly 1.0f; an empty article list gives false. The flag comes from collection.articles,
	// not from the sub-groups, and every card receives the same value.
	val isFirstInProgress = firstArticle != null && firstArticle.progress != 1.0f
	val modifier2 = modifier
		.horizontalScroll(scrollState)
		.height(IntrinsicSize.Max)
		.padding(horizontal = itemSpacing)
		.testTag("twib-carousel")
	val arrangement = Arrangement.spacedBy(itemSpacing)
	Row(
		modifier = modifier2,
		horizontalArrangement = arrangement,
	) {
		collection.collectionSubGroups.forEachIndexed { index, subGroup ->
			val espressoArticle = subGroup.collectionArticle.article
			// A card counts as saved if either its id or its alternateId is in savedArticleIds.
			val isSaved = savedArticleIds.contains(espressoArticle.id) || savedArticleIds.contains(espressoArticle.alternateId)
			val audioId = subGroup.collectionArticle.article.audio?.id
			// Only the card whose audio is the active track shows the playback state
			val statePlaying = if (audioId == activeAudioTrackId || isSameAudioTrack(audioId, activeAudioTrackId)) {
				// For example, with playbackState 3, only the matching card receives 3 and every
				// other card receives 0.
				playbackState
			} else {
				0
			}
			
			// Arguments are positional, so their order must match EspressoCard's parameters.
			// Bookmark toggles always report ArticleClickSource.ESPRESSO.
			EspressoCard(
				espressoArticle,
				index,
				{ onEspressoItemClick(subGroup.collectionArticle.article) },
				statePlaying,
				isFirstInProgress,
				showImage,
				showBookmark,
				isSaved,
				{ onAudioClick(subGroup.collectionArticle.article) },
				{ onToggleBookmark(subGroup.collectionArticle.article, ArticleClickSource.ESPRESSO) },
				Modifier,
				compact,
				highlighted,
			)
		}
	}
}
