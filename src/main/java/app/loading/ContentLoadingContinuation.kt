/*
 * Runs one of several suspend jobs for article content behind a single suspend (CoroutineScope) ->
 * Any? function. The jobs are status collection, paging a tag's articles, deleting a bookmark,
 * loading an ad into an article body, prefetching item statuses, refreshing followed topics and
 * submitting an account request. Each constructor packs its arguments into the same eight untyped
 * fields and fixes a variant number. invoke switches on that number, and the chosen body casts the
 * fields back to the types it expects, so a field filled with the wrong type fails at that cast.
 * Bodies that do I/O move onto their dependency's dispatcher with withContext, and most of them
 * turn exceptions into app failure types.
 */
package app.loading

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.account.AccountRepository
import app.account.request.AccountRequest
import app.account.result.AccountResult
import app.ads.AdPlacementController
import app.ads.LoadAdBlock
import app.ads.targeting.WelsaNix
import app.articlestatus.ArticleStatusCoordinator
import app.body.ArticleBodyPart
import app.bookmarks.BookmarkRepository
import app.ads4.Coordinator
import app.coroutine3.StoreArticlesBlock
import app.coroutine3.TagArticlesPagingSource
import app.error.ApiException
import app.error.ApolloErrorException
import app.error.ApolloNetworkFailure
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import app.failure.AppFailure
import app.failure.CategorizedFailure
import sdk.error.HttpFailure
import sdk.error.ErrorCodeException as NetworkFailure
import app.sync.FlowCombiner
import app.follow.api.FollowDependencies
import follow.FollowEntity
import app.follow.model.FollowType
import app.podcast2.PrefetchParams
import app.provider.ProviderCalls
import app.renderable.Article
import app.status.query.ReadStatusQuery
import app.story.StoryIds
import app.audio.player.VideoSyncCoroutine
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

/**
 * Coroutine bodies for loading content; the constructor used selects which body runs.
 */
class ContentLoadingContinuation private constructor(
    val variant: Int,
    val adIndex: Int,
    val adCount: Int,
    val adPart: Any?,
    val source: Any?,
    val input: Any?,
    val holder: Any?,
    val dependency: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Builds variant 3. part goes to adPart, controller to source, parts to input, article to
     * holder and targeting to dependency. adIndex is zero-based and adCount is the total, so both
     * are used for numbering and logging; parts is only read for its size.
     */
    constructor(
        adIndex: Int,
        adCount: Int,
        part: AdBannerBodyPart,
        controller: AdPlacementController,
        parts: List<*>,
        article: Article,
        targeting: WelsaNix
    ) : this(3, adIndex, adCount, part, controller, parts, article, targeting)

    /**
     * Keeps only source and dependency, and the caller picks the body. Variant 0 expects an
     * ArticleStatusCoordinator and a StatusRequest; variant 4 expects a Coordinator and
     * PrefetchParams.
     */
    constructor(source: Any?, dependency: Any?, variant: Int) :
        this(variant, 0, 0, null, source, null, null, dependency)

    /**
     * Fills only input and dependency. Variant 2 expects a String article id and a
     * BookmarkRepository. Any number that invoke does not list expects an AccountRepository and an
     * AccountRequest.
     */
    constructor(input: Any?, dependency: Any?, flag: Boolean, variant: Int) :
        this(variant, 0, 0, null, null, input, null, dependency)

    /**
     * Variant 5 needs nothing but the follow dependencies, stored in dependency.
     */
    constructor(follows: FollowDependencies) : this(5, 0, 0, null, null, null, null, follows)

    /**
     * Variant 1 serves RemoteMediator loads; errorInfo is attached to every error result the load
     * returns.
     */
    constructor(
        loadType: LoadType,
        state: PagingState<*, *>,
        mediator: TagArticlesPagingSource,
        errorInfo: ErrorInfo
    ) : this(1, 0, 0, null, loadType, state, mediator, errorInfo)

    /**
     * The result type depends on the branch: MediatorResult for 1, Result for 2 and for the
     * default branch, Unit otherwise. Because else matches every other number, 6, -1 or any
     * unlisted variant runs submitAccountRequest.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (variant) {
        0 -> collectArticleStatuses()
        1 -> loadPage()
        2 -> deleteBookmarks()
        3 -> loadAd()
        4 -> collectStories()
        5 -> loadFollowTopics()
        else -> submitAccountRequest()
    }

    /**
     * Combines live statuses for the requested ids with the stored statuses for the same ids. It
     * keeps collecting until both flows finish or the coroutine is cancelled.
     */
    private suspend fun collectArticleStatuses() {
        val coordinator = source as ArticleStatusCoordinator
        val ids = (dependency as StatusRequest).ids
        try {
            val statusFlow = coordinator.statusSource.articleStatusFlow(ids)
            val repository = coordinator.statusRepository
            // Only building the stored-status source runs on the repository's dispatcher; later
            // emissions follow the flowOn below.
            val storedFlow = withContext(repository.dispatcher, ReadStatusQuery(repository, ids, 26))
            // collect() takes no action, so every effect of this body comes from the combine
            // block. flowOn moves the upstream work onto the coordinator's dispatcher.
            FlowCombiner(8, statusFlow, storedFlow, StatusCombineBlock(coordinator, 0))
                .flowOn(coordinator.dispatcher)
                .collect()
        } catch (e: CancellationException) {
            // This branch must stay above the Exception branch, which would otherwise absorb
            // cancellation as well.
            throw e
        } catch (e: Exception) {
            // Failures are ignored; only cancellation propagates.
        }
    }

    /**
     * Works out which page a load needs, fetches and stores it, then reports success or a
     * categorized error. Paging keys come from the paging source, and lastLoadedPage stops the
     * same or an earlier page from loading twice.
     */
    @OptIn(ExperimentalPagingApi::class)
    private suspend fun loadPage(): RemoteMediator.MediatorResult {
        val loadType = source as LoadType
        val errorInfo = dependency as ErrorInfo
        val state = input as PagingState<*, *>
        val mediator = holder as TagArticlesPagingSource
        val dependencies = mediator.dependencies
        try {
            Timber.d("Load type $loadType")
            val pageSize = state.config.pageSize
            val page = when (loadType) {
                LoadType.REFRESH -> {
                    val keys = mediator.refreshKeys(state)
                    // A refresh reloads the page before the next key. Keys with nextKey 4 give
                    // page 3; no keys, or keys without a nextKey, give page 1.
                    keys?.nextKey?.minus(1) ?: 1
                }
                LoadType.PREPEND -> {
                    val keys = mediator.firstItemKeys(state)
                    // With no stored keys, the result is success without ending pagination. With
                    // keys but no prevKey, the start has been reached and endOfPaginationReached
                    // is true.
                    keys?.prevKey
                        ?: return RemoteMediator.MediatorResult.Success(endOfPaginationReached = keys != null)
                }
                LoadType.APPEND -> {
                    val keys = mediator.lastItemKeys(state)
                    // The same rule applies at the tail: keys without a nextKey mean the last page
                    // is already loaded.
                    keys?.nextKey
                        ?: return RemoteMediator.MediatorResult.Success(endOfPaginationReached = keys != null)
                }
            }
            Timber.d("Pagination current page $page")
            // The guard skips the fetch for negative pages and, except on a refresh, for pages at or
            // below the last one loaded. With lastLoadedPage 3, an append for page 2 or 3 returns
            // success at once.
            if (page < 0 || (loadType != LoadType.REFRESH && mediator.lastLoadedPage >= page)) {
                return RemoteMediator.MediatorResult.Success(endOfPaginationReached = false)
            }
            // Fetching and storing both run on the dependencies' dispatcher and happen in this
            // order. Listeners and lastLoadedPage only see a page after it has been stored.
            val articles = withContext(
                dependencies.dispatcher,
                VideoSyncCoroutine(mediator.tag, page, pageSize, dependencies)
            )
            withContext(
                dependencies.dispatcher,
                StoreArticlesBlock(articles, loadType, dependencies, mediator.tag, page)
            )
            mediator.onPageLoaded.invoke(page, articles.map { it.article.info().id })
            // lastLoadedPage advances only after the store and the callback succeed, so a failed
            // page can be requested again.
            mediator.lastLoadedPage = page
            // An empty page is the only signal that ends pagination here.
            return RemoteMediator.MediatorResult.Success(endOfPaginationReached = articles.isEmpty())
        } catch (e: ApolloNetworkFailure) {
            // The network failure is classified by its cause: no host resolution means offline, a
            // socket timeout means timeout, and anything else is an Apollo error.
            val category = when (e.cause) {
                is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
                else -> ErrorCategory.APOLLO_ERROR
            }
            return RemoteMediator.MediatorResult.Error(CategorizedFailure(category, e, errorInfo))
        } catch (e: ApolloErrorException) {
            return RemoteMediator.MediatorResult.Error(
                CategorizedFailure(ErrorCategory.APOLLO_ERROR, e, errorInfo)
            )
        } catch (e: Exception) {
            // The general branch also catches coroutine cancellation. ensureActive rethrows when
            // the job is cancelled, so cancellation is not reported as a load error.
            coroutineContext.ensureActive()
            Timber.e(e, "Something went wrong")
            return RemoteMediator.MediatorResult.Error(
                CategorizedFailure(ErrorCategory.GENERIC_ERROR, e, errorInfo)
            )
        }
    }

    /**
     * Removes a saved story and returns Result.success on completion. Every exception except
     * cancellation becomes a failure carrying ErrorInfo, chosen by the first catch branch that
     * matches.
     */
    private suspend fun deleteBookmarks(): Result<Unit> {
        val articleId = input as String
        val repository = dependency as BookmarkRepository
        return try {
            // An empty id throws IllegalArgumentException. Only the final Exception branch catches
            // it, so it returns a GENERIC_ERROR failure.
            require(articleId.isNotEmpty())
            // Ids with this prefix are first marked unsaved in the repository, before the remote
            // delete is attempted.
            if (articleId.startsWith("gobbet/")) {
                repository.updateSaved(false, articleId, "")
            }
            val response = repository.storiesApi.deleteStory(StoryIds.toRequestId(articleId))
            // The response code is only logged. Success is returned whenever deleteStory returns
            // without throwing.
            Timber.d("Response from delete bookmarks: ${response.code()}")
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            // The code carried by the ApiException becomes the HttpFailure code.
            Result.failure(HttpFailure(e.code, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: ApolloNetworkFailure) {
            val category = when (e.cause) {
                is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
                else -> ErrorCategory.APOLLO_ERROR
            }
            Result.failure(CategorizedFailure(category, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: ApolloErrorException) {
            Result.failure(
                CategorizedFailure(
                    ErrorCategory.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        } catch (e: SocketTimeoutException) {
            // Raw socket errors reach these branches only when they are not wrapped in an Apollo
            // failure. A timeout maps to NETWORK_TIMEOUT; unknown host and refused connection both
            // map to NETWORK_OFFLINE.
            Result.failure(
                NetworkFailure(
                    NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (e: UnknownHostException) {
            Result.failure(
                NetworkFailure(
                    NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (e: ConnectException) {
            Result.failure(
                NetworkFailure(
                    NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (e: HttpException) {
            // The URL is taken from the raw OkHttp request and stays null when the HttpException
            // has no response.
            val url = e.response()?.raw()?.request?.url?.toString()
            Result.failure(
                HttpFailure(
                    e.code(), e, ErrorInfo(116, url, null, null, e.code().toString(), null, null, null)
                )
            )
        } catch (e: AppFailure) {
            // An AppFailure is already in the app's error form, so it is returned unchanged
            // instead of falling through to the generic branch.
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(
                CategorizedFailure(
                    ErrorCategory.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        }
    }

    /**
     * Loads one ad and swaps the matching placeholder in the controller's body parts for a loaded
     * banner. It then pushes a copy of the article with the new parts to the UI.
     */
    private suspend fun loadAd() {
        val part = adPart as AdBannerBodyPart
        val controller = source as AdPlacementController
        try {
            // The message is 1-based: adIndex 0 with adCount 3 logs "Loading ad 1/3".
            Timber.d("AdsPlacement: Loading ad ${adIndex + 1}/$adCount at position ${part.position}")
            val adLoader = controller.adLoader
            val article = holder as Article
            // The ad request runs on the loader's dispatcher and receives the 1-based ad number
            // and the count of body parts.
            val ad = withContext(
                adLoader.dispatcher,
                LoadAdBlock(
                    article,
                    adLoader,
                    controller.primarySize,
                    controller.adUnitPath,
                    controller.secondarySize,
                    adIndex + 1,
                    controller.primaryOption,
                    controller.secondaryOption,
                    (input as List<*>).size,
                    dependency as WelsaNix,
                    controller.contentKey
                )
            )
            // The lock keeps the find, replace and copy steps together against other ad loads that
            // change the same bodyParts list.
            synchronized(controller.lock) {
                // The placeholder may already be gone, for example replaced or removed by another
                // update. In that case nothing changes and only a warning is logged.
                val index = controller.bodyParts.indexOf(part)
                if (index >= 0) {
                    // A fresh part with the same id and position replaces the placeholder instead
                    // of changing it in place, and status is set to 0 along with the loaded ad.
                    val loadedPart = AdBannerBodyPart(part.id)
                    loadedPart.ad = ad
                    loadedPart.position = part.position
                    loadedPart.status = 0
                    controller.bodyParts[index] = loadedPart
                    val adNumber = adIndex + 1
                    Timber.d("AdsPlacement: Replaced ad placeholder at index $index with loaded ad $adNumber")
                    // The article gets its own snapshot of the list, so later replacements under
                    // the lock do not change an article already handed out.
                    val parts = ArrayList<ArticleBodyPart>(controller.bodyParts.size)
                    for (bodyPart in controller.bodyParts) {
                        parts.add(bodyPart)
                    }
                    val updatedArticle = article.copy(bodyParts = parts)
                    Timber.d("AdsPlacement: Notifying UI with updated article for ad $adNumber")
                    // The callback may be null, and it is called while the lock is held.
                    controller.onArticleUpdated?.invoke(updatedArticle)
                } else {
                    Timber.w("AdsPlacement: Could not find ad banner in list for ad ${adIndex + 1}")
                }
            }
        } catch (e: Exception) {
            // A failed ad load is only logged; the placeholder stays in the list.
            Timber.e(e, "AdsPlacement: Failed to load ad at position ${adIndex + 1}")
        }
    }

    /**
     * Works like collectArticleStatuses, but the live flow is keyed by statusIds and the stored
     * query by itemIds, with a different value passed to the combine block.
     */
    private suspend fun collectStories() {
        val coordinator = source as Coordinator
        val params = dependency as PrefetchParams
        try {
            val statusFlow = coordinator.statusSource.itemStatusFlow(params.statusIds)
            val repository = coordinator.statusRepository
            val storedFlow = withContext(repository.dispatcher, ReadStatusQuery(repository, params.itemIds, 26))
            FlowCombiner(8, statusFlow, storedFlow, StatusCombineBlock(coordinator, 10))
                .flowOn(coordinator.dispatcher)
                .collect()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures are ignored; only cancellation propagates.
        }
    }

    /**
     * Fetches the followed topics from the API and replaces every stored TOPIC follow with the
     * fetched list.
     */
    private suspend fun loadFollowTopics() {
        val follows = dependency as FollowDependencies
        // Failures are wrapped but not passed on.
        try {
            val response = follows.followApi.getFollowItems("topic")
            // System.currentTimeMillis() is read once per item, so entities from one response can
            // carry slightly different timestamps.
            val topics = response.items.map { FollowEntity(System.currentTimeMillis(), it.id, it.name, true) }
            // Replacement happens only after the whole response has been mapped. A failed fetch or
            // mapping leaves the stored follows untouched.
            follows.replaceFollows(FollowType.TOPIC, topics)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            HttpFailure(e.code, e, ErrorInfo(121, null, null, null, null, null, null, null))
        } catch (e: ApolloNetworkFailure) {
            val category = when (e.cause) {
                is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
                else -> ErrorCategory.APOLLO_ERROR
            }
            CategorizedFailure(category, e, ErrorInfo(121, null, null, null, null, null, null, null))
        } catch (e: ApolloErrorException) {
            CategorizedFailure(ErrorCategory.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
        } catch (e: SocketTimeoutException) {
            NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null))
        } catch (e: UnknownHostException) {
            NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null))
        } catch (e: ConnectException) {
            NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null))
        } catch (e: HttpException) {
            val url = e.response()?.raw()?.request?.url?.toString()
            HttpFailure(e.code(), e, ErrorInfo(116, url, null, null, e.code().toString(), null, null, null))
        } catch (e: AppFailure) {
        } catch (e: Exception) {
            CategorizedFailure(ErrorCategory.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
        }
    }

    /**
     * Gets an identity token, submits the request with it and maps any failure the same way
     * deleteBookmarks does.
     */
    private suspend fun submitAccountRequest(): Result<AccountResult> {
        val repository = input as AccountRepository
        val request = dependency as AccountRequest
        return try {
            // Fetching the token comes first, so a failure here stops the submission and is mapped
            // like any other error.
            val token = ProviderCalls.request(repository.idProvider, Unit)
            // getOrThrow turns a failed Result from submit into an exception, which then goes
            // through the same catch branches.
            val result = repository.submit(token, request).getOrThrow()
            Result.success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Result.failure(HttpFailure(e.code, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: ApolloNetworkFailure) {
            val category = when (e.cause) {
                is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
                else -> ErrorCategory.APOLLO_ERROR
            }
            Result.failure(CategorizedFailure(category, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: ApolloErrorException) {
            Result.failure(
                CategorizedFailure(
                    ErrorCategory.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        } catch (e: SocketTimeoutException) {
            Result.failure(
                NetworkFailure(
                    NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (e: UnknownHostException) {
            Result.failure(
                NetworkFailure(
                    NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (e: ConnectException) {
            Result.failure(
                NetworkFailure(
                    NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (e: HttpException) {
            val url = e.response()?.raw()?.request?.url?.toString()
            Result.failure(
                HttpFailure(
                    e.code(), e, ErrorInfo(116, url, null, null, e.code().toString(), null, null, null)
                )
            )
        } catch (e: AppFailure) {
            // When submit's Result already held an AppFailure, that failure comes back out
            // unchanged.
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(
                CategorizedFailure(
                    ErrorCategory.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        }
    }
}
