/*
 * Adapts five different handlers to one Consumer2, with kind choosing how target is cast and what
 * an incoming value triggers. Kind 0 hands app state events to an executor task, kind 1 forwards
 * lifecycle events to callbacks, kind 2 reacts to a session end, kind 3 drops repeated keys, and
 * other kinds react to a start event. getFunctionDelegate describes the same target and handler as
 * a bound function reference. equals and hashCode rely on that reference, so two adapters over the
 * same target and kind compare equal.
 */
package app.common

import core.BannerAdComponents
import sr.monitoring.ResourceStrings
import coreeventbus.EventSignals
import coreeventbus.IBGSdkCoreEvent
import diagnostics.SdkCoreEventHandler
import eventbus.AppStateEvent
import app.lifecycle4.LifecycleCallbacks
import app.lifecycle4.TaggedHandler
import executors.TaskExecutor
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import app.lazy.SwitchLambda
import logging.LogUtils
import rx.operators.DistinctByKey
import settings.SettingsManager
import app.subscription.Consumer2
import app.support.SignalUtils
import tasks.TaskRunnable
import app.dispatch15.PdfSection
import tracking.ActivityLifeCycleEvent

class EventDispatchAdapter(private val target: Any, private val kind: Int) : Consumer2, FunctionAdapter {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // The value must match the event type of its kind, and a mismatched value throws
                // ClassCastException at the cast.
                val event = value as AppStateEvent
                val helper = target as MixedHelper
                (helper.executor as TaskExecutor).execute(BannerAdComponents(29, helper, event))
            }

            1 -> {
                val event = value as ActivityLifeCycleEvent

                val handler = target as TaggedHandler
                val callbacks = handler.primary as LifecycleCallbacks
                when (event) {
                    ActivityLifeCycleEvent.CREATED -> callbacks.onCreate()
                    // DESTROYED and any unlisted event run no callback.
                    ActivityLifeCycleEvent.DESTROYED -> {}
                    ActivityLifeCycleEvent.PAUSED -> callbacks.onPause()
                    ActivityLifeCycleEvent.RESUMED -> callbacks.onResume()
                    ActivityLifeCycleEvent.STARTED -> callbacks.onStart()
                    ActivityLifeCycleEvent.STOPPED -> callbacks.onStop()
                    else -> {}
                }

            }

            2 -> {
                val coreEvent = value as IBGSdkCoreEvent
                val eventHandler = target as SdkCoreEventHandler
                // Every other core event is ignored.
                if (coreEvent == EventSignals.sessionEnded) {
                    // The feature flag is read only when ResourceStrings.instance() is non-null,
                    // and otherwise counts as off.
                    val nPFeatureState =
                        if (ResourceStrings.instance() !=
                            null
                        ) SettingsManager.getInstance().featureEnabled else false
                    LogUtils.logVerbose("BELMETOR-Core", "Session ended. Dumping network diagnostics to cache")
                    LogUtils.logDebug("BELMETOR-Core", "ND: " + eventHandler.networkDiagnostics)

                    val dumpTask = SwitchLambda(eventHandler, 4)
                    // With the flag on, the dump runs at once on this thread; with it off, the
                    // same task is queued under the NetworkDiagnostics name.
                    if (nPFeatureState) {
                        dumpTask.invoke()
                    } else {
                        eventHandler.queue.enqueue("NetworkDiagnostics", TaskRunnable(dumpTask, 27))
                    }
                }
            }

            3 -> {
                val operator = target as DistinctByKey
                var item: Any? = value
                val key = operator.key.invoke(value)
                // only items whose key differs from the last emitted one pass
                if (operator.lastValue == key) {
                    item = null
                }
                // A null value never emits and leaves lastValue unchanged. Example: items with
                // keys a, a, b emit the first and third items.
                if (item != null) {
                    operator.lastValue = key
                    operator.emit(item)
                }
            }

            else -> {
                val event = value as ActivityLifeCycleEvent
                val section = target as PdfSection
                SignalUtils.logInfo("Terminations received lifecycle event $event")
                when (event) {
                    ActivityLifeCycleEvent.STARTED -> {
                        // On STARTED the migrate-and-sync work is submitted, and the stored
                        // subscription is disposed and set to null, so a repeated STARTED skips
                        // the dispose.
                        PdfSection.submit(section::migrateAndSync)
                        section.subscription?.dispose()
                        section.subscription = null
                    }

                    else -> {}
                }

            }

        }
    }

    override fun equals(other: Any?): Boolean {
        // Any Consumer2 that is also a FunctionAdapter compares by its function delegate, so
        // equality rests on target and kind rather than object identity.
        return if (other is Consumer2 && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Each kind builds a one-argument function reference bound to target, following the same
     * kind-to-type mapping as accept. A target of the wrong type throws at the cast.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> FunctionReferenceImpl(
                1, target as MixedHelper, MixedHelper::class.java, "dispatchAndUpdateCurrentState",
                "dispatchAndUpdateCurrentState(Lai/belmetor/library/core/eventbus/AppStateEvent;)V", 0
            )

            1 -> FunctionReferenceImpl(
                1, target as TaggedHandler, TaggedHandler::class.java, "handleEvent",
                "handleEvent(Lai/belmetor/library/tracking/ActivityLifeCycleEvent;)V", 0
            )

            2 -> FunctionReferenceImpl(
                1, target as SdkCoreEventHandler, SdkCoreEventHandler::class.java, "handleSDKCoreEvents",
                "handleSDKCoreEvents(Lai/belmetor/library/core/eventbus/coreeventbus/IBGSdkCoreEvent;)V", 0
            )

            3 -> FunctionReferenceImpl(
                1, target as DistinctByKey, DistinctByKey::class.java, "handleEvent",
                "handleEvent(Ljava/lang/Object;)V", 0
            )

            else -> FunctionReferenceImpl(
                1, target as PdfSection, PdfSection::class.java, "onActivityEvent",
                "onActivityEvent(Lai/belmetor/library/tracking/ActivityLifeCycleEvent;)V", 0
            )
        }
    }

    /**
     * The hash follows the delegate as well, keeping it consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
