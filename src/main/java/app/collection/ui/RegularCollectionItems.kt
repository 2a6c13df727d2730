/*
 * Builds the lazy-list entries for a regular collection teaser. The first page becomes one lazy
 * item rendered by CollectionLead, and every later page becomes its own keyed lazy item.
 * CollectionLead picks one of four card layouts per article from three inputs: showAudio, whether
 * the article has audio or a podcast, and whether mode is 2. Every card forwards clicks to the
 * shared callbacks with the teaser article, the teaser and the item's articleType, and reads its
 * bookmark state from savedArticleIds.
 */
package app.collection.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.domain.hasAudioOrPodcast
import app.diagnostics.util.AppHelpers
import app.feed.compose.IndexedListLookup
import app.feed.compose.ListCallbackAdapter
import app.model.article.Article
import app.model.article.selectIndexForTrack
import app.ui.collection.CollectionItem
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionTeaser
import app.home.model.ArticleClickSource
import ui.compose.card.ArticleCardSplit
import ui.compose.card.ArticleCardStacked
import ui.compose.card.CardStyle2
import ui.compose.card.EpisodeCardSplit
import ui.compose.card.EpisodeCardStacked
import ui.compose.card.ImageStyle

/**
 * Only called from regularCollectionItems, with at most one article, so in practice it renders a
 * single card. index is a Dp used as horizontal padding, while trackIndex is the audio index
 * passed to selectIndexForTrack.
 */
@Composable
private fun CollectionLead(
    mode: Int,
    index: Dp,
    teaser: CollectionTeaser,
    articles: List<CollectionArticle>,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    trackIndex: Int,
    onItemClick: (Article, CollectionTeaser, ArticleClickSource) -> Unit,
    onAudioClick: (Article) -> Unit,
    onToggleBookmark: (Article, ArticleClickSource) -> Unit,
    modifier: Modifier = Modifier,
    showAudio: Boolean = false,
) {
    Column(
        modifier = modifier,
    ) {
        // itemIndex drives both the divider (only from the second article on) and featured styling
        // (only the first). With the one-element list passed here, the card is always featured and
        // never has a divider.
        articles.forEachIndexed { itemIndex, item ->
            CollectionItem(
                trackIndex = index,
                content = {
                    val teaserArticle = item.articleTeaser
                    val audioId = teaserArticle.audio?.id
                    val audioTrackIndex = selectIndexForTrack(trackIndex, audioId, activeAudioTrackId)
                    if (showAudio && hasAudioOrPodcast(teaserArticle)) {
                        // Mode 2 lays the card out side by side.
                        if (mode == 2) {
                            // An episode card needs showAudio from the caller and
                            // hasAudioOrPodcast true for the article; otherwise the article cards
                            // below are used, even when showAudio is true. Only this card gets a
                            // test tag and an explicit image ratio and weight.
                            EpisodeCardSplit(
                                article = teaserArticle,
                                onClick = {
                                    onItemClick(
                                        teaserArticle,
                                        teaser,
                                        item.articleType,
                                    )
                                },
                                onAudioClick = { onAudioClick(teaserArticle) },
                                onBookmarkClick = { onToggleBookmark(teaserArticle, item.articleType) },
                                imageRatio = 2f,
                                liveImageWeight = 2f,
                                isBookmarked = teaserArticle.id in savedArticleIds,
                                trackIndex = audioTrackIndex,
                                modifier = Modifier.testTag("topic-episode-card"),
                            )
                        } else {
                            // Any mode other than 2, including unexpected values, falls through to
                            // the stacked layout.
                            EpisodeCardStacked(
                                article = teaserArticle,
                                onClick = {
                                    onItemClick(
                                        teaserArticle,
                                        teaser,
                                        item.articleType,
                                    )
                                },
                                onAudioClick = { onAudioClick(teaserArticle) },
                                onBookmarkClick = { onToggleBookmark(teaserArticle, item.articleType) },
                                isBookmarked = teaserArticle.id in savedArticleIds,
                                trackIndex = audioTrackIndex,
                            )
                        }
                    } else {
                        // Same mode split as the audio branch: 2 gives a side-by-side card,
                        // anything else gives a stacked one.
                        if (mode == 2) {
                            // Computes the same value as audioTrackIndex, from trackIndex, the
                            // article's audio id (null when it has no audio) and the active track
                            // id.
                            ArticleCardSplit(
                                article = teaserArticle,
                                onClick = {
                                    onItemClick(
                                        teaserArticle,
                                        teaser,
                                        item.articleType,
                                    )
                                },
                                onAudioClick = { onAudioClick(teaserArticle) },
                                onBookmarkClick = { onToggleBookmark(teaserArticle, item.articleType) },
                                isBookmarked = teaserArticle.id in savedArticleIds,
                                trackIndex = selectIndexForTrack(
                                    trackIndex,
                                    audioId,
                                    activeAudioTrackId
                                ),
                                imageStyle = ImageStyle.PROMINENT_IMAGE,
                            )
                        } else {
                            // Only the stacked article card receives padding, featured and style
                            // flags. Its style is TAKEOVER when AppHelpers.isTakeoverCollection
                            // accepts the teaser type, and LEAD otherwise.
                            ArticleCardStacked(
                                article = teaserArticle,
                                onClick = {
                                    onItemClick(
                                        teaserArticle,
                                        teaser,
                                        item.articleType
                                    )
                                },
                                onAudioClick = { onAudioClick(teaserArticle) },
                                onBookmarkClick = { onToggleBookmark(teaserArticle, item.articleType) },
                                horizontalPadding = index,
                                isBookmarked = teaserArticle.id in savedArticleIds,
                                isFeatured = itemIndex == 0,
                                trackIndex = selectIndexForTrack(trackIndex, audioId, activeAudioTrackId),
                                cardStyle = if (AppHelpers.isTakeoverCollection(teaser.type)) CardStyle2.TAKEOVER else CardStyle2.LEAD,
                            )
                        }
                    }
                },
                teaser = teaser.type,
                withDivider = itemIndex > 0,
            )
        }
    }
}

/**
 * Adds the collection to an enclosing lazy list scope, with the lead first and the rest after it.
 * For example, a teaser with five pages yields one lead item holding page 0, then four further
 * items for pages 1 to 4.
 */
internal fun LazyListScope.regularCollectionItems(
    mode: Int,
    index: Dp,
    teaser: CollectionTeaser,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    trackIndex: Int,
    onItemClick: (Article, CollectionTeaser, ArticleClickSource) -> Unit,
    onAudioClick: (Article) -> Unit,
    onToggleBookmark: (Article, ArticleClickSource) -> Unit,
    modifier: Modifier = Modifier,
    showAudio: Boolean = false,
) {
    // The lead item is added even when teaser.pages is empty. In that case take(1) gives an empty
    // list and the Column renders nothing.
    item {
        // The lead builds its own horizontal padding from index instead of using the caller's
        // modifier, which goes only to the remaining items.
        CollectionLead(
            trackIndex = trackIndex,
            index = index,
            teaser = teaser,
            articles = teaser.pages.take(1).map { it.collectionArticle },
            savedArticleIds = savedArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            mode = mode,
            onItemClick = onItemClick,
            onAudioClick = onAudioClick,
            onToggleBookmark = onToggleBookmark,
            modifier = Modifier.padding(horizontal = index),
            showAudio = showAudio,
        )
    }

    // Pages after the lead are laid out as individual lazy items.
    val remaining = teaser.pages.drop(1)
    // Built once here and shared by all remaining items through ListCallbackAdapter.
    val itemKey = CollectionItemKeyLambda(teaser, 0)
    // Because count comes from remaining, a teaser with a single page adds only the lead item. The
    // key, contentType and itemContent objects all receive the same remaining list that count is
    // measured from.
    items(
        count = remaining.size,
        key = ListCallbackAdapter(4, itemKey, remaining),
        contentType = IndexedListLookup(remaining, 4),
        itemContent = CloseIconButtonInversePreviewParams(
            remaining,
            modifier,
            index,
            teaser,
            savedArticleIds,
            activeAudioTrackId,
            trackIndex,
            onItemClick,
            onAudioClick,
            onToggleBookmark,
            showAudio,
        ),
    )
}
