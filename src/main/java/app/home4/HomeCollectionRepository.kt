/*
 * Loads the home screen's collections, plus a separate TWIB collection, either from the local
 * cache or from the network. loadCollectionsWithCache is the centre: it reads the stored
 * collections and decides whether they are fresh enough. If they are not, it fetches both sources
 * one after the other, groups the results, saves them and reads them back. Each network path turns
 * its exceptions into a failed Result. fetchStatus holds timing data from the most recent cache
 * check or fetch. filterHomeCollections is used on every read, so remote config flags can hide
 * featured insider events from both cached and freshly fetched data.
 */
package app.home4

import app.bootstrap.AppUtils
import app.home.collection.HomeType
import app.content3.ArticleDao2
import app.content3.CollectionAdapter
import app.content3.HomeCollectionDao
import app.content3.PodcastDatabase
import app.content3.EpisodeDao
import app.articles2.ArticleDataUtil
import app.articles2.ArticleRepository
import app.coroutine9.AuthQueryRunner
import app.config4.EnvironmentProvider
import app.model.content.CollectionType
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import app.flow.collect.DataStoreHelper
import app.flow.collect.DataStoreKeys
import app.flow.collect.SharedPrefsHelper
import app.game.GameRepository
import app.logging4.Logger
import app.feed2.ForYouRepository2
import app.remoteconfig.RemoteConfigReader
import app.remoteconfig.RemoteConfigSource
import app.remoteconfig2.RemoteConfigSource2
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import app.apierror.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.TwibCollection
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class HomeCollectionRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val articleDataUtil: ArticleDataUtil,
    private val graphQlService: AuthQueryRunner,
    private val homeCollectionDao: CollectionAdapter,
    private val homeCollectionItemDao: HomeCollectionDao,
    private val gameRepository: GameRepository,
    private val articleDao: ArticleDao2,
    private val homeCollectionJsonAdapter: JsonAdapter<HomeCollection>,
    private val articleRepository: ArticleRepository,
    private val articleEntityDataJsonAdapter: JsonAdapter<*>,
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val dataStoreHelper: DataStoreHelper,
    private val calveRaService: RemoteConfigSource,
    private val configService: RemoteConfigSource,
    private val configRepository: RemoteConfigSource2,
    private val forYouTopicsRepository: ForYouRepository2,
    private val appDatabase: AppDatabase,
    private val environmentProvider: EnvironmentProvider,
    private val podcastsDao: PodcastDatabase,
    private val podcastEpisodesDao: EpisodeDao
) {

    @Volatile
    var fetchStatus: HomeStartupCacheInfo? = null

    /**
     * Runs vacuumTask on the collection store first, then on the collection item store.
     */
    suspend fun clearHomeCollectionCaches() {
        homeCollectionDao.vacuumTask()
        homeCollectionItemDao.vacuumTask()
    }

    /**
     * Loads the collections on the IO dispatcher and wraps any failure in a Result instead of
     * throwing, except cancellation, which is rethrown.
     */
    suspend fun fetchCollectionItems(homeType: HomeType): Result<List<HomeCollection>> {
        return try {
            val collections = withContext(ioDispatcher) {
                CollectionLoader(homeType).citySwitchLoop()
            }
            Result.success(collections)
        } catch (error: CancellationException) {
            throw error
        } catch (error: HttpStatusException) {
            Result.failure(HttpError(error.statusCode, error, ErrorInfo(121)))
        } catch (error: ApolloNetworkError) {
            val type = when (error.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(ApolloFailure(type, error, ErrorInfo(121)))
        } catch (error: ApolloError) {
            Result.failure(ApolloFailure(ErrorType.APOLLO_ERROR, error, ErrorInfo(121)))
        } catch (error: SocketTimeoutException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, error, ErrorInfo(125)))
        } catch (error: UnknownHostException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, error, ErrorInfo(125)))
        } catch (error: ConnectException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, error, ErrorInfo(125)))
        } catch (error: HttpException) {
            // Any link in the response-to-URL chain may be null, so the URL in the error info can
            // be null.
            val url = error.response()?.raw()?.request?.url?.toString()
            Result.failure(
                HttpError(
                    code = error.code(),
                    cause = error,
                    info = ErrorInfo(116, url, null, null, error.code().toString())
                )
            )
        } catch (error: ApiErrorException) {
            Result.failure(error)
        } catch (error: Exception) {
            Result.failure(ApolloFailure(ErrorType.GENERIC_ERROR, error, ErrorInfo(121)))
        }
    }

    /**
     * Has the same error mapping as fetchCollectionItems, but loads a single TWIB collection
     * through loadByIndex.
     */
    suspend fun fetchTwibCollection(): Result<TwibCollection> {
        return try {
            val collection = withContext(ioDispatcher) {
                TwibCollectionLoader().loadByIndex()
            }
            Result.success(collection)
        } catch (error: CancellationException) {
            throw error
        } catch (error: HttpStatusException) {
            Result.failure(HttpError(error.statusCode, error, ErrorInfo(121)))
        } catch (error: ApolloNetworkError) {
            val type = when (error.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(ApolloFailure(type, error, ErrorInfo(121)))
        } catch (error: ApolloError) {
            Result.failure(ApolloFailure(ErrorType.APOLLO_ERROR, error, ErrorInfo(121)))
        } catch (error: SocketTimeoutException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, error, ErrorInfo(125)))
        } catch (error: UnknownHostException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, error, ErrorInfo(125)))
        } catch (error: ConnectException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, error, ErrorInfo(125)))
        } catch (error: HttpException) {
            val url = error.response()?.raw()?.request?.url?.toString()
            Result.failure(
                HttpError(
                    code = error.code(),
                    cause = error,
                    info = ErrorInfo(116, url, null, null, error.code().toString())
                )
            )
        } catch (error: ApiErrorException) {
            Result.failure(error)
        } catch (error: Exception) {
            Result.failure(ApolloFailure(ErrorType.GENERIC_ERROR, error, ErrorInfo(121)))
        }
    }

    /**
     * Returns null when the topics repository reports a failure.
     */
    suspend fun loadForYouTopics(): List<HomeCollection>? {
        return forYouTopicsRepository.buildHomeCollectionsFromTopics().getOrNull()
    }

    /**
     * Because loadCollectionsWithCache returns success even when fetching fails, this still yields
     * whatever the store holds; an empty list is the last fallback.
     */
    suspend fun getHomeCollections(homeType: HomeType): List<HomeCollection> {
        return loadCollectionsWithCache(homeType, false).getOrNull()?.data ?: emptyList()
    }

    /**
     * Returns success in every path. Network problems come back in HomeCollectionResult's error
     * field next to the stored collections, so callers always get data.
     */
    suspend fun loadCollectionsWithCache(
        homeType: HomeType,
        forceRefresh: Boolean
    ): Result<HomeCollectionResult> {
        var collections = filterHomeCollections()
        val cachedDate = sharedPrefsHelper.getLong("last_updated_time_home_collections", 0L)
        val updateStandard = configRepository.getLastUpdateMillis()
        val nowDate = System.currentTimeMillis()
        // toDays on epoch millis counts whole UTC days, so the cache also expires once a UTC
        // midnight passes. For example, cached at 23:50 and read at 00:10 counts as expired even
        // if updateStandard is an hour.
        val compareDay = TimeUnit.MILLISECONDS.toDays(nowDate) > TimeUnit.MILLISECONDS.toDays(cachedDate)
        // Example: cachedDate 10:00, updateStandard 3,600,000 ms, now 10:30 on the same UTC day.
        // 10:30 is not past 11:00 and compareDay is false, so the cache is still fresh.
        val isTimeExpired = nowDate > cachedDate + updateStandard || compareDay

        val flowValue = dataStoreHelper.getStringFlow(DataStoreKeys.HOME_TYPE, "").first()
        // The cache is only reused when it was stored for the same HomeType, compared by enum name
        // against the saved value.
        val matchingDate = flowValue == homeType.name

        // Serve the cached collections while they are fresh, for the same home type, unless a refresh is forced
        if (collections.isNotEmpty() && !isTimeExpired && matchingDate && !forceRefresh) {
            fetchStatus = HomeStartupCacheInfo(true, System.currentTimeMillis() - cachedDate, null)
            return Result.success(HomeCollectionResult(collections, null))
        }

        // The two fetches run one after the other, TWIB first. The recorded duration covers both
        // of them.
        val startedAt = System.currentTimeMillis()
        val twibResult = fetchTwibCollection()
        val collectionResult = fetchCollectionItems(homeType)
        fetchStatus = HomeStartupCacheInfo(false, null, System.currentTimeMillis() - startedAt)
        val mainCollections = collectionResult.getOrNull()
        val twibCollection = twibResult.getOrNull()
        // A failed fetch reaches the grouper as null, so grouping and saving still run with
        // whatever part succeeded.
        val grouped = withContext(ioDispatcher) {
            CollectionGrouper(mainCollections, twibCollection, ioDispatcher).orchestrate()
        }

        withContext(ioDispatcher) {
            CollectionSaver(homeType, grouped).insertToDb()
        }
        // Reading back from the store, rather than using the grouped data, means the returned list
        // is exactly what was saved, with the config filter applied.
        collections = filterHomeCollections()

        // A collection error takes priority over a TWIB error; only one of them is reported.
        val resultError = collectionResult.exceptionOrNull()?.let { AppUtils.toNetworkException(it) }
            ?: twibResult.exceptionOrNull()?.let { AppUtils.toNetworkException(it) }
        return Result.success(HomeCollectionResult(collections, resultError))
    }

    /**
     * ids is filled in place by loopArticleIds, so IDs gathered before an error are still
     * returned. Errors other than cancellation are only logged.
     */
    suspend fun getEspressoArticleIds(): ArrayList<String> {
        val ids = ArrayList<String>()
        try {
            withContext(ioDispatcher) {
                loopArticleIds(ids)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Logger.log("getEspressoArticleIds error " + error.message)
        }
        return ids
    }

    suspend fun filterHomeCollections(): List<HomeCollection> {
        val collections = withContext(ioDispatcher) {
            allCollectionsFilter()
        }
        // Featured insider event collections are dropped only when both flags are on: the hide
        // flag, which defaults to false, and the global play launch flag.
        val hideInsider = (configService as RemoteConfigReader).isEnabledOrDefault(RemoteConfigKey.ENG_HIDE_HOME_FEATURED_INSIDER_EVENT_ENABLED, false)
        val isPlayGlobal = (calveRaService as RemoteConfigReader).isFeatureOn(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED)
        return if (hideInsider && isPlayGlobal) {
            collections.filter { it.type != CollectionType.FEATURED_INSIDER_EVENT }
        } else {
            collections
        }
    }
}
