/*
 * Fetches the For You feed from the remote source, reshapes its collections, and caches the
 * articles, the collections and the links between them. It also reports when the stored feed no
 * longer matches the current configuration. invoke builds a FeedConfig from the platform and
 * remote config, requests the feed, and filters the MOST_POPULAR and RECOMMENDED_EPISODES
 * collections. It then writes everything under articleCacheWriteLock and records the subscription
 * selector key in shared preferences. hasFeedConfigChanged compares that stored key and the cached
 * collection types with the current config, so it depends on an earlier successful invoke.
 * syncBookmarks separately reconciles server bookmark flags with local bookmark rows.
 */
package app.foryou.feed

import feed.FeedPlatform
import app.articles.ArticleRepository
import app.articles.ThrottledExecutor
import app.bookmarks.BookmarkLocalDataSource
import app.common.SymeZaRow
import app.flow.collect.SharedPrefsHelper
import feed.collection.FeedCollectionArticleEntity
import app.feed.storage.FeedCollectionDao_Impl
import feed.collection.FeedCollectionEntity
import app.feed2.FeedItemUtils
import app.remoteconfig3.ConfigService
import app.entitlement.ui.Failure as AlertsConfigurationFailure
import app.entitlement.ui.Success as FeedSuccess
import app.entitlement.ui.LiskovResult as ScreenLoad
import app.util.time.parseDateToMillis
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.article.SymeZaMethod
import com.priraro.liskov.core.model.feed.FeedCollectionType
import com.priraro.liskov.core.network.model.foryou.ForYouApiArticle
import com.priraro.liskov.core.network.model.foryou.ForYouApiBookmark
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Holds one piece of mutable state, the cached unexpected-reads decision; everything else is read
 * from the injected sources on each call.
 */
class ForYouFeedRepository internal constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val remoteDataSource: ForYouRemoteDataSource,
    private val feedDao: FeedCollectionDao_Impl,
    private val articleRepository: ArticleRepository,
    private val articleEntityDataJsonAdapter: JsonAdapter<ForYouApiArticle>,
    private val remoteConfigService: ConfigService,
    private val configService: ConfigService,
    private val calveRaService: ConfigService,
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val articleCacheWriteLock: ThrottledExecutor,
    private val bookmarkLocalDataSource: BookmarkLocalDataSource
) {

    /**
     * Null until the unexpected-reads remote config is first read; after that the value stays
     * fixed for this instance, so both invoke and hasFeedConfigChanged keep using the first
     * answer.
     */
    private var unexpectedReadsConfigIsTreatment: Boolean? = null

    /**
     * Returns FeedSuccess only after the cache write and the preference write; on request failure
     * it returns AlertsConfigurationFailure and leaves the cache and the stored selector
     * untouched.
     */
    suspend operator fun invoke(feedPlatform: FeedPlatform): ScreenLoad<Unit> {
        // One config drives the request, the TOP_EPISODE filter and the stored selector key, so
        // all three agree within a call.
        val feedConfig = getFeedConfig(feedPlatform)

        // Each takeIf { it } turns false into null, so disabled options are passed as null rather
        // than false; includeSubscriptionSelector is true exactly when a selector is present.
        return remoteDataSource.executeFeedRequest(
            unexpectedReads = getUnexpectedReadsIncludeParameter(),
            mergedPiyConfigEnabled = getMergedPiyConfigEnabled().takeIf { it },
            subscriptionSelector = feedConfig.subscriptionSelector,
            includeSubscriptionSelector = (feedConfig.subscriptionSelector != null).takeIf { it },
            recommendedEpisodes = feedConfig.recommendedEpisodes.takeIf { it },
            mostPopular = feedConfig.mostPopular.takeIf { it }
        ).fold(
            onSuccess = { response ->
                // top episodes are only kept when a subscription selector is sent
                val filteredItems =
                    response.data.components.orEmpty().filter {
                        // Example: without a selector, a response of [TOP_EPISODE, MOST_POPULAR]
                        // becomes [MOST_POPULAR]; with a selector, both stay.
                        feedConfig.subscriptionSelector != null || it.getCollectionType() != FeedCollectionType.TOP_EPISODE
                    }
                val onlyPlayPodcasts = feedPlatform == FeedPlatform.B2C_PLAY

                // MOST_POPULAR: podcasts only on Play, at most 5 articles
                val mostPopularTransformedItems =
                    filteredItems.mapNotNull { feedItem ->
                        when (feedItem.getCollectionType()) {
                            // Example on Play: 8 articles of which 3 carry a podcast yield those
                            // 3. On another platform the same 8 yield the first 5.
                            FeedCollectionType.MOST_POPULAR -> {
                                // on Play, filter out articles which don't have podcasts
                                val transformedArticles = feedItem.articles.orEmpty()
                                    .filter { !onlyPlayPodcasts || it.podcast != null }
                                    .take(5) // top 5 only

                                val transformedItem = feedItem.copy(articles = transformedArticles)
                                transformedItem.takeIf { it.articles.orEmpty().isNotEmpty() } // nullify this mapping if no articles, so we filter it below
                            }
                            else -> feedItem
                        }
                    }

                // RECOMMENDED_EPISODES: podcasts only, at most 4 articles
                val recommendedEpisodesTransformedItems =
                    mostPopularTransformedItems.mapNotNull { feedItem ->

                        when (feedItem.getCollectionType()) {

                            // Example: 6 articles of which 5 have podcasts yield the first 4 of
                            // those 5; this filter applies on every platform, unlike the
                            // MOST_POPULAR one.
                            FeedCollectionType.RECOMMENDED_EPISODES -> {
                                // filter to only articles which have podcasts attached
                                val transformedItem = feedItem.copy(
                                    articles = feedItem.articles.orEmpty()
                                        .filter { it.podcast != null }
                                        .take(4)
                                )
                                // Because dropped collections vanish before the indexing below,
                                // positions and cache keys are computed over the surviving
                                // collections and run contiguously from 0.
                                transformedItem.takeIf { it.articles.orEmpty().isNotEmpty() } // nullify this mapping if no articles, so we filter it below
                            }

                            else -> feedItem
                        }
                    }

                val creationDate = System.currentTimeMillis()

                val feedCollections = recommendedEpisodesTransformedItems.mapIndexed { index, feedItem ->
                    FeedCollectionEntity(
                        id = FeedItemUtils.feedCacheKey(
                            feedItem,
                            index
                        ),
                        title = feedItem.headline,
                        description = feedItem.description,
                        collectionType = feedItem.getCollectionType(),
                        order = index,
                        updatedAt = creationDate
                    )
                }

                val feedCollectionArticles = mutableListOf<FeedCollectionArticleEntity>()

                recommendedEpisodesTransformedItems.forEachIndexed { collectionPosition, feedItem ->
                    val feedCacheKey = FeedItemUtils.feedCacheKey(feedItem, collectionPosition)

                    // Uses the same getFeedCacheKey(feedItem, index) call as the collection
                    // entities, so each collectionId matches its collection's feedCacheKey;
                    // article positions restart at 0 in every collection.
                    feedItem.articles.orEmpty().mapIndexed { articlePosition, feedArticle ->
                        feedCollectionArticles.add(
                            FeedCollectionArticleEntity(
                                orderId = 0,
                                collectionId = feedCacheKey,
                                articleId = feedArticle.id,
                                articleTegId = feedArticle.tegId.orEmpty(),
                                positionInCollection = articlePosition,
                                recommenderMetadata = feedArticle.recommenderMetadata?.toDomain(),
                                piyTagSegments = feedArticle.piyTags?.map { it.segment }.orEmpty()
                                    .ifEmpty { null }
                            )
                        )
                    }
                }

                val collections = feedCollections
                val collectionArticles = feedCollectionArticles
                val articles =
                    recommendedEpisodesTransformedItems
                        .flatMap { it.articles.orEmpty() }
                        .map {
                            // Articles are flattened across all collections in order, so an
                            // article that appears in two collections is converted and passed to
                            // cacheArticles twice.
                            it.toForYouArticle(articleEntityDataJsonAdapter)
                        }

                val upsertArticleAndFeedEntities: suspend () -> Unit = {
                    articleRepository.cacheArticles(articles)
                    feedDao.upsertCollection(*collections.toTypedArray())
                    feedDao.upsertCollectionArticle(*collectionArticles.toTypedArray())
                }

                // lock this operation to protect the cache from being manipulated while another operation is pending
                articleCacheWriteLock.runWithLock(upsertArticleAndFeedEntities)

                sharedPrefsHelper.putString("for_you_feed_subscription_selector", feedConfig.subscriptionSelectorKey)

                FeedSuccess(Unit)
            },
            onFailure = { AlertsConfigurationFailure(it) }
        )
    }

    /**
     * Any of three differences means the stored feed was built under another config: unexpected
     * reads in treatment but none stored, merged PIY presence differing from its flag, or a
     * different subscription selector key.
     */
    suspend fun hasFeedConfigChanged(newFeedPlatform: FeedPlatform): Boolean {

        // The checks run in this order and stop at the first hit, so later DAO and preference
        // reads are skipped once an earlier check reports a change.
        if (hasUnexpectedReadsChanged()) return true
        if (hasMergedPiyChanged()) return true

        // A missing preference becomes an empty string before the comparison.
        val oldSubscriptionSelector = sharedPrefsHelper.getString("for_you_feed_subscription_selector", null).orEmpty()
        val newSubscriptionSelector = getFeedConfig(newFeedPlatform).subscriptionSelectorKey

        return oldSubscriptionSelector != newSubscriptionSelector
    }

    /**
     * Only articles with a non-blank articleTegId and a bookmark object take part; that tag id is
     * the key for every local lookup and for the rows written.
     */
    suspend fun syncBookmarks(forYouArticles: List<ForYouApiArticle>) {
        val allServerBookmarks: List<Pair<String, ForYouApiBookmark>> =
            forYouArticles.mapNotNull { article ->
                article.tegId?.takeIf { it.isNotBlank() }
                    ?.let { teg -> article.userMetadata?.bookmark?.let { teg to it } }
            }
        // One tag id may appear in several articles, so bookmarks are grouped per tag; the group
        // counts as saved if any of its bookmarks is saved.
        val serverBookmarks: Map<String, List<ForYouApiBookmark>> =
            allServerBookmarks.groupBy({ it.first }, { it.second })
        if (serverBookmarks.isNullOrEmpty()) return

        // Both id sets are read on the data source's own dispatcher before any decision, then
        // compared in memory.
        val alreadyBookmarked: Set<String> = withContext(bookmarkLocalDataSource.ioDispatcher) {
            bookmarkLocalDataSource.getBookmarkedArticleIds()
        }.toSet()
        val alreadyExisting: Set<String> = withContext(bookmarkLocalDataSource.ioDispatcher) {
            bookmarkLocalDataSource.getExistingArticleIds()
        }.toSet()

        // Example: the server says a is saved, b unsaved and c saved, while the local bookmarked
        // ids are {a} and the existing ids are {b}. a is dropped, b goes to unsaved and c goes to
        // saved.
        val (saved, unsaved) = serverBookmarks
            .filterKeys { it !in alreadyBookmarked } // remove already-synced rows
            .entries
            .partition { (_, bookmarks) -> bookmarks.any { it.isSaved } } // split into positive and negative elements

        // Continuing the example, b exists locally, so it is removed.
        val removals: List<String> = unsaved
            .map { it.key }
            .filter { it in alreadyExisting } // only remove rows that exist locally

        // Continuing the example, c is not an existing id, so it becomes a SYNCED row loaded by
        // id. It is dated from the first non-null savedAt among its bookmarks.
        val additions: List<SymeZaRow> = saved
            .filter { it.key !in alreadyExisting }
            .map { (articleId, data) ->
                SymeZaRow(
                    articleId = articleId,
                    data = SymeZaData(
                        articleId = articleId,
                        loadType = SymeZaMethod.LOAD_BY_ID,
                    ),
                    createdDate = parseDateToMillis(
                        data.firstNotNullOfOrNull(ForYouApiBookmark::savedAt).orEmpty()
                    ),
                    loadState = "SYNCED",
                )
            }

        // nothing to add and nothing to remove: no write
        if (additions.isEmpty() && removals.isEmpty()) return

        // Additions and removals go to the data source in a single call.
        bookmarkLocalDataSource.updateBookmarks(
            toAdd = additions,
            toRemove = removals,
        )
    }

    /**
     * Yields true in treatment and null otherwise, never false; hasUnexpectedReadsChanged tests
     * the result against true.
     */
    private suspend fun getUnexpectedReadsIncludeParameter(): Boolean? {
        // the treatment check is read once and cached
        if (unexpectedReadsConfigIsTreatment == null) {
            // Only the exact string "treatment" selects the treatment; any other value counts as
            // control.
            val treatment = remoteConfigService.getString(RemoteConfigKey.FOR_YOU_UNEXPECTED_READS) == "treatment"
            unexpectedReadsConfigIsTreatment = treatment
        }

        // Non-null here because the block above assigns it whenever it was null.
        if (!unexpectedReadsConfigIsTreatment!!) return null

        return true
    }

    /**
     * Not cached here, unlike the unexpected-reads decision, so each caller gets a fresh read from
     * configService.
     */
    private fun getMergedPiyConfigEnabled() = configService.isEnabled(RemoteConfigKey.FOR_YOU_MERGED_PIY_ENABLED)

    /**
     * Reports a change in both directions: a merged collection stored while the flag is off, or
     * the flag on with none stored.
     */
    private suspend fun hasMergedPiyChanged(): Boolean {
        val hasStoredMergedPIY = feedDao.getFeedCollectionWithArticles()
            .any { it.collection.collectionType == FeedCollectionType.MERGED_POPULAR_IN_YOUR }

        val shouldHaveMergedPiy = getMergedPiyConfigEnabled()

        return hasStoredMergedPIY != shouldHaveMergedPiy
    }

    /**
     * In control the stored collections are never checked, so a stored UNEXPECTED_READS collection
     * left over from treatment is not reported by this check.
     */
    private suspend fun hasUnexpectedReadsChanged(): Boolean {
        if (getUnexpectedReadsIncludeParameter() != true) return false

        // Loads every stored collection with its articles only to test their types.
        val hasStoredUnexpectedReads = feedDao.getFeedCollectionWithArticles()
            .any { it.collection.collectionType == FeedCollectionType.UNEXPECTED_READS }

        return !hasStoredUnexpectedReads
    }

    /**
     * Determines which feed parameters should be requested for the supplied [feedPlatform].
     */
    private fun getFeedConfig(feedPlatform: FeedPlatform?): FeedConfig {
        // Needs both the B2C_PLAY platform and the Play feed flag.
        val onlyFetchPlayPodcastArticles =
            feedPlatform == FeedPlatform.B2C_PLAY && calveRaService.isEnabled(RemoteConfigKey.FOR_YOU_FEED_FOR_PLAY_ENABLED)

        // B2C_PLAY and a null platform fall outside this set, so they never request recommended
        // episodes or most popular.
        val isB2cOrB2bPlatform = feedPlatform == FeedPlatform.B2B_GROUP || feedPlatform == FeedPlatform.B2C_CORE

        // Example: B2C_PLAY with the Play flag on gives a selector and turns both episode options
        // off. B2C_CORE gives no selector, and each option follows its own flag.
        return FeedConfig(
            // Only send a subscription selector if the config is enabled and we're only fetching
            // Play articles
            subscriptionSelector = if (onlyFetchPlayPodcastArticles) feedPlatform?.selectorString else null,

            // Only fetch recommended episodes and most popular for the Core and group feed platforms
            recommendedEpisodes = isB2cOrB2bPlatform && calveRaService.isEnabled(
                RemoteConfigKey.FOR_YOU_FEED_RECOMMENDED_EPISODES_ENABLED
            ),
            mostPopular = isB2cOrB2bPlatform && calveRaService.isEnabled(RemoteConfigKey.FOR_YOU_FEED_MOST_POPULAR_ENABLED)
        )
    }
}
