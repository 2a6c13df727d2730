/*
 * Keeps the local For You store in step with the remote service and exposes it as flows.
 * fetchTopicFeed and syncAllTopics pull data from remoteDataSource and pass it to saveFeedResponse
 * or saveAllTopicsResponse. Those two split each response into tags, collection-tag links,
 * articles, bookmark updates and cache entries, then write the feed through
 * forYouDao.replaceFeedSync. observeCollections and observeAllTopics read back what those writes
 * stored, while fetchArticlesForFollowedTopics maps a remote response to items without writing
 * anything. The only mutable state is the cached topic ordering, which a first-page fetch reloads.
 */
package app.feed2

import analytics3.AnalyticsEvent
import app.articles2.ArticleDataUtil
import app.articles2.ArticleRepository
import app.cache5.ForYouDao
import app.carousel.CollectionArticleItem
import app.config4.EnvironmentProvider
import app.datetime.DateFormatter
import app.device.NetworkMonitor
import app.entitlement.ui.Failure
import app.entitlement.ui.LiskovResult
import app.entitlement.ui.Success
import app.flow.collect.DataStoreHelper
import app.flow5.FollowRepository
import app.content3.ContentStore
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.RemoteConfigService2
import bookmark.BookmarkEntity
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.Overrides
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.article.SymeZaMethod
import com.priraro.liskov.core.model.foryou.ForYouCollectionType
import com.priraro.liskov.core.model.foryou.ForYouFeedType
import com.priraro.liskov.core.network.model.foryou.ForYouAllTopicsResponseData
import com.priraro.liskov.core.network.model.foryou.ForYouApiDataItem
import com.google.android.gms.internal.ads.pl_2
import com.google.android.gms.internal.measurement.j4
import com.squareup.moshi.JsonAdapter
import db.ForYouCollectionArticle
import db.ForYouCollectionTag
import foryou.extractTopics
import foryou.toCacheEntries
import foryou.toForYouCollection
import foryou.toTag
import ki1.h0_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import mapper.toArticleEntityData
import sync.SyncType

class ForYouRepository2(
  private val ioDispatcher: CoroutineDispatcher,
  private val remoteDataSource: ForYouRemoteDataSource,
  private val forYouDao: ForYouDao,
  private val topicDao: ContentStore,
  private val deviceStateRepository: NetworkMonitor,
  private val articleRepository: ArticleRepository,
  private val bookmarkLocalDataSource: pl_2,
  private val environmentProvider: EnvironmentProvider,
  private val articleDataUtil: ArticleDataUtil,
  private val articleEntityDataJsonAdapter: JsonAdapter<ArticleEntityData>,
  private val configRepository: RemoteConfigSource,
  private val followRepository: FollowRepository,
  private val dataStoreHelper: DataStoreHelper,
  private val remoteConfigService: RemoteConfigService2,
) {
  var job: h0_2? = null
  /**
   * Ordering sent as topicSort. It is null when the remote config string is empty, so the request
   * then carries no sort, and it stays unset until the first fetchTopicFeed call.
   */
  private var topicFeedOrdering: String? = null
  /**
   * Once true, later-page fetches reuse the cached ordering instead of reading remote config
   * again.
   */
  private var topicFeedOrderingLoaded = false

  /**
   * Fetches one page of the user's topic feed, where query is the page cursor and null means the
   * first page. A first page, or any call made before the ordering is loaded, rereads
   * TOPIC_FEED_ORDERING. A refresh therefore picks up config changes, while paging keeps one
   * ordering across pages. A network failure is returned as Failure, but a failure while saving is
   * swallowed inside saveFeedResponse, so the result is still Success.
   */
  suspend fun fetchTopicFeed(query: String?): LiskovResult<Unit> {
    if (query == null || !topicFeedOrderingLoaded) {
      topicFeedOrdering =
              remoteConfigService
                      .getString(RemoteConfigKey.TOPIC_FEED_ORDERING)
                      .takeIf { it.isNotEmpty() }
      topicFeedOrderingLoaded = true
    }
    // At most 12 collections are requested per page. The response cursor is null if meta or page
    // is missing, and it is stored as the next cursor for the page keyed by query.
    return remoteDataSource
            .getMyTopics(limit = 12, q = query, topicSort = topicFeedOrdering)
            .fold(
                    onSuccess = { response ->
                      saveFeedResponse(
                              ForYouFeedType.MY_TOPIC,
                              response.data,
                              pageToken = query,
                              nextCursor = response.meta?.page?.cursor
                      )
                      if (query == null) {
                        // Follows are resynced only on a first-page load, not on every further
                        // page.
                        followRepository.syncShowFollows()
                      }
                      Success(Unit)
                    },
                    onFailure = { Failure(it) }
            )
  }

  /**
   * The setting is read once here, so the returned flow keeps that value until observeCollections
   * is called again.
   */
  fun observeCollections(): Flow<List<ForYouCollection>> {
    val enableArticlesInFollowingSection = configRepository.getIntSetting()
    // Only the table names in this array are handed to observeTables, so any table the loader
    // comes to read must be added here too.
    return forYouDao
            .observeTables(
                    arrayOf(
                            "tags",
                            "for_you_collection_tags",
                            "articles",
                            "for_you_collection_articles",
                            "my_topic_collection_remote_keys",
                            "for_you_collections"
                    )
            ) {
              myTopicCollectionsLoader(forYouDao, enableArticlesInFollowingSection)
            }
  }

  /**
   * Downloads the all-topics data. The manage-topics flag is read on each successful response and
   * decides whether the following collection is stored.
   */
  suspend fun syncAllTopics(): LiskovResult<Unit> =
          remoteDataSource
                  .getAllTopics()
                  .fold(
                          onSuccess = { response ->
                            val manageTopicsEnabled =
                                    configRepository.isEnabled(
                                            RemoteConfigKey.FOR_YOU_MANAGE_TOPICS_ENABLED
                                    )
                            saveAllTopicsResponse(response.data, manageTopicsEnabled)
                            Success(Unit)
                          },
                          onFailure = { Failure(it) }
                  )

  /**
   * Fetches the first page of followed-topic content (nextCursor is null) on ioDispatcher and maps
   * it to carousel items without touching the database.
   */
  suspend fun fetchArticlesForFollowedTopics(): LiskovResult<List<CollectionArticleItem>?> {
    val result =
            withContext(ioDispatcher) {
                remoteDataSource
                        .fetchMyContent(
                            nextCursor = null
                        )
            }
    return when (result) {
      is Success -> {
        val articles = result.value.data.articles
        // An empty or missing article list yields a null item list
        val articleItem =
                if (articles.isNullOrEmpty()) {
                  null
                } else {
                  // Position is the index in the response, so three articles get positions 0, 1
                  // and 2.
                  articles.mapIndexed { index, articleEntityDataResponse ->
                    val articleEntityData =
                            articleEntityDataResponse.toArticleEntityData(
                                    environmentProvider.currentEnvironment(),
                                    articleDataUtil
                            )
                    // The override carries only the first tag's name, which is null when the
                    // article has no tags.
                    val overrides =
                            Overrides(
                                    articleEntityDataResponse.tags?.firstOrNull()?.name,
                                    null,
                                    null,
                                    null
                            )
                    CollectionArticleItem(
                            article = articleEntityData,
                            overrides = overrides,
                            position = index
                    )
                  }
                }
        Success(articleItem)
      }
      is Failure -> Failure(result.exception)
    }
  }

  /**
   * Unlike observeCollections, the observed list here includes follow, next to the tag and
   * collection tables, and only ALL_TOPIC items are requested.
   */
  fun observeAllTopics(): Flow<List<ForYouItem>> =
          forYouDao
                  .observeCollectionItems(
                          observedTables =
                                  arrayOf(
                                          "follow",
                                          "tags",
                                          "for_you_collection_tags",
                                          "for_you_collections"
                                  ),
                          feedType = ForYouFeedType.ALL_TOPIC
                  )

  /**
   * Rebuilds the ALL_TOPIC feed from one response. Editors' picks and the all-topics collections
   * are always stored, but the following collection is stored only when manageTopicsEnabled is
   * true.
   */
  private suspend fun saveAllTopicsResponse(
          data: ForYouAllTopicsResponseData,
          manageTopicsEnabled: Boolean
  ) {
    try {
      val following = data.following
      val editorsPick = data.editorsPick
      val allTopics = data.allTopics

      val type = ForYouFeedType.ALL_TOPIC
      val allTopicsItemsList = allTopics?.map { j4.v(it, type, ForYouCollectionType.ALL_TAGS) }
      val editorsPickItem = j4.v(editorsPick, type, ForYouCollectionType.EDITORS_PICKS)
      val followingItem = j4.v(following, type, ForYouCollectionType.FOLLOWING)

      // Every enabled tag becomes a selected topic event stamped with the current time, whatever
      // the manage-topics flag, and these events are passed to reconcileFollows.
      val followedEntities = data.collectEnabledTags().map { tag ->
        AnalyticsEvent(
                ts = System.currentTimeMillis(),
                referenceId = tag.slug,
                referenceType = "topic",
                isSelected = true
        )
      }

      val tagEntities = mutableListOf<ForYouTag>()
      val relations = mutableListOf<ForYouCollectionTag>()

      // The same flag governs this link list and the collection list below, so following tags are
      // linked only when their collection is stored. A tag found in two collections gets two links
      // and is added to tagEntities twice.
      allTopics.orEmpty().plus(editorsPick).let { if (manageTopicsEnabled) it.plus(following) else it }
              .forEach { collection ->
                collection.tags?.forEach { tag ->
                  relations +=
                          ForYouCollectionTag(
                                  collectionId = collection.id,
                                  tagId = tag.id
                          )
                  tagEntities += tag.toTag()
                }
              }

      followRepository.reconcileFollows(SyncType.TOPIC, followedEntities)
      topicDao.updateTags(tagEntities)

      val collections =
              ((allTopicsItemsList ?: emptyList()) + editorsPickItem)
                      .let { if (manageTopicsEnabled) it + followingItem else it }

      // ALL_TOPIC stores no articles or cache entries, so both lists are empty. replaceFor is
      // always the type, so each sync replaces the whole ALL_TOPIC feed.
      forYouDao.replaceFeedSync(
              replaceFor = type,
              collections = collections,
              collectionTags = relations,
              collectionArticles = emptyList(),
              cacheEntries = emptyList()
      )
    } catch (e: Exception) {
      // Cancellation is rethrown so a cancelled coroutine still stops; otherwise the broad
      // Exception catch would absorb it.
      if (e is kotlinx.coroutines.CancellationException) throw e
      // Other failures are dropped; the caller is not told about them
    }
  }

  /**
   * Splits one page of collections into rows for several stores and writes them, with pageToken
   * null marking the first page.
   */
  private suspend fun saveFeedResponse(
          type: ForYouFeedType,
          data: List<ForYouApiDataItem>?,
          pageToken: String?,
          nextCursor: String?
  ) {
    try {
      val items = data?.map { it.toForYouCollection(type) } ?: emptyList()
      val tagEntities = mutableListOf<ForYouTag>()
      val collectionTags = mutableListOf<ForYouCollectionTag>()
      data?.forEach { collection ->
        collection.tags?.forEach { tag ->
          collectionTags +=
                  ForYouCollectionTag(
                          collectionId = collection.id,
                          tagId = tag.id
                  )
          tagEntities += tag.toTag()
        }
      }

      val followedTags = data?.extractTopics() ?: emptyList()
      // Cache entries are built only for MY_TOPIC, and other types become an empty list. Each
      // entry records pageToken as the query key and nextCursor for the following page.
      val cacheEntries =
              when (type) {
                ForYouFeedType.MY_TOPIC -> items
                else -> {
                  null
                }
              }?.toCacheEntries(
                      queryKey = pageToken,
                      nextCursor = nextCursor,
                      cachedAt = System.currentTimeMillis()
              ) ?: emptyList()

      val collectionArticles = mutableListOf<ForYouCollectionArticle>()
      val articles = data
              .orEmpty()
              .flatMap { it.articles.orEmpty() }
              .map { it.toArticleEntityData(environmentProvider.currentEnvironment(), articleDataUtil) }

      // Each article gets one link per collection it appears in. A missing teg id is stored as
      // empty text rather than dropping the link.
      data?.forEach { forYouResponse ->
        forYouResponse.articles.orEmpty().forEach { articleEntityDataResponse ->
          val collectionArticle =
                  ForYouCollectionArticle(
                          collectionId = forYouResponse.id,
                          articleId = articleEntityDataResponse.id,
                          articleTegId = articleEntityDataResponse.tegId.orEmpty()
                  )
          collectionArticles += collectionArticle
        }
      }

      // Teg ids of articles that are not saved as bookmarks
      val articleTegIds = data
              .orEmpty()
              .flatMap { it.articles.orEmpty() }
              .mapNotNull { article ->
                when (val bookmark = article.userMetadata?.bookmark) {
                  // An article with no bookmark metadata counts as not saved. Articles without a
                  // teg id are left out by mapNotNull.
                  null -> article.tegId
                  else -> if (bookmark.isSaved) null else article.tegId
                }
              }

      // Only saved articles that have a teg id become bookmark entities. Each is marked SYNCED and
      // uses the saved time from the response.
      val bookmarkedEntities = data
              .orEmpty()
              .flatMap { it.articles.orEmpty() }
              .filter { article -> article.userMetadata?.bookmark?.isSaved == true }
              .mapNotNull { articleResponse ->
                val tegId = articleResponse.tegId ?: return@mapNotNull null
                val builder = SymeZaData(
                        input = tegId,
                        loadMethod = SymeZaMethod.LOAD_BY_ID
                )
                BookmarkEntity(
                        tegId,
                        builder,
                        DateFormatter.parseIsoMillis(articleResponse.userMetadata?.bookmark?.savedAt ?: ""),
                        "SYNCED"
                )
              }

      // For example, the first page (pageToken null) names MY_TOPIC for replacement. A page
      // fetched with a cursor passes null instead, so earlier pages are not named for replacement.
      val replaceFor = if (pageToken == null) type else null

      // Followed topics found in this page go to pruneStaleFollows. Tags and articles are then
      // written before the feed rows whose links point at them.
      followRepository.pruneStaleFollows(SyncType.TOPIC,followedTags)
      topicDao.updateTags(tagEntities)
      articleRepository.saveArticlesToDb(articles)
      // The bookmark update runs on the dispatcher taken from bookmarkLocalDataSource.a_3. The
      // cast throws if that value is not a CoroutineDispatcher, and the catch below then drops
      // that exception along with the remaining writes.
      withContext(bookmarkLocalDataSource.a_3 as CoroutineDispatcher) {
        with(bookmarkLocalDataSource) {
          updateBookmarksInRemote(
                  articles = bookmarkedEntities,
                  prunableArticleIds = articleTegIds,
          )
        }
      }
      // The feed is written last, after tags, articles and bookmarks.
      forYouDao.replaceFeedSync(
              replaceFor = replaceFor,
              collections = items,
              collectionTags = collectionTags,
              collectionArticles = collectionArticles,
              cacheEntries = cacheEntries
      )
    } catch (e: Exception) {
      // Same rule as in saveAllTopicsResponse: only cancellation escapes this method.
      if (e is kotlinx.coroutines.CancellationException) throw e
      // Other failures are dropped; the caller is not told about them
    }
  }
}
