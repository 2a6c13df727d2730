/*
 * Draws a stand-out story collection as a full-width, centred column with one header and then a
 * stacked lead card for each article. Each card's callbacks are wrapped so they report that card's
 * article together with the same sourceIndex. Saved state comes from savedArticleIds, and audio
 * styling comes from the active track id.
 */
package feed.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import audio.isSameTrack
import ui.compose.card.ArticleCardStacked
import ui.compose.card.CarouselVariant as CardStyle2
import app.home.model.ArticleClickSource
import app.ui.collection.CollectionHeader
import app.ui.collection.CollectionItemDivider
import app.ui.collection.HeaderAlignment as HeaderStyle
import app.feed.events.StandOutStory
import app.content.feed.ArticleTeaser as Article
import app.ui.theme.AppTheme
import viewability.trackViewability2

@Composable
fun StandOutCollection(
    collection: StandOutStory,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeAudioStyle: Int,
    onArticleClick: (Article, ArticleClickSource, event: Int) -> Unit,
    onBookmarkClick: (Article, position: Int) -> Unit,
    onAudioClick: (Article, List<Article>, Int) -> Unit,
    sourceIndex: Int,
    modifier: Modifier = Modifier,
    onArticleAction: ((Article) -> Unit)? = null,
) {
    val articles = collection.collectionTeaser.itemIds
    // Worked example: title "Top" with 3 articles gives "Top: header. 3 items". A single article
    // gives "1 item", and an empty list gives "0 items".
    val headerCd = "${collection.collectionTitle}: header. ${articles.size} ${if (articles.size == 1) "item" else "items"}"
    // The spoken description is set on the whole column's semantics, not only on the header.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimen.contentMargin.horizontalPadding())
            .semantics { contentDescription = headerCd },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CollectionHeader(
            title = collection.collectionTitle,
            showTopDivider = false,
            style = HeaderStyle.Standard
        )

        // The loop index only places dividers. Every callback reports sourceIndex, not the card's
        // own position.
        articles.forEachIndexed { index, article ->
            if (index > 0) {
                // Dividers go only between cards, so n articles get n-1 dividers. An empty or
                // one-item list gets none.
                CollectionItemDivider()
            }

            // Only a matching card gets activeAudioStyle, and every other card gets 0. A card
            // matches if its audio id equals the active id or the matcher reports them as
            // equivalent. An article with no audio has a null id, which never equals the non-null
            // active id in the first check.
            val audioStyle = if (article.audio?.id == activeAudioTrackId || isSameTrack(article.audio?.id, activeAudioTrackId)) activeAudioStyle else 0
            // The modifier adds viewability tracking, which calls onArticleAction with this
            // article, only when that callback is given. Otherwise the card gets a plain Modifier.
            // The listen callback is handed the whole article list.
            ArticleCardStacked(
                teaser = article,
                style = CardStyle2.LEAD,
                isFeatured = article.id in savedArticleIds,
                // The built card has no reading-pane or audio-button slots (it shows its audio
                // control whenever the article has audio); kept as they were:
                // isInReadingPane = true,
                // showAudioButton = true,
                audioPlaybackState = audioStyle,
                onClick = {
                    onArticleClick(article, ArticleClickSource.LEAD, sourceIndex)
                },
                onToggleBookmark = { onBookmarkClick(article, sourceIndex) },
                modifier = (onArticleAction?.let { action -> trackViewability2(50) { action(article) } } ?: Modifier),
                onAudioClick = { onAudioClick(article, collection.collectionTeaser.itemIds, sourceIndex) }
            )
        }
    }
}
