/*
 * Draws a top stories container as one vertical column in which each of at most three sub groups
 * shows a lead card followed by a text-only split card for each of its related articles. Each card
 * is wrapped in a CollectionItem of height cardHeight. The lead chooses a split or stacked card
 * from layoutMode, and related cards are always split cards. Every card works out its own audio
 * state by comparing its audio id with the active track. Clicks and bookmark toggles go back to
 * the caller's callbacks with the tapped article, the outer collection and an ItemType of LEAD or
 * SHORT.
 */
package ui.collection.containers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.collection.teaser.CollectionSubGroup
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.TopStoriesCollectionTeaser
import app.content.feed.ArticleTeaser
import app.model.article.ItemDividerStyle
import app.model.content.CollectionType
import app.entitlement.ui.ItemType
import app.ui.theme.AppTheme
import app.ui.collection.CollectionItem
import ui.compose.card.ArticleCardSplit
import ui.compose.card.ArticleCardSplitMode
import ui.compose.card.ArticleCardStacked
import ui.compose.card.CarouselVariant
import androidx.compose.ui.graphics.RectangleShape
import audio.isSameTrack

/**
 * Entry point for a top stories container (the home's collection content draws it in its lazy
 * item). The one cardHeight value sets three things: the outer horizontal padding here, the
 * spacing between columns and the stacked card padding further down. Changing it moves all three.
 */
@Composable
internal fun topStoriesItemContent(
    layoutMode: Int,
    cardHeight: Dp,
    collection: TopStoriesCollectionTeaser,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    index: Int,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    lazyItemScope: LazyItemScope,
) {
    // cardHeight reaches CollectionLead twice, once as a value and once inside the horizontal
    // padding modifier. take(3) on five sub groups keeps the first three, on two keeps both, and
    // on an empty list leaves the column with no children.
    CollectionLead(
        layoutMode = layoutMode,
        cardHeight = cardHeight,
        collection = collection,
        // Only the first three sub groups are shown.
        subGroups = collection.collectionSubGroups.take(3),
        savedArticleIds = savedArticleIds,
        activeAudioTrackId = activeAudioTrackId,
        index = index,
        onItemClick = onItemClick,
        onAudioClick = onAudioClick,
        onToggleBookmark = onToggleBookmark,
        modifier = Modifier.padding(horizontal = cardHeight),
    )
}

/**
 * Takes the general CollectionTeaser type, so the sub groups arrive as their own argument and the
 * collection is used only for its type and as the value passed back through onItemClick.
 */
@Composable
private fun CollectionLead(
    layoutMode: Int,
    cardHeight: Dp,
    collection: CollectionTeaser,
    subGroups: List<CollectionSubGroup>,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    index: Int,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The padding from the caller comes first in the chain, so the theme background is drawn
    // inside it. The test tag marks the whole container for UI tests.
    Column(
        modifier = modifier
            .background(AppTheme.colors.background.color, RectangleShape)
            .testTag("collection-top-stories"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // itemIndex counts positions within the shown sub groups, and the container position is
        // the separate index parameter. Each lead's related cards are emitted right after it, so
        // the order is lead 1, its related cards, then lead 2. With three sub groups the leads get
        // addBottomDivider false, true and true.
        subGroups.forEachIndexed { itemIndex, collectionSubGroup ->
            val collectionArticle = collectionSubGroup.collectionArticle.articleTeaser
            // Only a card whose audio is the active track gets the playback state.
            val audioId = collectionArticle.audio?.id
            // A match passes this container's index as the audio state, and anything else passes
            // 0. A null audio id never equals the non-null activeAudioTrackId, so articles without
            // audio depend on isSameTrack alone.
            val articleAudioState =
                if (audioId == activeAudioTrackId || isSameTrack(audioId, activeAudioTrackId)) index else 0

            // The lead's index argument is itemIndex and not the container index, while its audio
            // state is built from the container index.
            CollectionItem(
                height = cardHeight,
                itemCard = {
                    leadItemContent(
                        layoutMode = layoutMode,
                        collectionSubGroup = collectionSubGroup,
                        onItemClick = onItemClick,
                        onToggleBookmark = onToggleBookmark,
                        onAudioClick = onAudioClick,
                        collectionArticle = collectionArticle,
                        collection = collection,
                        savedArticleIds = savedArticleIds,
                        index = itemIndex,
                        cardHeight = cardHeight,
                        audioState = articleAudioState,
                    )
                },
                collectionType = collection.type,
                addBottomDivider = itemIndex > 0,
            )

            // When relatedArticles is null, no related cards are drawn, which is the same as an
            // empty list.
            collectionSubGroup.relatedArticles?.forEach { relatedArticle ->

                val relatedAudioId = relatedArticle.audio?.id
                // This uses the same rule as the lead, so every matching card in the container
                // gets the same value. For example, with index 4 and active track "a", an article
                // whose audio id is "a" gets 4, and one with "b" gets 0 unless isSameTrack matches
                // it. When the container index is 0, matching and non-matching cards both get 0.
                val relatedAudioState =
                    if (relatedAudioId == activeAudioTrackId || isSameTrack(relatedAudioId, activeAudioTrackId)) index else 0

                // Related cards take the SHORT divider. The lead keeps CollectionItem's default
                // divider and sets addBottomDivider itself, while these leave addBottomDivider at
                // its default.
                CollectionItem(
                    height = cardHeight,
                    itemCard = {
                        relatedItemContent(
                            savedArticleIds = savedArticleIds,
                            audioState = relatedAudioState,
                            onItemClick = onItemClick,
                            onToggleBookmark = onToggleBookmark,
                            onAudioClick = onAudioClick,
                            article = relatedArticle,
                            collection = collection,
                        )
                    },
                    collectionType = collection.type,
                    dividerStyle = ItemDividerStyle.SHORT,
                )
            }
        }
    }
}

/**
 * The card's teaser is read from collectionSubGroup, but the callbacks and the bookmark check use
 * collectionArticle. At the only call site both are the same article.
 */
@Composable
private fun leadItemContent(
    layoutMode: Int,
    collectionSubGroup: CollectionSubGroup,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    collectionArticle: ArticleTeaser,
    collection: CollectionTeaser,
    savedArticleIds: Set<String>,
    index: Int,
    cardHeight: Dp,
    audioState: Int,
) {
    val article = collectionSubGroup.collectionArticle.articleTeaser
    // Layout mode 2 shows the lead as a split card, every other mode stacks it.
    if (layoutMode == 2) {
        // The bookmark flag is true when the lead's id is in savedArticleIds. The stacked branch
        // passes the same check as isFeatured.
        ArticleCardSplit(
            teaser = article,
            onClick = { onItemClick(collectionArticle, collection, ItemType.LEAD) },
            onAudioClick = { onAudioClick(collectionArticle) },
            onToggleBookmark = { onToggleBookmark(collectionArticle, ItemType.LEAD) },
            audioMode = ArticleCardSplitMode.PROMINENT_IMAGE,
            isBookmarked = savedArticleIds.contains(collectionArticle.id),
            audioState = audioState,
        )
    } else {
        // A takeover collection gets the TAKEOVER variant, and all others get LEAD.
        ArticleCardStacked(
            teaser = article,
            onClick = { onItemClick(collectionArticle, collection, ItemType.LEAD) },
            onAudioClick = { onAudioClick(collectionArticle) },
            onToggleBookmark = { onToggleBookmark(collectionArticle, ItemType.LEAD) },
            modifier = Modifier.testTag("top-stories-article-card"),
            style = if (collection.type == CollectionType.TAKEOVER_COLLECTION)
                CarouselVariant.TAKEOVER else CarouselVariant.LEAD,
            horizontalPadding = cardHeight,
            isFeatured = savedArticleIds.contains(collectionArticle.id),
            audioPlaybackState = audioState,
        )
    }
}

/**
 * Related cards report ItemType.SHORT for both clicks and bookmark toggles, so the caller can tell
 * them apart from leads.
 */
@Composable
private fun relatedItemContent(
    savedArticleIds: Set<String>,
    audioState: Int,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    article: ArticleTeaser,
    collection: CollectionTeaser,
) {
    // showImage is false, so related cards are text-only split cards. Its audio state is the value
    // CollectionLead worked out from the container index.
    ArticleCardSplit(
        teaser = article,
        onClick = { onItemClick(article, collection, ItemType.SHORT) },
        onAudioClick = { onAudioClick(article) },
        onToggleBookmark = { onToggleBookmark(article, ItemType.SHORT) },
        modifier = Modifier.testTag("related-top-stories-article-card"),
        isBookmarked = savedArticleIds.contains(article.id),
        showImage = false,
        audioState = audioState,
    )
}
