/*
 * Loads articles by id or by URL, stores them in the local database, and serves them back with a
 * cache fallback when the network fails or returns too little. The remote path goes
 * fetchArticleMetadataMap, then fetchArticlesAndStore, which converts the results to models and
 * inserts them. fetchArticlesWithFallback combines rows that are already fresh in the database,
 * fresh downloads and stale cached rows into one list in the order the ids were requested. The
 * getArticleDetail and deeplink entry points wrap that list in success or failure results, and
 * buildArticleBody adds podcast-specific parts to the body.
 */
package article

import amplitude.AmplitudeConfigService
import android.accounts.NetworkErrorException
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import chapter.ChapterLocalDataSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.data.audio.TtsAudioReconciler
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.core.model.ArticleEntityData
import com.priraro.liskov.core.model.articlebody.part.ChapterBodyPart
import com.priraro.liskov.core.model.articlebody.part.ChapterItem
import com.priraro.liskov.core.model.articlebody.part.HostBodyPart
import com.priraro.liskov.core.model.articlebody.part.QnaBodyPart
import com.priraro.liskov.core.model.articlebody.part.SectionHeaderBodyPart
import com.squareup.moshi.JsonAdapter
import common.AlertsConfigurationFailure
import common.AlertsConfigurationSuccess
import common.FeedSuccess
import common.LeadFormat
import config.EnvironmentProvider
import converter.AppUtils
import app.audio.track.ArticleDao2
import dao.ArticleReadPositionDao
import dao.ArticlesInCacheQuery
import detail.ArticleContent
import app.article2.ArticleDetail
import app.article2.ArticleDetailData
import device.DeviceStateRepository
import app.task2.DownloadState
import error.ApiErrorCode
import error.ContentErrorCode
import app.error.ErrorCode
import app.error.ErrorInfo
import error.NetworkErrorCode
import errorhandling.toErrorInfo
import exception.ApiException
import exception.HttpStatusException
import exception.NetworkException
import sdk.error.SdkBaseException
import fragment.ArticleMetadata
import graphql.GraphQlService
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import podcast.PodcastArticleLocalDataSource
import query.ArticleInputs
import remoteconfig.ConfigRepository
import retrofit2.HttpException
import serialization.ArticleEntityDataSerial
import timber.log.Timber
import util.areAll

/**
 * Every suspend method that touches the network or the database either switches to ioDispatcher
 * itself or is reached through a caller that does. Most public methods turn failures into
 * SdkBaseException or a failure result and rethrow CancellationException, so a maintainer adding a
 * catch block should keep that ordering.
 */
class ArticleRepository(
    val ioDispatcher: CoroutineDispatcher,
    val articleDataUtil: ArticleDataUtil,
    val graphQlService: GraphQlService,
    val articleEntityDataJsonAdapter: JsonAdapter<ArticleEntityData>,
    val articleDao: ArticleDao2,
    val articleReadPositionDao: ArticleReadPositionDao,
    val chapterLocalDataSource: ChapterLocalDataSource,
    val appDatabase: AppDatabase,
    val environmentProvider: EnvironmentProvider,
    val deviceStateRepository: DeviceStateRepository,
    val configRepository: ConfigRepository,
    val calveRaService: AmplitudeConfigService,
    val ttsAudioReconciler: TtsAudioReconciler,
    val podcastArticleLocalDataSource: PodcastArticleLocalDataSource
) {

    /**
     * Returns the fetched metadata keyed by article id. If the response has no article list, or an
     * empty one, the map is empty, and null entries are skipped. Because the result is a HashMap,
     * callers get no ordering that matches ids.
     */
    suspend fun fetchArticleMetadataMap(ids: List<String>): HashMap<String, ArticleMetadata> {
        val metadataMap = HashMap<String, ArticleMetadata>()

        // The same query is used for article ids and for article URLs: fetchArticlesByDeeplinks
        // passes its URLs in as ids.
        val response = graphQlService.execute(
            inputs = ArticleInputs(
                ids = ids,
                includeLegacyOptimized = cz.j0_2(false),
                removeMissingChapters = cz.j0_2(true)
            ),
            fetchPolicy = iz.j_2.NetworkOnly
        )

        response.c?.articles
            ?.takeIf { it.isNotEmpty() }
            ?.filterNotNull()?.forEach { item ->
                val metadata = item.article
                // Two items with the same id share one key, so the later item overwrites the
                // earlier one.
                metadataMap[metadata.id ?: ""] = metadata
            }

        return metadataMap
    }

    /**
     * Runs in two phases with different error handling. Any failure while fetching is rethrown
     * through toErrorInfo, tagged with the query name. Any failure while converting or storing
     * becomes an OPERATION_ERROR SdkBaseException, unless it already is one. It returns what the
     * database insert returns, not the converted models, so callers see the stored form.
     */
    suspend fun fetchArticlesAndStore(ids: List<String>): List<ArticleContent> {
        val startTime = System.currentTimeMillis()
        val metadataMap = try {
            fetchArticleMetadataMap(ids)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw e.toErrorInfo(
                queryName = "ArticlesQuery"
            )
        }
        Timber.d("Fetch CP2 data completed (${System.currentTimeMillis() - startTime}ms), ${metadataMap.keys.size} articles")

        try {
            // The order follows metadataMap.values, which is HashMap order, not the order of ids.
            val articles =
                metadataMap.values.map {
                    AppUtils.toArticleModel(
                        articleInfo = it,
                        region = environmentProvider.getRegion(),
                        artUtil = articleDataUtil
                    )
                }

            val storeStartTime = System.currentTimeMillis()
            val storedArticles = withContext(ioDispatcher) {
                appDatabase.articleDao().insertArticleModels(articles)
            }
            Timber.d("Store data to DB Completed (${System.currentTimeMillis() - storeStartTime}ms)")

            return storedArticles
        } catch (e: CancellationException) {
            throw e
        } catch (e: SdkBaseException) {
            throw e
        } catch (e: Exception) {
            throw SdkBaseException(
                errorCode = ErrorCode.OPERATION_ERROR,
                cause = e
            )
        }
    }

    /**
     * Used only for its side effect of refreshing the database. The stored articles it returns are
     * discarded, and failures propagate to the caller.
     */
    suspend fun refreshArticles(articleIds: List<String>) {
        withContext(ioDispatcher) {
            fetchArticlesAndStore(articleIds)
        }
    }

    suspend fun getReadPosition(articleId: String) =
        withContext(ioDispatcher) {
            articleReadPositionDao.getReadPosition(articleId)
        }

    suspend fun saveReadPosition(articleId: String, position: Int, progress: Int) {
        withContext(ioDispatcher) {
            // The DAO call receives progress before position, while this method takes position
            // before progress.
            articleReadPositionDao.saveReadPosition(articleId, progress, position)
        }
    }

    /**
     * All failures end up inside the Result, including CancellationException, since runCatching
     * does not rethrow it.
     */
    suspend fun fetchArticleCatching(articleId: String): Result<List<ArticleContent>> =
        withContext(ioDispatcher) {
            runCatching { fetchArticlesAndStore(listOf(articleId)) }
        }

    /**
     * Returns the requested ids that could be resolved, in request order, plus the last network
     * error. With useCacheFirst, any stored row is accepted. Otherwise a row counts only if it is
     * fresh or belongs to an edition that is still downloading. Ids without a usable row are
     * fetched remotely. If that fetch fails or comes back short, whatever rows are stored for the
     * ids still missing are used, however old they are.
     */
    suspend fun fetchArticlesWithFallback(
        articleIds: ArrayList<String>,
        useCacheFirst: Boolean
    ): LocalOrRemoteArticles {
        val localRows =
            if (useCacheFirst) {
                articleDao.getArticlesById(articleIds)
            } else {
                // Rows cached at or after this cutoff count as fresh. For example, with a cache
                // duration of 3,600,000 ms, a row cached two hours ago fails the cachedAt test.
                val minCachedAt =
                    System.currentTimeMillis() - configRepository.getArticleCacheDuration()
                val activeStates = DownloadState.activeStates
                val size = articleIds.size

                // Articles cached recently, or belonging to an edition with an active download request
                val query = buildString {
                    // The SQL is assembled by hand because the number of placeholders varies.
                    // There is one "?" per id, one for the cachedAt cutoff, one for the download
                    // type and one per active state. With 3 ids and 2 active states that makes 7
                    // placeholders, and ArticlesInCacheQuery has to bind arguments in exactly that
                    // count and order.
                    append("SELECT * FROM articles WHERE id IN (")
                    appendPlaceholders(this, size)
                    append(") AND (cachedAt >= ")
                    append("?")
                    append(
                        " OR id IN (SELECT wesa.articleId FROM weekly_edition_section_articles wesa JOIN weekly_editions we ON we.id = wesa.editionId JOIN download_request dr ON (dr.content_id = we.id OR dr.content_id = we.tegId OR dr.content_id = we.parentId) WHERE dr.type = "
                    )
                    append("?")
                    append(" AND dr.state IN (")
                    appendPlaceholders(this, activeStates.size)
                    append(")))")
                }

                performSuspending(
                    articleDao.db,
                    true,
                    false,
                    ArticlesInCacheQuery(query, articleIds, size, minCachedAt, articleDao, activeStates)
                )
            }

        // Rows that fail to deserialize, or that have an empty body, are treated as missing, so
        // they are fetched again instead of being shown empty.
        val localArticles =
            localRows.mapNotNull {
                ArticleEntityDataSerial.fromRecord(it, articleEntityDataJsonAdapter)
            }.filter { it.body.isNotEmpty() }
        val fetchedArticles = mutableListOf<ArticleContent>()
        val cachedArticles = mutableListOf<ArticleDetail>()
        val localIds = localArticles.map { it.tegId }

        // missingIds is mutable because, after a partial fetch, it is narrowed to the ids still
        // unresolved, which then drives the cache fallback query.
        val missingIds = articleIds.filter { it !in localIds }.toMutableList()
        val missingText = missingIds.joinToString(", ")

        // This stays null on success, on a short fetch and on cancellation or timeout. Callers
        // treat null as "not available" rather than as a network error.
        var lastError: Exception? = null

        if (missingIds.isNotEmpty()) {
            try {
                // Going offline skips the remote call entirely and goes straight to the
                // stale-cache fallback, with the NetworkErrorException recorded as lastError.
                if (!deviceStateRepository.isOnline()) throw NetworkErrorException("No internet connection")

                // This builds the set of missing ids that do have a stored, non-empty row,
                // irrespective of freshness, and it is used only for the areAll check below.
                val availableIds = try {
                    articleDao.getArticlesById(missingIds).mapNotNull {
                        ArticleEntityDataSerial.fromRecord(it, articleEntityDataJsonAdapter)
                    }.filter { it.body.isNotEmpty() }.map { it.tegId }.toSet()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: SdkBaseException) {
                    throw e
                } catch (e: Exception) {
                    throw SdkBaseException(
                        errorCode = ErrorCode.OPERATION_ERROR,
                        cause = e
                    )
                }

                // The outcome of areAll picks the path. One path is a direct fetch capped at 4000
                // ms. The other is loadArticlesInBatches, which has no timeout. Both paths end in
                // fetchArticlesAndStore.
                val fetched =
                    if (missingIds.areAll(availableIds)) {
                        // If the 4000 ms limit is hit, withTimeout throws
                        // TimeoutCancellationException. That is a CancellationException, so the
                        // catch below records no error and falls back to the stored rows.
                        withTimeout(4000L) { fetchArticlesAndStore(missingIds) }
                    } else {
                        loadArticlesInBatches(missingIds)
                    }

                fetchedArticles.addAll(fetched)
                // For example, if a, b and c are missing and only a and c come back, missingIds
                // becomes [b]. The NoSuchElementException then sends control to the fallback,
                // which reads only b from the cache, with lastError left null.
                if (fetchedArticles.size != missingIds.size) {
                    // Keep only the ids that are still missing for the cache fallback
                    val fetchedIds = fetched.map { it.articleCoreData.id }
                    missingIds.removeAll { it in fetchedIds }
                    throw NoSuchElementException()
                }
            } catch (e: Exception) {
                // missingText was captured before any narrowing, so the log lists every id that
                // was originally missing.
                Timber.d("Failed to fetch articles: $missingText", e.message)

                lastError = when (e) {
                    is NoSuchElementException,
                    is CancellationException -> null

                    else -> e
                }

                // Use cached if available
                cachedArticles.addAll(
                    articleDao.getArticlesById(missingIds).mapNotNull {
                        // Unlike the earlier reads, the fallback decodes the raw JSON directly and
                        // keeps rows even when their body is empty, so stale or incomplete content
                        // still beats showing nothing.
                        articleEntityDataJsonAdapter.fromJson(it.json)?.toArticleDetail()
                    }
                )
            }
        }

        // The lists are combined in the order local, then fetched, then cached. associateBy keeps
        // the last entry for a duplicate id, so a cached copy would replace a fetched one with the
        // same id. Entries that are not ArticleDetail are dropped.
        val articlesById =
            (localArticles.map { it.toArticleDetail() } + fetchedArticles + cachedArticles)
                .filterIsInstance<ArticleDetail>()
                .associateBy { it.articleCoreData.id }

        // Mapping over the original articleIds restores the request order and silently leaves out
        // ids that nothing resolved.
        return LocalOrRemoteArticles(articleIds.mapNotNull { articlesById[it] }, lastError)
    }

    /**
     * Waits delayMs before fetching, so the request can be staggered behind other work. Results
     * are added only after the whole fetch succeeds. Any exception is logged and yields an empty
     * list, so callers never see failures.
     */
    suspend fun loadRelatedArticles(articleId: String, delayMs: Int): List<ArticleContent> {
        val result = ArrayList<ArticleContent>()
        try {
            withContext(ioDispatcher) {
                delay(delayMs.toLong())
                result.addAll(fetchArticlesAndStore(listOf(articleId)))
            }
        } catch (e: Exception) {
            Timber.w(e, "Load related article failed")
        }

        return result
    }

    suspend fun fetchArticlesOnline(articleIds: List<String>): List<ArticleContent> =
        loadArticlesInBatches(articleIds)

    /**
     * The fallback error inside LocalOrRemoteArticles is dropped. Any thrown failure is logged and
     * produces an empty list.
     */
    suspend fun fetchArticleLinksOnline(articleLinks: ArrayList<String>): List<ArticleContent> =
        try {
            withContext(ioDispatcher) { fetchArticleLinks(articleLinks).articles }
        } catch (e: Exception) {
            Timber.e(e, "Fetch Article Links error")
            emptyList()
        }

    /**
     * An empty request returns at once, so no remote query is issued with no ids. Despite the
     * name, all ids go into one fetchArticlesAndStore call.
     */
    suspend fun loadArticlesInBatches(ids: List<String>): List<ArticleContent> {
        if (ids.isEmpty()) return emptyList()

        val result = ArrayList<ArticleContent>()
        withContext(ioDispatcher) {
            // Download batch of articles
            result.addAll(fetchArticlesAndStore(ids))
        }

        return result
    }

    /**
     * Reads stored rows with no freshness or body check. Rows that fail to deserialize are
     * skipped, so the result can be shorter than ids and follows the DAO's ordering.
     */
    suspend fun getCachedArticleDetails(ids: List<String>): List<ArticleDetail> =
        articleDao.getArticlesById(ids).mapNotNull {
            ArticleEntityDataSerial.fromRecord(it, articleEntityDataJsonAdapter)?.toArticleDetail()
        }

    // --- Article Detail Fetching ---

    suspend fun getArticlesDetailByIds(ids: List<String>, useCacheFirst: Boolean): List<ArticleContent> {
        // Every failure, and the fallback error, is discarded here. A caller cannot tell "nothing
        // found" apart from "request failed", because both give an empty list.
        Timber.d("Get Articles Detail by Ids: ${ids.joinToString { it }}")
        var result: List<ArticleContent> = emptyList()
        try {
            withContext(ioDispatcher) {
                result = fetchArticlesWithFallback(ArrayList(ids), useCacheFirst).articles
            }
        } catch (e: Exception) {
            Timber.e(e, "getArticlesDetail error")
        }

        return result
    }

    /**
     * Converts every failure of an online fetch into a failure result instead of throwing, except
     * cancellation. The catch order matters. The specific types must come before SdkBaseException
     * and Exception, or they would be swallowed by the broader handlers and get the generic code.
     */
    suspend fun fetchArticlesResult(ids: List<String>): AlertsConfigurationSuccess {
        val queryName = "ArticlesQuery"
        return try {
            AlertsConfigurationSuccess.success(fetchArticlesOnline(ids))
        } catch (e: CancellationException) {
            throw e
        } catch (e: qz.b_2) {
            AlertsConfigurationFailure(
                cause = HttpStatusException(e.a, e, ErrorInfo(articleId = null, queryName = queryName))
            )
        } catch (e: qz.c_2) {
            // A failure of this type is classified by its cause. An unknown host maps to offline,
            // a socket timeout maps to timeout, and anything else maps to APOLLO_ERROR.
            val code = when (e.cause) {
                is UnknownHostException -> ApiErrorCode.NETWORK_OFFLINE
                is SocketTimeoutException -> ApiErrorCode.NETWORK_TIMEOUT
                else -> ApiErrorCode.APOLLO_ERROR
            }
            AlertsConfigurationFailure(
                cause = ApiException(code, e, ErrorInfo(articleId = null, queryName = queryName))
            )
        } catch (e: qz.a_2) {
            AlertsConfigurationFailure(
                cause = ApiException(ApiErrorCode.APOLLO_ERROR, e, ErrorInfo(articleId = null, queryName = queryName))
            )
        } catch (e: SocketTimeoutException) {
            AlertsConfigurationFailure(
                cause = NetworkException(NetworkErrorCode.NETWORK_TIMEOUT, e, ErrorInfo(articleId = null))
            )
        } catch (e: UnknownHostException) {
            AlertsConfigurationFailure(
                cause = NetworkException(NetworkErrorCode.NETWORK_OFFLINE, e, ErrorInfo(articleId = null))
            )
        } catch (e: ConnectException) {
            AlertsConfigurationFailure(
                cause = NetworkException(NetworkErrorCode.NETWORK_OFFLINE, e, ErrorInfo(articleId = null))
            )
        } catch (e: HttpException) {
            val code = e.code()
            // The request URL is taken from the raw HTTP response when one exists, so it can be
            // null and still produce a failure.
            val url = e.response()?.raw()?.request?.url?.toString()
            AlertsConfigurationFailure(
                cause = HttpStatusException(
                    code,
                    e,
                    ErrorInfo(articleUrl = url, articleId = null, statusCode = e.code().toString())
                )
            )
        } catch (e: SdkBaseException) {
            AlertsConfigurationFailure(cause = e)
        } catch (e: Exception) {
            AlertsConfigurationFailure(
                cause = ApiException(ApiErrorCode.GENERIC_ERROR, e, ErrorInfo(articleId = null, queryName = queryName))
            )
        }
    }

    suspend fun getArticle(id: String, useCacheFirst: Boolean) =
        getArticleDetail(id, useCacheFirst).value()

    /**
     * getArticleDetail turns cancellation into a failure result. This variant re-raises it, so
     * structured cancellation still reaches the calling coroutine.
     */
    suspend fun getArticleDetailChecked(id: String, useCacheFirst: Boolean): AlertsConfigurationSuccess {
        val result = getArticleDetail(id, useCacheFirst)
        val error = result.error()
        if (error is CancellationException) throw error
        return result
    }

    /**
     * Resolves a single id through the fallback chain and returns FeedSuccess with the enriched
     * podcast body when that applies, or the plain article otherwise. When nothing resolves, the
     * failure carries the recorded network error if there is one. Otherwise it carries a
     * NOT_AVAILABLE error, which also covers a timeout or a partial fetch.
     */
    suspend fun getArticleDetail(id: String, useCacheFirst: Boolean): AlertsConfigurationSuccess {
        Timber.d("Get Article Detail by Id: $id")
        return try {
            val localOrRemoteArticles =
                withContext(ioDispatcher) {
                    fetchArticlesWithFallback(
                        articleIds = arrayListOf(id),
                        useCacheFirst = useCacheFirst
                    )
                }

            // The cast is nullable, so an empty list gives null. An element that is not
            // ArticleDetail would throw, and the generic catch below would report it as an
            // OPERATION_ERROR.
            val article = localOrRemoteArticles.articles.firstOrNull() as ArticleDetail?
            if (article != null) {
                // buildArticleBody returns null when it makes no change, so the original article
                // is used as is.
                FeedSuccess(buildArticleBody(article) ?: article)
            } else {
                val error = localOrRemoteArticles.error
                val e =
                    if (error != null) {
                        error.toErrorInfo(
                            articleId = id,
                            queryName = "ArticlesQuery"
                        )
                    } else {
                        buildNotAvailableException(articleId = id)
                    }
                AlertsConfigurationFailure(cause = e)
            }
        } catch (e: CancellationException) {
            Timber.e(e, "getArticlesDetail cancelled")
            AlertsConfigurationFailure(cause = e)
        } catch (e: Exception) {
            Timber.e(e, "getArticlesDetail error")
            AlertsConfigurationFailure(
                cause = SdkBaseException(
                    errorCode = ErrorCode.OPERATION_ERROR,
                    cause = e,
                    errorInfo = ErrorInfo(articleId = id)
                )
            )
        }
    }

    suspend fun getDeeplinkArticle(articleUrl: String) =
        getDeeplinkArticleDetail(articleUrl).value()

    suspend fun getDeeplinkArticleDetailChecked(articleUrl: String): AlertsConfigurationSuccess {
        val result = getDeeplinkArticleDetail(articleUrl)
        val error = result.error()
        if (error is CancellationException) throw error
        return result
    }

    /**
     * Works like getArticleDetail, but resolves by URL through fetchArticleLinks. Errors that are
     * already SdkBaseException are re-tagged with the deeplink query name and the URL. Any other
     * error is wrapped as an OPERATION_ERROR carrying the URL.
     */
    suspend fun getDeeplinkArticleDetail(articleUrl: String): AlertsConfigurationSuccess {
        Timber.d("Get Article Detail by deeplink URL: $articleUrl")
        return try {
            val localOrRemoteArticles =
                withContext(ioDispatcher) {
                    fetchArticleLinks(listOf(articleUrl))
                }

            val articleResult = localOrRemoteArticles.articles.firstOrNull() as ArticleDetail?
            if (articleResult != null) {
                FeedSuccess(buildArticleBody(articleResult) ?: articleResult)
            } else {
                val error = localOrRemoteArticles.error
                val e =
                    if (error != null) {
                        error.toErrorInfo(
                            queryName = "ArticlesQuery",
                            url = articleUrl
                        )
                    } else {
                        buildNotAvailableException(articleUrl = articleUrl)
                    }
                AlertsConfigurationFailure(cause = e)
            }
        } catch (e: CancellationException) {
            Timber.e(e, "Get Article Detail by deeplink cancelled")
            AlertsConfigurationFailure(cause = e)
        } catch (e: Exception) {
            Timber.e(e, "Get Article Detail by deeplink error")
            AlertsConfigurationFailure(
                cause = if (e is SdkBaseException) {
                    e.toErrorInfo(
                        queryName = "ArticleDeeplinkQuery",
                        url = articleUrl
                    )
                } else {
                    SdkBaseException(
                        errorCode = ErrorCode.OPERATION_ERROR,
                        cause = e,
                        errorInfo = ErrorInfo(articleUrl = articleUrl)
                    )
                }
            )
        }
    }

    /**
     * URLs already stored are resolved through their ids with the cache-first fallback. URLs not
     * found locally are fetched remotely by URL. Local results come before remote ones, and only
     * the fallback's error is reported. A remote failure for the missed URLs is thrown rather than
     * recorded.
     */
    suspend fun fetchArticleLinks(articleUrls: List<String>): LocalOrRemoteArticles {
        val articles = articleDao.getArticlesByUrl(articleUrls)
        // When several rows share a URL, only the most recently cached one is kept, so each URL
        // maps to one id. maxBy is safe here because groupBy never produces an empty group.
        val articlesDistinct =
            articles.groupBy { it.url }.map { (_, articlesGroup) ->
                articlesGroup.maxBy { it.cachedAt }
            }

        val articleIds = ArrayList(articlesDistinct.map { it.id })
        val foundArticleLinks = articlesDistinct.map { it.url }
        val missedArticleLinks = articleUrls.toMutableList()
        // Whatever remains are URLs with no stored row at all. For example, a request for u1, u2
        // and u3 with only u2 stored leaves u1 and u3 for the remote path.
        missedArticleLinks.removeAll(foundArticleLinks.toSet())

        val articlesMode = mutableListOf<ArticleContent>()
        val localOrRemoteArticles = fetchArticlesWithFallback(articleIds, true)
        articlesMode.addAll(localOrRemoteArticles.articles)
        if (missedArticleLinks.isNotEmpty()) {
            val deeplinkArticles = fetchArticlesByDeeplinks(missedArticleLinks)
            articlesMode.addAll(deeplinkArticles)

            Timber.d("Fetched ${deeplinkArticles.size} of ${articleUrls.size} Article Links")
        }

        return LocalOrRemoteArticles(articlesMode, localOrRemoteArticles.error)
    }

    /**
     * Follows the same fetch, convert and store steps as fetchArticlesAndStore, but with URLs as
     * the query keys and a different query name in the errors. Stored articles come back in
     * HashMap order, not URL order.
     */
    suspend fun fetchArticlesByDeeplinks(articleUrls: List<String>): List<ArticleContent> {
        val startTime = System.currentTimeMillis()
        val metadataMap = try {
            withContext(ioDispatcher) { fetchArticleMetadataMap(articleUrls) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw e.toErrorInfo(
                queryName = "ArticleDeeplinkQuery"
            )
        }
        Timber.d("Fetch CP2 data by urls completed (${System.currentTimeMillis() - startTime}ms), ${metadataMap.keys.size} articles")

        try {
            val articles =
                metadataMap.values.map {
                    AppUtils.toArticleModel(
                        articleInfo = it,
                        region = environmentProvider.getRegion(),
                        artUtil = articleDataUtil
                    )
                }

            val storeStartTime = System.currentTimeMillis()
            val storedArticles = withContext(ioDispatcher) {
                appDatabase.articleDao().insertArticleModels(articles)
            }
            Timber.d("Store data to DB Completed (${System.currentTimeMillis() - storeStartTime}ms)")

            return storedArticles
        } catch (e: CancellationException) {
            throw e
        } catch (e: SdkBaseException) {
            throw e
        } catch (e: Exception) {
            throw SdkBaseException(
                errorCode = ErrorCode.OPERATION_ERROR,
                cause = e
            )
        }
    }

    /**
     * Used when nothing was found and no network error was recorded. Exactly one of the two
     * identifiers is normally set, depending on whether the lookup was by id or by URL.
     */
    fun buildNotAvailableException(
        articleId: String? = null,
        articleUrl: String? = null
    ): SdkBaseException =
        SdkBaseException(
            errorCode = ContentErrorCode.NOT_AVAILABLE,
            errorInfo = ErrorInfo(
                articleUrl = articleUrl,
                articleId = articleId
            )
        )

    /**
     * Returns a copy with an expanded body for podcast articles, or null when no change applies.
     * Returning null for bodies that already start with a section header makes the method safe to
     * run twice, because its own output always starts with one. All other fields of the detail
     * data are copied across unchanged.
     */
    suspend fun buildArticleBody(articleDetail: ArticleDetail): ArticleDetail? {
        val isPodcastOverviewAllowed = configRepository.isKeySet(RemoteConfigKey.ENG_EPISODE_PAGE_REVAMP)
        // This flag is read from a cached value, so a flag change may show up only on a later
        // call.
        val isPlayEnabled = calveRaService.isEnabledCached(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED)
        val articleCoreData = articleDetail.articleCoreData
        val articleDetailData = articleDetail.articleDetailData
        val isPodcastArticle = articleCoreData.leadFormat == LeadFormat.PODCAST
        val firstPartIsSectionHeader = articleDetailData.body.firstOrNull() is SectionHeaderBodyPart

        // Nothing is built when the article is not a podcast, when its body already starts with a
        // section header, or when both flags are off. With play off but the overview allowed, only
        // the summary header is added in front of the body.
        if (!isPodcastArticle || firstPartIsSectionHeader || (!isPlayEnabled && !isPodcastOverviewAllowed)) {
            return null
        }

        val newBody = if (!isPlayEnabled) {
            // add episode summary in front of the original body
            buildList {
                add(SectionHeaderBodyPart(BODY_PART_TYPE_SECTION_HEADER, "Episode summary"))
                addAll(articleDetailData.body)
            }
        } else {
            // add host
            val hosts = articleDetailData.speakers
            // A null or empty speaker list yields no host part, so the host block is left out
            // instead of being shown empty.
            val hostPart =
                if (hosts != null && hosts.isNotEmpty()) {
                    HostBodyPart(BODY_PART_TYPE_HOST, hosts)
                } else {
                    null
                }

            // add chapters
            val audioId = articleCoreData.audio?.assetId

            // Chapters are loaded on the data source's own dispatcher. If the audio has no asset
            // id, audioId is null, and what happens then depends on runSuspended.
            val dbChapters =
                withContext(chapterLocalDataSource.dispatcher) {
                    chapterLocalDataSource.runSuspended(audioId)
                }

            val chapterPart = if (dbChapters.isNullOrEmpty()) {
                null
            } else {
                ChapterBodyPart(
                    BODY_PART_TYPE_CHAPTER,
                    dbChapters.map { chapter ->
                        ChapterItem(chapter.position, chapter.title)
                    }
                )
            }

            // add qna only if eventStatus is "UPCOMING"
            val qnaBodyPart = articleDetailData.qna
                ?.takeIf { articleDetailData.eventStatus == "UPCOMING" }
                ?.let { qna ->
                    val sessionId = qna.sessionId?.takeIf { it.isNotBlank() }
                    // Blank strings count as absent. A QnA part is added only for upcoming events
                    // that have at least one usable session id or URL. For example, a blank
                    // sessionId with a non-blank URL still produces a part.
                    val sessionUrl = qna.sessionUrl?.takeIf { it.isNotBlank() }
                    if (sessionId != null || sessionUrl != null) {
                        QnaBodyPart(BODY_PART_TYPE_QNA, sessionId, sessionUrl)
                    } else null
                }

            // The order in the play-enabled body is the summary header, the original body, the
            // hosts, a "Chapters" header with the chapter list, and then the QnA. With two
            // speakers, no chapters and a valid QnA, that gives header, body, host, QnA.
            buildList {
                // add episode summary
                add(SectionHeaderBodyPart(BODY_PART_TYPE_SECTION_HEADER, "Episode summary"))
                addAll(articleDetail.articleDetailData.body)
                hostPart?.let { add(it) }
                // The "Chapters" header is added only together with a non-empty chapter list, so
                // it never appears without chapters after it.
                if (chapterPart != null && chapterPart.items.isNotEmpty()) {
                    add(SectionHeaderBodyPart(BODY_PART_TYPE_SECTION_HEADER, "Chapters"))
                    add(chapterPart)
                }
                qnaBodyPart?.let { add(it) }
            }
        }

        val detailData = articleDetail.articleDetailData
        // ArticleDetailData is rebuilt field by field. A field added to it later must be copied
        // here too, or it will be lost from enriched podcast articles.
        return articleDetail.copy(
            articleDetailData = ArticleDetailData(
                body = newBody,
                footer = detailData.footer,
                aiSummary = detailData.aiSummary,
                tags = detailData.tags,
                layout = detailData.layout,
                ads = detailData.ads,
                podcastShowTopic = detailData.podcastShowTopic,
                eventStatus = detailData.eventStatus,
                qna = detailData.qna,
                speakers = detailData.speakers
            )
        )
    }

    /**
     * Retrieves article information based on articleId.
     */
    suspend fun getArticleById(articleId: String): ArticleDetail? {
        // The row is looked up by id. A missing row or one that fails to deserialize returns null.
        val jsonArticle = articleDao.getArticlesById(listOf(articleId)).firstOrNull()
        if (jsonArticle != null) {
            val articleEntityData =
                ArticleEntityDataSerial.fromRecord(jsonArticle, articleEntityDataJsonAdapter)
            if (articleEntityData != null) {
                return articleEntityData.toArticleDetail()
            }
        }
        return null
    }

    /**
     * Returns "article" by default. The source-specific values are returned only for the article
     * types whose enum ordinal is listed below.
     */
    suspend fun resolveBookmarkType(articleId: String): String {
        val articleRow = articleDao.getArticleById(articleId)

        if (articleRow != null) {
            val articleDto =
                ArticleEntityDataSerial.fromRecord(articleRow, articleEntityDataJsonAdapter)

            if (articleDto != null) {
                val sourceId = articleDto.sourceId
                // Only these article types get a source-specific bookmark type
                when (articleDto.articleType.ordinal) {
                    // The match is on ordinal position, so reordering or inserting constants in
                    // the article type enum changes which types take this branch. "twib1" is
                    // returned when the article is its own source, and "twib2" in every other
                    // case.
                    3, 7, 8, 9 -> {
                        Timber.d("Bookmark content id $articleId - sourceId $sourceId")
                        return if (sourceId == articleId) "twib1" else "twib2"
                    }
                }
            }
        }
        return "article"
    }
}

/**
 * These type tags are attached to the body parts that buildArticleBody creates, so renderers can
 * tell the parts apart.
 */
private const val BODY_PART_TYPE_SECTION_HEADER: String = "SECTION_HEADER"
private const val BODY_PART_TYPE_CHAPTER: String = "CHAPTER"
private const val BODY_PART_TYPE_HOST: String = "HOST"
private const val BODY_PART_TYPE_QNA: String = "QNA"
