/*
 * Renders a titled, numbered list of articles from a MostRead collection, choosing a single-column
 * or a two-column layout from the current window width class. MostReadCollection builds the
 * accessibility label and header. It then hands the same article list to MostReadCompact or
 * MostReadLarge, both as the items to draw and as allArticles for audio clicks. Both layouts share
 * the same per-card rules: a card gets activeAudioState only when its audio id matches the active
 * track, and every click callback receives collectionIndex to identify the collection. Numbering
 * starts at 1 in both layouts.
 */
package feed.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

import app.home.model.ArticleClickSource
import audio.isSameTrack
import app.feed.events.MostRead
import app.content.feed.ArticleTeaser as Article
import app.ui.collection.CollectionHeader
import app.ui.collection.HeaderAlignment as HeaderStyle
import app.ui.theme.AppTheme
import app.ui.theme.computeWindowSizeClass
import viewability.trackViewability2 as viewabilityDismiss
import com.priraro.lamarr.R
import ui.compose.card.MostReadArticleCard

/**
 * Most-read collection card for the Compose feed.
 *
 * Numbered most-read articles in a responsive layout:
 * - Compact: single column with dividers between items
 * - Large: rows of two articles, numbered row by row
 *
 * @see ui.compose.card.MostReadArticleCard for single-article card
 */
@Composable
fun MostReadCollection(
    collection: MostRead,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeAudioState: Int,
    onArticleClick: (Article, ArticleClickSource, Int) -> Unit,
    onBookmarkClick: (Article, Int) -> Unit,
    onAudioClick: (Article, List<Article>, Int) -> Unit,
    collectionIndex: Int,
    modifier: Modifier = Modifier,
    onDismiss: ((Article) -> Unit)? = null,
) {
    // The teaser's itemIds list supplies both the displayed articles and the count announced to
    // accessibility services; an empty list still renders the header.
    val articles = collection.collectionTeaser.itemIds
    val itemCount = articles.size

    // itemCount is passed twice, once to pick the plural form and once as the format argument that
    // puts the number into the text.
    val itemCountText =
        pluralStringResource(
            R.plurals.collection_a11y_item_count,
            itemCount,
            itemCount,
        )
    // Combines the title and the item-count text into one description, so a collection of five
    // items is announced as its title followed by the five-item plural text.
    val a11yLabel =
        stringResource(
            R.string.collection_a11y_header,
            collection.teaserTitle,
            itemCountText,
        )

    // Read from LocalConfiguration, so rotating or resizing recomposes this and can switch between
    // the compact and large layouts.
    val windowSize = computeWindowSizeClass(LocalConfiguration.current)
    // Width class 0 is the compact width
    val isCompact = windowSize.widthSizeClass == WindowWidthSizeClass.Compact

    // The description is set on the whole column, giving the collection one summary label above
    // its individual cards.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimen.contentMargin.horizontalPadding())
                .semantics { contentDescription = a11yLabel },
    ) {
        CollectionHeader(
            title = collection.teaserTitle,
            showTopDivider = false,
            onClick = null,
            style = HeaderStyle.Standard,
        )

        // Any width class other than 0 falls through to the two-column layout.
        if (isCompact) {
            MostReadCompact(
                articles = articles,
                savedArticleIds = savedArticleIds,
                activeAudioTrackId = activeAudioTrackId,
                activeAudioState = activeAudioState,
                onArticleClick = onArticleClick,
                onBookmarkClick = onBookmarkClick,
                onAudioClick = onAudioClick,
                collectionIndex = collectionIndex,
                allArticles = articles,
                onDismiss = onDismiss,
            )
        } else {
            MostReadLarge(
                articles = articles,
                savedArticleIds = savedArticleIds,
                activeAudioTrackId = activeAudioTrackId,
                activeAudioState = activeAudioState,
                onArticleClick = onArticleClick,
                onBookmarkClick = onBookmarkClick,
                onAudioClick = onAudioClick,
                collectionIndex = collectionIndex,
                allArticles = articles,
                onDismiss = onDismiss,
            )
        }
    }
}

/**
 * Compact 1-column layout for phones.
 * Stacks the articles vertically with dividers between them.
 */
@Composable
private fun MostReadCompact(
    articles: List<Article>,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeAudioState: Int,
    onArticleClick: (Article, ArticleClickSource, Int) -> Unit,
    onBookmarkClick: (Article, Int) -> Unit,
    onAudioClick: (Article, List<Article>, Int) -> Unit,
    collectionIndex: Int,
    allArticles: List<Article>,
    onDismiss: ((Article) -> Unit)? = null,
) {
    // Cards are drawn in list order, and itemIndex is index + 1, so the first article is shown as
    // number 1.
    articles.forEachIndexed { index, article ->
        val itemIndex = index + 1
        val isSaved = article.id in savedArticleIds
        // The card gets the shared activeAudioState if its audio id equals the active track id or
        // AudioIdMatcher accepts the pair; otherwise 0 is passed. An article without audio passes
        // a null id to both checks.
        val authorialId =
            if (activeAudioTrackId == article.audio?.id || isSameTrack(article.audio?.id, activeAudioTrackId)) activeAudioState else 0

        // Show divider between items (not above the first one)
        val showTopDivider = index > 0

        // Each click lambda captures this iteration's article, so a tap reports the card's own
        // article with collectionIndex. onAudioClick also receives the full list.
        MostReadArticleCard(
            rank = itemIndex,
            teaser = article,
            isBookmarked = isSaved,
            audioState = authorialId,
            onClick = { onArticleClick(article, ArticleClickSource.ARTICLE, collectionIndex) },
            onAudioClick = { onAudioClick(article, allArticles, collectionIndex) },
            onToggleBookmark = { onBookmarkClick(article, collectionIndex) },
            modifier =
                if (onDismiss != null) {
                    // Attached only when onDismiss is given, and the callback receives this card's
                    // article.
                    viewabilityDismiss(50) { onDismiss(article) }
                } else {
                    Modifier
                },
            showDivider = showTopDivider,
        )
    }
}

/**
 * Large 2-column layout for tablets and foldables.
 * Articles are laid out two per row, numbered row by row.
 */
@Composable
private fun MostReadLarge(
    articles: List<Article>,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeAudioState: Int,
    onArticleClick: (Article, ArticleClickSource, Int) -> Unit,
    onBookmarkClick: (Article, Int) -> Unit,
    onAudioClick: (Article, List<Article>, Int) -> Unit,
    collectionIndex: Int,
    allArticles: List<Article>,
    onDismiss: ((Article) -> Unit)? = null,
) {
    // Split into rows of two articles (left column, right column)
    val rows = articles.chunked(2)

    // Each chunk becomes one full-width Row, so five articles give rows [1,2], [3,4] and [5].
    rows.forEachIndexed { rowIndex, rowItems ->
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Numbering follows reading order: for rowIndex 1 and colIndex 1, itemIndex is 1*2+1+1
            // = 4, counting left to right, then top to bottom.
            rowItems.forEachIndexed { colIndex, article ->
                val itemIndex = (rowIndex) * 2 + colIndex + 1
                val isSaved = article.id in savedArticleIds
                val authorialId =
                    if (activeAudioTrackId == article.audio?.id || isSameTrack(article.audio?.id, activeAudioTrackId)) activeAudioState else 0

                // The flag depends only on the row, so both cards in a row share it and dividers
                // stay aligned across the two columns.
                val showTopDivider = rowIndex != 0 // Only row 0 has no dividers
                // weight(1f) gives each card an equal share of the row. The dismiss modifier is
                // appended after the padding only when onDismiss is non-null.
                val itemModifier =
                    Modifier
                        .weight(1f)
                        .padding(horizontal = AppTheme.dimen.contentMargin.horizontalPadding() / 4)
                        .then(
                            if (onDismiss != null) viewabilityDismiss(50) { onDismiss(article) } else Modifier,
                        )

                // Takes the same callbacks as the compact card, so click handling does not depend
                // on which layout is showing.
                MostReadArticleCard(
                    rank = itemIndex,
                    teaser = article,
                    isBookmarked = isSaved,
                    audioState = authorialId,
                    onClick = { onArticleClick(article, ArticleClickSource.ARTICLE, collectionIndex) },
                    onAudioClick = { onAudioClick(article, allArticles, collectionIndex) },
                    onToggleBookmark = { onBookmarkClick(article, collectionIndex) },
                    modifier = itemModifier,
                    showDivider = showTopDivider,
                )
            }
            // If odd number of items, fill empty space in last row
            if (rowItems.size < 2) {
                // A lone last card keeps half the width because this Spacer takes the other equal
                // weight; without it, the single weighted card would fill the whole row.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
