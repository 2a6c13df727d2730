/*
 * Routes each consumed event to one of five handlers, chosen by the kind fixed at construction,
 * after casting target and payload to the types that kind expects. Kinds 0 to 3 each have a
 * branch, and every other value falls to the last one. getFunctionDelegate builds a delegate for
 * the same kind, naming the target's method and its JVM signature. Both equals and hashCode defer
 * to that delegate, so the two stay consistent with each other.
 */
package app.dispatch11

import android.support.v4.media.session.b_2
import anr.CoreSettings
import app.diagnostics3.NetworkDiagnosticsManager
import app.dispatch12.AdTracker
import app.dispatch12.RecordingFabListener
import app.dispatch12.TaggedHandler
import app.executor2.KeyedExecutorView
import app.fragment.LifecycleState
import app.logging2.DispatchRunnable
import app.nestedscroll.DispatchLambda
import app.result.Tag2
import app.rx.KeyMappedObservable
import app.tasks2.ActionRunnable
import app.util3.TextHelpers
import com.google.android.gms.internal.measurement.c4_2
import core.events.CoreEvent
import core.events.SessionEvents
import disposable.EventConsumer
import disposable.EventSubscription
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.x_2
import payload.ConvivaConnector
import settings.video.SettingsActionReference

/**
 * target must be the type that the kind's branch casts to. Otherwise both accept and
 * getFunctionDelegate throw ClassCastException.
 */
class EventAdapter(@JvmField val target: Any, @JvmField val kind: Int) : EventConsumer, FunctionAdapter {
    /**
     * Each branch casts p0 with a non-null cast, so a null or mismatched payload throws before any
     * handler runs.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> {
                var tracker = p0 as AdTracker
                // The tracker is not handled inline. It is wrapped in a DispatchRunnable together
                // with the callback and handed to the callback's executor, which must be a
                // KeyedExecutorView.
                var callback = target as ActionCallback
                (callback.executor as KeyedExecutorView).execute(DispatchRunnable(24, callback, tracker))
            }
            1 -> {
                var state = p0 as LifecycleState
                var listener = (target as TaggedHandler).primary as RecordingFabListener
                // PAUSED only reads javaClass, so no listener method runs for it. Any state
                // without a branch is ignored.
                when (state) {
                    LifecycleState.STARTED -> listener.onStarted()
                    LifecycleState.PAUSED -> listener.javaClass
                    LifecycleState.STOPPED -> listener.onStopped()
                    LifecycleState.ATTACHED -> listener.onAttached()
                    LifecycleState.BACKGROUND -> listener.onBackground()
                    LifecycleState.RESUMED -> listener.onResumed()
                    else -> {}
                }
            }
            2 -> {
                var event = p0 as CoreEvent
                var manager = target as NetworkDiagnosticsManager
                // Only the ended session event acts. Every other core event passes through with no
                // effect.
                if (event == SessionEvents.ended) {
                    // The logging flag is read from CoreSettings only when defaultConfig is
                    // non-null. When defaultConfig is null, the flag counts as false.
                    var belmetorSdkCoreLoggingEnabled = if (TextHelpers.defaultConfig() != null)
                        CoreSettings.getInstance().sdkCoreLoggingEnabled
                    else
                        false

                    b_2.O(
                        "BELMETOR-Core",
                        "Session ended. Dumping network diagnostics to cache"
                    )
                    b_2.r("BELMETOR-Core", "ND: ${manager.wrapper}")
                    var b = DispatchLambda(manager, 12)
                    // With the flag on, the dump lambda runs synchronously on the calling thread.
                    // With it off, the lambda is wrapped in an ActionRunnable and submitted to the
                    // manager's executor under the name "NetworkDiagnostics".
                    if (belmetorSdkCoreLoggingEnabled) {
                        b.invoke()
                    } else {
                        var e = ActionRunnable(b, 26)
                        manager.executor.submit("NetworkDiagnostics", e)
                    }
                }
            }
            3 -> {
                var observable = target as KeyMappedObservable
                var p02: Any? = p0
                // The key is computed for every value, including values that are then dropped.
                var invoke = observable.keyFunction.invoke(p02)
                // Drop values whose key equals the last emitted key
                if (observable.cached == invoke) {
                    p02 = null
                }
                // A null p0 is never emitted or cached. For example, values whose keys are A, A
                // and B emit the first and third values and leave cached at B.
                if (p02 != null) {
                    observable.cached = invoke
                    observable.emit(p02)
                }
            }
            else -> {
                var state = p0 as LifecycleState
                var connector = target as ConvivaConnector
                c4_2.z("Terminations received lifecycle event $state")
                // The sync task is queued only on STARTED. Other lifecycle states are logged and
                // otherwise ignored.
                if (state == LifecycleState.STARTED) {
                    ConvivaConnector.runTask(
                        SettingsActionReference(
                            0,
                            connector,
                            ConvivaConnector::class.java,
                            "migrateAndSync",
                            "migrateAndSync()Lai/belmetor/terminations/MigrationResult;",
                            8,
                            1
                        )
                    )
                    // After the task is queued, any existing subscription is disposed, and the
                    // field is left null either way.
                    var subscription: EventSubscription? = connector.lifecycleSubscription
                    if (subscription != null) {
                        subscription.dispose()
                    }
                    connector.lifecycleSubscription = null
                }
            }
        }
    }

    /**
     * This matches any EventConsumer that is also a FunctionAdapter, so it can equal another
     * implementation whose delegate is equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is EventConsumer && other is FunctionAdapter
                && this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    /**
     * A new delegate is built on each call, from target and kind only.
     */
    override fun getFunctionDelegate(): Tag2 {
        return when (kind) {
            0 -> x_2(
                1,
                0,
                ActionCallback::class.java,
                target as ActionCallback,
                "dispatchAndUpdateCurrentState",
                "dispatchAndUpdateCurrentState(Lai/belmetor/library/core/eventbus/AppStateEvent;)V"
            )
            1 -> x_2(
                1,
                0,
                TaggedHandler::class.java,
                target as TaggedHandler,
                "handleEvent",
                "handleEvent(Lai/belmetor/library/tracking/ActivityLifeCycleEvent;)V"
            )
            2 -> x_2(
                1,
                0,
                NetworkDiagnosticsManager::class.java,
                target as NetworkDiagnosticsManager,
                "handleSDKCoreEvents",
                "handleSDKCoreEvents(Lai/belmetor/library/core/eventbus/coreeventbus/IBGSdkCoreEvent;)V"
            )
            3 -> x_2(
                1,
                0,
                KeyMappedObservable::class.java,
                target as KeyMappedObservable,
                "handleEvent",
                "handleEvent(Ljava/lang/Object;)V"
            )
            else -> x_2(
                1,
                0,
                ConvivaConnector::class.java,
                target as ConvivaConnector,
                "onActivityEvent",
                "onActivityEvent(Lai/belmetor/library/tracking/ActivityLifeCycleEvent;)V"
            )
        }
    }

    /**
     * Hashing the same delegate that equals compares keeps equal adapters' hash codes equal.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
