/*
 * Loads article details from a local article table and a GraphQL endpoint, stores what it fetches,
 * and reports failures as typed error objects. Reads decode stored rows through the Moshi adapter
 * into ArticleDetail. Fetches run through fetchArticleMapById or fetchArticlesByUrls, then
 * saveArticlesToDb, which writes the rows before handing back domain models. Most list reads go
 * through fetchArticlesMerged, which keeps stored articles that already have a body, fetches the
 * rest, and falls back to stored copies when the fetch fails. Single-article lookups wrap the
 * outcome in LiskovResult and pass podcast articles through withArticleBody, whose output depends
 * on two remote config flags.
 */
package app.articles2

import android.accounts.NetworkErrorException
import app.article2.ArticleDetail
import app.article2.ArticleDisplay as ArticleDetailResult
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.core.model.ArticleEntityData
import com.priraro.liskov.core.model.articlebody.part.ChapterBodyPart
import com.priraro.liskov.core.model.articlebody.part.ChapterItem
import com.priraro.liskov.core.model.articlebody.part.HostBodyPart
import com.priraro.liskov.core.model.articlebody.part.QnaBodyPart
import com.priraro.liskov.core.model.articlebody.part.SectionHeaderBodyPart
import app.chapters.ChapterLocalDataSource
import com.squareup.moshi.JsonAdapter
import app.entitlement.ui.Failure
import app.entitlement.ui.LeadFormat
import app.entitlement.ui.LiskovResult
import app.remoteconfig2.RemoteConfigSource
import converters.toArticleEntityData
import app.audio.track.ArticleDao2
import app.content3.ReadPositionDao
import app.device.NetworkMonitor
import app.task2.EditionType
import app.task2.DownloadState
import app.config4.EnvironmentProvider
import app.error.ErrorCode
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import sdk.error.HttpFailure as HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import failures.wrapIntoApiError
import app.content2.ArticleDataFragment
import app.coroutine9.AuthQueryRunner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.logging4.SubscriberRegistry
import mappers.decode
import mappers.encode
import app.graphql.ArticlesQuery
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.NoSuchElementException

/**
 * Database and network work is moved onto ioDispatcher inside the methods. The two
 * RemoteConfigSource instances have separate jobs: configRepository supplies the last-update time
 * and the ENG_EPISODE_PAGE_REVAMP flag, while calveRaService supplies only the
 * PLAY_GLOBAL_LAUNCH_ENABLED flag.
 */
class ArticleRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val articleDataUtil: ArticleDataUtil,
    private val graphQlService: AuthQueryRunner,
    private val articleEntityDataJsonAdapter: JsonAdapter<ArticleEntityData>,
    private val articleDao: ArticleDao2,
    private val articleReadPositionDao: ReadPositionDao,
    private val chapterLocalDataSource: ChapterLocalDataSource,
    private val appDatabase: AppDatabase,
    private val environmentProvider: EnvironmentProvider,
    private val deviceStateRepository: NetworkMonitor,
    private val configRepository: RemoteConfigSource,
    private val calveRaService: RemoteConfigSource,
) {
    /**
     * Fetch list article from CP2
     */
    suspend fun fetchArticlesFromCp2(
        articleIds: List<String>,
    ): List<ArticleDetail> {
        // The start and end times are used only for the debug log below.
        val currentTimeStart = System.currentTimeMillis()
        val articlesGraphql = try {
            fetchArticleMapById(articleIds)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw e.wrapIntoApiError(operationName = "ArticlesQuery")
        }
        val currentTimeComplete = System.currentTimeMillis()
        SubscriberRegistry.logger.debug("Fetch CP2 data completed (${currentTimeComplete - currentTimeStart}ms), ${articlesGraphql.keys.size} articles")
        try {
            // The map keys are dropped; each fragment is converted with the web base URL.
            // Fragments that shared a tegId were already collapsed to the last one while the map
            // was built.
            val articles = articlesGraphql.entries.map {
                it.value.toArticleEntityData(environmentProvider.webBaseUrl, articleDataUtil)
            }

            val currentLocalTimeStart = System.currentTimeMillis()
            // The converted list is written in one transaction and returned as domain models, so
            // the caller gets exactly what was stored.
            val articlesStore = saveArticlesToDb(articles)
            val currentLocalTimeComplete = System.currentTimeMillis()
            SubscriberRegistry.logger.debug("Store data to DB Completed (${currentLocalTimeComplete - currentLocalTimeStart}ms)")
            return articlesStore
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiErrorException) {
            throw e
        } catch (e: Exception) {
            throw ApiErrorException(errorCode = ErrorCode.OPERATION_ERROR, cause = e)
        }
    }

    suspend fun getArticleBookmarkType(articleId: String): String {
        // decideByArticleType is inline, so the return inside the lambda leaves
        // getArticleBookmarkType itself. For type ordinals 3, 7, 8 and 9 the result is "twib1"
        // when sourceId equals articleId and "twib2" otherwise. Any other type, a missing row or
        // an undecodable row falls through to "article". The id is looked up through
        // getArticleByUrl.
        decideByArticleType(articleId) { sourceId: String?, articleData ->
            // Ordinals of the article types that are bookmarked as twib
            when (articleData.type.ordinal) {
                3, 7, 8, 9 -> {
                    SubscriberRegistry.logger.debug("Bookmark content id $articleId - sourceId $sourceId")
                    return if (sourceId == articleId) "twib1" else "twib2"
                }
            }
        }

        return "article"
    }

    suspend fun getArticleDataById(articleUrl: String): ArticleDetail? {
        // Only the first row matching the URL is used. The result is null when there is no row or
        // when decoding yields null.
        val article = articleDao.getArticlesByUrl(listOf(articleUrl)).firstOrNull()
        return article?.decode(articleEntityDataJsonAdapter)?.toDomainModel()
    }

    suspend fun getArticleDetailById(
        articleId: String,
        isPremium: Boolean,
    ): ArticleDetail? {
        // Every failure, cancellation included, collapses to null here, because
        // fetchArticleDetailById returns cancellation as a Failure.
        return fetchArticleDetailById(articleId, isPremium).getOrNull()
    }

    suspend fun getArticleDetailByIdOrThrow(
        articleId: String,
    ): LiskovResult<ArticleDetail> {
        // isPremium is false, so the stored copy is used only within the cache window described in
        // fetchArticlesMerged.
        val result = fetchArticleDetailById(articleId = articleId, isPremium = false)
        (result.exceptionOrNull as? CancellationException)?.let { throw it }
        return result
    }

    suspend fun getArticleDetailByDeeplink(
        deepLink: String,
    ): ArticleDetail? {
        // Goes through syncArticleLinks with a one-element list; any failure becomes null.
        return fetchArticleDetailByDeeplink(deepLink).getOrNull()
    }

    suspend fun getArticleDetailByDeeplinkOrThrow(
        deepLink: String,
    ): LiskovResult<ArticleDetail> {
        val result = fetchArticleDetailByDeeplink(deepLink)
        (result.exceptionOrNull as? CancellationException)?.let { throw it }
        return result
    }

    suspend fun loadArticleFromApi(articleUrl: String): List<ArticleDetail> {
        // Network only: the URL is always fetched, stored and returned. Errors are thrown as
        // wrapped API errors rather than returned.
        return withContext(ioDispatcher) { fetchArticlesByUrls(listOf(articleUrl)) }
    }

    suspend fun fetchArticleLinks(
        ids: ArrayList<String>,
    ): List<ArticleDetail> {
        return try {
            withContext(ioDispatcher) {
                // Reads stored rows only and never contacts the network. Rows that decode to null
                // are skipped, and any exception is logged and yields an empty list.
                val listArticleEntity = articleDao.getArticlesById(ids)

                listArticleEntity.mapNotNull { entity ->
                    entity.decode(articleEntityDataJsonAdapter)?.toDomainModel()
                }
            }
        } catch (e: Exception) {
            SubscriberRegistry.logger.error(e, "Fetch Article Links error")
            emptyList()
        }
    }

    suspend fun syncArticleLinks(
        ids: List<String>,
    ): LocalOrRemoteArticles {
        val articleIds = mutableListOf<String>()
        val articleUrls = mutableListOf<String>()
        // ids are URLs here; rows are matched by their url column.
        val links = articleDao.getArticlesByUrl(ids)
        // When several rows share a URL, only the most recently cached one is kept. For example,
        // rows for URL A cached at 5 and 9 plus one row for URL C give articleIds [id of A@9, id
        // of C] and articleUrls [A, C]. A null url is recorded as "".
        links
            .groupBy { it.url }
            .mapNotNull { entry ->
                entry.value.maxByOrNull { it.cachedAt }
            }
            .map { it.id to it.url.orEmpty() }
            .apply {
                articleIds.addAll(this.map { it.first })
                articleUrls.addAll(this.map { it.second })
            }

        // URLs with no stored row at all. From [A, B, C] in the example this leaves [B].
        val remainIds = ids.toMutableList().apply {
            removeAll(articleUrls.toSet())
        }

        // isForce = true reads the found ids without the cache window. Only those whose stored
        // copy lacks a body are fetched.
        val result = fetchArticlesMerged(ids = articleIds, isForce = true)
        val data = mutableListOf<ArticleDetail>().apply {
            addAll(result.articles)
        }

        // Unknown URLs are fetched by URL and stored. Exceptions from this fetch propagate to the
        // caller, and loadFailure only reflects the merged step.
        if (remainIds.isNotEmpty()) {
            val remainArticles = fetchArticlesByUrls(urls = remainIds)
            data.addAll(remainArticles)
            SubscriberRegistry.logger.debug("Fetched ${remainArticles.size} of ${ids.size} Article Links")
        }

        return LocalOrRemoteArticles(
            articles = data,
            loadFailure = result.loadFailure
        )
    }

    suspend fun getArticlesDetail(
        ids: List<String>,
        isForce: Boolean,
    ): List<ArticleDetail> {
        SubscriberRegistry.logger.debug("Get Articles Detail by Ids: " + ids.joinToString { it })
        var articles: List<ArticleDetail> = emptyList()
        try {
            // articles is assigned only after the fetch returns, so any exception leaves the empty
            // list. Exceptions are logged, not rethrown.
            withContext(ioDispatcher) {
                articles = fetchArticlesMerged(ids = ids, isForce = isForce).articles
            }
        } catch (e: Exception) {
            SubscriberRegistry.logger.error(e, "getArticlesDetail error")
        }
        return articles
    }

    /**
     * The articles of [ids], in their order: the stored ones that the cache window keeps, the others
     * fetched and stored (fetchArticlesMerged); a failed fetch leaves them out.
     */
    suspend fun loadCachedArticles(
        ids: List<String>,
    ): List<ArticleDetail> {
        val articles = ArrayList<ArticleDetail>()
        // Exceptions from the merged fetch propagate.
        withContext(ioDispatcher) {
            articles.addAll(fetchArticlesMerged(ids = ids, isForce = false).articles)
        }
        return articles
    }

    suspend fun loadRelatedArticles(
        articleId: String,
        count: Int,
    ): List<ArticleDetail> {
        val relatedArticles = ArrayList<ArticleDetail>()
        try {
            withContext(ioDispatcher) {
                // Related rows come from the DAO only. Undecodable ones are dropped, and a failure
                // is logged as a warning and returns whatever was collected, normally nothing.
                relatedArticles.addAll(
                    articleDao.getRelatedArticles(articleId, count).mapNotNull { entity ->
                        entity.decode(articleEntityDataJsonAdapter)?.toDomainModel()
                    }
                )
            }
        } catch (e: Exception) {
            SubscriberRegistry.logger.warn(e, "Load related article failed")
        }
        return relatedArticles
    }

    suspend fun fetchArticlesFromRemote(
        ids: List<String>,
    ): List<ArticleDetailResult> {
        // An empty id list returns at once without sending a query.
        if (ids.isEmpty()) {
            return emptyList()
        }
        val articles = ArrayList<ArticleDetailResult>()
        withContext(ioDispatcher) {
            // The result list is typed as ArticleDisplay (imported as ArticleDetailResult), while
            // fetchArticlesFromCp2 returns ArticleDetail items.
            articles.addAll(fetchArticlesFromCp2(ids))
        }
        return articles
    }

    suspend fun fetchArticlesWithResult(
        ids: List<String>,
    ): LiskovResult<List<ArticleDetailResult>> {
        val operationName = "ArticlesQuery"
        // Each exception type maps to a Failure carrying an ErrorType or NetworkErrorKind and an
        // apiErrorCode. ApolloHttpException and ApolloNetworkException are subclasses of
        // ApolloException in Apollo Kotlin, so they must stay above it or they would never be
        // reached.
        return try {
            LiskovResult.success(requestArticles(ids))
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApolloHttpException) {
            Failure(HttpError(e.statusCode, e, ErrorInfo(apiErrorCode = "121", graphqlOperationName = operationName)))
        } catch (e: ApolloNetworkException) {
            Failure(e.networkFailureOrApolloError(operationName))
        } catch (e: ApolloException) {
            Failure(ApolloFailure(ErrorType.APOLLO_ERROR, e, ErrorInfo(apiErrorCode = "121", graphqlOperationName = operationName)))
        } catch (e: SocketTimeoutException) {
            Failure(NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(apiErrorCode = "125")))
        } catch (e: UnknownHostException) {
            Failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(apiErrorCode = "125")))
        } catch (e: ConnectException) {
            Failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(apiErrorCode = "125")))
        } catch (e: HttpException) {
            val code = e.code()
            // The request URL comes from the raw OkHttp response and is null when no response is
            // attached.
            val url = e.response()?.raw()?.request?.url?.toString()
            Failure(
                HttpError(
                    code,
                    e,
                    ErrorInfo(apiErrorCode = "116", requestUrl = url, apiErrorMessage = e.code().toString())
                )
            )
        } catch (e: ApiErrorException) {
            // Errors that are already ApiErrorException are returned unchanged.
            Failure(e)
        } catch (e: Exception) {
            Failure(ApolloFailure(ErrorType.GENERIC_ERROR, e, ErrorInfo(apiErrorCode = "121", graphqlOperationName = operationName)))
        }
    }

    /**
     * Get article list from local storage
     */
    suspend fun loadArticlesFromDb(
        ids: List<String>,
    ): List<ArticleDetail> {
        // Runs in the caller's context with no dispatcher switch or error handling. Undecodable
        // rows are skipped.
        val listArticleEntity = articleDao.getArticlesById(ids)
        return listArticleEntity.mapNotNull { entity ->
            entity.decode(articleEntityDataJsonAdapter)?.toDomainModel()
        }
    }

    suspend fun updateReadPosition(
        articleId: String,
        cursorPosition: Int,
    ) {
        withContext(ioDispatcher) {
            // The position is written on the IO dispatcher; this repository does not read it back
            // anywhere.
            articleReadPositionDao.updateReaderPosition(articleId, cursorPosition)
        }
    }

    /***********************************************************************************************
     *                                  UTILITIES
     **********************************************************************************************/
    private fun Throwable.networkFailureOrApolloError(operationName: String): ApolloFailure {
        // Only the direct cause is inspected. A host or timeout failure nested two levels deep is
        // reported as APOLLO_ERROR.
        return when (this.cause) {
            is UnknownHostException -> ApolloFailure(ErrorType.NETWORK_OFFLINE, this, ErrorInfo(apiErrorCode = "121", graphqlOperationName = operationName))
            is SocketTimeoutException -> ApolloFailure(ErrorType.NETWORK_TIMEOUT, this, ErrorInfo(apiErrorCode = "121", graphqlOperationName = operationName))
            else -> ApolloFailure(ErrorType.APOLLO_ERROR, this, ErrorInfo(apiErrorCode = "121", graphqlOperationName = operationName))
        }
    }

    /***********************************************************************************************
     *                                  PRIVATE METHODS
     **********************************************************************************************/

    private suspend inline fun decideByArticleType(
        articleId: String,
        block: (String?, ArticleEntityData) -> Unit,
    ) {
        // When the row is missing or decodes to null, block is never called.
        articleDao.getArticleByUrl(articleId)
            ?.decode(articleEntityDataJsonAdapter)
            ?.let {
                block.invoke(it.sourceId, it)
            }
    }

    private suspend fun requestArticles(ids: List<String>): List<ArticleDetailResult> {
        return fetchArticlesFromRemote(ids)
    }

    /**
     * Fetch article from local
     * If failed then fetch from remote
     */
    private suspend fun fetchArticlesMerged(
        ids: List<String>,
        isForce: Boolean,
    ): LocalOrRemoteArticles {
        // With isForce, any stored row for the ids is taken. Without it, the DAO also filters on
        // the cache bound, EDITION_ZIP and the downloaded states.
        val articles = if (isForce) {
            articleDao.getArticlesById(ids)
        } else {
            // Start search with offline
            val lastFetched = configRepository.getLastUpdateMillis()
            // The bound is the current time minus configRepository.getLastUpdateMillis(). For
            // example, now 10_000 and 3_000 give 7_000, which is passed as cachedAt.
            val cachedAt = System.currentTimeMillis() - lastFetched
            articleDao.getCachedArticlesByIds(
                ids,
                cachedAt,
                EditionType.EDITION_ZIP,
                DownloadState.downloadedStates
            )
        }

        // Rows that fail to decode drop out here and are then treated as missing, so they are
        // fetched online.
        val storedArticles = articles.mapNotNull {
            it.decode(articleEntityDataJsonAdapter)
        }

        // Only stored articles that already have a body are used as they are
        val articleWithBody = storedArticles.filter {
            it.body.isNotEmpty()
        }
        val remoteArticles = mutableListOf<ArticleDetailResult>()
        val fallbackArticles = mutableListOf<ArticleDetail>()

        val inputArticles = articleWithBody.map { it.tegId }
        // Ids without a stored copy that has a body, in input order. This list is later trimmed to
        // the ids the network did not return.
        val shouldFetchOnline = ids.filter { !inputArticles.contains(it) }.toMutableList()
        val idsText = shouldFetchOnline.joinToString(", ")

        var loadFailure: Exception? = null
        // The network is touched only when something is missing; otherwise stored articles are
        // returned with no loadFailure.
        if (shouldFetchOnline.isNotEmpty()) {
            try {
                // This is the case where connection is bad
                if (!deviceStateRepository.isOnline) {
                    throw NetworkErrorException("No internet connection")
                }

                // Finds which missing ids still have a stored body outside the cache window. With
                // isForce the earlier read already took those, so this set comes back empty.
                val storedIds = try {
                    articleDao.getArticlesById(shouldFetchOnline)
                        .mapNotNull { it.decode(articleEntityDataJsonAdapter) }
                        .filter { it.body.isNotEmpty() }
                        .map { it.tegId }
                        .toSet()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ApiErrorException) {
                    throw e
                } catch (e: Exception) {
                    throw ApiErrorException(errorCode = ErrorCode.OPERATION_ERROR, cause = e)
                }

                // When every missing id has a stored body to fall back on, the fetch is capped at
                // 4000 ms. withTimeout throws TimeoutCancellationException, a
                // CancellationException, which is caught below and turns into the fallback without
                // a loadFailure. With nothing to fall back on, the fetch is unbounded.
                val response = if (storedIds.containsAll(shouldFetchOnline)) {
                    withTimeout(4000L) { fetchArticlesFromRemote(shouldFetchOnline) }
                } else {
                    fetchArticlesFromRemote(shouldFetchOnline)
                }

                remoteArticles.addAll(response)
                // A short response keeps what arrived and narrows shouldFetchOnline to the ids not
                // returned. NoSuchElementException then routes into the fallback. For example,
                // requesting [a, b, c] and receiving a and c leaves [b].
                if (remoteArticles.size != shouldFetchOnline.size) {
                    val fetchedIds = response.map { it.coreData.tegId }
                    shouldFetchOnline.removeAll { fetchedIds.contains(it) }
                    throw NoSuchElementException()
                }
            } catch (e: Exception) {
                SubscriberRegistry.logger.debug("Failed to fetch articles: $idsText", e.message)
                // A partial response and cancellation, including the 4000 ms timeout, leave
                // loadFailure null. Any other exception is kept for the caller to wrap.
                val error = when (e) {
                    is NoSuchElementException -> null
                    is CancellationException -> null
                    else -> e
                }

                // Fall back to the stored copies of the articles that were not fetched
                fallbackArticles.addAll(articleDao.getArticlesById(shouldFetchOnline).mapNotNull {
                    // Decodes the raw json directly without the body filter, so stored copies
                    // without a body are returned too. This DAO read sits outside the try, so its
                    // own exceptions propagate.
                    articleEntityDataJsonAdapter.fromJson(it.json)?.toDomainModel()
                })
                loadFailure = error
            }
        }

        // associateBy keeps the last entry per tegId, so a fallback copy beats a remote one, and a
        // remote one beats a stored one. Remote items that are not ArticleDetail are dropped by
        // filterIsInstance.
        val articlesById = (articleWithBody.map { it.toDomainModel() } + remoteArticles + fallbackArticles)
            .filterIsInstance<ArticleDetail>()
            .associateBy { it.articleCoreData.tegId }

        return LocalOrRemoteArticles(
            articles = ids.mapNotNull { articlesById[it] },
            loadFailure = loadFailure
        )
    }

    private suspend fun fetchArticlesByUrls(
        urls: List<String>,
    ): List<ArticleDetail> {
        val currentTimeStart = System.currentTimeMillis()
        val articlesGraphql = try {
            withContext(ioDispatcher) {
                // NetworkOnly bypasses the Apollo normalized cache. The URLs go into the query's
                // first argument, the slot that fetchArticleMapById fills as tegIds.
                val response = graphQlService.executeQuery(ArticlesQuery(urls, Optional.Absent, Optional.Absent), FetchPolicy.NetworkOnly)
                // A null data or list yields an empty map. Fragments without a tegId are keyed "",
                // so all of them collapse to the last one.
                response.data?.findArticles.orEmpty().filterNotNull().associate { article ->
                    article.articleDataFragment.tegId.orEmpty() to article.articleDataFragment
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures are labelled ArticleDeeplinkQuery, unlike the id path, which uses
            // ArticlesQuery.
            throw e.wrapIntoApiError(operationName = "ArticleDeeplinkQuery")
        }
        val currentTimeComplete = System.currentTimeMillis()
        SubscriberRegistry.logger.debug("Fetch CP2 data by urls completed (${currentTimeComplete - currentTimeStart}ms), ${articlesGraphql.keys.size} articles")
        try {
            // From here on the steps match fetchArticlesFromCp2: convert with the web base URL,
            // store in one transaction, and return the stored list.
            val articles = articlesGraphql.entries.map {
                it.value.toArticleEntityData(environmentProvider.webBaseUrl, articleDataUtil)
            }

            val currentLocalTimeStart = System.currentTimeMillis()
            val articlesStore = saveArticlesToDb(articles)
            val currentLocalTimeComplete = System.currentTimeMillis()
            SubscriberRegistry.logger.debug("Store data to DB Completed (${currentLocalTimeComplete - currentLocalTimeStart}ms)")
            return articlesStore
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiErrorException) {
            throw e
        } catch (e: Exception) {
            throw ApiErrorException(errorCode = ErrorCode.OPERATION_ERROR, cause = e)
        }
    }

    private suspend fun fetchArticleMapById(
        ids: List<String>,
    ): HashMap<String, ArticleDataFragment> {
        val articleMap = hashMapOf<String, ArticleDataFragment>()

        val query = ArticlesQuery(
            tegIds = ids,
            includeRelatedArticles = Optional.Absent,
            includeImageCredits = Optional.Absent
        )

        // Always queried with NetworkOnly, so the Apollo cache is never served. Related articles
        // and image credits are left Absent.
        val dataFragment = graphQlService.executeQuery(query, FetchPolicy.NetworkOnly)
        // Null data, a null list or an empty list returns the empty map without touching the
        // store.
        val fragments = dataFragment.data?.findArticles?.takeIf {
            it.isNotEmpty()
        }?.filterNotNull()
            ?: return articleMap

        fragments.forEach { article ->
            val data = article.articleDataFragment
            // A null tegId is stored under "", and a later fragment with the same key replaces an
            // earlier one.
            articleMap[data.tegId ?: ""] = data
        }

        return articleMap
    }

    private suspend fun fetchArticleDetailById(
        articleId: String,
        isPremium: Boolean,
    ): LiskovResult<ArticleDetail> {
        SubscriberRegistry.logger.debug("Get Article Detail by Id: $articleId")
        try {
            val articlesResult = withContext(ioDispatcher) {
                // isPremium is passed as isForce, so premium reads ignore the cache window.
                fetchArticlesMerged(ids = listOf(articleId), isForce = isPremium)
            }
            val article = articlesResult.articles.firstOrNull()

            // With no article, a recorded loadFailure is wrapped with the id. A null loadFailure
            // (partial response, timeout or cancellation) becomes SOURCE_NOT_AVAILABLE.
            if (article == null) {
                val error = articlesResult.loadFailure?.wrapIntoApiError(
                    articleId = articleId,
                    operationName = "ArticlesQuery"
                )

                return Failure(
                    error ?: handleArticleNotAvailableError(articleId = articleId)
                )
            }
            // withArticleBody returns null when it leaves the body unchanged, so the article is
            // used as it is.
            return LiskovResult.success(withArticleBody(article) ?: article)
        } catch (e: CancellationException) {
            SubscriberRegistry.logger.error(e, "getArticlesDetail cancelled")
            return Failure(e)
        } catch (e: Exception) {
            SubscriberRegistry.logger.error(e, "getArticlesDetail error")
            // Any other exception is reported as OPERATION_ERROR with apiErrorCode "125" and the
            // article id.
            val error = ApiErrorException(
                errorCode = ErrorCode.OPERATION_ERROR,
                cause = e,
                info = ErrorInfo(
                    apiErrorCode = "125",
                    contentId = articleId
                )
            )
            return Failure(error)
        }
    }

    private suspend fun fetchArticleDetailByDeeplink(
        deepLink: String,
    ): LiskovResult<ArticleDetail> {
        SubscriberRegistry.logger.debug("Get Article Detail by deeplink URL: $deepLink")
        try {
            val articlesResult = withContext(ioDispatcher) {
                // A single URL goes through syncArticleLinks, so a stored row for it is reused and
                // an unknown URL is fetched by URL.
                syncArticleLinks(listOf(deepLink))
            }
            val article = articlesResult.articles.firstOrNull()

            if (article == null) {
                val exception = articlesResult.loadFailure?.wrapIntoApiError(
                    operationName = "ArticlesQuery",
                    articleUrl = deepLink
                )

                return Failure(
                    exception ?: handleArticleNotAvailableError(articleUrl = deepLink)
                )
            }
            return LiskovResult.success(withArticleBody(article) ?: article)
        } catch (e: CancellationException) {
            SubscriberRegistry.logger.error(e, "Get Article Detail by deeplink cancelled")
            return Failure(e)
        } catch (e: Exception) {
            SubscriberRegistry.logger.error(e, "Get Article Detail by deeplink error")
            // An ApiErrorException is wrapped again to attach the deeplink and operation name.
            // Other exceptions become OPERATION_ERROR with apiErrorCode "126" and the URL.
            val error = if (e is ApiErrorException) {
                e.wrapIntoApiError(operationName = "ArticleDeeplinkQuery", articleUrl = deepLink)
            } else {
                ApiErrorException(
                    errorCode = ErrorCode.OPERATION_ERROR,
                    cause = e,
                    info = ErrorInfo(
                        apiErrorCode = "126",
                        requestUrl = deepLink
                    )
                )
            }
            return Failure(error)
        }
    }

    /**
     * Adds the podcast episode sections to the article body
     */
    private suspend fun withArticleBody(
        detail: ArticleDetail,
    ): ArticleDetail? {
        val data = detail.articleCoreData
        val contentData = detail.articleDetailData

        val isPodcastLeadFormat = data.leadFormat == LeadFormat.PODCAST
        val firstBody = contentData.body.firstOrNull()
        val hasSectionHeader = firstBody is SectionHeaderBodyPart
        val isPodcastPlayerActive = configRepository.isEnabled(RemoteConfigKey.ENG_EPISODE_PAGE_REVAMP)
        val isPlayGlobalEnabled = calveRaService.isFeatureEnabled(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED)

        // Returns null, meaning no change, for non-podcast articles, for bodies that already start
        // with a section header, and when both flags are off. The header check keeps the sections
        // from being added twice.
        if (!isPodcastLeadFormat || hasSectionHeader || (!isPlayGlobalEnabled && !isPodcastPlayerActive)) {
            return null
        }

        // With only ENG_EPISODE_PAGE_REVAMP on, the body just gains an "Episode Summary" header in
        // front.
        val updatedBodyParts = if (!isPlayGlobalEnabled) {
            val sectionHeader = SectionHeaderBodyPart("SECTION_HEADER", "Episode Summary")
            listOf(sectionHeader) + contentData.body
        } else {
            // With PLAY_GLOBAL_LAUNCH_ENABLED on, a host part is added only when the speakers list
            // is non-empty.
            val hostPart = contentData.speakers?.takeIf { it.isNotEmpty() }
                ?.let { HostBodyPart("HOST", it) }

            // Chapters are looked up by the audio id, which may be null. No chapters means no
            // chapter part and no "Chapters" header.
            val chapters = chapterLocalDataSource.getChapters(data.audio?.id)
            val chapterPart = if (!chapters.isNullOrEmpty()) {
                ChapterBodyPart("CHAPTER", chapters.map { ChapterItem(it.startSeconds, it.title) })
            } else null

            // The Q&A part is added only while eventStatus is "UPCOMING" and at least one of
            // sessionId and sessionUrl is non-blank; blank values are passed as null.
            val qnaPart = contentData.qna?.takeIf { contentData.eventStatus == "UPCOMING" }
                ?.let { qna ->
                    val sessionId = qna.sessionId?.takeIf { it.isNotBlank() }
                    val sessionUrl = qna.sessionUrl?.takeIf { it.isNotBlank() }
                    if (sessionId != null || sessionUrl != null) {
                        QnaBodyPart("QNA", sessionId = sessionId, sessionUrl = sessionUrl)
                    } else null
                }

            // The order is fixed: summary header, original body, host, then chapters header with
            // chapters, then Q&A.
            buildList {
                add(SectionHeaderBodyPart("SECTION_HEADER", "Episode Summary"))
                addAll(contentData.body)
                hostPart?.let(::add)
                if (chapterPart != null && chapterPart.items.isNotEmpty()) {
                    add(SectionHeaderBodyPart("SECTION_HEADER", "Chapters"))
                    add(chapterPart)
                }
                qnaPart?.let(::add)
            }
        }

        // The new body exists only on the returned copy and is never written back to the database.
        val updatedDetailData = contentData.copy(body = updatedBodyParts)
        return detail.copy(articleDetailData = updatedDetailData)
    }

    private suspend fun saveArticlesToDb(
        articleList: List<ArticleEntityData>,
    ): List<ArticleDetail> {
        return withContext(ioDispatcher) {
            // The transaction makes the insert all-or-nothing. It uses appDatabase.articleDao()
            // rather than the injected articleDao, and existing rows are replaced.
            appDatabase.runInTransaction {
                appDatabase.articleDao().insertOrReplaceArticles(
                    articles = articleList.map { it.encode(articleEntityDataJsonAdapter) }
                )
            }
            // The domain models are built from the input list, not read back from the database.
            articleList.map { it.toDomainModel() }
        }
    }

    /**
     * Callers set one of the two: the id on the id path, the URL on the deeplink path. The other
     * stays null in ErrorInfo.
     */
    private fun handleArticleNotAvailableError(
        articleId: String? = null,
        articleUrl: String? = null,
    ): ApiErrorException {
        return ApiErrorException(
            errorCode = ErrorCode.SOURCE_NOT_AVAILABLE,
            info = ErrorInfo(
                apiErrorCode = "124",
                requestUrl = articleUrl,
                contentId = articleId
            )
        )
    }
}
