/*
 * Shows a bookmarked teaser as an episode card. The expanded flag picks the split-top variant,
 * which opens with its comment state set, over the compact split variant, which truncates its
 * text. Both variants wrap the article and audio clicks so the callbacks get this teaser. The
 * bookmark handler is passed through unchanged.
 */
package app.bookmark.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.article.Article
import app.ui.theme.AppTheme
import ui.compose.card.EpisodeCardSplit
import ui.compose.card.EpisodeCardSplitTop

@Composable
internal fun BookmarkEpisodeCard(
    teaser: Article,
    expanded: Boolean,
    index: Int,
    onArticleClicked: (Article) -> Unit,
    onAudioClicked: (Article) -> Unit,
    onBookmarkClicked: (Article) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller sets expanded only for layout 0, so this branch follows the list's current
    // layout.
    if (expanded) {
        EpisodeCardSplitTop(
            article = teaser,
            onArticleClicked = { onArticleClicked(teaser) },
            onAudioClicked = { onAudioClicked(teaser) },
            onBookmarkClicked = onBookmarkClicked,
            modifier = modifier,
            initialCommentState = true,
            cardIndex = index,
        )
    } else {
        EpisodeCardSplit(
            article = teaser,
            onArticleClicked = { onArticleClicked(teaser) },
            onAudioClicked = { onAudioClicked(teaser) },
            onBookmarkClicked = onBookmarkClicked,
            modifier = modifier,
            isSmall = AppTheme.getDimen().card.imageWidth,
            showTruncated = true,
            cardIndex = index,
        )
    }
}
