/*
 * Loads and syncs tag articles, follows, story deletion, ad banners, audio and editions, turning
 * thrown failures into typed errors. safeApiCall wraps most one-shot calls in a Result, while
 * loadTagArticles builds Paging mediator results from remote keys and the mediator's currentPage.
 * loadAdBanner swaps a loaded ad into the manager's body parts under its lock and pushes a copied
 * article to the UI. The two sync functions combine a repository flow with a store flow and
 * collect it only for the merge side effects.
 */
package app.tags

import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.ads.AdsPlacementManager
import analytics3.AnalyticsEvent
import app.article.ArticleUiState
import app.articlebody.BodyPart
import app.cache3.EditionRepositoryImpl
import app.core3.CoreTaskDispatcher
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import app.diagnostics.ApolloHttpError
import app.diagnostics.ApolloTransportError
import app.dispatch12.TaggedHandler
import app.edition.EditionRequest
import com.priraro.lamarr.core.models.Edition
import app.error.ErrorInfo
import app.error.ErrorType
import app.errormodel.NetworkErrorType
import app.errors.ApiError
import app.errors.ApolloErrorType
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import app.flow5.FollowRepository
import app.followmodel.FollowType
import app.podcast.ContentAudioParams
import app.sync.ContentSyncCoordinator
import app.syncrequest.ContentSyncRequest
import app.targeting.AdRequestContext
import com.bumptech.glide.c_2
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart
import com.priraro.liskov.core.network.restapi.StoriesApiService
import com.google.android.gms.internal.measurement.c4_2
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import app.logging4.d_2
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Runs [block] and maps every failure except cancellation to a typed error result.
 */
private inline fun <T> safeApiCall(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: ApolloHttpError) {
        Result.failure(
            ApolloNetworkError(e.statusCode, e, ErrorInfo(121, null, null, null, null, null, null, null))
        )
    } catch (e: ApolloTransportError) {
        // The transport failure is classified by its cause, so an UnknownHostException cause
        // becomes NETWORK_OFFLINE and a timeout cause becomes NETWORK_TIMEOUT.
        val errorType = when (e.cause) {
            is UnknownHostException -> ErrorType.NETWORK_OFFLINE
            is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
            else -> ErrorType.APOLLO_ERROR
        }
        Result.failure(ApiError(errorType, e, ErrorInfo(121, null, null, null, null, null, null, null)))
    } catch (e: ApolloError) {
        Result.failure(
            ApiError(ErrorType.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
        )
    } catch (e: SocketTimeoutException) {
        Result.failure(
            ApolloErrorType(
                NetworkErrorType.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: UnknownHostException) {
        Result.failure(
            ApolloErrorType(
                NetworkErrorType.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: ConnectException) {
        Result.failure(
            ApolloErrorType(
                NetworkErrorType.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: HttpException) {
        // The URL comes from the raw response's request and is null when there is no response; the
        // status code is also stored as a string in the error info.
        val url = e.response()?.raw()?.request?.url?.toString()
        Result.failure(
            ApolloNetworkError(
                e.code(), e, ErrorInfo(116, url, null, null, e.code().toString(), null, null, null)
            )
        )
    } catch (e: HttpStatusException) {
        // An HttpStatusException is already typed, so it is passed through unchanged.
        Result.failure(e)
    } catch (e: Exception) {
        Result.failure(
            ApiError(ErrorType.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
        )
    }

/**
 * Resolves which page to load from remote keys, fetches and saves it on the repository dispatcher,
 * then advances the mediator's page; errors become MediatorResult.Error carrying the given
 * errorInfo.
 */
suspend fun loadTagArticles(
    loadType: LoadType,
    state: PagingState<Int, *>,
    mediator: TagArticlesRemoteMediator,
    errorInfo: ErrorInfo
): RemoteMediator.MediatorResult {
    val repository = mediator.repository
    return try {
        d_2.a.a("Load type $loadType")
        val pageSize = state.config.pageSize
        val page = when (loadType) {
            LoadType.REFRESH -> {
                // a refresh reloads the page before the next key, or starts at the first page
                val remoteKey = mediator.remoteKeyClosestToCurrentPosition(state)
                // For example, a nextKey of 4 reloads page 3; without a key or nextKey the refresh
                // starts at page 1.
                remoteKey?.nextKey?.minus(1) ?: 1
            }
            LoadType.PREPEND -> {
                val remoteKey = mediator.remoteKeyForFirstItem(state)
                // With no prevKey, pagination has ended only if a key exists; when there is no key
                // at all, the result reports that more may follow.
                remoteKey?.prevKey
                    ?: return RemoteMediator.MediatorResult.Success(endOfPaginationReached = remoteKey != null)
            }
            LoadType.APPEND -> {
                val remoteKey = mediator.remoteKeyForLastItem(state)
                remoteKey?.nextKey
                    ?: return RemoteMediator.MediatorResult.Success(endOfPaginationReached = remoteKey != null)
            }
        }
        d_2.a.a("Pagination current page $page")
        // A page at or below currentPage was already loaded, so a prepend or append succeeds
        // without fetching. For example, with currentPage 3, an append that resolves to page 3 is
        // skipped. A refresh always fetches. Negative pages are rejected the same way.
        if (page < 0 || (loadType != LoadType.REFRESH && mediator.currentPage >= page)) {
            return RemoteMediator.MediatorResult.Success(endOfPaginationReached = false)
        }
        val tagId = mediator.tagId
        // Fetch and save are separate dispatcher switches, so nothing is saved unless the fetch
        // returned.
        val articles = withContext(repository.dispatcher) {
            repository.fetchArticles(tagId, page, pageSize)
        }
        withContext(repository.dispatcher) {
            repository.saveArticles(articles, loadType, tagId, page)
        }
        // currentPage is updated only after the save succeeds, so a failed load leaves it
        // unchanged and the same page can be requested again.
        mediator.onPageLoaded(page, articles.map { it.article.summary().id })
        mediator.currentPage = page
        // An empty page marks the end, so the page after the last full one still costs one
        // request.
        RemoteMediator.MediatorResult.Success(endOfPaginationReached = articles.isEmpty())
    } catch (e: ApolloTransportError) {
        val errorType = when (e.cause) {
            is UnknownHostException -> ErrorType.NETWORK_OFFLINE
            is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
            else -> ErrorType.APOLLO_ERROR
        }
        RemoteMediator.MediatorResult.Error(ApiError(errorType, e, errorInfo))
    } catch (e: ApolloError) {
        RemoteMediator.MediatorResult.Error(ApiError(ErrorType.APOLLO_ERROR, e, errorInfo))
    } catch (e: Exception) {
        // Rethrows if the coroutine was cancelled, so cancellation is not reported as a generic
        // paging error.
        coroutineContext.ensureActive()
        d_2.a.f(e, "Something went wrong")
        RemoteMediator.MediatorResult.Error(ApiError(ErrorType.GENERIC_ERROR, e, errorInfo))
    }
}

/**
 * Fetches followed topics and stores each one as an event stamped with the current time, its id
 * and type, and a true flag; errors are captured by safeApiCall.
 */
suspend fun loadFollowTopic(repository: FollowRepository) {
    val followType = FollowType.TOPIC
    safeApiCall {
        val data = repository.followApiService.getFollowItems("topic").data
        val items = data.map {
            AnalyticsEvent(System.currentTimeMillis(), it.id, it.type, true)
        }
        repository.saveFollows(followType, items)
    }
}

/**
 * Any throw here, including the require check on an empty id or a failed cast of the handler's
 * api, becomes a failed Result, mapped to GENERIC_ERROR unless a more specific branch matches.
 */
suspend fun handleDeleteStory(contentId: String, handler: TaggedHandler): Result<Unit> =
    safeApiCall {
        require(contentId.isNotEmpty())
        // Ids with this prefix are synced with false and an empty string before the delete request
        // is sent.
        if (contentId.startsWith("gobbet/")) {
            handler.syncStory(false, contentId, "")
        }
        val response = (handler.api as StoriesApiService).deleteStory(c4_2.L(contentId))
        d_2.a.a("Response from delete bookmarks: " + response.code())
    }

/**
 * Loads one ad for a placeholder part, then replaces that placeholder in the manager's body parts
 * and notifies the UI with an updated article.
 */
suspend fun loadAdBanner(
    index: Int,
    total: Int,
    part: AdBannerBodyPart,
    manager: AdsPlacementManager,
    adParts: List<*>,
    article: ArticleUiState,
    adContext: AdRequestContext
) {
    try {
        // index is zero-based; logs and the ad request use index + 1, so the first of three ads is
        // reported as 1/3.
        d_2.a.a("AdsPlacement: Loading ad " + (index + 1) + "/" + total + " at position " + part.position)
        val adLoader = manager.adLoader
        val adHeight = manager.adHeight
        val adWidth = manager.adWidth
        val adUnitPath = manager.adUnitPath
        val nonPersonalized = manager.nonPersonalized
        val lazyLoad = manager.lazyLoad
        val position = index + 1
        val adCount = adParts.size
        val pageUrl = manager.pageUrl
        val ad = withContext(adLoader.dispatcher) {
            adLoader.loadAd(
                article, adWidth, adUnitPath, adHeight, position, nonPersonalized, lazyLoad, adCount,
                adContext, pageUrl
            )
        }
        // The lock serializes replacements, because several ads may finish loading at once and
        // each one edits the shared bodyParts list.
        synchronized(manager.lock) {
            val indexOf = manager.bodyParts.indexOf(part)
            // The placeholder is found with indexOf, so if it was removed or replaced while the ad
            // loaded, the loaded ad is dropped and only a log line is written.
            if (indexOf >= 0) {
                val loadedPart = AdBannerBodyPart(part.id)
                loadedPart.ad = ad
                loadedPart.position = part.position
                loadedPart.status = 0
                manager.bodyParts[indexOf] = loadedPart
                val adNumber = index + 1
                d_2.a.a(
                    "AdsPlacement: Replaced ad placeholder at index " + indexOf + " with loaded ad " + adNumber
                )
                // The article gets a fresh list rather than the manager's mutable list, so later
                // replacements do not change an article already sent to the UI.
                val parts = ArrayList<BodyPart>(manager.bodyParts.size)
                for (bodyPart in manager.bodyParts) {
                    parts.add(bodyPart)
                }
                val updatedArticle = article.copy(bodyParts = parts)
                d_2.a.a("AdsPlacement: Notifying UI with updated article for ad $adNumber")
                // The callback is optional and runs while the lock is still held.
                manager.onArticleUpdated?.invoke(updatedArticle)
            } else {
                d_2.a.d("AdsPlacement: Could not find ad banner in list for ad " + (index + 1))
            }
        }
    } catch (e: Exception) {
        // Any failure while loading or replacing is logged and not rethrown, so the placeholder
        // stays as it was.
        d_2.a.f(e, "AdsPlacement: Failed to load ad at position " + (index + 1))
    }
}

/**
 * Combines the audio flow for the audio ids with the store flow for the content ids, running the
 * merge on the dispatcher's context.
 */
suspend fun syncContentAudio(coreTaskDispatcher: CoreTaskDispatcher, params: ContentAudioParams) {
    try {
        val items = coreTaskDispatcher.repository.observeAudio(params.audioIds)
        val store = coreTaskDispatcher.store
        val ids = params.ids
        val stored = withContext(store.dispatcher) { store.observe(ids) }
        // combine emits only once both flows have produced a value, then again for each later
        // value from either flow; collect with no action suspends until both flows complete.
        combine(items, stored) { first, second -> coreTaskDispatcher.mergeAudio(first, second) }
            .flowOn(coreTaskDispatcher.dispatcher)
            .collect()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the caller can stop the collection; every other exception
        // ends the sync without a trace.
        throw e
    } catch (e: Exception) {
        // failures are dropped
    }
}

suspend fun loadEdition(repository: EditionRepositoryImpl, request: EditionRequest): Result<Edition> =
    safeApiCall {
        // The edition id is derived from the repository's edition id use case before the load.
        val editionId: String = c_2.w(repository.editionIdUseCase, Unit)
        // getOrThrow turns a failed Result into a throw, so safeApiCall maps it again, passing an
        // HttpStatusException through and rewrapping other types.
        repository.loadEdition(editionId, request).getOrThrow()
    }

/**
 * Like syncContentAudio, but the same ids select both the repository items and the stored items,
 * and the coordinator's merge is applied.
 */
suspend fun syncContent(coordinator: ContentSyncCoordinator, request: ContentSyncRequest) {
    val ids = request.ids
    try {
        val items = coordinator.repository.observeItems(ids)
        val store = coordinator.store
        val stored = withContext(store.dispatcher) { store.observe(ids) }
        combine(items, stored) { first, second -> coordinator.merge(first, second) }
            .flowOn(coordinator.dispatcher)
            .collect()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // failures are dropped
    }
}
