/*
 * Draws one bookmarked teaser as an episode card, choosing the image-on-top layout or the split
 * layout from imageOnTop. Both variants always show the audio button and get the same index and
 * modifier.
 */
package bookmark.compose

import androidx.compose.runtime.Composable
import app.content.feed.ArticleTeaser
import app.theme.ThemeAccessor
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
    modifier: Modifier = Modifier,
) {
    if (imageOnTop) {
        EpisodeCardSplitTop(
            teaser = teaser,
            onClick = { onArticleClicked(teaser) },
            onAudioClick = { onAudioClicked(teaser) },
            onToggleBookmark = onBookmarkClicked,
            modifier = modifier,
            showAudioButton = true,
            index = index,
        )
    } else {
        // The split variant also needs showImage set explicitly; the top variant has no such
        // argument here.
        EpisodeCardSplit(
            teaser = teaser,
            onClick = { onArticleClicked(teaser) },
            onAudioClick = { onAudioClicked(teaser) },
            onToggleBookmark = onBookmarkClicked,
            modifier = modifier,
            showImage = true,
            showAudioButton = true,
            index = index,
        )
    }
}
