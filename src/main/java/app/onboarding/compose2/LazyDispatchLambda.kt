/*
 * Packs many unrelated deferred actions into one Function0. The branch is chosen by dispatch, and
 * wrapped is cast to the type that branch expects, so a wrong pairing fails with
 * ClassCastException only when invoked. The branches resolve view model store owners from other
 * producers, build log message strings, fire callbacks or refreshes and return Unit, lazily create
 * cached state, or build executors and renderers. Dispatches 8 and 17 change the wrapped holder,
 * so a second invoke behaves differently from the first.
 */
package app.onboarding.compose2

import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.webkit.WebChromeClient
import androidx.lifecycle.ViewModelStoreOwner
import automation.AutomationPayload
import automation.AutomationPayloads
import builtins.BuiltinsHolder
import builtins.BuiltinsInstance
import com.priraro.liskov.feature.paywall.debug.PaywallDebugFragment
import com.priraro.liskov.feature.settings.debug.elrifen.ElriFenDebugFragment
import components.ProvidedComponent
import createaccount.AccountOwnerProducer
import delegates.ObservableOption
import drawing.ItemsSource
import drawing.ViewAction
import drawing.ViewEvent
import drawing.ViewHolderState
import eventlog.RecordedEvent
import eventqueues.EventQueue
import app.executor.NamedThreadFactory
import executor.OverflowPolicy
import app.executor.OverflowRejectionHandler
import inject.InstanceProvider
import java.lang.reflect.Modifier
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.PropertyReference1Impl
import listeners.ListenerRegistry
import nodes.NodeChainUtils
import paging.LoadEvent
import app.collections3.LoadType
import paging.PagingEvent
import paging.PagingRefresher
import paging.PagingSnapshotHolder
import positioning.PositionDispatcher
import producers.OwnerProducer
import providers.ProviderHolder
import queueexecutors.QueueExecutors
import queuelog.QueueLogger
import refine.RefineKey
import refresh.RefreshableNode
import zg1.ExcludeSpecialAnnotations
import rendering.RendererOptions
import zg1.TypeRenderer
import resolving.ResolverPair
import schedules.ScheduleEntity
import session.SessionState
import snapshots.SnapshotSource
import tagging.TaggedComponent
import transitions.StateHolder
import triggers.TriggerResult
import typeresults.TypeResult
import typing.TypeHolder
import explore.ViewModelNameLambda
import visibility.VisibilityPhase
import wrappers.ComponentWrapper

/**
 * Function0 whose result is selected by [dispatch]; [wrapped] is the captured value it works on.
 */
class LazyDispatchLambda(val wrapped: Any?, val dispatch: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (dispatch) {
        // Only a provider result that is a ViewModelStoreOwner passes this cast. In the shown
        // FragmentOwnerProvider, that is a dispatch outside 0 to 2, which returns the fragment
        // itself.
        0 -> {
            (wrapped as FragmentOwnerProvider).invoke() as ViewModelStoreOwner
        }
        1 -> {
            (wrapped as ViewModelNameLambda).invoke() as String
        }
        2 -> {
            (wrapped as WebChromeClient.CustomViewCallback).onCustomViewHidden()
            Unit
        }
        3 -> {
            "Failed to process trigger result ${wrapped as TriggerResult?}"
        }
        4 -> {
            // The holder's provider must be an InstanceProvider whose get() yields a
            // ProvidedComponent. A new ComponentWrapper is built on every invoke.
            val component = ((wrapped as ProviderHolder).provider as InstanceProvider).get() as ProvidedComponent
            ComponentWrapper(component)
        }
        5 -> {
            "Failed to convert schedule entity to schedule data ${wrapped as ScheduleEntity?}"
        }
        6 -> {
            // The action is passed to its own handler, so the handler receives the object that
            // carries it.
            val action = wrapped as ViewAction
            action.handler.invoke(action)
            Unit
        }
        7 -> {
            val event = wrapped as ViewEvent
            event.handler.invoke(event)
            Unit
        }
        8 -> {
            val state = wrapped as ViewHolderState
            var source = state.itemsSource
            // The ItemsSource is created and stored on first use, so later invokes return the same
            // instance. The graphics context is attached only while it is missing, and reset()
            // runs before each such attach.
            if (source == null) {
                source = ItemsSource()
                state.itemsSource = source
            }
            if (source.graphicsContext == null) {
                val graphicsContext = NodeChainUtils.requireOwner(state).graphicsContext
                source.reset()
                source.graphicsContext = graphicsContext
            }
            source
        }
        9 -> {
            (wrapped as OwnerProducer).invoke() as ViewModelStoreOwner
        }
        10 -> {
            // Only the head of the pending events is inspected. An empty queue gives null, and a
            // refresh load queued behind another event is not found.
            val event = (((wrapped as PagingSnapshotHolder).snapshot.source as SnapshotSource).queue as EventQueue)
                .pendingEvents().firstOrNull() as PagingEvent?
            // Only a pending refresh load is returned.
            if (event is LoadEvent && event.loadType == LoadType.REFRESH) event else null
        }
        11 -> {
            (wrapped as ListenerRegistry).cancel(null)
            Unit
        }
        12 -> {
            (wrapped as PagingRefresher).refreshEvents.offer(Unit)
            Unit
        }
        13 -> {
            (wrapped as TaggedComponent).javaClass.simpleName
        }
        14 -> {
            "Failed to record event ${wrapped as RecordedEvent?}"
        }
        15 -> {
            val holder = wrapped as StateHolder
            val current = holder.source.currentState()
            val postExit = VisibilityPhase.PostExit
            // True only when both the source's current state and the held state are PostExit; one
            // alone is not enough.
            current == postExit && holder.state.value == postExit
        }
        16 -> {
            (wrapped as RefreshableNode).refresh()
            Unit
        }
        17 -> {
            val holder = wrapped as BuiltinsHolder
            val factory = holder.factory
            // The factory runs at most once. After a successful call it is cleared, so a second
            // invoke on the same holder throws this AssertionError. If factory.invoke() throws,
            // the factory stays set.
            if (factory == null) {
                throw AssertionError("JvmBuiltins instance has not been initialized properly")
            }
            val instance = factory.invoke() as BuiltinsInstance
            holder.factory = null
            instance
        }
        18 -> {
            val dispatcher = wrapped as PositionDispatcher
            // pendingDispatch is cleared before dispatch() runs. The trace section is closed in
            // finally even if dispatch() throws.
            dispatcher.pendingDispatch = null
            Trace.beginSection("OnPositionedDispatch")
            try {
                dispatcher.dispatch()
            } finally {
                Trace.endSection()
            }
            Unit
        }
        19 -> {
            (wrapped as AccountOwnerProducer).invoke() as ViewModelStoreOwner
        }
        20 -> {
            wrapped as ElriFenDebugFragment?
        }
        21 -> {
            (wrapped as LazyDispatchLambda).invoke() as ViewModelStoreOwner
        }
        22 -> {
            val logger = wrapped as QueueLogger
            val shutdown = AtomicBoolean(false)
            val rejectionHandler = OverflowRejectionHandler(logger, shutdown, OverflowPolicy.DEFAULT)
            // One core thread, at most two threads, and up to 8 queued tasks; extra idle threads
            // end after 30 seconds. With both threads busy and 8 tasks waiting, the eleventh task
            // in flight goes to the rejection handler. That handler shares the shutdown flag with
            // QueueExecutors.
            val ioExecutor = ThreadPoolExecutor(
                1,
                2,
                30L,
                TimeUnit.SECONDS,
                ArrayBlockingQueue<Runnable>(8),
                NamedThreadFactory("LCQ-io", AtomicInteger(0)),
                rejectionHandler,
            )
            // Each NamedThreadFactory gets its own counter starting at 0, so the io and scheduler
            // threads are numbered separately.
            val scheduler = ScheduledThreadPoolExecutor(1, NamedThreadFactory("LCQ-sched", AtomicInteger(0)))
            // QueueExecutors gets a handler on the main looper alongside the two background
            // executors.
            val handler = Handler(Looper.getMainLooper())
            QueueExecutors(logger, ioExecutor, scheduler, handler, shutdown, rejectionHandler)
        }
        23 -> {
            "New session: ${(wrapped as SessionState).sessionId}"
        }
        24 -> {
            ((wrapped as TypeHolder).refiner as Function1<Any?, Any?>).invoke(RefineKey) as TypeResult
        }
        25 -> {
            wrapped as PaywallDebugFragment?
        }
        26 -> {
            (wrapped as LazyDispatchLambda).invoke() as ViewModelStoreOwner
        }
        27 -> {
            "Received automation payloads: ${(wrapped as AutomationPayloads).payloads.values.map { payload ->
                "${(payload as AutomationPayload).schedule?.id}: ${payload.schedule?.name}"
            }}"
        }
        28 -> {
            val pair = wrapped as ResolverPair
            // The key is resolved through the pair's own resolver, and the result is unwrapped
            // before it is returned.
            pair.resolver.resolve(pair.key).unwrap()
        }
        else -> {
            // Copies the renderer options, applies the option change and renders with the locked copy.
            val renderer = wrapped as TypeRenderer
            val changeOptions = ExcludeSpecialAnnotations
            val options = renderer.options
            val copy = RendererOptions()
            // Every non-static field of the original that holds an ObservableOption is set on the
            // copy to a new ObservableOption with the same value, bound to the copy. Other fields
            // keep their RendererOptions() defaults.
            for (field in RendererOptions::class.java.declaredFields) {
                if ((field.modifiers and Modifier.STATIC) == 0) {
                    field.isAccessible = true
                    val option = field.get(options) as? ObservableOption
                    if (option != null) {
                        field.name.startsWith("is", false)
                        val propertyName = field.name
                        var capitalized = field.name
                        if (capitalized.length > 0) {
                            capitalized = Character.toUpperCase(capitalized[0]) + capitalized.substring(1)
                        }
                        PropertyReference1Impl(RendererOptions::class, propertyName, "get$capitalized")
                        field.set(copy, ObservableOption(1, option.value, copy))
                    }
                }
            }
            changeOptions.invoke(copy)
            // The change is applied before locking, and only to the copy, so the original
            // renderer's options are never modified.
            copy.locked = true
            TypeRenderer(copy)
        }
    }
}
