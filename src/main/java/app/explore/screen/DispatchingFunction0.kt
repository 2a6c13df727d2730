/*
 * Gathers thirty zero-argument actions into one Function0, with invoke choosing the action by
 * caseIndex on each call. The actions cover explore, home, video, insider, paywall-debug,
 * connection, navigation, web view, event-cache, session and player receivers. The receiver passed
 * at construction is the only object each branch acts on, so callers must pair every index with a
 * receiver of the matching type. Most branches forward to receiver methods, hand a scope to
 * d0_2.C, or rewrite a controller's state before setting up a web view. The class adds no mutable
 * state, and caseIndex is fixed at construction.
 */
package app.explore.screen

import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import androidx.lifecycle.viewModelScope
import com.priraro.liskov.feature.browse_editions.BrowseEditionsFragment
import com.priraro.liskov.feature.for_you.ForYouFragment
import com.priraro.liskov.feature.main.MainActivity
import com.priraro.liskov.feature.player.unified.PlayerFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import explore.ExploreViewModel
import app.videoplayer.chapters.ReducerLambda
import app.home2.CymeDexViewModel
import app.videohome.VideoHomeViewModel
import app.videohome.DebugViewState
import app.videohome.PollingSuspendLambda
import app.insider2.InsiderViewModel
import app.insider2.RefreshSuspendLambda
import app.ui.window.PaywallDebugState
import app.home3.HomeViewModel
import app.connection.ConnectionSession
import app.transport.Transport
import callatia.webview.CallaTiaController
import callatia.webview.CallaTiaUiState
import app.qna.ScrollAwareWebView
import app.qna.QnaWebViewClient
import app.embed.webview.LoadingState
import app.embed.webview.ReloadWebViewCoroutine
import app.helpers.CommonUtils
import app.welsanix.SuspendBlock
import ki1.d0_2
import app.crashreport.TaskDispatcher
import app.events5.ActionWrapper
import app.events5.EventApiCache
import app.tasks4.TaskRunner
import app.runtime2.SessionSurface
import app.video.player.PlayerControlCallbacks
import ou.h0_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.x_2

/**
 * Bound function reference that invokes the member selected by [caseIndex] on the bound receiver.
 */
class DispatchingFunction0(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, val caseIndex: Int) :
    x_2(arity, flags, owner, receiver, name, signature),
    Function0<Any?> {

    /**
     * Every branch first casts receiver to the type it needs, so an index paired with the wrong
     * receiver throws ClassCastException here rather than at construction. Most branches return
     * Unit; case 14 returns whatever getAudioContentList gives, and case 22 returns the scheduler
     * request.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val viewModel = receiver as ExploreViewModel
            // Cases 0, 1 and 2 share one shape: apply a ReducerLambda to the explore state, then
            // resetPage so the page restarts from the reduced state.
            viewModel.updateState(ReducerLambda(9))
            viewModel.resetPage()
            Unit
        }
        1 -> {
            val viewModel = receiver as ExploreViewModel
            viewModel.updateState(ReducerLambda(11))
            viewModel.resetPage()
            Unit
        }
        2 -> {
            val viewModel = receiver as ExploreViewModel
            viewModel.updateState(ReducerLambda(4))
            viewModel.resetPage()
            Unit
        }
        3 -> {
            val viewModel = receiver as ExploreViewModel
            // Cancelling pageJob first stops any page work still running before the state is
            // reduced and the menu load restarts; the safe-call skips this when no job exists.
            viewModel.pageJob?.cancel(null)
            viewModel.updateState(ReducerLambda(10))
            viewModel.restartMenuLoad()
            Unit
        }
        4 -> {
            val viewModel = receiver as CymeDexViewModel
            // Hands d0_2.C the view model's viewModelScope and a SuspendBlock built on it; cases
            // 5, 7, 8 and 9 follow the same pattern with the receiver's coroutineScope.
            d0_2.C(viewModel.viewModelScope, null, null, SuspendBlock(viewModel, null, 28), 3)
            Unit
        }
        5 -> {
            val viewModel = receiver as VideoHomeViewModel
            // Cases 5 and 7 differ only in the PollingSuspendLambda argument, 1 here and 0 there.
            d0_2.C(viewModel.coroutineScope, null, null, PollingSuspendLambda(viewModel, null, 1), 3)
            Unit
        }
        6 -> {
            (receiver as VideoHomeViewModel).dispatchEvent(DebugViewState)
            Unit
        }
        7 -> {
            val viewModel = receiver as VideoHomeViewModel
            d0_2.C(viewModel.coroutineScope, null, null, PollingSuspendLambda(viewModel, null, 0), 3)
            Unit
        }
        8 -> {
            val viewModel = receiver as InsiderViewModel
            // Cases 8 and 9 pass RefreshSuspendLambda with arguments 3 and 2 against the insider
            // view model's coroutineScope.
            d0_2.C(viewModel.coroutineScope, null, null, RefreshSuspendLambda(viewModel, null, 3), 3)
            Unit
        }
        9 -> {
            val viewModel = receiver as InsiderViewModel
            d0_2.C(viewModel.coroutineScope, null, null, RefreshSuspendLambda(viewModel, null, 2), 3)
            Unit
        }
        // Both indexes call refresh on a PaywallDebugState receiver, so either index gives the
        // same result.
        10, 11 -> {
            (receiver as PaywallDebugState).refresh()
            Unit
        }
        12 -> {
            (receiver as HomeViewModel).trackHomePageView()
            Unit
        }
        13 -> {
            val viewModel = receiver as HomeViewModel
            // Only the timers are cancelled and cleared; entries stay in pendingPrefetchJobs, each
            // left with no job reference.
            for (prefetchInfo in viewModel.pendingPrefetchJobs.values) {
                prefetchInfo.timerJob?.cancel(null)
                prefetchInfo.timerJob = null
            }
            // The continue-listening job gets the same cancel-then-null treatment, and both
            // safe-calls make a second call do nothing.
            viewModel.continueListeningJob?.cancel(null)
            viewModel.continueListeningJob = null
            Unit
        }
        14 -> {
            (receiver as HomeViewModel).getAudioContentList()
        }
        15 -> {
            val session = receiver as ConnectionSession
            // Order: the session scope goes to d0_2.i, the logger is called, and only then is the
            // transport closed; the transport must be a Transport or the cast throws.
            d0_2.i(session.coroutineScope, null)
            session.logger()
            val connectionManager = session.connectionManager
            (connectionManager.transport as Transport).close()
            Unit
        }
        16 -> {
            val fragment = receiver as ForYouFragment
            com.uber.rxdogtag.p.p(fragment).d(com.priraro.lamarr.R.id.navigationBravoVel, null, null)
            Unit
        }
        17 -> {
            val controller = receiver as CallaTiaController
            val state = controller.state
            // The web view is built only when the controller is not destroyed, the state holds a
            // value, the feature is enabled, nothing is loaded yet and the URL is not blank;
            // otherwise the call does nothing.
            if (!controller.destroyed) {
                val value = state.value as CallaTiaUiState?
                if (value != null) {
                    val url = value.url
                    if (value.isEnabled && !value.isLoaded && !url.isBlank()) {
                        // Any earlier web view is cleared before a fresh ScrollAwareWebView is
                        // made from the controller's appContext.
                        controller.clearWebView()
                        val webView = ScrollAwareWebView(controller.appContext)
                        // retries until the state swap succeeds
                        do {
                            // The state is marked isLoaded = true, with the new view wrapped in
                            // LoadingState, before the view is set up. A repeated call therefore
                            // hits the isLoaded guard above and builds no second view.
                            val current = state.value
                        } while (!state.k(current, (current as CallaTiaUiState).copy(webViewHost = LoadingState(webView), isLoaded = true)))
                        val onPageError = controller::pageErrorCallback
                        val onLoadResult = controller::onLoadResult
                        // Color 0 is fully transparent, so whatever lies behind the view shows
                        // through until the page draws.
                        webView.setBackgroundColor(0)
                        webView.clipToOutline = true
                        webView.webChromeClient = WebChromeClient()
                        // The client gets method references to the controller, so load results and
                        // page errors go back to onLoadResult and pageErrorCallback.
                        CommonUtils.setWebViewClient(webView, QnaWebViewClient(onLoadResult, onPageError))
                        // onLoadResult(true) is reported before loadUrl starts the request, and
                        // onLoadStarted follows the load call.
                        onLoadResult(true)
                        CommonUtils.loadUrl(webView, url)
                        controller.onLoadStarted()
                    }
                }
            }
            Unit
        }
        18 -> {
            val controller = receiver as CallaTiaController
            val state = controller.state
            val value = state.value as CallaTiaUiState?
            if (value != null) {
                // A reload needs an existing host with a web view; if either is null the call does
                // nothing.
                val host = value.webViewHost
                if (host != null) {
                    val webView = host.webView
                    if (webView != null) {
                        // retries until the state swap succeeds
                        do {
                            // The same web view is rewrapped in LoadingState with isLoaded =
                            // false, which reopens the isLoaded guard that case 17 checks.
                            val current = state.value
                        } while (!state.k(current, (current as CallaTiaUiState).copy(webViewHost = LoadingState(webView), isLoaded = false)))
                        // ReloadWebViewCoroutine for this web view goes to d0_2.C with the
                        // controller's coroutineScope, and onLoadStarted runs right after.
                        d0_2.C(controller.coroutineScope, null, null, ReloadWebViewCoroutine(webView, null, 2), 3)
                        controller.onLoadStarted()
                    }
                }
            }
            Unit
        }
        19 -> {
            val fragment = receiver as BrowseEditionsFragment
            val navController = com.uber.rxdogtag.p.p(fragment)
            // An h0_2 controller goes through New Relic's NavigationController.popBackStack; every
            // other controller has g() called directly.
            if (navController !is h0_2) {
                navController.g()
            } else {
                NavigationController.popBackStack(navController)
            }
            Unit
        }
        // Sends the player fragment to the app's home deep link.
        20 -> {
            (receiver as PlayerFragment).navigateToDeepLink("com.example.app://home")
            Unit
        }
        // When y() is null nothing happens; otherwise its result serves as the Context that
        // targets MainActivity and starts it with an ACTION_VIEW help-article URI.
        21 -> {
            (receiver as PlayerFragment).y()?.let {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://myaccount.example/s/article/What-is-our-text-to-speech-policy")
                )
                intent.setClass(it, MainActivity::class.java)
                it.startActivity(intent)
            }
            Unit
        }
        22 -> {
            val cache = receiver as EventApiCache
            // The cache is locked while scheduler is read, so the null check and the fallback
            // build form one step for threads using the same lock. When scheduler is null, a
            // request is assembled from a TaskDispatcher and an ActionWrapper over the cache.
            synchronized(cache) {
                var request = cache.scheduler
                if (request == null) {
                    val taskDispatcher = TaskDispatcher(cache, 15)
                    val single = io.reactivex.internal.operators.single.c_2(taskDispatcher, 0)
                    val onTerminate = ActionWrapper(cache, 0)
                    request = io.reactivex.internal.operators.maybe.r_2(2, single, onTerminate)
                }
                request
            }
        }
        23 -> {
            val surface = receiver as SessionSurface
            // Cases 23 to 26 are identical: each queues TaskRunner(surface, 3) on the surface's
            // dataLane.
            surface.dataLane.execute(TaskRunner(surface, 3))
            Unit
        }
        24 -> {
            val surface = receiver as SessionSurface
            surface.dataLane.execute(TaskRunner(surface, 3))
            Unit
        }
        25 -> {
            val surface = receiver as SessionSurface
            surface.dataLane.execute(TaskRunner(surface, 3))
            Unit
        }
        26 -> {
            val surface = receiver as SessionSurface
            surface.dataLane.execute(TaskRunner(surface, 3))
            Unit
        }
        // Cases 27, 28 and 29 map to pause, play and stop on PlayerControlCallbacks. The else
        // branch also catches any caseIndex above 28 and treats that receiver as
        // PlayerControlCallbacks.
        27 -> {
            (receiver as PlayerControlCallbacks).onPause()
            Unit
        }
        28 -> {
            (receiver as PlayerControlCallbacks).onPlay()
            Unit
        }
        else -> { // case 29
            (receiver as PlayerControlCallbacks).onStop()
            Unit
        }
    }
}
