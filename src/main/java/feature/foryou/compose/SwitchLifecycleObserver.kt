/*
 * Reacts to lifecycle events in one of four ways chosen by variant, reading its three untyped
 * constructor values as that variant's inputs. Variant 0 is the one ForYouEvents registers, and it
 * runs the resume callback. Variants 1 and 2 keep an effect's result in a shared ObjectRef between
 * a start-like event and a stop-like event. The last variant forwards resumes to a web view model.
 */
package feature.foryou.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import app.webview.cookies.NewsletterWebViewModel
import app.webview.cookies.WebViewReady
import kotlin.jvm.internal.Ref
import mr.j_2
import mr.k_2
import ads.nativead.compose.o_2
import sections.ForYouSection

// Each variant handles the lifecycle events for a different caller.
class SwitchLifecycleObserver(
    val variant: Int,
    val owner: Any?,
    val holder: Any?,
    val extra: Any?
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (variant) {
            0 -> {
                val currentTab = owner as ForYouSection?
                val tabType = holder as ForYouSection?
                val callbacks = extra as ForYouEventCallbacks
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // Both tabs were fixed when the observer was built, so a resume fires
                        // screenResumed only if they were equal then; two null tabs also count as
                        // equal.
                        if (currentTab == tabType) callbacks.screenResumed.invoke()
                    }
                    else -> {}
                }
            }
            1 -> {
                val scope = owner as j_2
                val result = holder as Ref.ObjectRef<Any?>
                val effect = extra as (j_2) -> Any?
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        result.element = effect.invoke(scope)
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        // The value stored on resume is handed back here: if it is non-null it is
                        // cast to o_2 and its a() is called. The slot is then cleared, so a pause
                        // with no new resume does nothing.
                        val pauseResult = result.element as o_2?
                        pauseResult?.a()
                        result.element = null
                    }
                    else -> {}
                }
            }
            2 -> {
                val scope = owner as k_2
                val result = holder as Ref.ObjectRef<Any?>
                val effect = extra as (k_2) -> Any?
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        result.element = effect.invoke(scope)
                    }
                    Lifecycle.Event.ON_STOP -> {
                        (result.element as LifecycleStopOrDisposeEffectResult?)?.runStopOrDisposeEffect()
                        result.element = null
                    }
                    else -> {}
                }
            }
            else -> {
                // A set flag swallows exactly one resume and clears itself, and every later resume
                // dispatches WebViewReady with the captured url.
                val skipNextResume = owner as Ref.BooleanRef
                val viewModel = holder as NewsletterWebViewModel
                val url = extra as String
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        if (skipNextResume.element) skipNextResume.element = false else viewModel.dispatchEvent(WebViewReady(url))
                    }
                    else -> {}
                }
            }
        }
    }
}
