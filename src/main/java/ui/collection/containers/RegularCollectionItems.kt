/*
 * Builds the lazy-list entries for a regular collection: one item holding the lead card built from
 * the first sub-group, then one keyed item per remaining sub-group, each drawn as a stacked card
 * with a bottom divider. Every card takes its bookmark flag from savedArticleIds. It receives the
 * shared audioPlaybackState only when its audio id equals or isSameTrack-matches
 * activeAudioTrackId, and 0 otherwise. The click, audio and bookmark callbacks are wrapped so that
 * each card reports its own teaser, the collection and the article's item type. The lead switches
 * between split and stacked layouts according to columnCount.
 */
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
import ui.compose.card.ArticleCardSplitMode
import ui.compose.card.CarouselVariant
import app.content.feed.ArticleTeaser
import audio.isSameTrack
import app.ui.collection.CollectionItem
import app.entitlement.ui.ItemType
import app.model.content.CollectionType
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
    // The lead is one lazy item, so its Column scrolls as a single unit. For an empty collection,
    // take(1) yields an empty list, the Column draws nothing, and drop(1) adds no follow-on items.
    // The lead is padded horizontally by spaceMedium here, while the caller's modifier is applied
    // only to the follow-on cards.
    item {
        CollectionLead(
            columnCount,
            spaceMedium,
            collection,
            collection.collectionSubGroups.take(
                n = 1
            ).map { it.collectionArticle },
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

    // Compose requires lazy keys to be unique across the list, so the key joins the collection
    // type and the article id. For example, type X and id "a1" give "X-a1", which keeps the same
    // article distinct when it appears in collections of different types.
    items(
        items = collection.collectionSubGroups.drop(
            n = 1
        ),
        key = { entry -> "${collection.type}-${entry.collectionArticle.articleTeaser.id}" }
    ) { entry ->
        val article = entry.collectionArticle.articleTeaser
        // The audio is optional, so an article without audio gives a null id here, which can never
        // equal the non-null activeAudioTrackId.
        val audioId = article.audio?.id
        // Every follow-on item gets a bottom divider, unlike the first lead article.
        CollectionItem(
            spaceMedium,
            itemCard = {
                ArticleCardStacked(
                    article,
                    { onItemClick(article, collection, entry.collectionArticle.articleType) },
                    { onAudioClick(article) },
                    { onToggleBookmark(article, entry.collectionArticle.articleType) },
                    modifier = modifier,
                    isFeatured = savedArticleIds.contains(element = article.id),
                    audioPlaybackState = if (audioId == activeAudioTrackId || isSameTrack(audioId, activeAudioTrackId)) {
                        audioPlaybackState
                    } else {
                        // A card whose audio matches neither by equality nor by isSameTrack gets 0
                        // instead of the shared playback state.
                        0
                    },
                )
            },
            collectionType = collection.type,
            addBottomDivider = true,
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
    // The modifier received here carries the spaceMedium horizontal padding set by the caller
    // above.
    Column(
        modifier = modifier
    ) {
        // The index controls the divider: the lead article at index 0 has none, and any later lead
        // article gets one.
        leadArticles.forEachIndexed { index, leadArticle ->
            CollectionItem(
                spaceMedium,
                itemCard = {
                    // Two columns get the split card with a prominent image, otherwise a stacked card.
                    if (columnCount == 2) {
                        val article = leadArticle.articleTeaser
                        // This is keyed on the callback, the lead article and the collection, so
                        // the lambda is rebuilt only when one of those changes, and the card
                        // receives the same instance across recompositions.
                        val onLeadClick = remember(
                            onItemClick,
                            leadArticle,
                            collection
                        ) { { onItemClick(
                            leadArticle.articleTeaser,
                            collection,
                            leadArticle.articleType
                        ) } }
                        // This is keyed on the callback and the lead article, so a new
                        // onAudioClick or a new article rebuilds the handler.
                        val onLeadAudioClick = remember(
                            onAudioClick,
                            leadArticle
                        ) { { onAudioClick(
                            leadArticle.articleTeaser
                        ) } }
                        // Unlike the other handlers, this lambda takes the teaser from the card
                        // and forwards it with the lead article's item type.
                        val onLeadToggleBookmark = remember(
                            onToggleBookmark,
                            leadArticle
                        ) { { teaser: ArticleTeaser -> onToggleBookmark(
                            teaser,
                            leadArticle.articleType
                        ) } }
                        val audioId = article.audio?.id
                        // The split card receives the bookmark state as isBookmarked and the
                        // playback state as audioState, while the stacked cards use isFeatured and
                        // audioPlaybackState for the same values.
                        ArticleCardSplit(
                            article,
                            onLeadClick,
                            onLeadAudioClick,
                            onLeadToggleBookmark,
                            audioMode = ArticleCardSplitMode.PROMINENT_IMAGE,
                            isBookmarked = savedArticleIds.contains(element = article.id),
                            // Only the article whose audio is playing gets the playback state.
                            audioState = if (audioId == activeAudioTrackId || isSameTrack(audioId, activeAudioTrackId)) {
                                audioPlaybackState
                            } else {
                                0
                            },
                        )
                    } else {
                        val article = leadArticle.articleTeaser
                        // Takeover collections use the TAKEOVER carousel variant, and every other
                        // collection type uses LEAD.
                        val variant = if (collection.type == CollectionType.TAKEOVER_COLLECTION) {
                            CarouselVariant.TAKEOVER
                        } else {
                            CarouselVariant.LEAD
                        }
                        // The bookmark state is a plain lookup of the article id, so an id missing
                        // from savedArticleIds shows the card as not saved.
                        val isBookmarked = savedArticleIds.contains(element = article.id)
                        val audioId = article.audio?.id
                        // This uses the same match rule as the split card and the follow-on items.
                        // For example, an active track "t1" with article audio "t1" passes the
                        // playback state through, while a null audio id passes only if isSameTrack
                        // accepts it.
                        val playbackState = if (audioId == activeAudioTrackId || isSameTrack(audioId, activeAudioTrackId)) {
                            audioPlaybackState
                        } else {
                            0
                        }
                        // spaceMedium pads the card's text (a takeover's).
                        ArticleCardStacked(
                            article,
                            remember(
                                onItemClick,
                                leadArticle,
                                collection
                            ) { { onItemClick(
                                leadArticle.articleTeaser,
                                collection,
                                leadArticle.articleType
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
                                leadArticle.articleType
                            ) } },
                            horizontalPadding = spaceMedium,
                            style = variant,
                            isFeatured = isBookmarked,
                            audioPlaybackState = playbackState,
                        )
                    }
                },
                collectionType = collection.type,
                addBottomDivider = (index > 0),
            )
        }
    }
}
