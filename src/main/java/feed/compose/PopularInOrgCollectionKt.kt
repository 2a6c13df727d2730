/*
 * Renders a collection teaser as a column with an accessibility label, a header and a carousel of
 * its items. The spoken item count and the carousel both read collection.defaultTeaser, so they
 * describe the same items. Each callback from the carousel is reshaped before it reaches the
 * caller: the carousel's own extra arguments are dropped and sectionIndex is attached, so the
 * caller can tell which feed section fired the event.
 */
package feed.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.collection.ui.DefaultCarouselCollectionItems
import app.ui.collection.CollectionHeader
import app.ui.collection.CollectionHeaderStyle
import app.ui.theme.AppTheme
import app.home.model.ArticleClickSource
import app.model.article.Article
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.PopularInOrgCollectionTeaser

/**
 * Popular In Org collection: a header followed by a carousel of the collection's items.
 */
@Composable
fun PopularInOrgCollection(
    collection: PopularInOrgCollectionTeaser,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    onArticleClick: (Article, CollectionTeaser, ArticleClickSource, Int) -> Unit,
    onBookmarkClick: (Article, Int) -> Unit,
    visibleCount: Int,
    onAudioClick: (Article, List<Article>, Int) -> Unit,
    scrollState: ScrollState,
    sectionIndex: Int,
    modifier: Modifier = Modifier,
    onPreview: ((Article) -> Unit)? = null,
) {
    val teaser = collection.defaultTeaser
    // The label picks singular or plural by count: one id gives "Title: header. 1 item", three
    // give "Title: header. 3 items", and an empty list gives "0 items".
    val headerText = "${teaser.title}: header. ${teaser.itemIds.size} ${if (teaser.itemIds.size == 1) "item" else "items"}"

    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                contentDescription = headerText
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CollectionHeader(
            title = teaser.title,
            false,
            modifier = Modifier.padding(horizontal = AppTheme.dimen.layout.horizontalMargin()),
            null,
            null,
            false,
            false,
            false,
            CollectionHeaderStyle.Standard,
        )

        // This reuses the horizontal margin the header is padded with, so both start at the same
        // inset.
        val contentPadding = AppTheme.dimen.layout.horizontalMargin()

        DefaultCarouselCollectionItems(
            contentPadding = contentPadding,
            teaser = teaser,
            variant = collection.carouselVariant,
            showImages = collection.showImages,
            activeAudioTrackId = activeAudioTrackId,
            savedArticleIds = savedArticleIds,
            scrollState = scrollState,
            visibleCount = visibleCount,
            onArticleClick = { item, _, _ ->
                onArticleClick(item, collection, ArticleClickSource.Carousel, sectionIndex)
            },
            onAudioClick = { item -> onAudioClick(item, collection.defaultTeaser.itemIds, sectionIndex) },
            onBookmarkClick = { item, _ -> onBookmarkClick(item, sectionIndex) },
            onPreview = onPreview,
        )
    }
}
