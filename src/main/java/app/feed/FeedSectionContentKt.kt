package app.feed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.feed.events.AddJobTitle
import app.feed.events.Carousel
import app.feed.events.CollectionItem
import app.feed.events.MergedPopularInYour
import app.feed.events.MostPopular
import app.feed.events.MostRead
import app.feed.events.PopularInIndustry
import app.feed.events.PopularInOrg
import app.feed.events.Recommended
import app.feed.events.RecommendedEpisodes
import app.feed.events.RecommendedVideos
import app.feed.events.StandOutStory
import app.feed.events.TopEpisode
import app.feed.events.UnexpectedReads
import app.model.article.FeaturedVideoData
import app.theme.ThemeAccessor
import app.ui.collection.CollectionHeader
import app.ui.collection.HeaderAlignment
import feed.compose.AddJobTitleCollection
import feed.compose.MergedPopularInYourCollection
import feed.compose.MostPopularCollection
import feed.compose.MostReadCollection
import feed.compose.PopularInIndustryCollection
import feed.compose.PopularInOrgCollection
import feed.compose.RecommendedCollection
import feed.compose.RecommendedEpisodesCollection
import feed.compose.RecommendedVideosCollection
import feed.compose.StandOutCollection
import feed.compose.TopEpisodeCollection
import feed.compose.UnexpectedReadsCollection
import ui.collection.containers.CarouselCollectionTeaserItems

/**
 * One section of the For You feed, drawn by its kind's collection. A click reports the article
 * with its section's teaser and the article's kind in it; [index] is the section's place in the
 * feed. [columns] is the active audio's playing state, which the card of the playing article
 * shows. Each viewed article is reported through [onImpression]. A horizontally scrolling
 * section keeps its scroll state in [scrollStates] under its collection's id; the add-job-title
 * section opens the job title sheet through [onAddJobTitleClick]; a recommended video's click goes
 * to [onVideoClick] with its place in its carousel.
 */
@Composable
internal fun FeedSectionContent(
    item: CollectionItem,
    index: Int,
    scrollStates: Map<String, ScrollState>,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    columns: Int,
    jobTitleUiState: JobTitleUiState,
    onArticleClick: (ArticleTeaser, CollectionTeaser, ItemType, Int) -> Unit,
    onBookmarkClick: (ArticleTeaser, Int) -> Unit,
    onAudioClick: (ArticleTeaser, List<ArticleTeaser>, Int) -> Unit,
    onRetry: () -> Unit,
    onImpression: (ArticleTeaser, Int) -> Unit,
    onAddJobTitleClick: () -> Unit = {},
    onVideoClick: (FeaturedVideoData, Int) -> Unit = { _, _ -> },
) {
    // The add-job-title section has no teaser: it is read on a click only.
    val onClick = { article: ArticleTeaser, _: Any, collectionIndex: Int ->
        val teaser = item.getContent()
        val itemType = teaser.teaserItems.firstOrNull { it.articleTeaser.id == article.id }?.articleType ?: ItemType.ARTICLE
        onArticleClick(article, teaser, itemType, collectionIndex)
    }
    val onViewed = { article: ArticleTeaser -> onImpression(article, index) }
    @Composable
    fun scrollState(key: String): ScrollState {
        val states = scrollStates as MutableMap<String, ScrollState>
        val state = states[key] ?: rememberScrollState()
        states[key] = state
        return state
    }
    when (item) {
        is Recommended -> RecommendedCollection(
            collection = item,
            savedArticleIds = savedArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            activeAudioIndicator = columns,
            onArticleClick = onClick,
            onBookmarkClick = onBookmarkClick,
            onAudioClick = onAudioClick,
            collectionIndex = index,
            onArticleViewed = { onImpression(it, index) },
        )
        is StandOutStory -> StandOutCollection(
            collection = item,
            savedArticleIds = savedArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            activeAudioStyle = columns,
            onArticleClick = onClick,
            onBookmarkClick = onBookmarkClick,
            onAudioClick = onAudioClick,
            sourceIndex = index,
            onArticleAction = { onImpression(it, index) },
        )
        is PopularInOrg -> PopularInOrgCollection(
            collection = item.collectionTeaser,
            savedArticleIds = savedArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            onArticleClick = onArticleClick,
            onBookmarkClick = onBookmarkClick,
            audioCarouselPosition = columns,
            onAudioClick = onAudioClick,
            scrollState = scrollState(item.collectionId),
            position = index,
            onArticleSelected = onViewed,
        )
        is PopularInIndustry -> PopularInIndustryCollection(
            collection = item.collectionTeaser,
            savedArticleIds = savedArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            onArticleClick = onArticleClick,
            onBookmarkClick = onBookmarkClick,
            audioCarouselPosition = columns,
            onAudioClick = onAudioClick,
            scrollState = scrollState(item.teaserId),
            position = index,
            onArticleSelected = onViewed,
        )
        is MergedPopularInYour -> MergedPopularInYourCollection(
            collection = item.collectionTeaser,
            savedArticleIds = savedArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            onArticleClick = onArticleClick,
            onBookmarkClick = onBookmarkClick,
            indexOffset = columns,
            onAudioClick = onAudioClick,
            scrollState = scrollState(item.teaserId),
            positionInFeed = index,
            onItemAction = onViewed,
        )
        is UnexpectedReads -> UnexpectedReadsCollection(
            collection = item,
            savedArticleIds = savedArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            onArticleClick = onArticleClick,
            onBookmarkClick = onBookmarkClick,
            selectedIndex = columns,
            onAudioClick = onAudioClick,
            scrollState = scrollState(item.collectionId),
            index = index,
            onItemSelected = onViewed,
        )
        is MostRead -> MostReadCollection(
            collection = item,
            savedArticleIds = savedArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            activeAudioState = columns,
            onArticleClick = onClick,
            onBookmarkClick = onBookmarkClick,
            onAudioClick = onAudioClick,
            collectionIndex = index,
            onDismiss = onViewed,
        )
        is MostPopular -> MostPopularCollection(
            collection = item,
            savedArticleIds = savedArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            activeAudioStyle = columns,
            onArticleClick = onClick,
            onBookmarkClick = onBookmarkClick,
            onAudioClick = onAudioClick,
            sectionIndex = index,
            onItemAction = onViewed,
        )
        is TopEpisode -> TopEpisodeCollection(
            collection = item,
            savedArticleIds = savedArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            playbackPositionMs = columns,
            onArticleClick = onClick,
            onBookmarkClick = onBookmarkClick,
            onAudioClick = onAudioClick,
            collectionIndex = index,
            onDismiss = onViewed,
        )
        is RecommendedEpisodes -> RecommendedEpisodesCollection(
            collection = item,
            savedArticleIds = savedArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            activeState = columns,
            onArticleClick = onClick,
            onBookmarkClick = onBookmarkClick,
            onAudioClick = onAudioClick,
            sectionIndex = index,
            onSemanticAction = onViewed,
        )
        is RecommendedVideos -> RecommendedVideosCollection(
            collection = item,
            onVideoClick = onVideoClick,
        )
        is AddJobTitle -> AddJobTitleCollection(
            collection = item,
            onAddJobTitleClick = onAddJobTitleClick,
            modalState = jobTitleUiState.modalState,
        )
        // Any other kind the service sends is a plain carousel under its header.
        is Carousel -> {
            CollectionHeader(
                title = item.teaserTitle,
                showTopDivider = false,
                modifier = Modifier.padding(horizontal = ThemeAccessor.dimen.carousel.horizontalPadding),
                subtitle = null,
                showCloseButton = false,
                isCentred = false,
                style = HeaderAlignment.Standard,
            )
            CarouselCollectionTeaserItems(
                ThemeAccessor.dimen.carousel.horizontalPadding,
                item.collectionTeaser,
                activeAudioTrackId,
                savedArticleIds,
                scrollState(item.teaserId),
                columns,
                { article, collection, itemType -> onArticleClick(article, collection, itemType, index) },
                { article -> onAudioClick(article, item.collectionTeaser.itemIds, index) },
                { article, _ -> onBookmarkClick(article, index) },
            )
        }
    }
}
