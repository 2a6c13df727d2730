/*
 * Renders one search-result row by wrapping the card for a list entry in a CollectionItem, which
 * applies the item spacing, modifier and selection state. The entry's runtime subtype picks the
 * card. Article results get the full set of bookmark, audio, layout and compact inputs. The other
 * kinds get only a click handler, and that handler always calls onArticleClick with the entry.
 */
package app.explore.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.model.article.Article
import app.model.article.ArticleResult
import app.model.article.InsiderEventResult
import app.model.article.ListEntry
import app.model.article.PodcastShowResult
import app.model.article.TopicResult
import app.model.article.VerticalVideoResult
import app.ui.collection.CollectionItem
import audio.isSameTrack
import search.components.ArticleCardWithSnippet
import search.components.PodcastShowCardWithSnippet
import search.components.TopicCardWithSnippet
import search.components.VerticalVideoCardWithSnippet
import androidx.compose.ui.Modifier
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

@Composable
fun SearchResult(
    teaserWithSnippet: ListEntry,
    selected: Boolean,
    itemSpacing: Dp,
    index: Int,
    modifier: Modifier = Modifier,
    bookmarkedArticlesIds: Set<String> = emptySet(),
    activeTrackId: String = "",
    onArticleClick: (ListEntry) -> Unit = {},
    onBookmarkClick: (ListEntry) -> Unit = {},
    onAudioClick: (Article) -> Unit = {},
    audioPlaybackState: Int = 0,
    layoutVariant: WindowWidthSizeClass = WindowWidthSizeClass.Compact,
    compact: Boolean = false,
) {
    CollectionItem(
        itemSpacing,
        {
            when (teaserWithSnippet) {
                is ArticleResult -> {
                    // The list index goes into the tag so UI tests can find the article card at a
                    // given position.
                    val testTag = "article-card-topical-list-collection-$index"
                    val article = teaserWithSnippet.teaser
                    // Bookmark state comes from looking up the article id in the given set, so
                    // with the default empty set no card shows as bookmarked.
                    val isBookmarked = bookmarkedArticlesIds.contains(article.id)
                    val audioId = article.audio?.id
                    // Only the card whose audio is the active track shows the playback state
                    val playbackState =
                        if (audioId == activeTrackId || isSameTrack(audioId, activeTrackId)) {
                            audioPlaybackState
                        } else {
                            // Every non-matching card gets 0, the same value as the
                            // audioPlaybackState default.
                            0
                        }
                    ArticleCardWithSnippet(
                        teaserWithSnippet,
                        onClick = { onArticleClick(teaserWithSnippet) },
                        onToggleBookmark = { onBookmarkClick(teaserWithSnippet) },
                        onAudioClick = { onAudioClick(teaserWithSnippet.teaser) },
                        isBookmarked = isBookmarked,
                        windowWidthSizeClass = layoutVariant,
                        audioPlaybackState = playbackState,
                        isSearchResult = compact,
                        testTag = testTag,
                    )
                }
                is TopicResult -> {
                    // The topic card gets only its click handler and no bookmark, audio, layout or
                    // compact input.
                    TopicCardWithSnippet(teaserWithSnippet, { onArticleClick(teaserWithSnippet) })
                }
                is InsiderEventResult -> {
                    InsiderEventCardWithSnippet(teaserWithSnippet, { onArticleClick(teaserWithSnippet) })
                }
                is PodcastShowResult -> {
                    PodcastShowCardWithSnippet(teaserWithSnippet, { onArticleClick(teaserWithSnippet) })
                }
                is VerticalVideoResult -> {
                    // Vertical video is the only non-article card that receives layoutVariant.
                    VerticalVideoCardWithSnippet(
                        teaserWithSnippet,
                        { onArticleClick(teaserWithSnippet) },
                        index = if (layoutVariant == WindowWidthSizeClass.Compact) 0 else 1,
                    )
                }
            }
        },
        modifier,
        addBottomDivider = selected,
    )
}
