/*
 * Lays out a collection's subgroups as a horizontally scrolling row of EspressoCard items, one
 * card per subgroup in list order, and passes each card its index. Each card's flags come from the
 * parameters: bookmarked status from the saved-id set, and the playback state only for the card
 * whose audio matches the active track. A single wide/letterbox decision, taken from the first
 * item, applies to every card. The caller owns scrollState, so the scroll position lives outside
 * this composable.
 */
package ui.collection.containers

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import audio.isSameTrack
import ui.compose.card.EspressoCard

/**
 * Renders an Espresso-style horizontal carousel for digest items.
 *
 * Controls playback state per item based on the currently selected audio id and uses
 * the overall playback state when the item matches.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun EspressoCollectionItems(
    spacing: Dp,
    collection: CollectionTeaser,
    scrollState: ScrollState,
    savedArticleIds: Set<String>,
    onEspressoItemClick: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType?) -> Unit,
    currentPlaybackState: Int,
    activeAudioTrackId: String,
    modifier: Modifier = Modifier,
    isFeedIndicatorEnabled: Boolean = true,
    isEspressoBadgeEnabled: Boolean = true,
    hasBottomDivider: Boolean = false,
    isDarkMode: Boolean = false,
) {
    // The letterbox decision reads the first entry of itemIds rather than the subgroups. If
    // imageRatio is 1.5f, every card is wide; if it is 1f, or itemIds is empty, none are.
    val firstArticle = collection.itemIds.firstOrNull()
    val isLetterbox = firstArticle != null && firstArticle.imageRatio != 1f

    // IntrinsicSize.Max makes the row as tall as its tallest card. horizontalScroll comes before
    // padding, so the side padding scrolls together with the cards.
    Row(
        modifier =
            modifier
                .horizontalScroll(scrollState)
                .height(IntrinsicSize.Max)
                .padding(horizontal = spacing)
                .testTag("twib-carousel"),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top,
    ) {
        collection.collectionSubGroups.forEachIndexed { index, subGroup ->
            val article = subGroup.collectionArticle.articleTeaser
            // An article counts as saved when either its id or its tegId appears in the set.
            val isSaved = savedArticleIds.contains(article.id) || savedArticleIds.contains(article.tegId)
            // A card is current on an exact id match or when isSameTrack reports the same track.
            // An article without audio gives a null id, which never equals the non-null active id.
            val isCurrent =
                article.audio?.id == activeAudioTrackId || isSameTrack(article.audio?.id, activeAudioTrackId)
            // Every non-current card receives state 0, so only the matching card reflects the live
            // playback state.
            val audioState = if (isCurrent) currentPlaybackState else 0

            // Each callback rereads the subgroup's teaser, and the bookmark toggle always passes a
            // null ItemType. hasBottomDivider is what drives showPublicationPeriod, and isDarkMode
            // is what drives isQuote.
            EspressoCard(
                teaser = article,
                index = index,
                onClick = { onEspressoItemClick(subGroup.collectionArticle.articleTeaser) },
                audioState = audioState,
                isWide = isLetterbox,
                showBookmark = isFeedIndicatorEnabled,
                showAudioButton = isEspressoBadgeEnabled,
                isBookmarked = isSaved,
                onAudioClick = { onAudioClick(subGroup.collectionArticle.articleTeaser) },
                onToggleBookmark = { onToggleBookmark(subGroup.collectionArticle.articleTeaser, null) },
                showPublicationPeriod = hasBottomDivider,
                isQuote = isDarkMode,
            )
        }
    }
}
