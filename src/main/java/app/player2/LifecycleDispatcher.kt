/*
 * Routes Android lifecycle events to one of ten kinds of target, chosen by the kind code, behind a
 * single LifecycleEventObserver. Each branch casts target to the type it expects, so a kind that
 * does not match its target fails with ClassCastException when that branch runs its cast. The
 * branches restart a volume watcher on resume, pause web-based players, forward pause and resume
 * signals to a home tab, hand raw events or a start signal to callbacks, pause and resume an ad
 * web view, track visibility, complete fragment navigation transitions and push lifecycle state
 * down to navigation entries.
 */
package app.player2

import app.ads2.NexdWebView
import android.util.Log
import android.webkit.WebView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.a
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import coroutines.CoroutineLauncher
import embedbridge.WebPlayerBridge
import app.dispatch24.PlayerState
import app.feed.list.PauseSignal
import app.feed.list.ResumeSignal
import fragment.Fragment
import app.home.tabs.HomeTabViewModel
import app.logging4.SubscriberRegistry
import app.ui2.FragmentNavigator
import navigation.AudioRepository
import navsession.LifecycleAwareSession
import playback.ActivePlayersManager
import app.player.state.StartSignal
import app.bridge3.VisibilityTracker

class LifecycleDispatcher(
    val target: Any,
    val kind: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val viewModel = this.target as PlayerViewModel
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Each ON_RESUME launches a new volume-watching coroutine in the view model's
                    // scope on its immediate dispatcher.
                    CoroutineLauncher.launch(viewModel.scope, viewModel.immediateDispatcher, null, VolumeWatcherCoroutine(viewModel, null, 0), 2)
                }
            }
            1 -> {
                val manager = this.target as ActivePlayersManager
                if (event == Lifecycle.Event.ON_PAUSE) {
                    SubscriberRegistry.logger.log("Pause all active playbacks")
                    val collection = manager.holders.values
                    for (holder in collection) {
                        val state = holder.playerState
                        // Only holders that are playing or buffering are paused; holders in any
                        // other state are skipped.
                        if (state != PlayerState.PLAYING && state != PlayerState.BUFFERING) continue
                        // playbackQuality holds the player; when it is non-null it is cast to
                        // WebPlayerBridge and its web view is told to run pauseVideo.
                        val player = holder.playbackQuality
                        if (player != null) {
                            val bridge = player as WebPlayerBridge
                            bridge.invokeJs(bridge.webView, "pauseVideo")
                        }
                    }
                }
            }
            2 -> {
                val viewModel = this.target as HomeTabViewModel
                // Only pause and resume are mapped to signals; every other event is ignored.
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> viewModel.sendAction(PauseSignal)
                    Lifecycle.Event.ON_RESUME -> viewModel.sendAction(ResumeSignal)
                    else -> {}
                }
            }
            // Every event is forwarded unchanged to the callback.
            3 -> {
                (this.target as (Lifecycle.Event) -> Unit).invoke(event)
            }
            4 -> {
                // The signal fires on each ON_START, so every return to the started state triggers
                // it again.
                if (event == Lifecycle.Event.ON_START) {
                    (this.target as (StartSignal) -> Unit).invoke(
                        StartSignal
                    )
                }
            }
            5 -> {
                val adView = this.target as NexdWebView
                val identity = adView.identity
                when (event) {
                    // On resume the web view is resumed first, then the page receives a pageshow
                    // event and has its current visible percentage restored.
                    Lifecycle.Event.ON_RESUME -> {
                        val logger = SubscriberRegistry.logger
                        logger.setTag("NexdAds")
                        logger.log("[WebView|" + identity + "] resumed.")
                        val webView: WebView? = adView.webView
                        webView?.onResume()
                        adView.evaluate("document.dispatchEvent(new Event('pageshow'))")
                        adView.evaluate("window.\$sf.ext.setVisiblePercentage(" + adView.visiblePercentage + ")")
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        val logger = SubscriberRegistry.logger
                        logger.setTag("NexdAds")
                        logger.log("[WebView|" + identity + "] paused.")
                        // Pause runs in the reverse order of resume: visibility is set to 0 and
                        // pagehide is dispatched before the web view itself is paused.
                        adView.evaluate("window.\$sf.ext.setVisiblePercentage(0)")
                        adView.evaluate("document.dispatchEvent(new Event('pagehide'))")
                        val webView: WebView? = adView.webView
                        webView?.onPause()
                    }
                    else -> {}
                }
            }
            6 -> {
                val tracker = this.target as VisibilityTracker
                if (event == Lifecycle.Event.ON_START) {
                    // visible follows the started state, true from ON_START until ON_STOP; other
                    // events leave it unchanged.
                    tracker.visible = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    tracker.visible = false
                }
            }
            7 -> {
                // Passes the view, the lifecycle owner and the event on unchanged.
                a(this.target as AbstractComposeView, source, event)
            }
            8 -> {
                val navigator = this.target as FragmentNavigator
                // Only ON_DESTROY is handled, and the source must be a Fragment or the cast
                // throws.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    val fragment = source as Fragment
                    // The last in-progress entry whose id matches the destroyed fragment's tag
                    var match: Any? = null
                    for (candidate in navigator.stateManager().entries.stateFlow.value as Iterable<*>) {
                        if ((candidate as AudioRepository).destinationId == fragment.tag) {
                            match = candidate
                        }
                    }
                    // When no entry's destinationId equals the fragment's tag, match stays null
                    // and no transition is completed.
                    val entry = match as AudioRepository?
                    if (entry != null) {
                        // The verbose message is built only when verbose logging is enabled.
                        if (FragmentNavigator.isVerboseLoggingEnabled()) {
                            Log.v(
                                "FragmentNavigator",
                                "Marking transition complete for entry " + entry + " due to fragment " + source + " lifecycle reaching DESTROYED"
                            )
                        }
                        navigator.stateManager().completeTransition(entry)
                    }
                }
            }
            else -> {
                val session = this.target as LifecycleAwareSession
                // The session records the event's target state before touching any entry; for
                // example ON_PAUSE gives STARTED.
                session.lifecycleState = event.targetState
                // Entries are updated only while a session is active, and the loop runs over a
                // copy, so changes to entries during refresh do not affect the iteration.
                if (session.activeSession != null) {
                    for (item in session.entries.toMutableList()) {
                        val entry = item as AudioRepository
                        val navEntry = entry.navEntry
                        val repository = navEntry.repository as AudioRepository
                        // The entry's repository and its nav entry both receive the same target
                        // state before refresh is called.
                        repository.lifecycleState = event.targetState
                        navEntry.lifecycleState = event.targetState
                        navEntry.refresh()
                    }
                }
            }
        }
    }

}
