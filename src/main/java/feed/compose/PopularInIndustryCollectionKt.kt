/*
 * Renders the popular-in-industry feed section as a titled horizontal carousel. It takes the
 * title, teaser data, carousel variant and image flag straight from the
 * PopularInIndustryCollectionTeaser. The accessibility label is built in code and set on the
 * enclosing column. The carousel callbacks are wrapped so that they carry sectionIndex back to the
 * caller.
 */
package feed.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import app.collection.ui.DefaultCarouselCollectionItems
import app.model.article.Article
import app.ui.collection.CollectionHeader
import app.ui.collection.HeaderStyle
import app.ui.theme.AppTheme
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.PopularInIndustryCollectionTeaser
import app.home.model.ArticleClickSource

@Composable
fun PopularInIndustryCollection(
    collection: PopularInIndustryCollectionTeaser,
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
    val defaultTeaser = collection.defaultTeaser
    val size = defaultTeaser.itemIds.size
    // The singular form is used only for exactly one id; zero and every larger count use "items".
    val itemLabel = if (size == 1) "item" else "items"
    // The label is built by plain concatenation rather than from string resources: a title "Tech"
    // with one id yields "Tech: header. 1 item".
    val headerDescription = defaultTeaser.title + ": header. " + size + " " + itemLabel
    // The whole collection is announced as a header with its item count
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { contentDescription = headerDescription },
    ) {
        // The header and the carousel share this value, so their content lines up at the same
        // horizontal inset.
        val horizontalPadding = AppTheme.dimen.spacing.horizontalPadding
        CollectionHeader(
            defaultTeaser.title,
            false,
            Modifier.padding(horizontal = horizontalPadding),
            onTitleClick = null,
            showDivider = false,
            headerStyle = HeaderStyle.Standard,
        )
        // The teaser itself is passed as the CollectionTeaser for article clicks. Each carousel
        // callback drops its extra trailing argument and adds sectionIndex instead.
        DefaultCarouselCollectionItems(
            horizontalPadding,
            collection.defaultTeaser,
            collection.carouselVariant,
            collection.showImages,
            activeAudioTrackId,
            savedArticleIds,
            scrollState,
            rowCount,
            { article, clickSource, _ ->
                onArticleClick(article, collection, clickSource, sectionIndex)
            },
            { article -> onAudioClick(article, collection.articles, sectionIndex) },
            { article, _ -> onBookmarkClick(article, sectionIndex) },
            onItemClick = onItemClick,
        )
    }
}
