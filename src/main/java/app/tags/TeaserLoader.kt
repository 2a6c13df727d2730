/*
 * Builds a topic's teaser content with a cache-first policy and turns it into the list a topic
 * screen shows. fetchPlaylist returns the cached topic while it is fresh; otherwise it asks for a
 * remote fetch, re-reads the cache and turns thrown exceptions into typed failure Results.
 * populateTeasers takes the resulting teasers, interleaves ad slots, fills slots whose ads are
 * already loaded, and pushes the arranged list into the view model state. It then records teaser
 * and audio ids on the view model and restarts the refresh job and status observation, so it
 * mutates state owned by the view model it is given.
 */
package app.tags

import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import app.collection.teaser.AdCollectionGroup
import collection.AdSlot
import app.collection.teaser.CollectionItem
import app.collection.teaser.SectionCollection
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import errormapping.toAppException
import sdk.error.SdkBaseException as ApiErrorException
import errors.AppException
import errors.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import screen.TopicContentState
import app.snackbar.SnackBarState
import time.TimeUtils
import topic.Topic
import app.topic.TopicResult
import app.topic2.TopicViewModel
import vitals.ErrorCategory
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind

/**
 * Holds no state of its own; every dependency arrives as a method parameter.
 */
class TeaserLoader {
    /**
     * A failed refresh still yields success when cached data exists, with the error carried inside
     * TopicResult; every Exception other than cancellation becomes a failure Result.
     */
    suspend fun fetchPlaylist(
            repository: ContentSyncRepository,
            slug: String?,
            key: String,
            force: Boolean,
    ): Result<TopicResult> =
            try {
                    // The cache read runs on the repository's IO dispatcher, as does the re-read
                    // after fetching.
                    val cached = withContext(repository.ioDispatcher) {
                            repository.getCachedTopic(slug, key)
                    }
                    // A null slug is treated as having no stored items.
                    val hasStoredItems =
                            if (slug == null) false else repository.getStoredItems(slug).isNotEmpty()
                    // All four conditions must hold to skip the network; for example force = true
                    // always refetches, and an expired timestamp refetches even with items cached.
                    if (cached != null &&
                                    (cached.items.isNotEmpty() || hasStoredItems) &&
                                    !TimeUtils.isExpired(
                                            repository.getLastUpdated(slug, key),
                                            repository.clock.currentTimeMillis()
                                    ) &&
                                    !force
                    ) {
                            // The cached topic is still fresh, no refresh needed
                            Result.success(TopicResult(cached))
                    } else {
                            // The fetch reports its outcome as a Result, so only its exception is
                            // kept here; the topic itself is taken from the cache below.
                            val error = repository.fetchRemoteTopic(slug, key).exceptionOrNull()
                            // This test differs from the freshness check: stored items do not
                            // count, but hasContent does, so a cache with empty items and no
                            // content makes a fetch error fatal.
                            val hasData =
                                    cached?.items?.isNotEmpty() == true || cached?.hasContent() == true
                            // A failed refresh is only fatal when there is nothing cached to show
                            if (error != null && !hasData) throw error
                            // An empty cache after the fetch becomes INTERNAL_ERROR, which the
                            // AppException branch returns unchanged.
                            val topic = withContext(repository.ioDispatcher) {
                                    repository.getCachedTopic(slug, key)
                            } ?: throw AppException(ErrorCategory.INTERNAL_ERROR)
                            Result.success(TopicResult(topic, error?.toAppException()))
                    }
            } catch (e: CancellationException) {
                    // Rethrown so coroutine cancellation keeps propagating instead of being
                    // reported as a load failure.
                    throw e
            } catch (e: HttpStatusException) {
                    Result.failure(
                            HttpError(e.statusCode, e, ErrorInfo(contentId = null, contentType = null))
                    )
            } catch (e: ApolloNetworkError) {
                    // The network cause decides the error type, and this branch must precede the
                    // general Apollo branch because ApolloNetworkException extends
                    // ApolloException.
                    val type = when (e.cause) {
                            is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                            is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                            else -> ErrorType.APOLLO_ERROR
                    }
                    Result.failure(
                            ApiErrorException(type, e, ErrorInfo(contentId = null, contentType = null))
                    )
            } catch (e: ApolloError) {
                    Result.failure(
                            ApiErrorException(
                                    ErrorType.APOLLO_ERROR,
                                    e,
                                    ErrorInfo(contentId = null, contentType = null)
                            )
                    )
            } catch (e: SocketTimeoutException) {
                    // Raw socket errors map to NetworkErrorKind values rather than ErrorType.
                    Result.failure(
                            NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(contentId = null))
                    )
            } catch (e: UnknownHostException) {
                    Result.failure(
                            NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(contentId = null))
                    )
            } catch (e: ConnectException) {
                    // A refused connection is reported the same way as an unknown host: offline.
                    Result.failure(
                            NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(contentId = null))
                    )
            } catch (e: HttpException) {
                    // The request URL comes from the raw response and stays null when any part of
                    // the chain is missing.
                    val url = e.response()?.raw()?.request?.url?.toString()
                    val info = ErrorInfo(
                            requestUrl = url,
                            contentId = null,
                            apiErrorCode = e.code().toString()
                    )
                    Result.failure(HttpError(e.code(), e, info))
            } catch (e: AppException) {
                    // App exceptions, including the internal error thrown above, pass through
                    // unchanged.
                    Result.failure(e)
            } catch (e: Exception) {
                    // Catch-all for any remaining exception, reported as GENERIC_ERROR.
                    Result.failure(
                            ApiErrorException(
                                    ErrorType.GENERIC_ERROR,
                                    e,
                                    ErrorInfo(contentId = null, contentType = null)
                            )
                    )
            }

    /**
     * Teasers keep their order; ads are inserted between them, then arrangeItems gives the final
     * order before it is stored in the view model state.
     */
    suspend fun populateTeasers(
            teaserBg: ArrayList<CollectionItem>,
            vm: TopicViewModel,
            state: TopicContentState,
            topic: Topic,
            fromBack: Boolean,
            snackBarState: SnackBarState,
    ) {
        val teaserTegIds = vm.teaserTegIds

        val withAds = ArrayList<CollectionItem>(teaserBg.size + 8)
        teaserBg.forEachIndexed { index, item ->
            val position = index + 1
            withAds.add(item)
            if (vm.useManualAdPlacement) {
                // Read on each teaser; a non-positive value falls back to 4, so with interval 4
                // and ten teasers slots follow positions 4 and 8 with adIndex 1 and 2.
                var interval = vm.adsManager.remoteConfig
                        .getLong(RemoteConfigKey.ADS_MANUAL_TOPICS_PLACEMENT)
                        .toInt()
                if (interval <= 0) {
                    interval = 4
                }
                // Insert a manual ad slot after every `interval` teasers
                if (interval > 0 && position % interval == 0) {
                    val adIndex = position / interval
                    val slotKey = TopicViewModel.adSlotKey(adIndex, topic.id)
                    vm.preloadAd(topic.id, adIndex, slotKey, false)
                    // withAds.size is read before the add, so it is the index the slot occupies in
                    // the list.
                    withAds.add(AdCollectionGroup(AdSlot(position = adIndex, key = slotKey), withAds.size))
                }
            } else {
                // Automatic placement gets the zero-based teaser index and the current list size;
                // a null result adds nothing.
                val ad = vm.adsManager.createAdItem(topic.id, index, withAds.size, !fromBack)
                if (ad != null) {
                    withAds.add(ad)
                }
            }
        }

        val loadedAds = vm.loadedAds
        var items: List<CollectionItem> = withAds
        if (loadedAds.isNotEmpty()) {
            // Attach ads that have already finished loading to their empty slots
            items = withAds.map { item ->
                if (item is AdCollectionGroup && item.slot.ad == null) {
                    // Loaded ads are looked up by the slot's position, which for manual slots is
                    // adIndex; only slots without an ad are filled.
                    val loaded = loadedAds[item.slot.position]
                    if (loaded != null) item.copy(slot = item.slot.copy(ad = loaded)) else item
                } else {
                    item
                }
            }
        }
        val finalItems = TopicViewModel.arrangeItems(items)

        vm.updateState { current ->
            current.copy(
                    content = state.copy(items = finalItems),
                    fromBack = fromBack,
                    snackBar = snackBarState
            )
        }
        // The same arranged list is used to collect ids, so tracking matches what was published.
        val updated = state.copy(items = finalItems)
        val teaserAudioIds = vm.teaserAudioIds
        // Only section collections contribute ids, from each lead teaser and its related teasers,
        // with audio ids collected when present.
        for (item in updated.items) {
            if (item is SectionCollection) {
                for (entry in item.content.entries()) {
                    val teaser = entry.lead.teaser
                    teaserTegIds.add(teaser.id)
                    teaser.audio?.id?.let { teaserAudioIds.add(it) }
                    entry.related?.forEach { related ->
                        teaserTegIds.add(related.id)
                        related.audio?.id?.let { teaserAudioIds.add(it) }
                    }
                }
            }
        }

        // The previous refresh job is cancelled before a new one starts, so overlapping calls
        // leave one refresh running.
        vm.refreshJob?.cancel()
        vm.refreshJob = null
        vm.refreshJob = vm.coroutineScope.launch { vm.refreshTeaserStates() }
        // Observation receives a snapshot copy of the collected ids.
        vm.teaserStatusRepository.observe(teaserTegIds.toList()) { vm.onTeaserStatusChanged(it) }
    }
}
