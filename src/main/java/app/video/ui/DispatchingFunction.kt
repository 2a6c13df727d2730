/*
 * Implements one zero-argument callable that routes to a couple of dozen unrelated actions on a
 * bound receiver, with caseId picking the branch inside invoke. The receiver and reflective
 * metadata go to the superclass. Each branch casts the receiver to the type it expects, so an
 * instance must be built with a caseId that matches its receiver's type. Most branches start work
 * and return Unit, the thread checks return a Boolean, and one branch returns a snapshot value.
 */
package app.video.ui

import android.graphics.Color
import android.os.Looper
import android.os.RemoteException

import androidx.lifecycle.viewModelScope

import com.priraro.lamarr.R
import com.priraro.liskov.feature.browse_editions.BrowseEditionsFragment
import com.priraro.liskov.feature.for_you.ForYouFragment
import com.priraro.liskov.feature.player.unified.PlayerFragment
import com.google.android.gms.internal.ads.fo_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import app.qna.BackIconButtonPreviews
import app.qna.WebPageCallbacks
import app.qna.webstate.LoadingState
import app.qna.webstate.WebViewActionCoroutine

import app.ads.nativecustomformat.LoadedState
import app.sponsorship.SponsorshipAdViewModel
import app.callbacks4.ReceiverDispatcher
import app.session.SessionManager2
import app.runnables.TaskRunner
import app.util10.AppUtils
import app.home2.HomeViewModel
import videohome.VideoHomeViewModel
import videohome.HomeSnackbarSequence
import videohome.ResetEvent
import cymedex.CymeDexViewModel
import cymedex.InsiderRefreshCoroutine
import app.background.BackgroundWorkLambda
import app.anr.AnrStore
import watchnext.WatchNextViewModel
import articletext.ArticleTextState
import articletext.ArticleTextHolder

/**
 * Bound function reference whose target action on the receiver is chosen by [caseId].
 */
class DispatchingFunction(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int,
) : kotlin.jvm.internal.w(
    arity,
    flags,
    owner,
    receiver,
    name,
    signature,
), () -> Any? {

    /**
     * Returns Unit for action branches, a Boolean for cases 8 to 10 and the snapshot for case 17.
     * A receiver of the wrong type for its case fails with ClassCastException at the cast.
     */
    override operator fun invoke(): Any? {
        return when (caseId) {
            // Cases 0 and 4 run the same update, as do cases 1 and 5, so either id of a pair gives
            // identical behavior.
            0 -> {
                (receiver as VerticalVideoViewModel).setState(PlayerActionLambda(2))
                Unit
            }
            1 -> {
                val viewModel = receiver as VerticalVideoViewModel
                viewModel.withState(StateHandler(viewModel, 1))
                Unit
            }
            2 -> {
                (receiver as VerticalVideoViewModel).onPrimaryAction()
                Unit
            }
            3 -> {
                (receiver as VerticalVideoViewModel).onSecondaryAction()
                Unit
            }
            4 -> {
                (receiver as VerticalVideoViewModel).setState(PlayerActionLambda(2))
                Unit
            }
            5 -> {
                val viewModel = receiver as VerticalVideoViewModel
                viewModel.withState(StateHandler(viewModel, 1))
                Unit
            }
            6 -> {
                val viewModel = receiver as WatchNextViewModel
                viewModel.viewModelScope.launch(
                    block = BackgroundWorkLambda(viewModel, null, 10),
                )
                Unit
            }
            // Cancellation of the coroutine scope is requested first, then m() runs, and the
            // connection held in field f is closed last.
            7 -> {
                val database = receiver as gv.a0_2
                val coroutineScope = database.a
                coroutineScope.cancel(null)
                database.m()
                val connectionManager = database.e
                (connectionManager.f as iv.b_2).close()
                Unit
            }
            8 -> {
                // Cases 8 and 9 match by thread-name prefix; with ignoreCase false the match is
                // case-sensitive, so a name differing only in letter case returns false.
                val threadName = Thread.currentThread().name
                threadName.startsWith("Firebase Background Thread #", false)
            }
            9 -> {
                val threadName = Thread.currentThread().name
                threadName.startsWith("Firebase Blocking Thread #", false)
            }
            // True on any thread other than the main looper's thread.
            10 -> !Looper.getMainLooper().isCurrentThread
            11 -> {
                // Cases 11 and 13 launch the same coroutine type and differ only in the trailing
                // int passed to it.
                val viewModel = receiver as VideoHomeViewModel
                viewModel.scope.launch(
                    block = HomeSnackbarSequence(viewModel, null, 1),
                )
                Unit
            }
            12 -> {
                (receiver as VideoHomeViewModel).onEvent(ResetEvent)
                Unit
            }
            13 -> {
                val viewModel = receiver as VideoHomeViewModel
                viewModel.scope.launch(
                    block = HomeSnackbarSequence(viewModel, null, 0),
                )
                Unit
            }
            14 -> {
                (receiver as HomeViewModel).start()
                Unit
            }
            15 -> {
                val viewModel = receiver as HomeViewModel
                // Each timer job and the ticker job are cancelled and then cleared to null, and
                // the resource is closed and cleared, so a second call finds nothing left and does
                // no further work; case 16 performs only the resource part.
                for (entry in viewModel.embedTimers.entries) {
                    entry.value.job?.cancel(null)
                    entry.value.job = null
                }
                viewModel.tickerJob?.cancel(null)
                viewModel.tickerJob = null
                viewModel.resource?.close()
                viewModel.resource = null
                Unit
            }
            16 -> {
                val viewModel = receiver as HomeViewModel
                viewModel.resource?.close()
                viewModel.resource = null
                Unit
            }
            17 -> (receiver as HomeViewModel).snapshot()
            18 -> {
                // Cases 18 and 19 differ only in the mode value, 3 or 2, handed to the refresh
                // coroutine.
                val viewModel = receiver as CymeDexViewModel
                viewModel.scope.launch(
                    block = InsiderRefreshCoroutine(viewModel, null, 3),
                )
                Unit
            }
            19 -> {
                val viewModel = receiver as CymeDexViewModel
                viewModel.scope.launch(
                    block = InsiderRefreshCoroutine(viewModel, null, 2),
                )
                Unit
            }
            20 -> {
                val fragment = receiver as ForYouFragment
                AppUtils.findNavController(fragment).e(R.id.navigationBravoVel, null, null)
                Unit
            }
            21 -> {
                val holder = receiver as ArticleTextHolder
                val stateFlow = holder.state
                val flow = holder.isDisposed
                // The outer loop runs at most once, because every path ends in break, so it acts
                // as a block that can be left early.
                while (true) {
                    val oldState = stateFlow.value as ArticleTextState?
                    if (flow) {
                        break
                    }
                    // Nothing happens when there is no state, the feature is off, content is
                    // already loaded or the url is blank; for example, a state with isEnabled
                    // true, isLoaded false and a url of only spaces stops here, because isBlank
                    // counts whitespace as blank.
                    if (oldState == null || !oldState.isEnabled || oldState.isLoaded || oldState.url.isBlank()) {
                        break
                    }
                    // prepareLoad runs before the web view is created and before the state moves
                    // to loading.
                    holder.prepareLoad()

                    val webView = BackIconButtonPreviews(holder.appContext)
                    // The new state is always derived from the state read before the update.
                    while (true) {
                        val current = stateFlow.value
                        if (stateFlow.compareAndSet(current, ArticleTextState.copyOf(oldState, LoadingState(webView), true, 11))) {
                            break
                        }
                    }

                    // Both callbacks are bound to this holder by member name and JVM signature,
                    // built with ids 20 and 21, and handed to the web view client below.
                    val pageError = ReceiverDispatcher(
                        1,
                        holder,
                        ArticleTextHolder::class.java,
                        "pageErrorCallback",
                        "pageErrorCallback(Lcom/priraro/liskov/core/common/error/DisplayError;)V",
                        0,
                        20,
                    )
                    val loadResult = ReceiverDispatcher(
                        1,
                        holder,
                        ArticleTextHolder::class.java,
                        "onLoadResult",
                        "onLoadResult(Z)V",
                        0,
                        21,
                    )
                    // The view gets a transparent background and is clipped to its outline before
                    // any page is loaded.
                    webView.setBackgroundColor(Color.TRANSPARENT)
                    webView.setClipToOutline(true)
                    webView.setWebChromeClient(android.webkit.WebChromeClient())
                    AnrStore.setWebViewClient(
                        webView,
                        WebPageCallbacks(
                            loadResult,
                            pageError,
                        ),
                    )
                    // onLoadResult receives true once, directly before the url load starts,
                    // through the same callback object the client holds.
                    loadResult.invoke(true)
                    AnrStore.loadUrl(webView, oldState.url)
                    holder.publishState()
                    break
                }
                Unit
            }
            22 -> {
                val holder = receiver as ArticleTextHolder
                val stateFlow = holder.state
                val oldState = stateFlow.value as ArticleTextState?
                val webViewRef = oldState?.webViewState
                val webView = webViewRef?.webView
                // Case 22 acts only when the state already holds a web view; the copy keeps that
                // view and sets the flag to false, the reverse of case 21.
                if (oldState != null && webView != null) {
                    while (true) {
                        val current = stateFlow.value
                        if (stateFlow.compareAndSet(current, ArticleTextState.copyOf(oldState, LoadingState(webView), false, 9))) {
                            break
                        }
                    }
                    // The web view action runs in the holder's scope, and the new state is
                    // published right after launching, without waiting for the coroutine.
                    holder.scope.launch(
                        block = WebViewActionCoroutine(webView, null, 2),
                    )
                    holder.publishState()
                }
                Unit
            }
            // Four ids enqueue the same session task, so any of 23 to 26 behaves alike.
            23, 24, 25, 26 -> {
                val manager = receiver as SessionManager2
                manager.taskQueue.enqueue(TaskRunner(manager, 5))
                Unit
            }
            27 -> {
                val fragment = receiver as BrowseEditionsFragment
                val companion = BrowseEditionsFragment.Companion
                val navController = AppUtils.findNavController(fragment)
                // Controllers of type ou.f0_2 are popped through
                // NavigationController.popBackStack; any other controller gets h().
                if (navController !is ou.f0_2) {
                    navController.h()
                } else {
                    NavigationController.popBackStack(
                        navController as ou.f0_2,
                    )
                }
                Unit
            }
            28 -> {
                val controller = (receiver as SponsorshipAdViewModel).adController
                // Nothing is recorded unless a controller exists and its state is LoadedState.
                if (controller != null) {
                    val state = controller.state.value
                    if (state is LoadedState) {
                        val adResult = state.ad
                        // The flag is set before the ad call, so the impression is sent at most
                        // once per controller; a RemoteException is only logged, and the flag
                        // stays true.
                        if (!controller.impressionRecorded) {
                            controller.impressionRecorded = true
                            val logger = ol1.d_2.a
                            logger.q("LISKOV_AD_MODULE")
                            logger.a(
                                "NativeCustomFormatAdController [%s] recordImpression ---> sent to GAM",
                                controller.tag,
                            )
                            try {
                                (adResult.b as fo_2).h()
                            } catch (exception: RemoteException) {
                                ox0.i_2.d("", exception)
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                // Every caseId above 28 or below 0 lands here and opens a fixed deeplink on a
                // PlayerFragment receiver.
                val fragment = receiver as PlayerFragment
                fragment.openDeeplink("com.example.reader://home")
                Unit
            }
        }
    }
}
