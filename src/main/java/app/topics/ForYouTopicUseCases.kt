package app.topics

import app.articles.ArticlesByTagsRequest
import app.bookmarks.BookmarkLocalDataSource
import audiopaywall.ResolveAudioPaywallTypeUseCase
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionSubGroup
import app.collection.teaser.DefaultCarouselCollectionTeaser
import app.collection.teaser.DefaultCollectionTeaser
import app.content.article.ArticleType
import app.content.feed.ArticleTeaser
import app.content.feed.ArticleTheme
import app.entitlement.ui.ContentType
import app.entitlement.ui.LeadFormat
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.ContentBrand
import publication.PublicationPeriod
import app.entitlement.ui.ItemType
import app.foryou2.ForYouTopicsLoadState
import app.foryou2.OnboardingTopicSelection
import app.foryou2.Success
import app.home.model.ArticleClickSource
import app.identity.ForYouTopicUiModel
import app.identity.OnboardingTopicsUICollection
import app.identity.YourTopicsUICollection
import app.model.article.Article
import app.model.content.CollectionType
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.home.CarouselCollectionType
import com.priraro.liskov.core.network.model.foryou.ForYouApiArticle
import com.priraro.liskov.core.network.model.foryou.ForYouApiDataItem
import app.entitlement.ui.Failure
import app.flow5.FollowRepository
import model.FollowAction
import model.FollowItem
import sdk.error.HttpFailure
import com.priraro.liskov.core.network.restapi.ForYouApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * What the For You topics tab (app.foryou2.ForYouViewModel) does, over the For You service (the
 * reader's topics, all topics, the followed topics' articles), the follow repository (following
 * the topics picked, at the follow service and in the follow table) and the device's bookmark
 * store.
 */
class ForYouTopicUseCases(
    private val forYouApi: ForYouApiService,
    private val bookmarks: BookmarkLocalDataSource,
    private val followRepository: FollowRepository,
    /** The paywall before an article's narration, which a card's play asks first. */
    val resolveAudioPaywallTypeUseCase: ResolveAudioPaywallTypeUseCase,
) {
    private val collections = MutableStateFlow<List<YourTopicsUICollection>?>(null)

    /** The reader's topic collections, each time a sync finds them changed. */
    val followedCollections: Flow<List<YourTopicsUICollection>> = collections.filterNotNull()

    val getArticlesByTags = GetArticlesByTags()

    val refreshPolicy = RefreshPolicy()

    /** The reader's topic ids as last fetched. */
    private var topicIds: List<String>? = null

    /** The topic ids whose articles were fetched last. */
    private var articleTopicIds: List<String>? = null

    /** Where the next page of the reader's topics starts; null when there is none. */
    private var nextCursor: String? = null

    /** Whether the reader follows more topics than were loaded. */
    val hasMoreTopics: Boolean get() = nextCursor != null

    /**
     * The reader's topics as collections; a reader who follows none gets the topic picker, over
     * all topics.
     */
    suspend fun loadTopics(): ForYouTopicsLoadState {
        val mine = fetchMyTopics(keepCursor = true)
        topicIds = mine.map { it.id }
        if (mine.isNotEmpty()) return Success(ArrayList(mine))
        val all = forYouApi.getAllTopics().data
        val groups = listOf(all.editorsPick) + all.allTopics.orEmpty()
        val topics = groups.flatMap { it.tags.orEmpty() }
            .distinctBy { it.id }
            .map { ForYouTopicUiModel(it.id, it.name) }
        return OnboardingTopicSelection(
            arrayListOf(OnboardingTopicsUICollection(all.editorsPick.id, all.editorsPick.name.orEmpty(), ArrayList(topics))),
        )
    }

    /**
     * Fetches the reader's topics again (they may have been followed elsewhere); a change reaches
     * [followedCollections]. A failed fetch leaves the topics as they are.
     */
    suspend fun syncTopics() {
        val mine = runCatching { fetchMyTopics() }.getOrElse { return }
        if (mine.map { it.id } != topicIds) {
            topicIds = mine.map { it.id }
            collections.value = mine
        }
    }

    /** The next page of the reader's topics, as collections. */
    suspend fun loadMoreTopics(): List<YourTopicsUICollection> {
        val cursor = nextCursor ?: return emptyList()
        val response = forYouApi.getMyTopics(TOPICS_PAGE_SIZE, cursor)
        nextCursor = response.meta?.page?.cursor
        return response.data.orEmpty().map { it.toYourTopicsCollection() }
    }

    /** Whether the reader's topics differ from those whose articles were fetched last. */
    suspend fun hasTopicsChanged(): Boolean = topicIds != articleTopicIds

    /**
     * Follows the picked topics; false when the follow service refuses the reader (401 or 403: a
     * reader who must sign in before following).
     */
    suspend fun saveSelectedTopics(topicIds: List<String>): Boolean {
        val result = followRepository.sendFollowBulkRequest(topicIds.map { FollowItem(it, FOLLOW_TYPE, FollowAction.FOLLOW) })
        val refused = ((result as? Failure)?.exception as? HttpFailure)?.code
        if (refused == 401 || refused == 403) return false
        syncTopics()
        return true
    }

    /** Saves the article, or removes it when it is saved. */
    suspend fun toggleBookmark(article: Article, source: ArticleClickSource, collectionIndex: Int) {
        if (article.id in bookmarks.getBookmarkedIds()) {
            bookmarks.deleteBookmarks(listOf(article.id))
        } else {
            bookmarks.insertBookmark(SymeZaData(article.id, ""), article.id, article.title, article.audio)
        }
    }

    /** The player takes audio from the screens that show it; nothing is queued from here. */
    suspend fun playAudio(article: Article) = Unit

    /** The first page of the reader's topics; a load ([keepCursor]) keeps where the next page starts. */
    private suspend fun fetchMyTopics(keepCursor: Boolean = false): List<YourTopicsUICollection> {
        val response = forYouApi.getMyTopics(TOPICS_PAGE_SIZE)
        if (keepCursor) nextCursor = response.meta?.page?.cursor
        return response.data.orEmpty().map { it.toYourTopicsCollection() }
    }

    /** The articles of the followed topics, those tagged with one of the request's topics. */
    inner class GetArticlesByTags {
        suspend fun execute(request: ArticlesByTagsRequest): ArticlesResult {
            val articles = forYouApi.getFollowedTopicsArticles(null).data.articles.orEmpty()
            articleTopicIds = request.tagIds
            val tagged = articles.filter { article -> article.tags.orEmpty().any { it.id in request.tagIds } }
            return ArticlesResult(tagged.mapIndexed { index, article -> article.toTeaser(index) })
        }
    }

    class ArticlesResult(val data: List<ArticleTeaser>)

    /** Topics already shown are fetched again on return to the tab: no class in the tree times the refresh (no remote config key for it). */
    class RefreshPolicy {
        suspend fun isRefreshDue(): Boolean = true
    }

    private companion object {
        const val TOPICS_PAGE_SIZE = 20
        const val FOLLOW_TYPE = "topic"
    }
}

private fun ForYouApiDataItem.toYourTopicsCollection(): YourTopicsUICollection {
    val teasers = articles.orEmpty().mapIndexed { index, article -> article.toTeaser(index) }
    val teaser = DefaultCollectionTeaser(
        id = id,
        title = name.orEmpty(),
        type = CollectionType.TOPICS_YOU_FOLLOW,
        collectionSubGroups = teasers.map { CollectionSubGroup(CollectionArticle(it, ItemType.ARTICLE), null) },
    )
    return YourTopicsUICollection(
        id = id,
        title = name.orEmpty(),
        slug = slug.orEmpty(),
        collectionTeaser = DefaultCarouselCollectionTeaser(teaser, true, CarouselCollectionType.STANDARD),
    )
}

internal fun ForYouApiArticle.toTeaser(position: Int) = ArticleTeaser(
    id = id,
    tegId = tegId ?: id.removePrefix("/content/"),
    url = url,
    title = headline ?: printHeadline.orEmpty(),
    flyTitle = flyTitle.orEmpty(),
    subFlyTitle = flyTitleSuffix.orEmpty(),
    sectionTitle = section?.name.orEmpty(),
    rubric = rubric.orEmpty(),
    theme = ArticleTheme.STANDARD,
    brand = ContentBrand.UNKNOWN,
    tags = tags.orEmpty().map { it.name },
    leadFormat = LeadFormat.DEFAULT,
    type = ArticleType.ARTICLE,
    contentType = ContentType.ARTICLE,
    imageUrl = teaserImage?.url ?: image,
    imageRatio = null,
    // The narration as served, as the home's teaser keeps it (its duration in seconds).
    audio = narration?.let { n -> n.url?.let { Audio(id = n.id, url = it, duration = (n.duration ?: 0) * 1000L) } },
    dateFirstPublished = dateFirstPublished.orEmpty(),
    dateRevised = dateRevised.orEmpty(),
    datePublished = datePublished.orEmpty(),
    datePublishedFormatted = "",
    publicationPeriod = PublicationPeriod(),
    readingTime = estimatedReadTime?.toInt() ?: 0,
    playbackDuration = "",
    collectionInfo = null,
    editionInfo = null,
    position = position,
)
