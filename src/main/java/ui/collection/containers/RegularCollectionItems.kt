package ui.collection.containers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ui.compose.card.ArticleCardSplit
import ui.compose.card.ArticleCardStacked
import articlecard.ArticleCardStackedVariant
import articlecard.SplitCardImageStyle
import app.content.feed.ArticleTeaser
import audio.IdMatcher
import cardsize.CardHeight
import app.ui.collection.CollectionItem
import app.entitlement.ui.ItemType
import takeover.isTakeover
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionTeaser

/**
 * Adds a regular collection to a lazy list.
 *
 * The first article is rendered as a lead card and each remaining article is added
 * as its own lazy list item.
 */
fun LazyListScope.regularCollectionItems(
    columnCount: Int,
    spaceMedium: Dp,
    collection: CollectionTeaser,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    audioPlaybackState: Int,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    modifier: Modifier,
) {
    // Only the first article goes to the lead (take(1)). With no articles this item is still added
    // and renders an empty column. The lead gets its own horizontal padding, not the caller's
    // modifier.
    item {
        CollectionLead(
            columnCount,
            spaceMedium,
            collection,
            collection.articles.take(
                n = 1
            ).map { it.article },
            savedArticleIds,
            activeAudioTrackId,
            audioPlaybackState,
            onItemClick,
            onAudioClick,
            onToggleBookmark,
            Modifier.padding(
                horizontal = spaceMedium
            ),
        )
    }

    // The remaining articles start at the second. Each key joins the collection type with the
    // article id, so the same article can appear in collections of other types. Lazy list keys
    // must be unique, so an id repeated within one collection, or across collections of the same
    // type, would break this.
    items(
        items = collection.articles.drop(
            n = 1
        ),
        key = { entry -> "${collection.type}-${entry.article.articleTeaser.id}" }
    ) { entry ->
        val article = entry.article.articleTeaser
        // The audio id is null when the article has no audio. A null never equals the non-null
        // active track id.
        val audioId = article.audio?.id
        CollectionItem(
            spaceMedium,
            content = {
                ArticleCardStacked(
                    article,
                    { onItemClick(article, collection, entry.article.type) },
                    { onAudioClick(article) },
                    { onToggleBookmark(article, entry.article.type) },
                    modifier = modifier,
                    isBookmarked = savedArticleIds.contains(element = article.id),
                    playbackState = if (audioId == activeAudioTrackId || IdMatcher.matches(audioId, activeAudioTrackId)) {
                        audioPlaybackState
                    } else {
                        // A card whose audio matches neither by equality nor by IdMatcher gets 0
                        // instead of the shared playback state.
                        0
                    },
                )
            },
            collectionType = collection.type,
            showSeparatorLine = true,
        )
    }
}

/**
 * Renders the lead articles of a collection in a column.
 */
@Composable
private fun CollectionLead(
    columnCount: Int,
    spaceMedium: Dp,
    collection: CollectionTeaser,
    leadArticles: List<CollectionArticle>,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    audioPlaybackState: Int,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        // The first lead has no separator line above it. Every later one shows a separator.
        leadArticles.forEachIndexed { index, leadArticle ->
            CollectionItem(
                spaceMedium,
                content = {
                    // Two columns get the split card with a prominent image, otherwise a stacked card.
                    if (columnCount == 2) {
                        val article = leadArticle.articleTeaser
                        // The click lambdas are remembered with their inputs as keys, so the card
                        // receives the same instances across recompositions. A new instance is
                        // made only when a callback, the article or the collection changes.
                        val onLeadClick = remember(
                            onItemClick,
                            leadArticle,
                            collection
                        ) { { onItemClick(
                            leadArticle.articleTeaser,
                            collection,
                            leadArticle.type
                        ) } }
                        val onLeadAudioClick = remember(
                            onAudioClick,
                            leadArticle
                        ) { { onAudioClick(
                            leadArticle.articleTeaser
                        ) } }
                        // The split card passes the teaser back to this lambda. The stacked branch
                        // below captures the lead's own teaser instead.
                        val onLeadToggleBookmark = remember(
                            onToggleBookmark,
                            leadArticle
                        ) { { teaser: ArticleTeaser -> onToggleBookmark(
                            teaser,
                            leadArticle.type
                        ) } }
                        val audioId = article.audio?.id
                        ArticleCardSplit(
                            article,
                            onLeadClick,
                            onLeadAudioClick,
                            onLeadToggleBookmark,
                            imageStyle = SplitCardImageStyle.PROMINENT_IMAGE,
                            isBookmarked = savedArticleIds.contains(element = article.id),
                            // Only the article whose audio is playing gets the playback state.
                            playbackState = if (audioId == activeAudioTrackId || IdMatcher.matches(audioId, activeAudioTrackId)) {
                                audioPlaybackState
                            } else {
                                0
                            },
                        )
                    } else {
                        val article = leadArticle.articleTeaser
                        // A takeover collection gets the takeover styling for its lead. Every
                        // other collection gets the plain lead variant.
                        val variant = if (isTakeover(collection.type)) {
                            ArticleCardStackedVariant.TAKEOVER
                        } else {
                            ArticleCardStackedVariant.LEAD
                        }
                        val isBookmarked = savedArticleIds.contains(element = article.id)
                        val audioId = article.audio?.id
                        val playbackState = if (audioId == activeAudioTrackId || IdMatcher.matches(audioId, activeAudioTrackId)) {
                            audioPlaybackState
                        } else {
                            0
                        }
                        // The card height is derived from spaceMedium. The first lead drops its
                        // bottom padding.
                        ArticleCardStacked(
                            article,
                            remember(
                                onItemClick,
                                leadArticle,
                                collection
                            ) { { onItemClick(
                                leadArticle.articleTeaser,
                                collection,
                                leadArticle.type
                            ) } },
                            remember(
                                onAudioClick,
                                leadArticle
                            ) { { onAudioClick(
                                leadArticle.articleTeaser
                            ) } },
                            remember(
                                onToggleBookmark,
                                leadArticle
                            ) { { onToggleBookmark(
                                leadArticle.articleTeaser,
                                leadArticle.type
                            ) } },
                            cardHeight = CardHeight(spaceMedium),
                            variant = variant,
                            noPaddingBottom = index == 0,
                            isBookmarked = isBookmarked,
                            playbackState = playbackState,
                        )
                    }
                },
                collectionType = collection.type,
                showSeparatorLine = (index > 0),
            )
        }
    }
}
