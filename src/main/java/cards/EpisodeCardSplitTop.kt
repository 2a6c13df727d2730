/*
 * The split-top episode card in the form the topic's collection cards call it (article, its
 * click, audio and bookmark actions): the design system's ui.compose.card.EpisodeCardSplitTop,
 * with its audio button shown. That card draws its own style and has no saved or playback state,
 * so cardStyle, isBookmarked and playbackState change nothing on it.
 */
package cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.feed.ArticleTeaser
import ui.compose.card.CardStyle

@Composable
fun EpisodeCardSplitTop(
    article: ArticleTeaser,
    onArticleClick: () -> Unit,
    onAudioClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    modifier: Modifier = Modifier,
    cardStyle: CardStyle = CardStyle.STANDARD,
    isBookmarked: Boolean = false,
    playbackState: Int = 0,
) {
    ui.compose.card.EpisodeCardSplitTop(
        teaser = article,
        onClick = onArticleClick,
        onAudioClick = onAudioClick,
        onToggleBookmark = { onBookmarkClick() },
        modifier = modifier,
        showAudioButton = true,
    )
}
