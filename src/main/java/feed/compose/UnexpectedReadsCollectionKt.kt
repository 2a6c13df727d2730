/*
 * Renders the unexpected-reads feed section as a titled horizontal carousel of article teasers. It
 * resolves a plural-aware accessibility label from string resources and sets it on the enclosing
 * column. It then draws the header and DefaultCarouselCollectionItems with the same horizontal
 * padding. Each carousel callback is wrapped so that it reaches the caller tagged with
 * sectionIndex.
 */
package feed.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import app.collection.ui.DefaultCarouselCollectionItems
import app.feed.events.UnexpectedReads
import app.model.article.Article
import app.ui.collection.CollectionHeader
import app.ui.collection.HeaderStyle
import app.ui.theme.AppTheme
import app.collection.teaser.CollectionTeaser
import com.priraro.lamarr.R
import app.home.model.ArticleClickSource

/**
 * Holds no state of its own: the caller supplies the scroll position through scrollState and
 * receives every user action through the callbacks.
 */
@Composable
fun UnexpectedReadsCollection(
    collection: UnexpectedReads,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    onArticleClick: (Article, CollectionTeaser, ArticleClickSource, Int) -> Unit,
    onBookmarkClick: (Article, Int) -> Unit,
    rowCount: Int,
    onAudioClick: (Article, List<Article>, Int) -> Unit,
    scrollState: ScrollState,
    sectionIndex: Int,
    modifier: Modifier = Modifier,
    onItemClick: ((Article) -> Unit)? = null,
) {
    // The count comes from the default teaser's item ids, not from the length of
    // collection.articles.
    val size = collection.collectionTeaser.defaultTeaser.itemIds.size
    // The size is passed twice: once to pick the plural quantity and once as the format argument.
    // With 1 id the singular quantity is chosen, with 3 the plural one, and the number is filled
    // into the chosen text.
    val itemCountDescription = pluralStringResource(R.plurals.collection_a11y_item_count, size, size)
    val headerDescription = stringResource(R.string.collection_a11y_header, collection.collectionTitle, itemCountDescription)
    // The whole collection is announced as a header with its item count
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { contentDescription = headerDescription },
    ) {
        val horizontalPadding = AppTheme.dimen.spacing.horizontalPadding
        CollectionHeader(
            collection.collectionTitle,
            false,
            Modifier.padding(horizontal = horizontalPadding),
            showDivider = false,
            headerStyle = HeaderStyle.Standard,
        )
        val unexpectedReadsCollectionTeaser = collection.collectionTeaser
        val defaultTeaser = unexpectedReadsCollectionTeaser.defaultTeaser
        val carouselVariant = unexpectedReadsCollectionTeaser.carouselVariant
        val showImages = unexpectedReadsCollectionTeaser.showImages
        // Each adapter drops the carousel's extra trailing argument and adds sectionIndex. Article
        // clicks also pass the collection teaser, and audio clicks pass collection.articles as the
        // list around the tapped article.
        DefaultCarouselCollectionItems(
            horizontalPadding,
            defaultTeaser,
            carouselVariant,
            showImages,
            activeAudioTrackId,
            savedArticleIds,
            scrollState,
            rowCount,
            { article, clickSource, _ ->
                onArticleClick(article, collection.collectionTeaser, clickSource, sectionIndex)
            },
            { article -> onAudioClick(article, collection.articles, sectionIndex) },
            { article, _ -> onBookmarkClick(article, sectionIndex) },
            onItemClick = onItemClick,
        )
    }
}
