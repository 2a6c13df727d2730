/*
 * Routes values from many flows into one collector class, with a `kind` code picking the handler
 * branch and the target object it acts on. `emit` chooses the branch and casts the target and
 * value to the types that branch expects. A mismatch throws `ClassCastException`. Simple kinds are
 * handled inline, while longer flows (download settings, flags, indexed values, purchases, podcast
 * and auth web events) go to helper methods that cast `target` again. `handleFlag` reads `kind` a
 * second time, so the same method gives different behaviour for kinds 2 and 20.
 */
package app.collectors

import ack.AckMessage
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.PathInterpolator
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.transition.Transition
import androidx.transition.TransitionManager
import appnavigation.applyNavDefaults
import appnavigation.navigateToDestination
import articles.openArticle
import articletype.ArticleType
import authresult.AuthResult
import authweb.AuthWebEvent
import authweb.OpenExternal
import authweb.WebAuthFinished
import com.android.billingclient.api.Purchase
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.feature.podcasts.PodcastDetailFragment
import com.priraro.liskov.feature.signin.tokenexchange.AuthTokenExchangeFragment
import com.priraro.liskov.feature.signin.webview.AuthWebViewFragment
import com.google.android.gms.internal.measurement.k4_2
import com.welredor.android.EventProperties
import com.urbanairship.UALog
import com.urbanairship.messagecenter.ui.view.MessageListView
import downloads.DownloadScheduler
import downloadsettings.SettingKey
import app.entitlement.iap.UpdateEntitlementsIapUseCase
import entitlementscache.EntitlementsCache
import entitlementscache.SubscriptionExpiryTracker
import episodeactions.EpisodeActionTarget
import exchange.ContactSupport
import exchange.ExchangeFinished
import exchange.OpenAuthWebView
import exchange.TokenExchangeEvent
import io.reactivex.internal.operators.observable.y0_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import newsletter.LoadError
import newsletter.LoadStatus
import newsletter.Loading
import app.webview.cookies.NewsletterWebViewModel
import newsletter.NoConnection
import newsletter.PageTimeout
import plans.PlanViewModel
import player.PlayerCommand
import podcastdetail.DetailActionBridge
import podcastdetail.NavigateBack
import podcastdetail.OpenArticle
import podcastdetail.OpenDestination
import podcastdetail.OpenUrl
import podcastdetail.PodcastDetailEvent
import podcastdetail.ShowEpisodeActions
import podcastdetail.ToggleViewModel
import podcastmodel.PodcastAction
import queue.AudioQueueViewModel
import queueitems.AudioItem
import queueitems.QueueItem
import queueitems.TextItem
import queuerows.AudioRow
import queuerows.TextRow
import relay.IndexedRelay
import rowkeys.toRowKey
import screenmodel.ScreenState
import screenstate.ScreenStateHolder
import selection.PrimarySelectionHandler
import selection.SecondarySelectionHandler
import androidx.compose.foundation.text.selection.Selection
import shared.AckHandlerHolder
import shared.PlayerAccessGate
import splitview.SplitPaneHost
import subscription.Subscription
import subscriptionui.SubscriptionViewModel
import app.mvi.UiState
import uistate.UiStateHolder
import webviewargs.generalWebViewArgs

// One class serves many collectors: [kind] selects the behaviour and [target] is the object it acts on.
class MultiCollector(
    val target: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Uses kind 9, which forwards each value with `send`, so a full channel suspends the upstream
     * flow until it has room.
     */
    constructor(channel: SendChannel<Any?>) : this(channel, 9)

    /**
     * Every emission is handled fully, including any suspension, before the upstream flow can
     * produce its next value.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as ForwardingCollector).emit(value)
            1 -> handleNetworkSetting(value as SettingKey)
            2 -> handleFlag(value as Boolean)
            3 -> {
                // Every emission replaces the whole queue: the raw items are stored and the row
                // list is rebuilt from them.
                val m = value as List<QueueItem>
                val settings = target as AudioQueueViewModel
                settings.items = m
                // Each row is keyed by its item's key through `toRowKey`. Audio rows take the
                // article's audio URL, which is null when the article has no audio.
                settings.rows.value = m.map { item ->
                    val id = item.itemKey().toRowKey()
                    when (item) {
                        is TextItem -> TextRow(id)
                        is AudioItem -> AudioRow(id, item.entry.article.audio?.url)
                    }
                }
            }

            4 -> {
                val payload = value as TokenExchangeEvent
                val fragment = target as AuthTokenExchangeFragment
                // Each token-exchange event ends in navigation. Two of the three branches also
                // publish an `AuthResult` so whoever waits on the exchange learns the outcome.
                when (payload) {
                    is OpenAuthWebView -> {
                        // Both forward navigations build their options through `applyNavDefaults`
                        // with the current controller, so they share the same defaults.
                        val builder = NavOptions.Builder()
                        applyNavDefaults(builder, fragment.findNavController())
                        val options = builder.build()
                        fragment.findNavController().navigate(R.id.navigationAuthWebViewScreen, Bundle.EMPTY, options)
                    }

                    is ContactSupport -> {
                        val args = generalWebViewArgs(
                            "https://myaccount.publisher.example/s/contact-us?_sp_pass_consent=true",
                            fragment.getString(R.string.auth_error_button_contact_us),
                        )
                        val builder = NavOptions.Builder()
                        applyNavDefaults(builder, fragment.findNavController())
                        val options = builder.build()
                        fragment.findNavController().navigate(R.id.navigationGeneralWebview, args, options)
                        // Leaving for contact support counts as a failed exchange, so both result
                        // flags are false.
                        fragment.authResultViewModel.setResult(AuthResult(false, false))
                    }

                    is ExchangeFinished -> {
                        // The exchange screen is popped before the result is set, and the result's
                        // two flags are copied straight from the event.
                        fragment.findNavController().popBackStack()
                        fragment.authResultViewModel.setResult(
                            AuthResult(payload.accessTokenObtained, payload.destinationObtained)
                        )
                    }
                }
            }
            5 -> (target as PrimarySelectionHandler).onSelectionChanged(value as Selection)
            6 -> (target as SecondarySelectionHandler).applySelection(value as Selection)
            7 -> (target as MessageListView).c(value as wb1.i_2)
            8 -> handleIndexed(value as IndexedValue<*>)
            9 -> (target as SendChannel<Any?>).send(value)
            11 -> {
                val status = value as qw.c_2
                val binding = (target as SplitPaneHost).binding
                // A null binding means there is no view to update, so the value is dropped.
                if (binding != null) {
                    val layout = binding.root as SlidingPaneLayout
                    layout.x = status
                    val transition: Transition = ew.e_2()
                    transition.setDuration(300L)
                    transition.setInterpolator(PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f))
                    // The transition starts before `requestLayout`, so the layout change made by
                    // that pass animates over 300 ms along the given curve.
                    TransitionManager.beginDelayedTransition(layout, transition)
                    layout.requestLayout()
                }
            }

            12 -> (target as com.welredor.android.a_2).m = value as EventProperties
            13 -> {
                val event = value as wb1.e0_2
                UALog.v("> $event")

                // Every event is logged at verbose level, but only events of the state subtype are
                // passed on, under the key "state".
                val stateEvent = event as? wb1.z_2
                if (stateEvent != null) {
                    (target as wb1.y).b.d("state", stateEvent)
                }
            }

            14 -> handleList(value as List<Purchase>)

            23 -> {
                val isYearlyFree = value as Boolean
                val vm = target as ToggleViewModel
                // `setEnabled` runs only on a real change. If the toggle is already enabled and
                // true arrives, nothing happens.
                if (isYearlyFree != vm.toggleStore().state.value.isEnabled) {
                    vm.setEnabled(isYearlyFree)
                }
            }

            24 -> {
                val planId = value as String
                val viewModel = target as PlanViewModel
                // `copy` replaces only the selected plan id and keeps the rest of the state.
                viewModel.sendAction { it.copy(selectedPlanId = planId) }
            }
            25 -> {
                // Only an empty list clears the cached IAP map; a non-empty list leaves it as it
                // is.
                if ((value as List<*>).isEmpty()) {
                    (target as EntitlementsCache).store.prefs.remove("EntitlementsIapMap")
                }
            }
            26 -> {
                val timestamp = value as Subscription?
                val store = (target as SubscriptionExpiryTracker).expiryStore
                // A null subscription removes the stored expiry. Any non-null subscription writes
                // a fresh expiry, whatever its contents.
                if (timestamp == null) {
                    store.prefs.remove("key_direct_subscription_gp_expiry_timestamp")
                } else {
                    val currentTimeMillis = System.currentTimeMillis()
                    // The expiry is now plus the configured cache duration. With a duration value
                    // of 3600000 and now at 1000, the stored value is 3601000.
                    val expiryMillis = store.config.cacheDuration.value.toLong() + currentTimeMillis
                    store.prefs.putLong(expiryMillis, "key_direct_subscription_gp_expiry_timestamp")
                }
            }

            19 -> {
                // The handler completes the deferred once it has processed the value.
                val ack = CompletableDeferred<Unit>()
                val handler = (target as AckHandlerHolder).handler
                handler(AckMessage(value, ack))
                // The collector suspends here until the handler completes `ack`, so upstream stays
                // paused while the value is processed. If `ack` is never completed, collection
                // hangs.
                ack.await()
            }
            15 -> {
                val subscription = value as Subscription
                (target as SubscriptionViewModel).setState { it.copy(subscription = subscription) }
            }
            16 -> handleWebEvent(value as AuthWebEvent, target as AuthWebViewFragment)
            17 -> (target as UiStateHolder).uiState.value = value as UiState
            // Kind 20 shares `handleFlag` with kind 2, but inside it every kind other than 2 takes
            // the newsletter branch.
            20 ->
                handleFlag(value as Boolean)

            21 -> handleDestination(value as PodcastDetailEvent)
            18 -> (target as y0_2).c(value)

            22 -> (target as DetailActionBridge).handler.handle(value as PodcastAction)

            27 -> (target as ScreenStateHolder).viewState.value = value as ScreenState

            28 -> {
                val fragment = target as yl.d0_2
                // The handwriting call exists only from API 34, so older devices ignore this
                // value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    fragment.y().startStylusHandwriting(fragment.b as View)
                }
            }

            10 -> (target as ri1.j_2<Unit>).l(value as Unit)
            else -> (target as yl.j_2).b()
        }
    }

    /**
     * The order matters: metered downloads are paused first (when the policy is active),
     * constraints are refreshed, and only then may downloads be scheduled. Values for other
     * setting keys are ignored.
     */
    suspend fun handleNetworkSetting(networkSetting: SettingKey) {
        val vm = target as DownloadScheduler
        if (networkSetting != SettingKey.DownloadNetworkSetting) return

        val policy = vm.networkPolicy
        if (policy.isActive()) {
            val store = policy.store
            withContext(store.ioDispatcher) { store.pauseMeteredDownloads() }
        }
        withContext(vm.ioContext) { vm.refreshDownloadConstraints() }

        // Scheduling happens when the app is in the foreground, or in the background when the
        // remote background-check flag is on.
        if (vm.remoteConfig.isEnabled(RemoteConfigKey.ENG_DOWNLOAD_WORKER_BG_CHECK_ENABLED) ||
            !vm.appState.isInBackground
        ) {
            vm.scheduleDownloads()
        }
    }

    suspend fun handleFlag(isShowing: Boolean) {
        when (kind) {
            2 -> {
                val vm = target as PlayerAccessGate
                // The player gate acts only when the flag turns false, and then closes the player
                // only if the user has no access.
                if (isShowing) return
                if (!vm.hasAccess()) {
                    ol1.d_2.a.m("User isn't logged in and doesn't have entitlements, requesting to close player")
                    vm.commands.emit(PlayerCommand.CLOSE_PLAYER)
                }
            }

            else -> {
                val vm = target as NewsletterWebViewModel
                if (!isShowing) return
                // The compare-and-set lets the timeout be handled at most once, and only while the
                // status is `TimedOut`. A second emission finds `Completed` and returns.
                if (!vm.loadTracker.status.compareAndSet(LoadStatus.TimedOut, LoadStatus.Completed)) return
                // If loading has already finished or failed, the timeout no longer applies and the
                // state is left as it is.
                if (vm.newsletterStore().state.value !is Loading) return

                ol1.d_2.a.o("Newsletter WebView load timed out after ${NewsletterWebViewModel.LOAD_TIMEOUT}")

                // Being online points to a slow page; being offline points to the missing
                // connection.
                val newState: LoadError = if (vm.networkMonitor.isConnected()) PageTimeout else NoConnection

                vm.reduce { it.withError(newState) }
            }
        }
    }

    /**
     * The value goes to the flow first; since `emit` can suspend, the sink receives it only after
     * the flow accepts it.
     */
    suspend fun handleIndexed(it: IndexedValue<*>) {
        val relay = target as IndexedRelay
        relay.flow.emit(it)
        relay.sink.accept(it)
    }

    /**
     * A session is opened before either branch and is finished only when `startSession` returned
     * one.
     */
    suspend fun handleList(purchases: List<Purchase>) {
        val update = target as UpdateEntitlementsIapUseCase
        ol1.d_2.a.q("UpdateEntitlementsIapUseCase")
        ol1.d_2.a.a("fetchEntitlements: purchases: $purchases")
        val session = update.startSession()
        if (purchases.isEmpty()) {
            ol1.d_2.a.q("UpdateEntitlementsIapUseCase")
            ol1.d_2.a.a("fetchEntitlements: purchases list is empty, skipping API call.")
        } else {
            // Product ids from all purchases are merged without duplicates. Purchases with
            // products [a, b] and [b, c] send [a, b, c].
            val entitlements = purchases.flatMap { it.products }.distinct()
            update.entitlementsService.updateEntitlements(entitlements)
        }
        session?.finish()
    }

    /**
     * Each podcast-detail event maps to one UI action on the fragment: a sheet, an external view
     * intent, in-app navigation or a back pop.
     */
    suspend fun handleDestination(it: PodcastDetailEvent) {
        val fragment = target as PodcastDetailFragment
        when (it) {
            is ShowEpisodeActions -> {
                val sheet = fragment.actionsSheet
                val actionTarget = EpisodeActionTarget(it.episode, it.show)
                val viewModel = fragment.viewModel
                val loader = viewModel.episodeLoader
                // The episodes are copied into a new list before loading runs on the loader's
                // dispatcher.
                val episodes = viewModel.episodes.toList()
                val items = withContext(loader.dispatcher) { loader.load(episodes) }
                sheet.show(items, actionTarget, "podcast_show", "teaser")
            }

            is OpenUrl -> {
                val context = fragment.requireContext()
                val intent =
                    Intent(Intent.ACTION_VIEW).apply {
                        data =
                            Uri.parse(it.url)
                    }
                context.startActivity(intent)
            }

            is OpenDestination -> navigateToDestination(fragment.findNavController(), it.destination, false)

            is OpenArticle -> openArticle(
                fragment,
                ArticleType.STANDARD,
                SymeZaData(it.articleId),
                "podcast_show_page", "podcast_show_page"
            )

            // `NavigateBack` is matched by equality, not by type, because it has no `is` check.
            NavigateBack -> fragment.findNavController().popBackStack()
        }
    }

    /**
     * Runs without suspending, so the work it starts (tab binding, warm-up) continues in other
     * code after `emit` returns.
     */
    private fun handleWebEvent(
        it: AuthWebEvent,
        fragment: AuthWebViewFragment,
    ) {
        when (it) {
            is OpenExternal -> {
                val toExternalLink = it.url
                // Launching waits only when custom tabs are supported and no tab client is bound
                // yet. Otherwise the URL opens at once.
                val shouldLaunchOnDismiss =
                    fragment.browserHelper().supportsCustomTabs() && fragment.tabSession().client == null
                if (shouldLaunchOnDismiss) {
                    val manager = fragment.tabSession()
                    manager.pendingUrl = toExternalLink
                    manager.onReady = fragment::launchAndDismiss
                    manager.bind()
                    // Warm-up starts at most once while its job is kept. A later event still
                    // replaces `pendingUrl` and `onReady` before binding again.
                    if (manager.warmUpJob == null) {
                        manager.warmUpJob = manager.scope.launch { manager.warmUp() }
                    }
                } else {
                    fragment.launchAndDismiss(toExternalLink)
                }
            }

            is WebAuthFinished -> {
                val bundle = k4_2.g(arrayOf<Pair<String, Any?>>("param_result" to it.result))
                // The `!!` throws if the back stack has no current entry.
                val entry = fragment.findNavController().currentBackStackEntry!!
                val id = entry.destination.id

                // Pop back to the current destination (not inclusive) before navigating on.
                val options = NavOptions.Builder().setPopUpTo(id, false).build()

                // The auth result travels to the token-exchange screen under "param_result".
                fragment.findNavController().navigate(
                    R.id.navigationAuthTokenExchangeScreen,
                    bundle,
                    options
                )
            }
        }
    }
}
