/*
 * Chooses the card for the concrete ItemSelection subtype and places it in a CollectionItem of the
 * given width. Only article cards use the bookmark set, the insider callback and the audio
 * position. Vertical video cards also take scrollHorizontally. Topic, insider-event and podcast
 * cards get just a click handler. Every card's click hands the whole selection, not its teaser,
 * back to onClick.
 */
package search.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.audio.isSameAudioTrack
import app.content.feed.ArticleEvent
import app.content.feed.ArticleTeaser
import app.content.feed.InsiderEvent
import app.content.feed.ItemSelection
import app.content.feed.PodcastShowEvent
import app.content.feed.TopicEvent
import app.content.feed.VerticalVideoEvent
import app.explore.search.ArticleCardWithSnippet
import app.explore.search.InsiderEventCardWithSnippet
import app.explore.search.PodcastShowCardWithSnippet
import app.explore.search.TopicCardWithSnippet
import app.explore.search.VerticalVideoCardWithSnippet
import app.ui.collection.CollectionItem
import androidx.compose.ui.Modifier

@Composable
fun SearchResult(
    teaserWithSnippet: ItemSelection,
    isDesktop: Boolean,
    itemWidth: Dp,
    index: Int,
    modifier: Modifier = Modifier,
    bookmarkedTegs: Set<String> = emptySet(),
    currentTrackId: String = "",
    onBookmark: (ArticleTeaser) -> Unit = {},
    onClick: (ItemSelection) -> Unit = {},
    onViewInsiderClick: (ArticleTeaser) -> Unit = {},
    scrollHorizontally: Int = 0,
    currentAudioPosition: Int = 0,
) {
    // The card is wrapped in a composable lambda so CollectionItem decides where it is composed.
    val cardContent = @Composable {
        when (teaserWithSnippet) {
            is ArticleEvent -> {
                // The list index makes each tag distinct; index 3 gives
                // "article-card-topical-list-collection-3".
                val testTag = "article-card-topical-list-collection-$index"
                val teaser = teaserWithSnippet.teaser
                // A card shows as bookmarked only when its tegId is in the set; the empty default
                // marks none.
                val isBookmarked = bookmarkedTegs.contains(teaser.tegId)
                val audioId = teaser.audio?.id
                // The audio position only applies to the card whose track is the active one
                val audioPosition =
                    if (audioId == currentTrackId || isSameAudioTrack(audioId, currentTrackId)) currentAudioPosition else 0
                // The bookmark and insider callbacks receive the teaser, while the click callback
                // receives the selection.
                ArticleCardWithSnippet(
                    teaserWithSnippet,
                    { onClick(teaserWithSnippet) },
                    { onBookmark(teaserWithSnippet.teaser) },
                    { onViewInsiderClick(teaserWithSnippet.teaser) },
                    isBookmarked = isBookmarked,
                    scrollHorizontally = scrollHorizontally,
                    currentAudioPosition = audioPosition,
                    testTag = testTag,
                )
            }

            is TopicEvent -> {
                TopicCardWithSnippet(
                    teaserWithSnippet,
                    { onClick(teaserWithSnippet) },
                )
            }

            is InsiderEvent -> {
                InsiderEventCardWithSnippet(
                    teaserWithSnippet,
                    { onClick(teaserWithSnippet) },
                )
            }

            is PodcastShowEvent -> {
                PodcastShowCardWithSnippet(
                    teaserWithSnippet,
                    { onClick(teaserWithSnippet) },
                )
            }

            is VerticalVideoEvent -> {
                VerticalVideoCardWithSnippet(
                    teaserWithSnippet,
                    { onClick(teaserWithSnippet) },
                    scrollHorizontally = scrollHorizontally,
                )
            }
        }
    }

    // The caller's modifier is applied to the item wrapper, not to the card inside it.
    CollectionItem(
        itemWidth,
        cardContent,
        modifier,
        isDesktop = isDesktop,
    )
}
