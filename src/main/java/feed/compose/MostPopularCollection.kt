/*
 * Renders a ranked "most popular" teaser from the section's item list in a MostPopular collection.
 * It reads the window width class to choose between a single column and a two-column grid. Both
 * layouts number items from 1 in list order. A card gets the active audio style only when its
 * audio id matches the active track; every other card gets 0. Click lambdas are remembered per
 * article and pass the article along with sectionIndex. When onItemAction is set, each card also
 * gets an impression modifier. MostPopularRowCard makes the last choice, sending episodes to an
 * episode card and all other items to an article card.
 */
package feed.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import audio.isSameTrack
import app.content.feed.ArticleTeaser as Article
import app.feed.events.MostPopular
import app.home.model.ArticleClickSource
import app.ui.collection.CollectionHeader
import app.ui.collection.HeaderAlignment as HeaderStyle
import viewability.trackViewability2 as impressionModifier
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import app.ui.theme.AppTheme
import app.ui.theme.computeWindowSizeClass
import com.priraro.lamarr.R
import ui.compose.card.MostPopularEpisodeCard
import ui.compose.card.MostReadArticleCard

/**
 * Most-Popular collection teaser — a ranked list (1. 2. 3. …) of articles and episodes.
 *
 * Compact screens show a single column; larger screens show a two-column grid.
 */
@Composable
fun MostPopularCollection(
    collection: MostPopular,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeAudioStyle: Int,
    onArticleClick: (Article, ArticleClickSource, Int) -> Unit,
    onBookmarkClick: (Article, Int) -> Unit,
    onAudioClick: (Article, List<Article>, Int) -> Unit,
    sectionIndex: Int,
    modifier: Modifier = Modifier,
    onItemAction: ((Article) -> Unit)? = null
) {
    // This count feeds the pluralized accessibility text, so 5 items select the plural form for 5
    // and also fill the number into it; an empty section gives 0.
    val itemCount = collection.collectionTeaser.itemIds.size

    // Describes the whole collection as its title plus its item count. It is set on the Column
    // with mergeDescendants = false, so the container carries this description while each card
    // keeps its own semantics.
    val collectionDescription = stringResource(
        R.string.collection_a11y_header,
        collection.teaserTitle,
        pluralStringResource(R.plurals.collection_a11y_item_count, itemCount, itemCount)
    )

    // Reading LocalConfiguration.current means a configuration change, such as a rotation,
    // recomposes this function and can switch between the compact and grid layouts.
    val windowSize = computeWindowSizeClass(LocalConfiguration.current).widthSizeClass
    // Width class 0 is the compact size.
    val isCompact = windowSize == WindowWidthSizeClass.Compact

    // The horizontal margin is applied once here, so the header and both layouts share the same
    // outer inset.
    Column(
        modifier = modifier.fillMaxWidth()
            .padding(horizontal = AppTheme.dimen.contentMargin.horizontalPadding())
            .semantics(mergeDescendants = false) {
                contentDescription = collectionDescription
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header shows only the title, with no top divider and no subtitle.
        CollectionHeader(
            title = collection.teaserTitle,
            showTopDivider = false,
            subtitle = null,
            style = HeaderStyle.Standard
        )

        // Both branches get the same list twice: once to render and once as allArticlesInSection.
        // An audio click therefore always receives the full section list, not only the tapped
        // article.
        if (isCompact) {
            MostPopularCompact(
                articles = collection.collectionTeaser.itemIds,
                savedArticleIds = savedArticleIds,
                activeAudioTrackId = activeAudioTrackId,
                activeAudioStyle = activeAudioStyle,
                onArticleClick = onArticleClick,
                onBookmarkClick = onBookmarkClick,
                onAudioClick = onAudioClick,
                sectionIndex = sectionIndex,
                allArticlesInSection = collection.collectionTeaser.itemIds,
                onItemAction = onItemAction
            )
        } else {
            MostPopularLarge(
                articles = collection.collectionTeaser.itemIds,
                savedArticleIds = savedArticleIds,
                activeAudioTrackId = activeAudioTrackId,
                activeAudioStyle = activeAudioStyle,
                onArticleClick = onArticleClick,
                onBookmarkClick = onBookmarkClick,
                onAudioClick = onAudioClick,
                sectionIndex = sectionIndex,
                allArticlesInSection = collection.collectionTeaser.itemIds,
                onItemAction = onItemAction
            )
        }
    }
}

/**
 * Single column: one card per article, in list order, each with its rank and its own callbacks.
 */
@Composable
private fun MostPopularCompact(
    articles: List<Article>,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeAudioStyle: Int,
    onArticleClick: (Article, ArticleClickSource, Int) -> Unit,
    onBookmarkClick: (Article, Int) -> Unit,
    onAudioClick: (Article, List<Article>, Int) -> Unit,
    sectionIndex: Int,
    allArticlesInSection: List<Article>,
    onItemAction: ((Article) -> Unit)? = null
) {
    // The rank is 1-based, so the article at index 2 shows as 3.
    articles.forEachIndexed { index, article ->
        val rank = index + 1
        val isSaved = article.id in savedArticleIds

        // Only the card whose audio is the active track shows the active audio style.
        val audioId = article.audio?.id
        // A match is either an exact equality or a match by AudioIdMatcher. An article without
        // audio has a null id, which can never equal the String track id, so for such articles the
        // result depends only on the matcher.
        val activeAudioStyleForCard = if (
            audioId == activeAudioTrackId || isSameTrack(audioId, activeAudioTrackId)
        ) activeAudioStyle else 0

        // When onItemAction is null, the card gets a plain Modifier and no impression tracking;
        // the elvis operator turns the null branch into Modifier.
        val baseModifier = if (onItemAction != null) {
            impressionModifier(50) { onItemAction(article) }
        } else {
            null
        } ?: Modifier

        // remember keys the click lambdas on the callback, the article and the section, so each
        // card keeps the same lambda across recompositions until one of those changes. showDivider
        // is false only for the first card.
        MostPopularRowCard(
            position = rank,
            article = article,
            isSaved = isSaved,
            activeAudioStyle = activeAudioStyleForCard,
            onArticleClick = remember(onArticleClick, article, sectionIndex) {
                { onArticleClick(article, ArticleClickSource.ARTICLE, sectionIndex) }
            },
            onAudioClick = remember(onAudioClick, article, allArticlesInSection, sectionIndex) {
                { onAudioClick(article, allArticlesInSection, sectionIndex) }
            },
            onBookmarkClick = remember(onBookmarkClick, article, sectionIndex) {
                { onBookmarkClick(article, sectionIndex) }
            },
            modifier = baseModifier,
            showDivider = index > 0
        )
    }
}

/**
 * Grid layout: articles are paired into rows of two and ranked in row-major order.
 */
@Composable
private fun MostPopularLarge(
    articles: List<Article>,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeAudioStyle: Int,
    onArticleClick: (Article, ArticleClickSource, Int) -> Unit,
    onBookmarkClick: (Article, Int) -> Unit,
    onAudioClick: (Article, List<Article>, Int) -> Unit,
    sectionIndex: Int,
    allArticlesInSection: List<Article>,
    onItemAction: ((Article) -> Unit)? = null
) {
    // Two-column grid: each row holds two cards; an odd last row is filled with a spacer.
    articles.chunked(2).forEachIndexed { rowIndex, rowArticles ->
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The left column holds odd ranks and the right column holds even ranks, since the
            // rank is computed from the row and the column.
            rowArticles.forEachIndexed { colIndex, article ->
                val rank = rowIndex * 2 + colIndex + 1
                val isSaved = article.id in savedArticleIds
                // Only the card whose audio is the active track shows the active audio style.
                val audioId = article.audio?.id
                val activeAudioStyleForCard = if (
                    audioId == activeAudioTrackId || isSameTrack(audioId, activeAudioTrackId)
                ) activeAudioStyle else 0

                // weight(1f) splits each row evenly between its cards; the gutter padding spaces
                // neighbouring cards apart.
                val baseModifier = Modifier.weight(1f)
                    .padding(horizontal = AppTheme.dimen.contentMargin.horizontalPadding() / 4)
                val impression = if (onItemAction != null) {
                    impressionModifier(50) { onItemAction(article) }
                } else {
                    null
                }
                // The impression modifier is chained after the weight and the padding; when
                // onItemAction is null, then(Modifier) leaves the base modifier unchanged.
                val cardColumnModifier = baseModifier.then(impression ?: Modifier)

                // The divider is decided per row, so both cards in the first row omit it and both
                // cards in every later row show it.
                MostPopularRowCard(
                    position = rank,
                    article = article,
                    isSaved = isSaved,
                    activeAudioStyle = activeAudioStyleForCard,
                    onArticleClick = remember(onArticleClick, article, sectionIndex) {
                        { onArticleClick(article, ArticleClickSource.ARTICLE, sectionIndex) }
                    },
                    onAudioClick = remember(onAudioClick, article, allArticlesInSection, sectionIndex) {
                        { onAudioClick(article, allArticlesInSection, sectionIndex) }
                    },
                    onBookmarkClick = remember(onBookmarkClick, article, sectionIndex) {
                        { onBookmarkClick(article, sectionIndex) }
                    },
                    modifier = cardColumnModifier,
                    showDivider = rowIndex > 0
                )
            }
            // A short last row gets a weighted Spacer so its lone card keeps half the width. For
            // example, 5 articles chunk into rows of 2, 2 and 1, and only the third row gets the
            // spacer.
            if (rowArticles.size < 2) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * One ranked row — routes to [MostPopularEpisodeCard] for episodes and [MostReadArticleCard] for
 * everything else.
 */
@Composable
private fun MostPopularRowCard(
    position: Int,
    article: Article,
    isSaved: Boolean,
    activeAudioStyle: Int,
    onArticleClick: () -> Unit,
    onAudioClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true
) {
    // A non-null episode selects the episode card. Both cards receive identical arguments, and
    // showDivider is passed to each as addDivider.
    if (article.episodeId != null) {
        MostPopularEpisodeCard(
            rank = position,
            teaser = article,
            isBookmarked = isSaved,
            audioState = activeAudioStyle,
            onClick = onArticleClick,
            onAudioClick = onAudioClick,
            onToggleBookmark = onBookmarkClick,
            modifier = modifier,
            showDivider = showDivider
        )
    } else {
        MostReadArticleCard(
            rank = position,
            teaser = article,
            isBookmarked = isSaved,
            audioState = activeAudioStyle,
            onClick = onArticleClick,
            onAudioClick = onAudioClick,
            onToggleBookmark = onBookmarkClick,
            modifier = modifier,
            showDivider = showDivider
        )
    }
}
