/*
 * Lays out article teasers as a grid of compact split cards without images or descriptions, with
 * the column count picked from packageItemNameView and the number of teasers.
 * WeeklySectionLowProminence chooses the gutter and column count. SectionTeaserGrid cuts the list
 * into rows of that many teasers and pads short rows. showSectionTeaserGridItem turns each teaser
 * into a card with its bookmark and audio state, and each card calls the click, bookmark and audio
 * callbacks with its own teaser.
 */
package weekly.section_layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.content.feed.ArticleTeaser
import app.ui.theme.LiskovTheme
import app.ui.collection.CollectionItem
import audio.isSameTrack
import ui.compose.card.ArticleCardSplit
import ui.compose.card.CardDensity
import weekly.layout.EmptyCells

@Composable
private fun SectionTeaserGrid(
    articleTeasers: List<ArticleTeaser>,
    spacing: Dp,
    columns: Int,
    savedArticleIds: Set<String>,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    playbackProgress: Int,
    activeAudioTrackId: String,
) {
    // chunked needs a positive size, which holds because every branch of the column choice yields
    // 1 to 4; for example 5 teasers in 3 columns give rows of 3 and 2.
    articleTeasers.chunked(columns).forEachIndexed { rowIndex, rowTeasers ->
        Row(
            modifier = Modifier.padding(horizontal = spacing),
            horizontalArrangement = Arrangement.spacedBy(spacing),
        ) {
            // Each cell gets weight 1f, so the cells of a row share its width equally.
            rowTeasers.forEach { item ->
                CollectionItem(
                    spacing,
                    {
                        showSectionTeaserGridItem(
                            savedArticleIds = savedArticleIds,
                            teaser = item,
                            activeAudioTrackId = activeAudioTrackId,
                            playbackProgress = playbackProgress,
                            onArticleClick = onArticleClick,
                            onAudioClick = onAudioClick,
                            onToggleBookmark = onToggleBookmark,
                        )
                    },
                    Modifier.weight(1f),
                    // Every row after the first is separated from the one above
                    addBottomDivider = rowIndex > 0,
                )
            }
            // Fills the rest of a short row so its items keep the width of a full row
            EmptyCells(rowTeasers.size, columns)
        }
    }
}

@Composable
private fun showSectionTeaserGridItem(
    savedArticleIds: Set<String>,
    teaser: ArticleTeaser,
    activeAudioTrackId: String,
    playbackProgress: Int,
    onArticleClick: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
) {
    // Bookmark state is looked up by the teaser's tegId, so a teaser is marked saved only if that
    // id is in savedArticleIds.
    val isBookmarked = savedArticleIds.contains(teaser.tegId)
    val videoName = teaser.audio?.id
    // A teaser counts as the playing track on an exact id match or when isSameTrack accepts the
    // pair.
    val isActiveTrack = videoName == activeAudioTrackId || isSameTrack(videoName, activeAudioTrackId)
    // Cards whose track is not the active one are given progress 0, so playback progress appears
    // only on matching cards.
    ArticleCardSplit(
        article = teaser,
        onClick = {
            onArticleClick(teaser)
        },
        onAudioClick = {
            onAudioClick(teaser)
        },
        onBookmarkToggle = {
            onToggleBookmark(teaser)
        },
        cardDensity = CardDensity.COMPACT,
        isBookmarked = isBookmarked,
        showImage = false,
        showDescription = false,
        playbackProgress = if (isActiveTrack) playbackProgress else 0,
        testTag = "weekly-article-card",
    )
}

@Composable
fun WeeklySectionLowProminence(
    articleTeasers: List<ArticleTeaser>,
    packageItemNameView: Int,
    savedArticleIds: Set<String>,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    playbackProgress: Int,
    activeAudioTrackId: String,
) {
    // With no teasers the section emits nothing at all, not even the empty Column.
    if (articleTeasers.isEmpty()) return

    // Only value 0 gets the compact gutter; 1, 2 and any other value get the regular gutter, while
    // the column choice sends unknown values to a single column.
    val paddingHorizontal = if (packageItemNameView == 0) {
        LiskovTheme.dimen.grid.spacing.compactGutter
    } else {
        LiskovTheme.dimen.grid.spacing.regularGutter
    }
    // Column count depends on the width class and on how many teasers there are
    val columns = when (packageItemNameView) {
        // Any count above one uses two columns, so 3 teasers give a full row of 2 and a padded row
        // of 1.
        0 -> if (articleTeasers.size == 1) 1 else 2
        1 -> when (articleTeasers.size) {
            1 -> 1
            // A count of 4 uses two columns, giving two full rows of 2 instead of a row of 3 and a
            // padded row of 1; 3, 5 and more use three columns.
            2, 4 -> 2
            else -> 3
        }

        2 -> when (articleTeasers.size) {
            1 -> 1
            2 -> 2
            // The count picks columns that fill rows evenly where it can: 6 gives two rows of 3, 4
            // gives one row of 4, 7 gives rows of 4 and 3, and 8 gives two rows of 4.
            3, 5, 6 -> 3
            else -> 4
        }

        else -> 1
    }

    Column {
        SectionTeaserGrid(
            articleTeasers = articleTeasers,
            spacing = paddingHorizontal,
            columns = columns,
            savedArticleIds = savedArticleIds,
            onArticleClick = onArticleClick,
            onToggleBookmark = onToggleBookmark,
            onAudioClick = onAudioClick,
            playbackProgress = playbackProgress,
            activeAudioTrackId = activeAudioTrackId,
        )
    }
}

/**
 * Each preview passes no saved articles, no-op callbacks and zero progress, so only
 * packageItemNameView differs between them; this one passes 0, giving at most two columns.
 */
@Composable
private fun WeeklySectionLowProminenceCompactPreview(articleTeasers: List<ArticleTeaser>) {
    LiskovTheme {
        WeeklySectionLowProminence(
            articleTeasers = articleTeasers,
            packageItemNameView = 0,
            savedArticleIds = emptySet(),
            onArticleClick = {},
            onToggleBookmark = {},
            onAudioClick = {},
            playbackProgress = 0,
            activeAudioTrackId = "",
        )
    }
}

/**
 * Passes 2, so up to four columns are used depending on how many teasers are given.
 */
@Composable
private fun WeeklySectionLowProminenceExpandedPreview(articleTeasers: List<ArticleTeaser>) {
    LiskovTheme {
        WeeklySectionLowProminence(
            articleTeasers = articleTeasers,
            packageItemNameView = 2,
            savedArticleIds = emptySet(),
            onArticleClick = {},
            onToggleBookmark = {},
            onAudioClick = {},
            playbackProgress = 0,
            activeAudioTrackId = "",
        )
    }
}

/**
 * Passes 1, so up to three columns are used depending on how many teasers are given.
 */
@Composable
private fun WeeklySectionLowProminenceMediumPreview(articleTeasers: List<ArticleTeaser>) {
    LiskovTheme {
        WeeklySectionLowProminence(
            articleTeasers = articleTeasers,
            packageItemNameView = 1,
            savedArticleIds = emptySet(),
            onArticleClick = {},
            onToggleBookmark = {},
            onAudioClick = {},
            playbackProgress = 0,
            activeAudioTrackId = "",
        )
    }
}
