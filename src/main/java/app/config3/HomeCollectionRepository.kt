/*
 * Loads the home screen's collections, serving the locally stored copy when it is still fresh and
 * was built for the same home type, and otherwise fetching the main collections and a separate
 * Twib collection over the network. Fetched parts are combined, handed to a sync step, and the
 * stored copy is then reread, so both paths return data read from storage. Database and network
 * work runs on the injected IO dispatcher through task objects passed to withContext. Fetch
 * failures become failed Result values carrying mapped SDK exceptions, while cancellation still
 * propagates. cacheStatus records how the most recent load was served.
 */
package app.config3

import apollo.ApiException
import apollo.ApolloErrorException
import apollo.ApolloNetworkFailure
import app.articles.ArticleDataUtil
import app.articles.ArticleRepository
import app.audio.track.ArticleDao2
import app.audio.track.ComposableWrapperV2
import app.audio.track.EpisodeDao
import app.audio.track.PodcastDao2
import app.audio.track.RestoreState
import app.content.DataStoreRepository
import app.content.PreferenceKeys
import app.coroutines.HomeContentLoader
import app.coroutines4.CoroutineTask
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import app.foryou.work.ComponentProvider
import app.home.collection.HomeType
import app.navigation4.DatabaseQueryFunction
import app.player.datasource.TwibContinuation
import app.remoteconfig3.ConfigService
import app.remoteconfig3.FeatureFlagsImpl
import app.remoteconfig2.RemoteConfigSource
import app.sync.HomeCollectionsSyncCoroutine
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.TwibCollection
import com.google.android.gms.internal.measurement.k4_2
import com.squareup.moshi.JsonAdapter
import config.EnvironmentProvider
import errors.toAppError
import games.GameRepository
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.Logger3
import model.AlertsConfigurationSuccess
import model.CollectionType
import network.query.ApolloQueryExecutor
import app.flow.collect.SharedPrefsHelper
import retrofit2.HttpException
import sdk.error.ErrorCodeException
import sdk.error.HttpFailure
import sdk.error.SdkBaseException
import sdk.error.TypedException
import text.ComposerUpdater

/**
 * Two ConfigService instances are held: configService is read for a flag with a default and
 * calveRaService for a flag from its cached state; both are cast to FeatureFlagsImpl when
 * read.
 */
class HomeCollectionRepository(
val ioDispatcher: CoroutineDispatcher,
val articleDataUtil: ArticleDataUtil,
val graphQlService: ApolloQueryExecutor,
val homeCollectionDao: ComposableWrapperV2,
val homeCollectionItemDao: RestoreState,
val gameRepository: GameRepository,
val articleDao: ArticleDao2,
val homeCollectionJsonAdapter: JsonAdapter<*>,
val articleRepository: ArticleRepository,
val articleEntityDataJsonAdapter: JsonAdapter<*>,
val sharedPrefsHelper: SharedPrefsHelper,
val dataStoreHelper: DataStoreRepository,
val calveRaService: ConfigService,
val configService: ConfigService,
val configRepository: RemoteConfigSource,
val forYouTopicsRepository: ComponentProvider,
val appDatabase: AppDatabase,
val environmentProvider: EnvironmentProvider,
val podcastsDao: PodcastDao2,
val podcastEpisodesDao: EpisodeDao
) {

    /**
     * Volatile so a value written by the loading coroutine is visible to readers on other threads;
     * it stays null until loadHomeCollections first runs, and every call replaces it.
     */
    @Volatile
    var cacheStatus: HomeStartupCacheInfo? = null

    /**
     * Runs HomeCollectionsLoader on ioDispatcher; any other exception is turned into a failed
     * Result whose exception comes from toSdkException.
     */
    suspend fun fetchCollectionItems(homeType: HomeType): Result<List<HomeCollection>> = try {
        Result.success(
            withContext(
            ioDispatcher,
            HomeCollectionsLoader(this, homeType, null)
        )
        )
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the caller's coroutine is not reported as an ordinary fetch
        // failure.
        throw e
    } catch (e: Exception) {
        e.toFailure()
    }

    /**
     * The provider's result is cast to AlertsConfigurationSuccess, so any other result type makes
     * this call throw ClassCastException to the caller.
     */
    suspend fun fetchForYouTopics(): Any? = (forYouTopicsRepository.fetchTopics() as AlertsConfigurationSuccess).content()

    /**
     * Same wrapping as fetchCollectionItems, but runs TwibContinuation to produce the Twib
     * collection.
     */
    suspend fun fetchTwibCollection(): Result<TwibCollection> = try {
        Result.success(
            withContext(
            ioDispatcher,
            TwibContinuation(this, null, 23)
        )
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.toFailure()
    }

    /**
     * Never forces a refresh; a failed load or a null data field both give an empty list.
     */
    suspend fun fetchHomeCollections(homeType: HomeType): List<HomeCollection> {
        return loadHomeCollections(homeType = homeType, forceRefresh = false).getOrNull()?.data ?: emptyList()
    }

    suspend fun loadHomeCollections(
        homeType: HomeType,
        forceRefresh: Boolean
    ): Result<HomeCollectionResult> {

        // Read before the freshness checks so a valid cache can be returned at once; forceRefresh
        // still pays for this read.
        val cache = fetchFilteredCollections()

        // TTL Check
        val lastUpdatedTime = sharedPrefsHelper.getLong(HOME_COLLECTION_LAST_UPDATED_TIME, 0L)
        val cacheTtlValue = configRepository.getMinFetchIntervalMillis()
        val currentTime = System.currentTimeMillis()

        // Compares whole days since the epoch, which splits on UTC midnight: an update at 23:50
        // UTC and a check at 00:10 UTC the next day count as expired even if the TTL has not
        // elapsed. If the timestamp was never stored it defaults to 0, which makes the cache
        // expired by both checks.
        val differenceInDays =
            TimeUnit.MILLISECONDS.toDays(currentTime) > TimeUnit.MILLISECONDS.toDays(lastUpdatedTime)
        val isCacheExpired = currentTime > (lastUpdatedTime + cacheTtlValue) || differenceInDays

        // A cache built for a different home type is never reused, even when it is fresh.
        val lastHomeType = dataStoreHelper.observe(PreferenceKeys.homeCollectionsLastHomeType, "")
            .first()
        val isSameHomeType = lastHomeType == homeType.name

        val canUseCachedCollections = cache.isNotEmpty() && !isCacheExpired && isSameHomeType

        if (canUseCachedCollections && !forceRefresh) {
            cacheStatus = HomeStartupCacheInfo(
                cacheLoaded = true,
                cacheAgeMs = System.currentTimeMillis() - lastUpdatedTime,
                networkLatencyMs = null
            )
            return Result.success(
                HomeCollectionResult(
                data = cache,
                error = null,
                isFromCache = true,
                lastUpdatedTime = lastUpdatedTime
            )
            )
        }

        // The two fetches run one after the other, each suspending until done, so networkLatencyMs
        // is the sum of both.
        val networkFetchStartTime = System.currentTimeMillis()
        val twibDeferred = fetchTwibCollection()
        val collectionsDeferred = fetchCollectionItems(homeType = homeType)
        val networkLatencyMs = System.currentTimeMillis() - networkFetchStartTime
        cacheStatus = HomeStartupCacheInfo(
            cacheLoaded = false,
            cacheAgeMs = null,
            networkLatencyMs = networkLatencyMs
        )

        // A failed fetch contributes null here; its exception is kept in the Result and reported
        // in the final error field.
        val inserts =
            twibDeferred.getOrNull() to collectionsDeferred.getOrNull()

        // CoroutineTask builds its output from both parts, and that output is what the sync step
        // receives as data.
        val collections =
            withContext(
            context = ioDispatcher,
            block = CoroutineTask(
                items = inserts.second,
                twibItems = inserts.first,
                ioDispatcher = ioDispatcher,
                null,
                2
            )
        )

        withContext(
            context = ioDispatcher,
            block = HomeCollectionsSyncCoroutine(
                data = collections,
                repository = this,
                homeType = homeType,
                continuation = null,
                10
            )
        )

        // Reread after the sync step instead of reusing lastUpdatedTime; 0, the default for a
        // missing key, is reported as null.
        val updatedTimestamp =
            sharedPrefsHelper.getLong(HOME_COLLECTION_LAST_UPDATED_TIME, 0L)

        // Always a success Result, even when both fetches failed: data is a fresh filtered read
        // from storage, and error holds the collections failure first, else the Twib failure.
        return Result.success(
            HomeCollectionResult(
            data = fetchFilteredCollections(),
            error = collectionsDeferred.exceptionOrNull()?.toAppError() ?: twibDeferred.exceptionOrNull()?.toAppError(),
            isFromCache = false,
            lastUpdatedTime = if (updatedTimestamp > 0L) updatedTimestamp else null
        )
        )
    }

    /**
     * The list is passed to TwibContinuation and returned afterwards; cancellation is rethrown, any
     * other exception is logged, and the list is returned with whatever it holds.
     */
    suspend fun loadArticleIds(): MutableList<String> {
        val list = mutableListOf<String>()
        try {
            withContext(
                ioDispatcher, TwibContinuation(this, list, null, 24)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (error: Exception) {
            Logger3.instance.log(
                message = ComposerUpdater.prefixed(
                    error,
                    "getEspressoArticleIds error "
                )
            )
        }

        return list
    }

    /**
     * HomeContentLoader reads every stored collection; FEATURED_INSIDER_EVENT collections are
     * removed only when both flags are on, and either flag off returns the list unchanged.
     */
    suspend fun fetchFilteredCollections(): List<HomeCollection> {
        val all = withContext(ioDispatcher, HomeContentLoader(this, null))

        val isFeatureFlagOn =
            (configService as FeatureFlagsImpl).isEnabledOrDefault(
                RemoteConfigKey.ENG_HIDE_HOME_FEATURED_INSIDER_EVENT_ENABLED,
                false
            )

        // Reads the cached flag state; no fetch happens here.
        val isRuntimeFlagOn =
            (calveRaService as FeatureFlagsImpl).isEnabledCached(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED)

        return if (isFeatureFlagOn && isRuntimeFlagOn) {
            all.filterNot { it.type == CollectionType.FEATURED_INSIDER_EVENT }
        } else {
            all
        }
    }

    /**
     * Branches are tried in order, so the specific Apollo and network types are mapped before the
     * SdkBaseException branch, and an exception that is already an SdkBaseException is returned as
     * is rather than wrapped again. ApiException is classified by its cause: unknown host means
     * offline, socket timeout means timeout, anything else is an Apollo error.
     */
    private fun Throwable.toSdkException(): SdkBaseException = when (this) {
        is ApolloNetworkFailure -> HttpFailure(code, this, ErrorInfo(message = null, details = null))

        is ApiException -> when {
            // Only the direct cause is inspected; a host or timeout failure nested deeper falls
            // through to the Apollo error category.
            cause is UnknownHostException -> TypedException(
                ErrorCategory.NETWORK_OFFLINE,
                this,
                errorInfo = ErrorInfo(message = null, details = null)
            )
            cause is SocketTimeoutException -> TypedException(
                ErrorCategory.NETWORK_TIMEOUT,
                this,
                errorInfo = ErrorInfo(message = null, details = null)
            )
            else -> TypedException(errorCategory = ErrorCategory.APOLLO_ERROR, this, errorInfo = ErrorInfo(message = null, details = null))
        }

        is ApolloErrorException -> TypedException(errorCategory = ErrorCategory.APOLLO_ERROR, this, errorInfo = ErrorInfo(message = null, details = null))
        is SocketTimeoutException -> ErrorCodeException(NetworkErrorKind.NETWORK_TIMEOUT, cause = this, errorInfo = ErrorInfo(message = null))
        is UnknownHostException ->
            ErrorCodeException(
                NetworkErrorKind.NETWORK_OFFLINE,
                cause = this,
                errorInfo = ErrorInfo(message = null)
            )
        is ConnectException -> ErrorCodeException(NetworkErrorKind.NETWORK_OFFLINE, cause = this, errorInfo = ErrorInfo(message = null))
        is HttpException -> {
            // Keeps the HTTP status both as the numeric code and as text, and adds the request URL
            // when the response and its raw request are present.
            HttpFailure(
                code = this.code(),
                cause = this,
                errorInfo = ErrorInfo(
                    url = response()?.raw()?.request?.url?.toString(),
                    message = null,
                    statusCode = code().toString()
                )
            )
        }
        is SdkBaseException -> this
        else -> TypedException(ErrorCategory.GENERIC_ERROR, this, errorInfo = ErrorInfo(message = null, details = null))
    }

    /**
     * Used by the fetch methods so every failure they return carries an SdkBaseException.
     */
    private fun <T> Throwable.toFailure(): Result<T> = Result.failure(this.toSdkException())

    private companion object {
        // Shared-preferences key for the time of the last stored update, read in
        // loadHomeCollections for the TTL check and for the returned timestamp.
        const val HOME_COLLECTION_LAST_UPDATED_TIME = "last_updated_time_home_collections"
    }

    /**
     * Runs one database operation on the collections DAO's query handle, then one on the items
     * DAO's handle, in that order.
     */
    suspend fun clearCachedCollections() {
        k4_2.G(homeCollectionDao.query, false, true, DatabaseQueryFunction(19))
        k4_2.G(
            homeCollectionItemDao.query,
            false,
            true,
            DatabaseQueryFunction(21)
        )
    }

}
