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
import app.content.feed.CollectionItemState
import app.entitlement.ui.ItemType
import app.ui.theme.AppTheme
import app.ui.collection.CollectionItem
import ui.compose.card.ArticleCardSplit
import app.ui.compose.card.ArticleCardSplitStyle
import ui.compose.card.ArticleCardStacked
import ui.compose.card.CarouselVariant
import androidx.compose.material3.ShapeDefaults
import app.util12.MiscUtils
import app.util.matching.IdMatcher

/**
 * Entry point for a top stories container. The one cardHeight value sets three things: the outer
 * horizontal padding here, the spacing between columns and the stacked card padding further down.
 * Changing it moves all three.
 */
@Composable
private fun topStoriesItemContent(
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
    // take(3) keeps every sub group when there are fewer than three. With none, the column is
    // still drawn with its background but holds no cards.
    CollectionLead(
        layoutMode = layoutMode,
        cardHeight = cardHeight,
        collection = collection,
        // Only the first three sub groups are shown.
        subGroups = collection.subGroups().take(3),
        savedArticleIds = savedArticleIds,
        activeAudioTrackId = activeAudioTrackId,
        index = index,
        onItemClick = onItemClick,
        onAudioClick = onAudioClick,
        onToggleBookmark = onToggleBookmark,
        modifier = Modifier.padding(horizontal = cardHeight),
    )
}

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
    // The test tag marks the whole container. Lead and related cards carry their own tags further
    // down.
    Column(
        modifier = modifier
            .background(AppTheme.colors.background.color, ShapeDefaults.card)
            .testTag("collection-top-stories"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Cards are emitted in order: each lead is followed at once by its related articles, then
        // the next sub group starts. itemIndex counts sub groups only, so just the first lead gets
        // isFirstItem and skips end padding.
        subGroups.forEachIndexed { itemIndex, collectionSubGroup ->
            val collectionArticle = collectionSubGroup.collectionArticle.article
            // Only a card whose audio is the active track gets the playback state.
            val audioId = collectionArticle.audio?.id
            // A match passes this container's index as the audio state, and anything else passes
            // 0. A null audio id never equals the non-null activeAudioTrackId, so articles without
            // audio depend on IdMatcher.matches alone.
            val articleAudioState =
                if (audioId == activeAudioTrackId || IdMatcher.matches(audioId, activeAudioTrackId)) index else 0

            CollectionItem(
                spaceBetweenColumns = cardHeight,
                item = {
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
                applyEndPadding = itemIndex > 0,
            )

            // A null list and an empty list both give no related cards.
            collectionSubGroup.relatedArticles?.forEach { relatedArticle ->

                val relatedAudioId = relatedArticle.audio?.id
                val relatedAudioState =
                    if (relatedAudioId == activeAudioTrackId || IdMatcher.matches(relatedAudioId, activeAudioTrackId)) index else 0

                // Related cards are marked SHORT. The lead keeps CollectionItem's default item
                // state and sets applyEndPadding itself, while these leave applyEndPadding at its
                // default.
                CollectionItem(
                    spaceBetweenColumns = cardHeight,
                    item = {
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
                    itemState = CollectionItemState.SHORT,
                )
            }
        }
    }
}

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
    // The card shows the sub group's article while the callbacks report collectionArticle.
    // CollectionLead passes the same object for both, so they agree.
    val article = collectionSubGroup.collectionArticle.article
    // Layout mode 2 shows the lead as a split card, every other mode stacks it.
    if (layoutMode == 2) {
        ArticleCardSplit(
            article = article,
            onArticleClick = { onItemClick(collectionArticle, collection, ItemType.LEAD) },
            onAudioClick = { onAudioClick(collectionArticle) },
            onBookmarkClick = { onToggleBookmark(collectionArticle, ItemType.LEAD) },
            style = ArticleCardSplitStyle.PROMINENT_IMAGE,
            isBookmarked = savedArticleIds.contains(collectionArticle.id),
            audioState = audioState,
        )
    } else {
        // Collection types that MiscUtils treats as takeover get the TAKEOVER variant, and all
        // others get LEAD.
        ArticleCardStacked(
            article = article,
            onArticleClick = { onItemClick(collectionArticle, collection, ItemType.LEAD) },
            onAudioClick = { onAudioClick(collectionArticle) },
            onBookmarkClick = { onToggleBookmark(collectionArticle, ItemType.LEAD) },
            modifier = Modifier.testTag("top-stories-article-card"),
            isFirstItem = index == 0,
            variant = if (MiscUtils.isTakeoverCollectionType(collection.type))
                CarouselVariant.TAKEOVER else CarouselVariant.LEAD,
            itemPadding = cardHeight,
            isBookmarked = savedArticleIds.contains(collectionArticle.id),
            audioState = audioState,
        )
    }
}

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
    // Related articles always use a split card without an image, whatever the layout mode, and
    // report clicks and bookmarks as SHORT.
    ArticleCardSplit(
        article = article,
        onArticleClick = { onItemClick(article, collection, ItemType.SHORT) },
        onAudioClick = { onAudioClick(article) },
        onBookmarkClick = { onToggleBookmark(article, ItemType.SHORT) },
        modifier = Modifier.testTag("related-top-stories-article-card"),
        isBookmarked = savedArticleIds.contains(article.id),
        showImage = false,
        audioState = audioState,
    )
}
