/*
 * Runs one of several suspend tasks, chosen by an integer variant, after casting the stored
 * receiver and argument to the types that variant expects. Variants 0 and 1 work on the For You
 * topics view model: 0 loads topics from the network or the cache between two loading reducers,
 * and 1 either shows a paywall for an article or opens it. Variants 2 and 3 start paywall
 * purchases, 4 forwards snackbar state, 5 loads an image URI, and every other value waits, fetches
 * and saves a result. Callers must pair each variant with matching receiver and argument types.
 */
package app.foryou2

import android.net.Uri

import androidx.lifecycle.viewModelScope

import app.events.TopicsFlow

import feature.foryou.topics.EventDispatchAction

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

import app.remoteconfig.RemoteConfigFlag

import playback.analytics.PendingResult

import app.compose.ActionHandler

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lc0.Failure
import lc0.Success

import app.model.article.Article

import timber.log.Timber

import follow.params.FetchPolicyParams

import w60.FetchMode

import app.navigation4.ShowSnackbar
import app.navigation4.UiStateHolder

import yh0.PaywallType

import paywall.BottomBarPressed
import paywall.PaywallViewModel
import paywall.PurchaseEvent

import zu.ImageRequest

import zu0.TopicsParams

// One coroutine body per variant; the secondary constructor always builds variant 6.
class ForYouCoroutine(
    private val receiver: Any?,
    private val argument: Any?,
    private val variant: Int,
) {

    constructor(
        fetch: suspend () -> PendingResult?,
        params: TopicsParams,
    ) : this(fetch, params, 6)

    suspend fun run(scope: CoroutineScope) {
        // The casts are unchecked against the variant, so a receiver or argument of the wrong type
        // throws ClassCastException; the else branch takes every value outside 0 to 5, not only 6.
        when (variant) {
            0 -> loadTopics(
                vm = receiver as ForYouTopicsViewModel,
                loadType = argument as LoadType,
            )

            1 -> loadArticleTopics(
                vm = receiver as ForYouTopicsViewModel,
                article = argument as Article,
            )

            2 -> handleSelectedSection(
                vm = receiver as PaywallViewModel,
                event = argument as PurchaseEvent,
            )

            3 -> handleProductPurchase(
                vm = receiver as PaywallViewModel,
                productId = argument as String,
            )

            4 -> handleUiAction(
                holder = receiver as UiStateHolder,
                handler = argument as ActionHandler,
            )

            5 -> handleImageRequest(
                request = receiver as ImageRequest,
                uri = argument as Uri,
            )

            else -> handleDelayedTopics(
                fetch = receiver as suspend () -> PendingResult?,
                params = argument as TopicsParams,
            )
        }
    }

    private suspend fun loadTopics(
        vm: ForYouTopicsViewModel,
        loadType: LoadType,
    ) {
        val useCases = vm.useCases
        val isRefresh = loadType != LoadType.INITIAL_FETCH
        val hasContent = vm.store.state.value.content is LoadedContent
        val isLoading = vm.store.state.value.isLoading
        // && binds tighter than ||, so an INITIAL_FETCH with LoadedContent returns, any load
        // returns while isLoading is set, and a pull to refresh with content still proceeds.
        if (!isRefresh && hasContent || isLoading) {
            return
        }
        try {
            // The finally block applies LoadingReducer(0) on every exit, including the canLoad
            // return below, thrown exceptions and cancellation.
            vm.updateState(LoadingReducer(1))
            if (!vm.canLoad(loadType)) {
                return
            }
            if (loadType == LoadType.PULL_TO_REFRESH) {
                vm.pullToRefreshState.setRefreshing(true)
            }
            // Cancels any earlier refresh job before the new refresh state is applied, so two
            // refreshes never run at once.
            vm.refreshJob?.cancel(null)
            vm.updateState(StartRefreshReducer(loadType, vm))
            if (useCases.connectivity.isConnected()) {
                // Only the first load may fall back to stored data (NETWORK_FIRST); refreshes must
                // reach the network (NETWORK_ONLY).
                val fetchMode = when (loadType) {
                    LoadType.INITIAL_FETCH -> FetchMode.NETWORK_FIRST
                    else -> FetchMode.NETWORK_ONLY
                }
                val repository = useCases.topicsRepository
                val params = FetchPolicyParams(fetchMode)
                val result = withContext(repository.dispatcher) {
                    repository.fetchTopics(params)
                }
                if (result is Success) {
                    vm.collectTopics(result.value, EventDispatchAction(vm, 14))
                }
                if (result is Failure) {
                    vm.handleLoadError(result.error, vm.hasTopics(), loadType)
                }
            } else {
                val cache = useCases.topicsCache
                val result = withContext(cache.dispatcher) {
                    cache.loadTopics()
                }
                if (result is Success) {
                    vm.collectTopics(TopicsFlow(result.value, 13), null)
                }
                if (result is Failure) {
                    vm.handleLoadError(result.error, vm.hasTopics(), loadType)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // Unlike the Failure branches, a thrown error reports that no topics are present,
            // whatever the state holds.
            vm.handleLoadError(t, false, loadType)
            Timber.e(t, "Failed to load For You topics for loadType=$loadType")
        } finally {
            vm.updateState(LoadingReducer(0))
        }
    }

    private suspend fun loadArticleTopics(
        vm: ForYouTopicsViewModel,
        article: Article,
    ) {
        val useCases = vm.useCases
        val paywallType = useCases.paywallResolver.resolve(article)
        // A resolved paywall takes priority, so the article is opened only when no paywall applies
        // and the content is still InitialContent.
        if (paywallType != null) {
            vm.sendEffect(ShowPaywallEffect(paywallType, false))
        } else if (vm.store.state.value.content is InitialContent) {
            val playGlobalLaunchEnabled = useCases.remoteConfig.getBoolean(
                RemoteConfigFlag(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true)
            )
            // openArticle runs in its own job in viewModelScope, so this coroutine returns without
            // waiting for it.
            vm.viewModelScope.launch {
                vm.openArticle(article, playGlobalLaunchEnabled)
            }
        }
    }

    private suspend fun handleSelectedSection(
        vm: PaywallViewModel,
        event: PurchaseEvent,
    ) {
        // Only BottomBarPressed events are accepted; any other PurchaseEvent throws
        // ClassCastException.
        val productId = (event as BottomBarPressed).productId
        // An IAP_UPGRADE paywall verifies the purchase token for the product, and every other
        // paywall type starts a new purchase.
        if (vm.paywallType == PaywallType.IAP_UPGRADE) {
            vm.verifyPurchaseToken(productId)
        } else {
            vm.initiatePurchase(productId)
        }
    }

    private suspend fun handleProductPurchase(
        vm: PaywallViewModel,
        productId: String,
    ) {
        vm.initiatePurchase(productId)
    }

    private suspend fun handleUiAction(
        holder: UiStateHolder,
        handler: ActionHandler,
    ) {
        // Holders other than ShowSnackbar are ignored, so the handler is not called.
        if (holder is ShowSnackbar) {
            handler.handle(holder.snackbarState)
        }
    }

    private suspend fun handleImageRequest(
        request: ImageRequest,
        uri: Uri,
    ) {
        request.imageRequest.load(uri)
    }

    private suspend fun handleDelayedTopics(
        fetch: suspend () -> PendingResult?,
        params: TopicsParams,
    ) {
        // Waits 500 ms before fetching; a null result is dropped and nothing is saved to the
        // store.
        delay(500L)
        val result = fetch()
        if (result != null) {
            params.store.save(result)
        }
    }
}
