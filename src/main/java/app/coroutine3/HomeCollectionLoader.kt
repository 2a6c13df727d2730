/*
 * Loads one home-screen collection through a GraphQL query and returns a Result that holds an SDK
 * error when the load fails. invoke delegates to loadCollection. loadCollection builds the query
 * from primaryTag or fallbackTag and executes it. It maps the tag payload into an article, filters
 * the article's collection items by remote and debug config, and passes the article to
 * services.updateCollection. Last, it runs a download step over the page's content items on the
 * downloader's IO dispatcher. Any exception on that path reaches invoke's catch, which classifies
 * it and attaches an ErrorInfo built from the same tag.
 */
package app.coroutine3

import app.content2.NarrationPreference
import app.content2.PaginationArguments
import app.content2.PaginationType
import androidx.paging.LoadType
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.ErrorKind
import app.error.NetworkErrorKind
import app.graphql2.CollectionQuery
import app.home.collection.CollectionArticleItem
import app.mock.CollectionsCache
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.context.j0_2
import app.http.cache.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import qz.a_2
import qz.b_2
import qz.c_2
import retrofit2.HttpException
import sdk.error.ErrorCodeException
import sdk.error.HttpFailure
import sdk.error.SdkBaseException
import sdk.error.TypedException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * At least one of the two tags must be non-null; otherwise every load fails with INTERNAL_ERROR.
 */
class HomeCollectionLoader(
    private val services: AppServices,
    private val primaryTag: String?,
    private val fallbackTag: String?
) {
    /**
     * Returns success only if the whole load, including the download step, completes. The when
     * branches are tried in order, so an SdkBaseException that no earlier branch matches is
     * returned unchanged and keeps its own kind. Only Exception is caught; Errors propagate.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit> {
        // Uses the same precedence as the query choice. With primaryTag "x" and fallbackTag "y"
        // the errors report "x". With primaryTag null they report "y". With both null they report
        // null.
        val tag = primaryTag ?: fallbackTag
        return try {
            loadCollection(services, primaryTag, fallbackTag)
            Result.success(Unit)
        } catch (throwable: Exception) {
            // Cancellation is rethrown; every other failure is mapped to the SDK's error types.
            Result.failure(when (throwable) {
                is CancellationException -> throw throwable
                is b_2 -> HttpFailure(
                    throwable.a(),
                    throwable,
                    this@HomeCollectionLoader.httpFailureInfo(tag, "FindTag")
                )
                is c_2 -> {
                    // The category comes from the wrapped cause, so an offline or timed-out
                    // transport under c_2 is not reported as a plain APOLLO_ERROR.
                    val typedThrowable = when {
                        throwable.cause is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
                        throwable.cause is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
                        else -> ErrorCategory.APOLLO_ERROR
                    }
                    TypedException(
                        typedThrowable,
                        throwable,
                        this@HomeCollectionLoader.typedErrorInfo(tag, "FindTag")
                    )
                }
                is a_2 -> TypedException(
                    ErrorCategory.APOLLO_ERROR,
                    throwable,
                    this@HomeCollectionLoader.typedErrorInfo(tag, "FindTag")
                )
                is SocketTimeoutException -> ErrorCodeException(
                    NetworkErrorKind.NETWORK_TIMEOUT,
                    throwable,
                    this@HomeCollectionLoader.networkErrorInfo(tag)
                )
                is UnknownHostException -> ErrorCodeException(
                    NetworkErrorKind.NETWORK_OFFLINE,
                    throwable,
                    this@HomeCollectionLoader.networkErrorInfo(tag)
                )
                is ConnectException -> ErrorCodeException(
                    NetworkErrorKind.NETWORK_OFFLINE,
                    throwable,
                    this@HomeCollectionLoader.networkErrorInfo(tag)
                )
                is HttpException -> HttpFailure(
                    throwable.code(),
                    throwable,
                    this@HomeCollectionLoader.httpErrorInfo(tag, throwable.response()?.raw()?.request?.url?.toString(), throwable.code().toString())
                )
                is SdkBaseException -> throwable
                else -> TypedException(
                    ErrorCategory.GENERIC_ERROR,
                    throwable,
                    this@HomeCollectionLoader.typedErrorInfo(tag, "FindTag")
                )
            })
        }
    }

    private suspend fun loadCollection(
        services: AppServices,
        primaryTag: String?,
        fallbackTag: String?
    ) {
        // Both flags default to false when unset, so game items are stripped and no mock items are
        // added.
        val gameItemsEnabled = services.remoteConfig.isEnabledOrDefault(RemoteConfigKey.GAME_ITEMS_ENABLED, defaultValue = false)
        val mockGameItemsEnabled = services.debugConfig.isEnabledOrDefault(RemoteConfigKey.MOCK_GAME_ITEMS_ENABLED, defaultValue = false)

        // Requests the first page with offset paging, 16 items per page.
        val pagination = PaginationArguments(
            first = j0_2(16),
            pageNumber = j0_2(1),
            pagingType = j0_2(PaginationType.OFFSET)
        )
        val preference = NarrationPreference.PREFER_ACTOR_NARRATION

        // primaryTag wins and is sent as the tag. fallbackTag is used only when primaryTag is
        // null, and it is sent as a label group.
        val query = when {
            primaryTag != null -> CollectionQuery(
                tag = j0_2(primaryTag),
                pagination = pagination,
                includeNarratedContent = j0_2(true)
            )
            fallbackTag != null -> CollectionQuery(
                labelGroup = j0_2(fallbackTag),
                pagination = pagination,
                includeNarratedContent = j0_2(true)
            )
            else -> throw SdkBaseException(ErrorKind.INTERNAL_ERROR)
        }

        val response = services.graphqlService.execute(query, j_2.NetworkOnly)
        val data = response.c
        // Missing data or a missing tag fails the load with INTERNAL_ERROR, which invoke returns
        // unchanged.
        val collectionResponse = data?.tag ?: run {
            throw SdkBaseException(ErrorKind.INTERNAL_ERROR)
        }

        val article = collectionResponse.toArticleModel(services.mappingContext, services.userState.current())
        val collections = article.collections

        // This runs before the game-item filter below.
        if (mockGameItemsEnabled) {
            CollectionsCache.addMockItems(collections)
        }
        // With game items disabled, each collection keeps only CollectionArticleItem entries. For
        // example, [article, game, article] becomes [article, article].
        if (!gameItemsEnabled) {
            collections.forEach { collection ->
                collection.items = collection.items.filterIsInstance<CollectionArticleItem>()
            }
        }

        // The article is published before downloads start, so it stays updated even if the
        // download step later throws and invoke reports a failure.
        services.updateCollection(article)

        val pageInfo = collectionResponse.pageInfo
        // A null pageInfo or edges yields an empty list, and the download step still runs with no
        // items.
        val contentItems = pageInfo?.edges?.toContentItems(services.mappingContext, services.userState.current()) ?: emptyList()

        // Suspends until the download step finishes on the IO dispatcher, using the REFRESH load
        // type and the article id as the screen id. Its exceptions propagate to invoke.
        withContext(
            services.downloader.ioDispatcher,
            DownloadWorkCoroutine(
                items = contentItems,
                loadType = LoadType.REFRESH,
                services = services.downloader,
                screenId = article.id
            )
        )
    }

    /**
     * Records the tag as screen name along with the operation name.
     */
    private fun httpFailureInfo(tag: String?, operationName: String): ErrorInfo {
        return ErrorInfo(screenName = tag, operationName = operationName)
    }

    private fun typedErrorInfo(tag: String?, operationName: String): ErrorInfo {
        return ErrorInfo(screenName = tag, operationName = operationName)
    }

    /**
     * Network failures record only the screen name.
     */
    private fun networkErrorInfo(tag: String?): ErrorInfo {
        return ErrorInfo(screenName = tag)
    }

    /**
     * url and tag are passed by position, so their order must match ErrorInfo's first two
     * parameters. url is null when the response carries no raw request.
     */
    private fun httpErrorInfo(tag: String?, url: String?, errorCode: String): ErrorInfo {
        return ErrorInfo(url, tag, errorCode = errorCode)
    }
}
