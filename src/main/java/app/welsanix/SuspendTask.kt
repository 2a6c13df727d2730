/*
 * Runs one of many unrelated suspending jobs, chosen by taskId, over the two stored arguments and
 * the receiver passed to invoke. Each branch casts firstArg and secondArg to the types it needs,
 * so a task must be built with exactly the argument types its branch expects or the cast throws.
 * The receiver is used only by the branches that need a coroutine scope, a producer scope or a
 * storage view. Most branches return Unit; taskIds 15, 16, 17, 19 and 28 return a value computed
 * by the job. Several private methods hold the larger branches, and all of them read only the
 * constructor arguments.
 */
package app.welsanix

import access.ArticleAccess
import access.FeedAccess
import adcache.CachedAdTargeting
import analytics.TeaserAnalytics
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import api.RequestExecutor
import apiclient.ApiRequest
import apperrors.AppError
import apperrors.ConnectionError
import apperrors.DomainError
import apperrors.HttpError
import app.billing2.BillingServiceImpl
import billing.BillingException
import callbacks.CompletionCallback
import catalog.ContentType
import cleanup.RemoveSessionListeners
import clicks.ContentClickEvent
import collectors.LiveStatusCollector
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.menu.MenuItemType
import com.priraro.liskov.core.network.model.components.QuickLinksComponentsResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.uber.rxdogtag.p
import constraints.ConstraintsNotMet
import constraints.NetworkRequestConstraintController
import content.PaywallContent
import app.coroutines3.DataStoreHolder
import datastore.EditCallback
import dispatch.RouterDispatch
import edits.EditTransform
import app.error.ErrorInfo
import app.error.ErrorType
import errorinfo.NetworkErrorType
import errors.ErrorReducer
import events.AnalyticsAction
import events.AnalyticsEvent
import events.EventDispatcher
import explore.ExploreState
import explore.ExploreViewModel
import explore.ItemsEvent
import explore.LoadedContent
import explore.MenuNavigationData
import explore.NavDestination
import explore.NavigateToTopic
import explore.NavigateToWeekly
import explore.OpenArticle
import explore.OpenSection
import explore.OpenUrl
import explore.ShowPaywall
import failures.ErrorMapper
import app.content.feed.ArticleEvent
import app.content.feed.ItemSelection
import feed.LinkItem
import feed.PodcastItem
import feed.SectionItem
import feed.VideoItem
import graphql.GraphQlException
import graphql.GraphQlHttpException
import graphql.GraphQlNetworkException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.player.FeaturedVideoPlayer
import livestatus.LiveStatusRequest
import lock.LockState
import logging.AppLog
import paywall.PaywallPreviewConfig
import paywall.PaywallPreviewViewModel
import paywall.PaywallScrollTarget
import paywall.ProductsLoaded
import paywall.ScrollToSection
import playback.PlayerConfigSource
import player.PlaybackEnded
import player.PlaybackEvent
import plans.SubscriptionPlan
import prefs.PreferenceKey
import products.AccessType
import app.quicklinks.QuickLinksRepository
import reducers.AppendResults
import requests.SubmitRequest
import retrofit2.HttpException
import search.PageRequest
import session.SessionManager
import sessionlisteners.SessionCallback
import sessionlisteners.SessionListener
import storage.StorageView
import app.feature.base.PaywallViewModel
import tealium.ListenerMessenger
import tealium.PlaceholderChromeClient
import tealium.PlaceholderWebHolder
import tealium.WebViewExceptionListener
import tealium.WebViewState
import tealiumcore.Logger
import tealiumcore.TealiumAware
import tealiumcore.TealiumModule
import teasers.TeaserNone
import tracking.TrackingAction
import video.ProgressTicker
import video.VideoViewModel
import webview.WrappedWebViewClient
import worklog.WorkLogger
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * The opt-in is needed for the reified Moshi adapter<T>() extension used in branch 10, which is
 * marked as experimental stdlib API.
 */
@OptIn(ExperimentalStdlibApi::class)
class SuspendTask(
        val taskId: Int,
        var firstArg: Any?,
        val secondArg: Any?
) {
    /**
     * Leaves firstArg null, for branches that read only secondArg and the receiver, such as 1, 5,
     * 11 and 18.
     */
    constructor(secondArg: Any?, taskId: Int) : this(taskId, null, secondArg)

    /**
     * Fixes taskId to 25, so invoke runs observeLiveStatus with the player as firstArg and the
     * video id as secondArg.
     */
    constructor(videoId: String, player: FeaturedVideoPlayer) : this(25, player, videoId)

    // Runs the block selected by taskId; receiver is the argument the block is invoked with.
    suspend operator fun invoke(receiver: Any?): Any? {
        // Any taskId not listed below, including negative values or values above 28, falls through
        // to the else branch that registers session listeners.
        return when (taskId) {
            // Fetches ad targeting lists for one key and caches them. The key's entry in
            // repository.inFlight is removed in the finally block on every exit: success, logged
            // failure, cancellation, and the early return when the flag is off.
            0 -> {
                val repository = firstArg as WelsaNixRepository
                val inFlight = repository.inFlight
                val targetingKey = secondArg as String
                try {
                    // The flag defaults to false when it is not set, so no fetch happens until it
                    // is enabled.
                    if (repository.remoteConfig.getBoolean(RemoteConfigKey.ADS_DV_BFF_ENABLED, false)) {
                        AppLog.tree.tag("LISKOV_AD_MODULE")
                        AppLog.tree.debug("DV fetch start: %s", targetingKey)
                        val response = repository.apiService.getWelsaNix(targetingKey)
                        val data = response.data
                        // A null data object or a null list becomes an empty list, and blank
                        // strings are dropped, so the logged sizes are counts after filtering. For
                        // example, bsc of ["x", " ", ""] is cached as ["x"] and logged as bsc=1.
                        val bsc = (data?.bsc ?: emptyList()).filter { !it.isBlank() }
                        val abs = (data?.abs ?: emptyList()).filter { !it.isBlank() }
                        // Each cache entry stores the wall-clock time of the fetch next to the two
                        // lists.
                        repository.cache.put(targetingKey, CachedAdTargeting(bsc, abs, System.currentTimeMillis()))
                        AppLog.tree.tag("LISKOV_AD_MODULE")
                        AppLog.tree.debug("DV fetch success: %s (bsc=%d, abs=%d)", targetingKey, bsc.size, abs.size)
                    } else {
                        AppLog.tree.tag("LISKOV_AD_MODULE")
                        AppLog.tree.debug("DV flag disabled, skipping fetch")
                        return Unit
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine stops. Every other failure is only
                    // logged, and the cache keeps whatever entry it had before.
                    throw e
                } catch (e: Throwable) {
                    AppLog.tree.tag("LISKOV_AD_MODULE")
                    AppLog.tree.error(e, "DV fetch failed: %s", targetingKey)
                } finally {
                    inFlight.remove(targetingKey)
                }
                Unit
            }
            // Waits for the lock's duration, then unlocks. The state is set to UNLOCKED only if
            // the receiver scope is still active, so a cancelled scope never flips the lock.
            1 -> {
                val lock = secondArg as lock.LockTimer
                val scope = receiver as CoroutineScope
                lock.clock.await(lock.durationMs)
                if (scope.isActive) {
                    lock.state.value = LockState.UNLOCKED
                }
                Unit
            }
            // Branches 2 and 3 differ only in the argument type handed to the dispatcher: an event
            // or an action.
            2 -> {
                (firstArg as EventDispatcher).dispatch(secondArg as AnalyticsEvent)
                Unit
            }
            3 -> {
                (firstArg as EventDispatcher).dispatch(secondArg as AnalyticsAction)
                Unit
            }
            // A null job skips the join. Otherwise this waits for the earlier job to finish first.
            // The block with task 6 runs only while the scroll object's a field is above zero.
            4 -> {
                (firstArg as Job?)?.join()
                val scrollState = secondArg as androidx.compose.foundation.l2_2
                if (scrollState.a > 0) {
                    withContext(androidx.compose.foundation.y0_2.a, SuspendBlock(scrollState, 6))
                }
                Unit
            }
            // Builds a scope object from runner.a_3 and the receiver's coroutine context, runs the
            // nested SuspendTask with it as receiver, then calls the completion callback. The
            // callback is skipped if the nested task throws, because no try/finally surrounds the
            // two calls.
            5 -> {
                val runner = secondArg as com.google.crypto.tink.internal.s_2
                val scope = receiver as CoroutineScope
                val liveDataScope = androidx.lifecycle.l0(runner.a_3 as androidx.lifecycle.g, scope.coroutineContext)
                (runner.b as SuspendTask).invoke(liveDataScope)
                (runner.d as CompletionCallback).invoke()
                Unit
            }
            // Suspends until the flow completes, passing every value to a collector built over the
            // producer with argument 0.
            6 -> {
                (firstArg as Flow<*>).collect(androidx.lifecycle.m(secondArg as ProducerScope<*>, 0))
                Unit
            }
            7 -> {
                // Collecting a StateFlow never ends normally, so this branch suspends until it is
                // cancelled and has no trailing Unit.
                val liveDataScope = receiver as androidx.lifecycle.l0
                (secondArg as MutableStateFlow<*>).collect(androidx.lifecycle.m(liveDataScope, 1))
            }
            // Calls two methods on the scope's a field in order; the second one receives
            // secondArg.
            8 -> {
                val liveDataScope = firstArg as androidx.lifecycle.l0
                liveDataScope.a.i()
                liveDataScope.a.h(secondArg)
                Unit
            }
            // Applies a preview scroll target from the first emitted preview config. A section
            // string maps to a fixed index. A null config or an unknown section leaves the scroll
            // state untouched.
            9 -> {
                val viewModel = firstArg as PaywallPreviewViewModel
                val config = viewModel.previewConfig().first()
                if (config != null) {
                    val target = secondArg as PaywallScrollTarget
                    when (config.section) {
                        "BENEFITS" -> viewModel.updateState(ScrollToSection(target, 1))
                        "GET_ACCESS" -> viewModel.updateState(ScrollToSection(target, 3))
                        "CARDS" -> viewModel.updateState(ScrollToSection(target, 0))
                        "TERMS" -> viewModel.updateState(ScrollToSection(target, 6))
                        "RESTORE_SUBSCRIPTION" -> viewModel.updateState(ScrollToSection(target, 2))
                        "AUTO_RENEWAL" -> viewModel.updateState(ScrollToSection(target, 5))
                        "HOW_SUBS_WORK" -> viewModel.updateState(ScrollToSection(target, 4))
                        else -> {}
                    }
                }
                // Runs on every path, including a null config or an unrecognised section, so the
                // preview is always marked as applied.
                viewModel.onPreviewApplied()
                Unit
            }
            // Parses seven optional JSON paywall configs, loads products with them and publishes
            // either the loaded products or an error state. Cards and benefits go to getProducts
            // on their own, while the other five lists are grouped into PaywallContent. Any
            // exception in this block ends in the state built with 20.
            10 -> {
                val viewModel = secondArg as PaywallPreviewViewModel
                val config = firstArg as PaywallPreviewConfig
                try {
                    // A blank or empty field is skipped and that config stays null, which later
                    // becomes an empty list for the PaywallContent parts.
                    val cardsJson = config.productCardsJson.takeIf { !it.isBlank() }
                    val cards = if (cardsJson != null) {
                        val adapter = Moshi.Builder().build().adapter<RemoteConfig.PaywallProductCardsConfigList>()
                        val parsed = try {
                            if (cardsJson.length > 0) adapter.fromJson(cardsJson) else null
                        } catch (e: com.squareup.moshi.s_2) {
                            null
                        }
                        // A parse failure caught above and a JSON literal null both end here as
                        // IllegalStateException. The outer catch then turns it into the error
                        // state, so one bad field aborts the whole load.
                        parsed ?: throw IllegalStateException("Invalid JSON for product cards config")
                    } else {
                        null
                    }
                    val benefitsJson = config.benefitsJson.takeIf { !it.isBlank() }
                    val benefits = if (benefitsJson != null) {
                        val adapter = Moshi.Builder().build().adapter<RemoteConfig.PaywallProductBenefitsConfigList>()
                        val parsed = try {
                            if (benefitsJson.length > 0) adapter.fromJson(benefitsJson) else null
                        } catch (e: com.squareup.moshi.s_2) {
                            null
                        }
                        parsed ?: throw IllegalStateException("Invalid JSON for benefits config")
                    } else {
                        null
                    }
                    val restoreJson = config.restoreSubJson.takeIf { !it.isBlank() }
                    val restore = if (restoreJson != null) {
                        val adapter = Moshi.Builder().build().adapter<RemoteConfig.PaywallRestoreSubConfigList>()
                        val parsed = try {
                            if (restoreJson.length > 0) adapter.fromJson(restoreJson) else null
                        } catch (e: com.squareup.moshi.s_2) {
                            null
                        }
                        parsed ?: throw IllegalStateException("Invalid JSON for restore subscription config")
                    } else {
                        null
                    }
                    val getAccessJson = config.getAccessJson.takeIf { !it.isBlank() }
                    val getAccess = if (getAccessJson != null) {
                        val adapter = Moshi.Builder().build().adapter<RemoteConfig.PaywallGetAccessConfigList>()
                        val parsed = try {
                            if (getAccessJson.length > 0) adapter.fromJson(getAccessJson) else null
                        } catch (e: com.squareup.moshi.s_2) {
                            null
                        }
                        parsed ?: throw IllegalStateException("Invalid JSON for get access config")
                    } else {
                        null
                    }
                    val howSubsWorkJson = config.howSubsWorkJson.takeIf { !it.isBlank() }
                    val howSubsWork = if (howSubsWorkJson != null) {
                        val adapter = Moshi.Builder().build().adapter<RemoteConfig.PaywallHowSubsWorkConfigList>()
                        val parsed = try {
                            if (howSubsWorkJson.length > 0) adapter.fromJson(howSubsWorkJson) else null
                        } catch (e: com.squareup.moshi.s_2) {
                            null
                        }
                        parsed ?: throw IllegalStateException("Invalid JSON for how subs work config")
                    } else {
                        null
                    }
                    val autoRenewalJson = config.autoRenewalJson.takeIf { !it.isBlank() }
                    val autoRenewal = if (autoRenewalJson != null) {
                        val adapter = Moshi.Builder().build().adapter<RemoteConfig.PaywallAutoRenewalConfigList>()
                        val parsed = try {
                            if (autoRenewalJson.length > 0) adapter.fromJson(autoRenewalJson) else null
                        } catch (e: com.squareup.moshi.s_2) {
                            null
                        }
                        parsed ?: throw IllegalStateException("Invalid JSON for auto renewal config")
                    } else {
                        null
                    }
                    val termsJson = config.termsJson.takeIf { !it.isBlank() }
                    val terms = if (termsJson != null) {
                        val adapter = Moshi.Builder().build().adapter<RemoteConfig.PaywallTermsConfigList>()
                        val parsed = try {
                            if (termsJson.length > 0) adapter.fromJson(termsJson) else null
                        } catch (e: com.squareup.moshi.s_2) {
                            null
                        }
                        parsed ?: throw IllegalStateException("Invalid JSON for terms config")
                    } else {
                        null
                    }
                    // valueOf throws IllegalArgumentException when planType names no
                    // SubscriptionPlan constant, and that also lands in the outer catch.
                    val plan = SubscriptionPlan.valueOf(viewModel.planType.value)
                    val paywallContent = PaywallContent(
                        restore?.items ?: emptyList(),
                        getAccess?.items ?: emptyList(),
                        howSubsWork?.items ?: emptyList(),
                        autoRenewal?.items ?: emptyList(),
                        terms?.items ?: emptyList()
                    )
                    val result = viewModel.productsRepository.getProducts(
                        AccessType.IAP_FULL_DIGITAL_ACCESS, plan, cards, benefits, paywallContent
                    )
                    // A failed Result is read as null here, so a repository failure and an empty
                    // list take the same path.
                    val categories = result.getOrNull()
                    // No categories gives the state built with 19, which is kept apart from the
                    // exception state built with 20.
                    if (categories.isNullOrEmpty()) {
                        viewModel.updateState(androidx.compose.foundation.layout.c1_2(19))
                        return Unit
                    }
                    // "All" is always the first name, followed by every category name in order.
                    // Products are gathered only from categories whose name equals the selection,
                    // or from all of them when the selection is "All". Example: A=[p1,p2] and
                    // B=[p3] with selection "B" give names [All,A,B] and products [p3]. A
                    // selection matching no category gives an empty product list, but
                    // ProductsLoaded is still published.
                    val products = ArrayList<Any?>()
                    val categoryNames = ArrayList<String>()
                    categoryNames.add("All")
                    val selected = viewModel.selectedCategory.value
                    for (category in categories) {
                        categoryNames.add(category.name)
                        if (selected == category.name || selected == "All") {
                            products.addAll(category.products)
                        }
                    }
                    viewModel.updateState(ProductsLoaded(categories, products, categoryNames, viewModel, 0))
                } catch (e: Exception) {
                    viewModel.updateState(androidx.compose.foundation.layout.c1_2(20))
                }
                Unit
            }
            // Converts the configured poll interval from seconds to milliseconds. A missing
            // config, a missing interval or a value of zero or less falls back to 10000 ms.
            // Example: 15 becomes 15000.
            11 -> {
                val viewModel = secondArg as VideoViewModel
                val playerConfig = (viewModel.configSource.a_3 as PlayerConfigSource).load()
                val seconds = playerConfig?.pollIntervalSeconds?.takeIf { it > 0L }
                viewModel.pollIntervalMs = if (seconds != null) seconds * 1000 else 10000L
                Unit
            }
            12 -> {
                // Only the PlaybackEnded event emits true; every other playback event is ignored.
                if ((firstArg as PlaybackEvent) == PlaybackEnded) {
                    (secondArg as VideoViewModel).playbackEnded.emit(true)
                }
                Unit
            }
            13 -> {
                // Tracking waits 500 ms, so cancelling the task during the delay means no
                // impression is recorded.
                delay(500L)
                (firstArg as VideoViewModel).trackEvent("video_impression", secondArg as String)
                Unit
            }
            14 -> {
                // The loop checks the scope passed as firstArg, not the receiver. It ticks once
                // immediately and then about once per second until that scope is no longer active.
                while ((firstArg as CoroutineScope).isActive) {
                    (secondArg as ProgressTicker).tick()
                    delay(1000L)
                }
                Unit
            }
            // Returns the client's result unchanged, so the caller gets the executed request's
            // value.
            15 -> (firstArg as RequestExecutor).client.execute(secondArg as ApiRequest)
            16 -> editPreferences()
            17 -> {
                // Reads only the first preferences snapshot. Null preferences or a missing key
                // both return -1L.
                val prefs = (firstArg as DataStoreHolder).dataStore.data.first()
                prefs?.get(secondArg as PreferenceKey) ?: -1L
            }
            18 -> createWebView()
            19 -> launchPluginJobs()
            20 -> emitTeaserUpdates(receiver)
            21 -> handleMenuItemClick()
            22 -> handleListItemAction()
            23 -> fetchAndPublish()
            24 -> submitRequest()
            25 -> observeLiveStatus()
            26 -> delayConstraintTimeout()
            27 -> checkNetworkCapabilities()
            28 -> fetchQuickLinksSafe()
            else -> {
                // Registers a listener and a callback, both built over the producer, and keeps the
                // channel open. When the producer closes, RemoveSessionListeners gets the manager,
                // listener and callback so both can be taken off again.
                val producer = receiver as ProducerScope<*>
                val manager = secondArg as SessionManager
                val listener = SessionListener(producer)
                val callback = SessionCallback(producer, 0)
                manager.addListener(listener)
                manager.register(callback)
                producer.awaitClose(RemoveSessionListeners(3, manager, listener, callback))
                Unit
            }
        }
    }

    /**
     * Runs one DataStore edit with the callback from secondArg and returns the result of update.
     * The holder's isEditing flag marks an edit in progress.
     */
    private suspend fun editPreferences(): Any? {
        val dataStore = firstArg as DataStoreHolder
        val editMutex = dataStore.isEditing

        // Reentrancy guard: Prevent nested edit() calls
        val alreadyEditing = editMutex.get()
        // A nested call throws before changing the flag, so the outer edit's flag stays set.
        if (alreadyEditing == true) {
            throw IllegalStateException(
                "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                        "This causes deadlocks, and is generally indicative of a code smell.\n" +
                        "Instead, either pass around the initial `MutablePreferences` instance, or don't do " +
                        "everything in a single callback. "
            )
        }

        editMutex.set(true)

        try {
            return dataStore.dataStore.update(EditTransform(EditCallback(secondArg as Function1<*, *>), 2))
        } finally {
            // The flag is cleared in finally, so a failing update still allows later edits.
            editMutex.set(false)
        }
    }

    /**
     * Creates and configures the holder's WebView at most once at a time. A caller claims the work
     * by moving the state from INIT to INITIALIZING with compare-and-set. A caller that loses the
     * claim loops only while the state reads INIT again, and exits as soon as another caller holds
     * INITIALIZING or has finished.
     */
    private suspend fun createWebView(): Any? {
        val webViewHolder = secondArg as PlaceholderWebHolder
        do {
            if (webViewHolder.state.compareAndSet(WebViewState.INIT, WebViewState.INITIALIZING)) {
                // Once failures reach maxAttempts, the claiming caller returns without building
                // anything and the state stays INITIALIZING. Example: with maxAttempts 3, claims
                // are tried at failure counts 0, 1 and 2, and the claim that sees 3 stops.
                if (webViewHolder.failures >= webViewHolder.maxAttempts) {
                    return Unit
                }
                // The WebView and its parameters are set in the same try, so an exception from
                // either one counts as a single failed attempt.
                try {
                    webViewHolder.webView = webViewHolder.webViewFactory.invoke()
                    webViewHolder.parameters = webViewHolder.fetchParameters()
                } catch (e: Exception) {
                    // Resetting to INIT lets a later invocation try again. This call still returns
                    // instead of looping, so each invocation makes at most one attempt.
                    webViewHolder.failures++
                    webViewHolder.state.set(WebViewState.INIT)
                    Logger.error(
                        "Tealium-TagManagementDispatcher-1.2.1",
                        "Exception whilst creating the WebView: ${e.message}"
                    )
                    Logger.error("Tealium-TagManagementDispatcher-1.2.1", e.stackTraceToString())
                    val events = webViewHolder.context.events
                    val messenger = ListenerMessenger(WebViewExceptionListener::class, 0)
                    // Listeners for WebViewExceptionListener are notified in a new coroutine on
                    // the events scope, so this method does not wait for them.
                    events.scope.launch(block = RouterDispatch(7, events, messenger))
                    return Unit
                }
                // Settings, chrome client and wrapped client are applied before the state becomes
                // INITIALIZED. notifyReady then runs before cookies are enabled.
                val tealiumWebView = webViewHolder.webView
                val settings = tealiumWebView.settings
                settings.databaseEnabled = true
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.cacheMode = WebSettings.LOAD_DEFAULT
                tealiumWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                tealiumWebView.webChromeClient = PlaceholderChromeClient()
                WrappedWebViewClient.setWrappedWebViewClient(tealiumWebView, webViewHolder.client)
                webViewHolder.state.set(WebViewState.INITIALIZED)
                webViewHolder.notifyReady()
                CookieManager.getInstance().apply {
                    setAcceptCookie(true)
                    setAcceptThirdPartyCookies(webViewHolder.webView, true)
                }
                Logger.log(
                    "Tealium-TagManagementDispatcher-1.2.1",
                    "WebView: ${webViewHolder.webView} created and cookies enabled"
                )
                return Unit
            }
        } while (webViewHolder.state.get() == WebViewState.INIT)
        return Unit
    }

    /**
     * Starts one async job on the holder's scope for each module that is a TealiumModule and also
     * implements TealiumAware. Every job is built from the same tags map with block 12. awaitAll
     * returns their results in order and throws if any job fails; no matching modules gives an
     * empty list.
     */
    private suspend fun launchPluginJobs(): Any? {
        val holder = firstArg as PlaceholderWebHolder
        val tags = secondArg as LinkedHashMap<*, *>

        val updateJobs = holder.context.tealium.modules.ofType(TealiumModule::class.java)
            .filterIsInstance<TealiumAware>()
            .map {
                holder.scope.async(block = SuspendBlock(tags, 12))
            }
        return updateJobs.awaitAll()
    }

    /**
     * Republishes the loaded explore items with refreshed article teasers. Only LoadedContent is
     * handled, so any other content state publishes nothing.
     */
    private suspend fun emitTeaserUpdates(receiver: Any?): Any? {
        val viewModel = secondArg as ExploreViewModel
        val storage = receiver as StorageView

        val currentState = viewModel.awaitState().content
        val items = (currentState as? LoadedContent)?.items
        if (items != null) {
            val finalItems = ArrayList<ItemSelection>(items.size)
            for (item in items) {
                var payload: ItemSelection = item

                // For each ArticleEvent, the teaser is replaced by the result of p.J over the
                // teaser and the storage view; the rest of the event is copied as it was. Other
                // items pass through unchanged, and the order is kept.
                if (payload is ArticleEvent) {
                    val enrichedTeaser = p.J(payload.teaser, storage)
                    payload = payload.copy(teaser = enrichedTeaser)
                }

                finalItems.add(payload)
            }
            // An empty item list publishes no event.
            if (finalItems.isNotEmpty()) {
                viewModel.publish(ItemsEvent(0, finalItems))
            }
        }
        return Unit
    }

    /**
     * Maps the menu item's type to a destination, then emits the matching navigation event. Types
     * outside the four handled ones are logged as unsupported and nothing is emitted.
     */
    private suspend fun handleMenuItemClick(): Any? {
        val navData = firstArg as MenuNavigationData
        val viewModel = secondArg as ExploreViewModel

        val menuItem = navData.menuItem
        val itemType = menuItem.type
        val title = menuItem.title

        val dest = when (itemType) {
            MenuItemType.WEEKLY_EDITION -> NavDestination.WEEKLY
            MenuItemType.PAGE -> NavDestination.PAGE
            MenuItemType.TOPIC -> NavDestination.TOPIC
            MenuItemType.ARTICLE -> NavDestination.ARTICLE
            else -> NavDestination.UNSUPPORTED
        }

        when (dest) {
            NavDestination.WEEKLY -> viewModel.events.emit(NavigateToWeekly(TeaserNone))
            NavDestination.PAGE -> viewModel.emitPage(title)
            NavDestination.TOPIC -> viewModel.events.emit(NavigateToTopic(navData))
            // The article access check runs only here. A non-null required access shows the
            // paywall; otherwise this emits NavigateToTopic with the menu data, the same event as
            // the TOPIC case.
            NavDestination.ARTICLE -> {
                val requiredAccess = viewModel.useCases.access.check(FeedAccess(ContentType.ARTICLE)).requiredAccess()
                if (requiredAccess != null) {
                    viewModel.events.emit(ShowPaywall(requiredAccess))
                } else {
                    viewModel.events.emit(NavigateToTopic(navData))
                }
            }
            NavDestination.UNSUPPORTED -> {
                AppLog.tree.tag("ExploreViewModel")
                AppLog.tree.warn("Unsupported menu item $itemType ${title}")
            }
        }
        return Unit
    }

    /**
     * Routes a tapped explore item to its action by type.
     */
    private suspend fun handleListItemAction(): Any? {
        val event = firstArg as ItemSelection
        val vm = secondArg as ExploreViewModel

        when (event) {
            is ArticleEvent -> {
                // The tap is tracked before the access check, and the content click is tracked
                // afterwards. Both are recorded whether the paywall is shown or the article opens.
                vm.tracker.onAction(TrackingAction.Tap)
                val teaser = event.teaser
                val requiredAccess = vm.useCases.access.check(ArticleAccess(teaser)).requiredAccess()
                if (requiredAccess != null) {
                    vm.events.emit(ShowPaywall(requiredAccess))
                } else {
                    // A teaser without a URL opens with an empty string in place of the URL.
                    vm.events.emit(OpenArticle(SymeZaData(teaser.id, teaser.url ?: "")))
                }
                vm.analytics.track(ContentClickEvent(TeaserAnalytics.toContentItem(teaser, null)), null)
            }
            is SectionItem -> vm.events.emit(OpenSection(event.section))
            is VideoItem -> vm.openVideo(event)
            is LinkItem -> vm.events.emit(OpenUrl(event.link.url))
            is PodcastItem -> vm.openPodcast(event)
        }
        return Unit
    }

    /**
     * Loads the next search page and publishes the outcome. The request asks for state.page + 1,
     * so state page 2 requests page 3.
     */
    private suspend fun fetchAndPublish(): Any? {
        val viewModel = firstArg as ExploreViewModel
        val state = secondArg as ExploreState

        val result = viewModel.useCases.search.load(PageRequest(state.query, state.page + 1))
        val error = result.exceptionOrNull()
        // When items are already loaded, they are kept and an error message string is published
        // with them. Without loaded content, the error replaces the screen state, with a different
        // reducer code for network and other errors.
        if (error != null) {
            val content = state.content
            val isNetworkError = ErrorMapper.isNetwork(ErrorMapper.classify(error))
            if (content is LoadedContent) {
                val message = if (isNetworkError) {
                    viewModel.strings.getString(R.string.snackbar_network_error)
                } else {
                    viewModel.strings.getString(R.string.snackbar_generic_error)
                }
                viewModel.publish(AppendResults(content, viewModel, message, 1))
            } else if (isNetworkError) {
                viewModel.publish(ErrorReducer(6))
            } else {
                viewModel.publish(ErrorReducer(7))
            }
        } else {
            // A null success value publishes an empty item list. onPageLoaded runs only after a
            // successful load.
            val ok = result.getOrNull()
            viewModel.publish(AppendResults(ok?.items ?: emptyList(), ok, viewModel, 2))
            viewModel.onPageLoaded()
        }
        return Unit
    }

    /**
     * Hands secondArg to the view model's submitter and returns Unit after submit completes.
     */
    private suspend fun submitRequest(): Any? {
        val vm = firstArg as PaywallViewModel
        vm.submitter.submit(secondArg as SubmitRequest)
        return Unit
    }

    /**
     * Collects the live-status flow for one video id until that flow completes or the task is
     * cancelled.
     */
    private suspend fun observeLiveStatus(): Any? {
        val player = firstArg as FeaturedVideoPlayer
        val videoId = secondArg as String

        AppLog.tree.tag("LiskovPlayer")
        AppLog.tree.debug("observe live status [${videoId}]")
        player.liveStatus.source.observe(LiveStatusRequest(videoId))
            .collect(LiveStatusCollector(4, videoId, player))
        return Unit
    }

    /**
     * If nothing cancels this coroutine within 1000 ms, it logs and sends ConstraintsNotMet.
     * trySend does not suspend, and its result is ignored, so a closed or full channel drops the
     * value.
     */
    private suspend fun delayConstraintTimeout(): Any? {
        delay(1000L)
        WorkLogger.get().debug(
            NetworkRequestConstraintController.TAG,
            "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
        )
        (secondArg as ProducerScope<Any?>).trySend(ConstraintsNotMet(7))
        return Unit
    }

    /**
     * Reports the billing result on purchaseUpdates. A nonzero billingResult.a emits a failure
     * wrapping a BillingException and schedules a retry. Zero emits success, resets retryDelayMs
     * to 1000 and calls onConnected.
     */
    private suspend fun checkNetworkCapabilities(): Any? {
        val billingResult = firstArg as com.android.billingclient.api.j_2
        val billingService = secondArg as BillingServiceImpl

        val events = billingService.purchaseUpdates

        if (billingResult.a != 0) {
            events.emit(Result.failure<Boolean>(BillingException(billingResult)))
            billingService.scheduleRetry()
            return Unit
        }
        events.emit(Result.success(true))
        billingService.retryDelayMs = 1000L
        billingService.onConnected()
        return Unit
    }

    /**
     * Fetches quick links and rethrows every failure as a typed app error. Being offline throws
     * before any request is made.
     */
    private suspend fun fetchQuickLinksSafe(): Any? {
        val repository = secondArg as QuickLinksRepository
        if (!repository.connectivity.isConnected()) {
            throw AppError(ErrorType.NETWORK_OFFLINE)
        }
        // Failures are first mapped into a failed Result, and getOrThrow at the end rethrows the
        // mapped error. Callers therefore see either the response or one of these error types,
        // never the raw exception.
        val result: Result<QuickLinksComponentsResponse> = try {
            Result.success(repository.apiService.getQuickLinks())
        } catch (e: CancellationException) {
            throw e
        } catch (e: GraphQlHttpException) {
            // The catch order decides the mapping, because an exception matching several clauses
            // takes the first one. GraphQL failures carry 121 in ErrorInfo, the socket-level
            // failures below carry 125, and HTTP failures carry 116.
            Result.failure(HttpError(e.statusCode, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: GraphQlNetworkException) {
            // Only the cause is inspected: an unknown host becomes NETWORK_OFFLINE, a timeout
            // becomes NETWORK_TIMEOUT, and anything else becomes APOLLO_ERROR.
            val type = when {
                e.cause is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                e.cause is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(AppError(type, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: GraphQlException) {
            Result.failure(
                AppError(ErrorType.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
            )
        } catch (e: SocketTimeoutException) {
            Result.failure(
                ConnectionError(NetworkErrorType.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null))
            )
        } catch (e: UnknownHostException) {
            Result.failure(
                ConnectionError(NetworkErrorType.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null))
            )
        } catch (e: ConnectException) {
            Result.failure(
                ConnectionError(NetworkErrorType.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null))
            )
        } catch (e: HttpException) {
            // The URL comes from the raw response's request and is null when there is no response.
            // The HTTP code is also stored as a string in the ErrorInfo.
            val url = e.response()?.raw()?.request?.url?.toString()
            Result.failure(
                HttpError(e.code(), e, ErrorInfo(116, url, null, null, e.code().toString(), null, null, null))
            )
        } catch (e: DomainError) {
            // A DomainError is already typed, so it is passed through unchanged rather than
            // wrapped again.
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(
                AppError(ErrorType.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
            )
        }
        // Returns the response on success and otherwise throws the error mapped above.
        return result.getOrThrow()
    }
}
