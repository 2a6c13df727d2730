package app.feed

import analytics.events.ForYouArticleImpressionEvent
import analytics.info.NavigationInfo
import analytics.tracking.TrackableEvent
import analytics4.AnalyticsRepository
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.creation.ObserveShowAccountCreationUseCase
import app.analytics.AnalyticsEvent
import app.articledetail.toContentInfo
import app.bookmarks.BookmarkLocalDataSource
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionSubGroup
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.DefaultCarouselCollectionTeaser
import app.collection.teaser.DefaultCollectionTeaser
import app.collection.teaser.MergedPopularInYourCollectionTeaser
import app.collection.teaser.MostPopularCollectionTeaser
import app.collection.teaser.MostReadCollectionTeaser
import app.collection.teaser.PopularInIndustryCollectionTeaser
import app.collection.teaser.PopularInOrgCollectionTeaser
import app.collection.teaser.CollectionTeaserInfo
import app.collection.teaser.RecommendedCollectionTeaser
import app.collection.teaser.RecommendedEpisodesCollectionTeaser
import app.collection.teaser.StandOutCollectionTeaser
import app.collection.teaser.TopEpisodeCollectionTeaser
import app.collection.teaser.UnexpectedReadsCollectionTeaser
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
import app.feed.events.NavigateToVideoPlayer
import app.feed.events.StandOutStory
import app.feed.events.TopEpisode
import app.feed.events.UnexpectedReads
import app.entitlement.ui.Failure
import app.feed.storage.FeedCollectionDao_Impl
import app.foryou.feed.ForYouFeedRepository
import app.foryou.feed.ForYouRemoteDataSource
import audiopaywall.ResolveAudioPaywallTypeUseCase
import feed.FeedPlatform
import feed.collection.FeedCollectionWithArticles
import com.priraro.liskov.core.network.model.foryou.ForYouApiArticle
import com.squareup.moshi.JsonAdapter
import app.media3.formatDuration
import app.navigation.state.ScreenManager
import app.model.article.FeaturedVideoData
import app.model.content.CollectionType
import app.topics.toTeaser
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.feed.FeedCollectionType
import com.priraro.liskov.core.model.home.CarouselCollectionType
import com.priraro.liskov.core.network.model.feed.FeedApiDataItem
import com.priraro.liskov.core.network.model.feed.ForYouApiVideo
import com.priraro.liskov.core.network.model.enterprise.UpdateJobTitleRequest
import com.priraro.liskov.core.network.restapi.EnterpriseApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import java.util.Calendar

/**
 * The For You feed tab (FeedComposableScreenRoute): the feed's collections as the feed's sections,
 * under a greeting for the time of day and the reader's organisation. A load asks the feed
 * repository to fetch the feed for the reader's platform and store it; the sections are then read
 * from the stored feed, which also stays shown when a load fails (the error shows only when
 * nothing is stored). The saved articles
 * from the device's bookmark store; the job titles of the add-job-title sheet from the enterprise
 * service. Opening an article, playing its audio (or its audio paywall) and signing in go out as
 * [events] for the route to carry out. A signed-out reader is offered an account until the offer is
 * closed; each article's first view in its section is tracked.
 */
class ForYouFeedViewModel(
    private val application: Application,
    private val feedRepository: ForYouFeedRepository,
    private val feedDao: FeedCollectionDao_Impl,
    private val remoteDataSource: ForYouRemoteDataSource,
    private val articleJsonAdapter: JsonAdapter<ForYouApiArticle>,
    private val feedPlatform: () -> FeedPlatform,
    private val bookmarks: BookmarkLocalDataSource,
    private val ioDispatcher: CoroutineDispatcher,
    private val enterpriseApi: EnterpriseApiService,
    private val showAccountCreation: ObserveShowAccountCreationUseCase,
    private val analytics: AnalyticsRepository,
    private val screenManager: ScreenManager,
    private val audioPaywallType: ResolveAudioPaywallTypeUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        ForYouFeedUiState(
            LoadingState.INSTANCE,
            false,
            emptySet(),
            JobTitleUiState(),
            null,
            "",
            null,
            false,
            emptyMap(),
            emptyMap(),
        ),
    )
    val uiState: StateFlow<ForYouFeedUiState> = _uiState

    private val _events = MutableSharedFlow<FeedEventBase>(extraBufferCapacity = 8)
    val events: SharedFlow<FeedEventBase> = _events

    /** The articles whose impression was tracked, as "articleId:collectionIndex". */
    private val trackedImpressions = mutableSetOf<String>()

    init {
        viewModelScope.launch {
            bookmarks.observeBookmarkedArticles().collect { saved ->
                _uiState.update { it.copy(savedArticleIds = saved.map(ArticleTeaser::id).toSet()) }
            }
        }
        viewModelScope.launch {
            showAccountCreation().collect { show -> _uiState.update { it.copy(showAccountCreationMessage = show) } }
        }
        retry()
    }

    /** Loads the feed again behind what is shown (the tab came back). */
    fun reload() {
        load()
    }

    /** Pull to refresh: the indicator shows until the feed is in. */
    fun refresh() {
        _uiState.update { it.copy(isRefreshing = true) }
        load()
    }

    /** Loads the feed from the start, showing the spinner meanwhile. */
    fun retry() {
        _uiState.update { it.copy(collectionsState = LoadingState.INSTANCE) }
        load()
    }

    /** A section asked for its content again. */
    fun retrySection() {
        load()
    }

    fun onArticleClick(teaser: ArticleTeaser, collection: CollectionTeaser, itemType: ItemType, collectionIndex: Int) {
        val position = collection.itemIds.indexOfFirst { it.id == teaser.id }
        _events.tryEmit(
            NavigateToArticleDetails(
                positionChild = position,
                positionParent = collectionIndex,
                symeZaData = SymeZaData(teaser.id, teaser.url.orEmpty()),
                collectionTitle = collection.title,
                collectionType = collection.type,
                articleRecommenderMetadata = null,
                unexpectedReadsRecommenderMetadata = null,
                pagerSessionId = null,
            ),
        )
    }

    /** Saves the article, or removes it when it is saved. */
    fun onBookmarkClick(teaser: ArticleTeaser, collectionIndex: Int) {
        viewModelScope.launch { bookmarks.insertBookmark(SymeZaData(teaser.id, teaser.url.orEmpty()), teaser.id, teaser.title, teaser.audio) }
    }

    /**
     * Plays the article's narration, the collection's others queued behind it, unless the audio
     * paywall stands before it: then that paywall opens.
     */
    fun onAudioClick(teaser: ArticleTeaser, collectionArticles: List<ArticleTeaser>, collectionIndex: Int) {
        viewModelScope.launch { _events.tryEmit(audioPaywallType.resolveType(teaser)?.let { NavigateToPaywall(it, false) } ?: PlayAudio(teaser, emptyList(), collectionIndex)) }
    }

    /**
     * An article came into view: tracked once per article and section (for_you_article_impression),
     * with the section's place in the feed and the article's in its section, from one.
     */
    fun onArticleImpression(teaser: ArticleTeaser, collectionIndex: Int) {
        val section = (_uiState.value.collectionsState as? Success<*>)?.items?.getOrNull(collectionIndex) as? CollectionItem ?: return
        val position = section.getContent().itemIds.indexOfFirst { it.id == teaser.id } + 1
        if (position == 0 || !trackedImpressions.add("${teaser.id}:$collectionIndex")) return
        val navigation = NavigationInfo(screenManager.screenName, screenManager.screenSource, collectionIndex + 1, position)
        val content = teaser.toContentInfo(section.getTitle()).copy(contentCollectionTitle = section.getContent().title)
        val event = ForYouArticleImpressionEvent(teaser.id, content, navigation, null, null)
        analytics.trackEvent(TrackedEvent(event))
    }

    /**
     * A recommended video was tapped: the vertical player opens on its carousel's videos at the
     * video's place.
     */
    fun onVideoClick(video: FeaturedVideoData, index: Int) {
        val collection = video.collection ?: return
        val section = (_uiState.value.collectionsState as? Success<*>)?.items.orEmpty()
            .filterIsInstance<RecommendedVideos>()
            .firstOrNull { it.collectionId == collection.collectionId } ?: return
        _events.tryEmit(
            NavigateToVideoPlayer(section.videos, index, collection.collectionType, collection.collectionTitle, collection.collectionPosition),
        )
    }

    fun onCreateAccountClick() {
        _events.tryEmit(NavigateToSignIn(createAccount = true))
    }

    fun onSignInClick() {
        _events.tryEmit(NavigateToSignIn(createAccount = false))
    }

    /**
     * The job title chosen in the sheet goes to the enterprise service (the sheet keeps the picker
     * meanwhile); the sheet closes once it is saved, and shows the picker again when it is not.
     */
    fun submitJobTitle(jobTitle: String) {
        _uiState.update { it.copy(jobTitleUiState = it.jobTitleUiState.copy(modalState = PlayheadTimeUpdater)) }
        viewModelScope.launch {
            val saved = try {
                withContext(ioDispatcher) { enterpriseApi.updateJobTitle(UpdateJobTitleRequest(jobTitle)) }.isSuccessful
            } catch (error: CancellationException) {
                throw error
            } catch (error: IOException) {
                false
            }
            val modalState = if (saved) BookmarkIconContent else SearchIconContent
            _uiState.update { it.copy(jobTitleUiState = it.jobTitleUiState.copy(modalState = modalState)) }
        }
    }

    /**
     * The add-job-title section's button: the sheet opens on a spinner while the job titles load
     * from the enterprise service, then on the picker; it closes again when they can't be loaded.
     */
    fun openJobTitles() {
        _uiState.update { it.copy(jobTitleUiState = it.jobTitleUiState.copy(modalState = HomeIconContent)) }
        viewModelScope.launch {
            val titles = try {
                withContext(ioDispatcher) { enterpriseApi.getJobTitles() }.data.map { it.label }
            } catch (error: CancellationException) {
                throw error
            } catch (error: IOException) {
                null
            } catch (error: HttpException) {
                null
            }
            _uiState.update {
                val jobTitleUiState = if (titles != null) JobTitleUiState(titles, SearchIconContent) else it.jobTitleUiState.copy(modalState = BookmarkIconContent)
                it.copy(jobTitleUiState = jobTitleUiState)
            }
        }
    }

    fun dismissJobTitleModal() {
        _uiState.update { it.copy(jobTitleUiState = it.jobTitleUiState.copy(modalState = BookmarkIconContent)) }
    }

    private fun load() {
        viewModelScope.launch {
            val result = withContext(ioDispatcher) { feedRepository(feedPlatform()) }
            val stored = withContext(ioDispatcher) { feedDao.getFeedCollectionWithArticles() }
            val error = (result as? Failure)?.exception
            if (error != null && stored.isEmpty()) {
                val collectionsState = when (error) {
                    is IOException -> NetworkState.INSTANCE
                    is HttpException -> Generic(error.message())
                    else -> Generic(error.message.orEmpty())
                }
                _uiState.update { it.copy(collectionsState = collectionsState, isRefreshing = false) }
                return@launch
            }
            val sections = stored.map { it.toFeedItem() }.mapIndexedNotNull { index, item -> item.toSection(index) }
            _uiState.update {
                it.copy(
                    collectionsState = Success(sections),
                    isRefreshing = false,
                    greeting = greeting(),
                    orgName = remoteDataSource.lastResponse?.data?.orgName,
                )
            }
        }
    }

    /**
     * A stored collection as the feed item it was stored from: its articles from their cached
     * JSON; a recommended-videos one takes its videos from the last served feed (the cache keeps
     * no videos).
     */
    private fun FeedCollectionWithArticles.toFeedItem(): FeedApiDataItem {
        val type = collection.collectionType
        val videos = if (type == FeedCollectionType.RECOMMENDED_VIDEOS) {
            remoteDataSource.lastResponse?.data?.components.orEmpty().firstOrNull { it.getCollectionType() == type }?.videos
        } else {
            null
        }
        return FeedApiDataItem(
            type = type.value,
            headline = collection.title,
            description = collection.description,
            articles = articles.mapNotNull { articleJsonAdapter.fromJson(it.article.json) },
            videos = videos,
        )
    }

    /** Good morning until noon, good afternoon until six, else good evening. */
    private fun greeting(): String {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val res = when {
            hour < 12 -> R.string.feed_greeting_morning
            hour < 18 -> R.string.feed_greeting_afternoon
            else -> R.string.feed_greeting_evening
        }
        return application.getString(res)
    }
}

/**
 * The feed section for a served collection, by its kind: a most-popular, top-episode or merged
 * popular-in-your one without articles, an unexpected-reads one with fewer than six and a
 * recommended-episodes one without podcast articles give none (unexpected reads show their first
 * six, a top episode its first, recommended episodes their first four podcast articles); kinds the
 * feed has no own section for are plain carousels.
 */
private fun FeedApiDataItem.toSection(index: Int): CollectionItem? {
    val teasers = articles.orEmpty().mapIndexed { position, article -> article.toTeaser(position) }
    val teaser = DefaultCollectionTeaser(
        id = "${type.orEmpty()}-$index",
        title = headline,
        type = CollectionType.STANDARD,
        collectionSubGroups = teasers.map { CollectionSubGroup(CollectionArticle(it, ItemType.ARTICLE), null) },
    )
    return when (getCollectionType()) {
        FeedCollectionType.STAND_OUT_STORY -> StandOutStory(StandOutCollectionTeaser(teaser), description)
        FeedCollectionType.ADD_JOB_TITLE -> AddJobTitle(teaser.id, headline, description)
        FeedCollectionType.POPULAR_IN_YOUR_ORG -> PopularInOrg(PopularInOrgCollectionTeaser(teaser), description)
        FeedCollectionType.POPULAR_IN_YOUR_INDUSTRY ->
            PopularInIndustry(PopularInIndustryCollectionTeaser(teaser), description)
        FeedCollectionType.MERGED_POPULAR_IN_YOUR -> if (teasers.isNotEmpty()) {
            // Only articles with tags get an entry; for a repeated id the last one's tags stand.
            val tagsById = articles.orEmpty()
                .filter { !it.piyTags.isNullOrEmpty() }
                .associate { article -> article.id to article.piyTags.orEmpty().map { it.segment } }
            MergedPopularInYour(MergedPopularInYourCollectionTeaser(teaser, piyTagsByArticleId = tagsById), description)
        } else {
            null
        }
        FeedCollectionType.RECOMMENDED -> Recommended(RecommendedCollectionTeaser(teaser), description)
        FeedCollectionType.MOST_READ, FeedCollectionType.MOST_READ_PRO -> MostRead(MostReadCollectionTeaser(teaser), description)
        FeedCollectionType.MOST_POPULAR -> if (teasers.isNotEmpty()) {
            MostPopular(MostPopularCollectionTeaser(teaser), description)
        } else {
            null
        }
        FeedCollectionType.TOP_EPISODE -> if (teasers.isNotEmpty()) {
            TopEpisode(TopEpisodeCollectionTeaser(teaser.copy(collectionSubGroups = teaser.collectionSubGroups.take(1))), description)
        } else {
            null
        }
        // Recommended episodes: the articles with a podcast, at most four; none without any.
        FeedCollectionType.RECOMMENDED_EPISODES -> {
            val episodes = articles.orEmpty().withIndex().filter { it.value.podcast != null }.take(4)
            if (episodes.isNotEmpty()) {
                val subGroups = episodes.map { CollectionSubGroup(CollectionArticle(it.value.toTeaser(it.index), ItemType.ARTICLE), null) }
                RecommendedEpisodes(RecommendedEpisodesCollectionTeaser(teaser.copy(collectionSubGroups = subGroups)), description)
            } else {
                null
            }
        }
        FeedCollectionType.RECOMMENDED_VIDEOS -> {
            val info = CollectionTeaserInfo(teaser.id, type.orEmpty(), headline, index)
            RecommendedVideos(teaser.id, headline, description, ArrayList(videos.orEmpty().mapIndexed { position, video -> video.toVideo(position, info) }))
        }
        FeedCollectionType.UNEXPECTED_READS -> if (teasers.size >= 6) {
            val firstSix = teaser.copy(collectionSubGroups = teaser.collectionSubGroups.take(6))
            UnexpectedReads(UnexpectedReadsCollectionTeaser(firstSix), description)
        } else {
            null
        }
        else -> Carousel(DefaultCarouselCollectionTeaser(teaser, true, CarouselCollectionType.STANDARD), description)
    }
}

/** An event of analytics.events as the analytics repository takes it: its name and properties. */
private class TrackedEvent(event: TrackableEvent) : AnalyticsEvent {
    override val eventName = event.getEventName()
    override val properties = event.getProperties()
}

/** A served video as the feed's video cards show it, at [position] in its carousel [collection]. */
private fun ForYouApiVideo.toVideo(position: Int, collection: CollectionTeaserInfo) = FeaturedVideoData(
    id = id.orEmpty(),
    title = name.orEmpty(),
    duration = formatDuration(duration),
    tags = tags.orEmpty(),
    description = description,
    thumbnailUrl = thumbnail ?: poster,
    index = position,
    videoUrl = url.orEmpty(),
    collection = collection,
)
