/*
 * Reacts to lifecycle events in one of four ways chosen by the kind given at construction, reading
 * three untyped constructor values as that kind's inputs. Kind 0 calls the screen-resumed callback
 * on ON_RESUME when the selected tab equals this tab. Kinds 1 and 2 run an effect on resume or
 * start, keep its result in a shared ObjectRef, and on pause or stop undo it and clear the ref, so
 * each pair stays balanced. Any other kind tracks a screen view on each resume, except that a set
 * skip flag absorbs one resume.
 */
package app.lifecycle3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import app.analytics.ScreenTracker
import app.analytics.ScreenViewEvent
import app.lifecycle.effects.PauseResetResult
import app.ui.foryou.ForYouTab
import kotlin.jvm.internal.Ref

class LifecycleObserver2 : LifecycleEventObserver {
    private val kind: Int;
    /**
     * Each branch casts these to its own types on every event, so a mismatch throws
     * ClassCastException only when an event arrives.
     */
    private val first: Any?;
    private val second: Any?;
    private val third: Any?;

    constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val selectedTabType = first as ForYouTab?
                val tabType = second as ForYouTab?
                val callbacks = third as ForYouEventCallbacks
                if (event == Lifecycle.Event.ON_RESUME) {
                    when {
                        // Both sides may be null, and two nulls compare equal, so the callback
                        // still fires.
                        selectedTabType == tabType -> {
                            callbacks.screenResumed()
                        }
                    }
                }
            }

            1 -> {
                val scope = first as LifecycleResumePauseEffectScope
                val result = second as Ref.ObjectRef<Any?>
                val effect = third as (LifecycleResumePauseEffectScope) -> Any?
                when (event) {
                    Lifecycle.Event.ON_RESUME -> result.element = effect(scope)
                    Lifecycle.Event.ON_PAUSE -> {
                        // Resets the stored counter to zero and then clears the ref, so a pause
                        // with no earlier resume finds null and does nothing.
                        val pauseResult = result.element as PauseResetResult?
                        if (pauseResult != null) {
                            pauseResult.intState.intValue = 0
                        }
                        result.element = null
                    }
                    else -> {}
                }
            }

            2 -> {
                val scope = first as LifecycleStartStopEffectScope
                val result = second as Ref.ObjectRef<Any?>
                val effect = third as (LifecycleStartStopEffectScope) -> Any?
                when (event) {
                    Lifecycle.Event.ON_START -> result.element = effect(scope)
                    Lifecycle.Event.ON_STOP -> {
                        // Runs the stop effect held by the start result. A null result is skipped.
                        (result.element as LifecycleStopOrDisposeEffectResult?)?.runStopOrDisposeEffect()
                        result.element = null
                    }
                    else -> {}
                }
            }

            else -> {
                val skipNextResume = first as Ref.BooleanRef
                val tracker = second as ScreenTracker
                val screenName = third as String
                if (event == Lifecycle.Event.ON_RESUME) {
                    // The flag is used up once: the first resume after it is set is not tracked,
                    // and later ones are.
                    if (skipNextResume.element) {
                        skipNextResume.element = false
                    } else {
                        tracker.track(ScreenViewEvent(screenName))
                    }
                }
            }
        }
    }
}
