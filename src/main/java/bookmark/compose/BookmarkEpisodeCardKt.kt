package bookmark.compose

import androidx.compose.runtime.Composable
import app.content.feed.ArticleTeaser
import app.theme.ThemeAccessor
import modifier.DefaultModifier
import androidx.compose.ui.Modifier
import ui.compose.card.EpisodeCardSplit
import ui.compose.card.EpisodeCardSplitTop

@Composable
fun BookmarkEpisodeCard(
    teaser: ArticleTeaser,
    imageOnTop: Boolean,
    index: Int,
    onArticleClicked: (ArticleTeaser) -> Unit,
    onAudioClicked: (ArticleTeaser) -> Unit,
    onBookmarkClicked: (ArticleTeaser) -> Unit,
    modifier: Modifier = DefaultModifier,
) {
    // Chooses between the top-image and split layouts.
    if (imageOnTop) {
        // The article and audio callbacks are bound to this card's teaser.
        EpisodeCardSplitTop(
            teaser = teaser,
            onArticleClicked = { onArticleClicked(teaser) },
            onAudioClicked = { onAudioClicked(teaser) },
            onBookmarkClicked = onBookmarkClicked,
            modifier = modifier,
            isBookmarked = true,
            index = index,
        )
    } else {
        // Cards here are always marked as bookmarked.
        EpisodeCardSplit(
            teaser = teaser,
            onArticleClicked = { onArticleClicked(teaser) },
            onAudioClicked = { onAudioClicked(teaser) },
            onBookmarkClicked = onBookmarkClicked,
            modifier = modifier,
            imageOnLeft = ThemeAccessor.dimen.card.imageSize,
            isBookmarked = true,
            index = index,
        )
    }
}
