/*
 * Builds an edition collection in two separately placed pieces: a header showing the cover
 * followed by a divider, and a fixed-column lazy grid of the collection's items. The grid's item
 * content comes from LazyGridContentBuilder. It receives the saved article IDs, the playback state
 * and the click, audio and bookmark callbacks unchanged.
 */
package app.collection.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.article.Article
import app.home.model.ArticleClickSource
import app.ui.theme.AppTheme
import app.collection.teaser.CollectionTeaser
import java.util.Locale

@Composable
public fun editionCollectionHeader(collectionTeaser: CollectionTeaser, columns: Int, spacing: Int, modifier: Modifier, horizontalPadding: Dp) {
	val cover = collectionTeaser.cover
	// Without a cover nothing is emitted, not even the divider.
	if (cover != null) {
		val headline = cover.headline
		// Locale.ROOT keeps the uppercasing independent of the device language, so locale-specific
		// case rules such as the Turkish dotted i never change the date text.
		val publishedDateFormatted = cover.publishedDateFormatted.uppercase(Locale.ROOT)
		val introduction = cover.introduction
		val imageUrl = cover.imageUrl
		
		EditionCollectionCover(columns, spacing, headline, publishedDateFormatted, introduction, imageUrl, modifier)
		
		// modifier2 extends the caller's modifier, so everything the caller set applies to both
		// the cover and the divider.
		val modifier2 = modifier
			.background(AppTheme.colors.surface.base, RectangleShape)
			.padding(horizontal = horizontalPadding, vertical = AppTheme.dimen.spacing.dividerPadding)
		HorizontalDivider(
			modifier = modifier2,
			color = AppTheme.colors.line.regular,
		)
	}
}

@Composable
public fun editionCollectionItems(collectionTeaser: CollectionTeaser, columns: Int, modifier: Modifier, savedArticleIds: Set<String>, onItemClick: (Article, Int, ArticleClickSource) -> Unit, onAudioClick: (Article) -> Unit, onToggleBookmark: (Article, ArticleClickSource) -> Unit, playbackState: Int) {
	val gridPadding = AppTheme.dimen.spacing.gridPadding
	val gridModifier = modifier
		.heightIn(max = 2000.dp)
		.background(AppTheme.colors.surface.base, RectangleShape)
		.padding(horizontal = AppTheme.dimen.layout.horizontalPadding, vertical = gridPadding)
	
	LazyVerticalGrid(
		columns = GridCells.Fixed(columns),
		modifier = gridModifier,
		content = remember(collectionTeaser, gridPadding, savedArticleIds, onItemClick, onAudioClick, onToggleBookmark, playbackState, columns) {
			LazyGridContentBuilder(collectionTeaser, gridPadding, columns, savedArticleIds, onItemClick, onAudioClick, onToggleBookmark, playbackState)
		}
	)
}
