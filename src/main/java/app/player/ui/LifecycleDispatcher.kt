/*
 * Routes Android lifecycle events from one LifecycleOwner to one of ten behaviours, chosen by the
 * integer kind given at construction, with target cast to whatever type that branch expects. Each
 * branch reacts only to the events it names and ignores the rest. A target of the wrong type for
 * its kind fails with a ClassCastException on the first event delivered. The branches cover
 * resuming a player handler, forwarding raw events, pausing active playbacks, feeding pause and
 * resume to a view model, signalling start, tracking started state, pausing and resuming an ad web
 * view, and syncing navigation entries.
 */
package app.player.ui

import android.util.Log
import android.webkit.WebView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy_androidKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.WebViewAdController
import app.callbacks.StartCallback
import app.dispatch8.PlaybackRegistry
import app.events.EventHandler
import app.home.PauseEvent
import app.home.ResumeEvent
import app.home.tabs.HomeTabsViewModel
import app.player.state.StartEvent
import app.task2.PlaybackState2
import app.tracking.VisibilityTracker
import app.ui.media.WebViewYouTubePlayer
import ol1.d_2

/**
 * Lifecycle observer whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class LifecycleDispatcher(val target: Any, val kind: Int) : LifecycleEventObserver {

    /**
     * The casts to generic function types in kinds 1 and 4 cannot be checked at runtime because of
     * type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Any kind outside 0 to 8, including negative values, falls through to the final branch
        // and is treated as a navigation controller.
        when (kind) {
            0 -> {
                val handler = target as PlayerResumeHandler
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // Every ON_RESUME builds a fresh ResumeTask for the handler and hands it
                        // to pi1.d0_2.C along with the handler's scope and context.
                        pi1.d0_2.C(handler.scope, handler.context, null, ResumeTask(handler, null, 0), 2)
                    }
                    else -> {}
                }
            }
            // Every event is forwarded unfiltered, and the function's return value is discarded.
            1 -> {
                (target as Function1<Lifecycle.Event, Any?>).invoke(event)
            }
            2 -> {
                val registry = target as PlaybackRegistry
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        d_2.a.a("Pause all active playbacks")
                        val playbacks = registry.playbacks.values
                        for (playback in playbacks) {
                            val state = playback.state
                            // Only PLAYING or BUFFERING playbacks are paused, so idle or already
                            // paused ones are left alone.
                            if (state != PlaybackState2.PLAYING && state != PlaybackState2.BUFFERING) {
                                continue
                            }
                            val player = playback.player
                            // Playbacks with no player are skipped. A non-null player that is not
                            // a WebViewYouTubePlayer makes the cast throw, which stops the loop
                            // for the remaining playbacks.
                            if (player != null) {
                                val youTubePlayer = player as WebViewYouTubePlayer
                                youTubePlayer.callPlayer(youTubePlayer.webView, "pauseVideo")
                            }
                        }
                    }
                    else -> {}
                }
            }
            3 -> {
                val viewModel: EventHandler = target as HomeTabsViewModel
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> viewModel.onEvent(PauseEvent)
                    Lifecycle.Event.ON_RESUME -> viewModel.onEvent(ResumeEvent)
                    else -> {}
                }
            }
            4 -> {
                val callback = target as StartCallback
                when (event) {
                    // This fires on every ON_START, not just the first, so the callback gets
                    // StartEvent each time the owner starts again.
                    Lifecycle.Event.ON_START -> {
                        (callback as Function1<Any, Any?>).invoke(StartEvent)
                    }
                    else -> {}
                }
            }
            5 -> {
                val tracker = target as VisibilityTracker
                // isStarted is true only between ON_START and ON_STOP; all other events leave it
                // unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    tracker.isStarted = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    tracker.isStarted = false
                }
            }
            6 -> {
                val controller = target as WebViewAdController
                val webViewId = controller.id
                when (event) {
                    // On pause, zero visibility and a pagehide event are sent before the WebView
                    // itself is paused. Resume mirrors this: the WebView resumes first, then
                    // pageshow and the stored visibility are sent. When webView is null, only the
                    // scripts run.
                    Lifecycle.Event.ON_PAUSE -> {
                        val logger = d_2.a
                        logger.q("NexdAds")
                        logger.a("[WebView|$webViewId] paused.")
                        // The escaped dollar sign keeps a literal $ in the script instead of
                        // starting a Kotlin template.
                        controller.runScript("window.\$sf.ext.setVisiblePercentage(0)")
                        controller.runScript("document.dispatchEvent(new Event('pagehide'))")
                        val webView: WebView? = controller.webView
                        webView?.onPause()
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        val logger = d_2.a
                        logger.q("NexdAds")
                        logger.a("[WebView|$webViewId] resumed.")
                        val webView: WebView? = controller.webView
                        webView?.onResume()
                        controller.runScript("document.dispatchEvent(new Event('pageshow'))")
                        // This restores the percentage held on the controller; for example, a
                        // visiblePercentage of 50 produces setVisiblePercentage(50).
                        controller.runScript("window.\$sf.ext.setVisiblePercentage(${controller.visiblePercentage})")
                    }
                    else -> {}
                }
            }
            7 -> ViewCompositionStrategy_androidKt.a(target as AbstractComposeView, source, event)
            8 -> {
                val navigator: ou.t0_2 = target as su.f_2
                // Only ON_DESTROY is handled here, and the owner must be an rq.a0_2 or the cast
                // throws.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    val fragment = source as rq.a0_2
                    var match: Any? = null
                    // The last entry whose id matches the fragment's tag wins.
                    for (candidate in navigator.b().f.a.value as Iterable<*>) {
                        if ((candidate as ou.l_2).f == fragment.D) {
                            match = candidate
                        }
                    }
                    // When no candidate matched, match stays null and the event is ignored.
                    val entry = match as ou.l_2?
                    if (entry != null) {
                        if (su.f_2.n()) {
                            Log.v(
                                "FragmentNavigator",
                                "Marking transition complete for entry $entry due to fragment $source lifecycle reaching DESTROYED"
                            )
                        }
                        navigator.b().c(entry)
                    }
                }
            }
            else -> {
                // q always takes the event's target state. Entries are updated only when c is
                // non-null.
                val navController = target as tu.d_2
                navController.q = event.targetState
                if (navController.c != null) {
                    // The loop runs over a copy of f, so changes to f made during impl.h() do not
                    // disturb the iteration.
                    for (item in navController.f.toMutableList()) {
                        val backStackEntry = item as ou.l_2
                        val impl: gs.k_2 = backStackEntry.h
                        val owner = impl.d as ou.l_2
                        // For example, ON_STOP has the target state CREATED, so each entry's d and
                        // impl.g become CREATED before impl.h() runs.
                        owner.d = event.targetState
                        impl.g = event.targetState
                        impl.h()
                    }
                }
            }
        }
    }
}
