/*
 * Renders one article of a collection as a card inside a collection item, choosing between an
 * episode-style card and an article-style card. The caller supplies the collection, the article,
 * the saved and read id sets, the active audio track with its playback state, and three callbacks.
 * Each card's clicks are wrapped in remembered lambdas that pass the article and its click source
 * back to those callbacks. A private preview builds sample inputs from a collection's first
 * article and uses no-op callbacks.
 */
package obralin

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp

import audio.isSameTrack

import ui.compose.card.ArticleCardSplitTop
import ui.compose.card.CardStyle
import cards.EpisodeCardSplitTop

import app.ui.collection.CollectionItem

import domain.hasAudioOrPodcast

import app.content.feed.ArticleTeaser as Article

import app.home.model.ArticleClickSource

import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionTeaser

import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme

/**
 * The bookmark and read flags come from whether the article id is in savedArticleIds or
 * readArticleIds, so an empty set marks nothing as saved or read.
 */
@Composable
fun CollectionCardTag(
    cardWidth: Dp,
    position: Int,
    collection: CollectionTeaser,
    article: CollectionArticle,
    savedArticleIds: Set<String>,
    readArticleIds: Set<String>,
    activeAudioTrackId: String,
    playbackState: Int,
    onItemClick: (Article, CollectionTeaser, ArticleClickSource) -> Unit,
    onAudioClick: (Article) -> Unit,
    onToggleBookmark: (Article, ArticleClickSource) -> Unit,
    modifier: Modifier = Modifier,
    topicCard: Boolean = false,
) {
    Column(
        modifier = modifier,
    ) {
        // CollectionItem receives the card content lambda, the collection type and a divider flag
        // that is set only when position is above zero, so the item at position 0 has no divider.
        CollectionItem(
            cardWidth,
            {
                val articleTeaser = article.articleTeaser
                // The id is null when the article has no audio, and a null never equals the active
                // id, so for such an item the choice rests on matchesAudioTrack alone.
                val audioId = articleTeaser.audio?.id
                // Only the item whose audio is the active track gets the playback state.
                val itemPlaybackState =
                    if (audioId == activeAudioTrackId || isSameTrack(audioId, activeAudioTrackId)) {
                        playbackState
                    } else {
                        0
                    }
                // The episode card is used only when topicCard is true and the article has audio
                // or a podcast. With topicCard false, every article gets the plain article card,
                // including a podcast in a non-topic collection.
                if (topicCard && articleTeaser.hasAudioOrPodcast()) {
                    EpisodeCardSplitTop(
                        article = articleTeaser,
                        onArticleClick = remember(onItemClick, articleTeaser, collection, article) {
                            {
                                onItemClick(
                                    articleTeaser,
                                    collection,
                                    article.articleType,
                                )
                            }
                        },
                        onAudioClick = remember(onAudioClick, articleTeaser) { { onAudioClick(articleTeaser) } },
                        onBookmarkClick = remember(onToggleBookmark, articleTeaser, article) {
                            {
                                onToggleBookmark(
                                    articleTeaser,
                                    article.articleType,
                                )
                            }
                        },
                        modifier = Modifier.testTag("topic-episode-card"),
                        cardStyle = CardStyle.PROMINENT_IMAGE,
                        isBookmarked = articleTeaser.id in savedArticleIds,
                        playbackState = itemPlaybackState,
                    )
                } else {
                    // Unlike the episode card, this card also receives isRead from readArticleIds.
                    ArticleCardSplitTop(
                        teaser = articleTeaser,
                        onClick = remember(onItemClick, article, collection) {
                            {
                                onItemClick(
                                    articleTeaser,
                                    collection,
                                    article.articleType,
                                )
                            }
                        },
                        onAudioClick = remember(onAudioClick, article) { { onAudioClick(articleTeaser) } },
                        onToggleBookmark = remember(onToggleBookmark, article) {
                            {
                                onToggleBookmark(
                                    articleTeaser,
                                    article.articleType,
                                )
                            }
                        },
                        modifier = Modifier.testTag("article-card"),
                        isBookmarked = articleTeaser.id in savedArticleIds,
                        hasBeenRead = articleTeaser.id in readArticleIds,
                        cardStyle = CardStyle.PROMINENT_IMAGE,
                        audioState = itemPlaybackState,
                    )
                }
            },
            collectionType = collection.type,
            addBottomDivider = position > 0,
        )
    }
}

@Composable
private fun CollectionTopicPreview(collection: CollectionTeaser) {
    LiskovTheme {
        val cardWidth = AppTheme.dimen.cardWidth.topicCardWidth
        // first() throws NoSuchElementException on an empty article list, so the preview needs a
        // collection with at least one article. That article is wrapped with the ARTICLE click
        // source.
        val article =
            collection
                .itemIds
                .first()
                .let { CollectionArticle(it, ArticleClickSource.ARTICLE) }
        val savedArticles = emptySet<String>()
        val readArticleIds = emptySet<String>()
        // These no-op callbacks are remembered once, so clicks in the preview do nothing.
        val onItemClick = remember { { _: Article, _: CollectionTeaser, _: ArticleClickSource -> } }
        val onAudioClick = remember { { _: Article -> } }
        val onToggleBookmark = remember { { _: Article, _: ArticleClickSource -> } }
        // With playbackState 0, every card gets state 0 whatever the track id, and the empty sets
        // show nothing as saved or read.
        CollectionCardTag(
            cardWidth,
            0,
            collection,
            article,
            savedArticles,
            readArticleIds,
            "",
            0,
            onItemClick,
            onAudioClick,
            onToggleBookmark,
        )
    }
}
