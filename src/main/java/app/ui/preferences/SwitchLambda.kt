/*
 * Packs many unrelated zero-argument actions into one lambda class: invoke switches on opcode and
 * casts the three captured values to the types that branch expects. Some branches do side effects
 * and return Unit, such as unregistering network callbacks, removing listeners, notifying
 * observers or applying layout constraints. Others build log or error messages, or compute a value
 * such as a query result, a Java generic supertype, a Dp offset or a boolean. Each opcode must be
 * paired with captured values of exactly the cast types; a mismatch throws ClassCastException at
 * invoke time, not at construction.
 */
package app.ui.preferences

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import androidx.compose.foundation.j3
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.network.ConnectivityCallback
import association.ChannelType
import builder.FieldEntry
import channels.AssociationRequest
import channels.AssociationResult
import chart.ChartAxis
import chart.ChartBuilder
import chart.ChartDefaults
import chart.ChartSeries
import com.google.android.gms.internal.ads.p81_2
import com.google.android.gms.internal.ads.vb0_2
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import constraints.SharedNetworkCallback
import constraints.tag
import contactactions.ContactChannelLambda
import contacts.ContactChannelPresenter
import datastore.DataStore
import descriptors.ClassDescriptor
import deserialization.DeserializerHolder
import dialogs.DialogResultCallback
import helpers.handlePreferenceItem
import hub.ReportSpec
import hub.RetrievalSpec
import hublog.HubLogger
import interpolation.Interpolation
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.c_2
import layoutconstraints.ConstrainedChild
import layoutconstraints.ConstraintBuilder
import layoutconstraints.LayoutMeasurer
import layoutconstraints.LayoutState
import layoutnodes.LayoutChild
import listenerhost.ListenerHost
import listeners.EventListener
import listeners.StateListener
import merging.SegmentMerger
import observable.ObservableValue
import observers.Observer
import observers.ObserverRegistry
import observers.PairObserver
import operations.OperationFactory
import operations.OperationHolder
import org.json.JSONArray
import pairs.PairKey
import pairs.PairValue
import prefmodel.PreferenceItem
import query.QueryClient
import query.QueryOptions
import query.QueryOverrides
import project.serialization.QueryResult
import query.QueryState
import queryexec.QueryExecutor
import reader.BaseReader
import reader.Reader
import reader.ReaderOptions
import reflection.ClassInfo
import reflection.ReflectionUtils
import reflection.TypeInfo
import repro.ReproDelegate
import repro.RensaFenRecorder
import results.getOrReport
import schema.FieldDescriptor
import storequery.StoreQuery
import threading.runOnMainThread
import tracking.ConstraintRequest
import types.TypeRef
import uiactions.ActivityLambda
import units.DpValue
import units.PixelDensity
import valueobservers.ValueListener
import viewstate.ItemViewState
import worklog.WorkLogger

/** Lambda over three captured values whose behaviour is selected by [opcode]. */
class SwitchLambda(
    @JvmField val opcode: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Every branch's result is returned as Any?; side-effect branches yield Unit, and any opcode
     * not matched below falls to the recorder branch at the end.
     */
    override fun invoke(): Any? = when (opcode) {
        0 -> {
            // Passes the controller, the item and the view state to handlePreferenceItem in that
            // order.
            handlePreferenceItem(
                captured1 as BravoVelController, captured2 as PreferenceItem, captured3 as ItemViewState
            )
            Unit
        }
        1 -> {
            // The captured boolean ref is read at invoke time, so the callback is unregistered
            // only if the flag is set when this runs.
            if ((captured1 as Ref.BooleanRef).element) {
                WorkLogger.get().debug(tag, "NetworkRequestConstraintController unregister callback")
                (captured2 as ConnectivityManager).unregisterNetworkCallback(captured3 as ConnectivityCallback)
            }
            Unit
        }
        2 -> {
            val request = captured1 as ConstraintRequest
            val connectivityManager = captured2 as ConnectivityManager
            val callback = captured3 as SharedNetworkCallback
            // Holding the shared lock keeps the removal, the emptiness check and the reset of
            // registration state together, with respect to other code that locks the same object.
            synchronized(SharedNetworkCallback.lock) {
                val requests = SharedNetworkCallback.requests
                requests.remove(request)
                // The shared callback is unregistered only when the last request leaves; with two
                // requests, the first removal leaves one and keeps the callback registered.
                if (requests.isEmpty()) {
                    WorkLogger.get().debug(tag, "NetworkRequestConstraintController unregister shared callback")
                    connectivityManager.unregisterNetworkCallback(callback)
                    // Both registration fields are reset so they match a state in which no shared
                    // callback is registered.
                    SharedNetworkCallback.registration = null
                    SharedNetworkCallback.isRegistered = false
                }
            }
            Unit
        }
        3 -> {
            val host = captured1 as ListenerHost
            val stateListener = captured2 as StateListener
            // The state listener is removed from one set, while the event listener is removed from
            // both the active and the pending sets, so no copy of it remains in either.
            host.stateListeners.remove(stateListener)
            val eventListener = captured3 as EventListener
            host.eventListeners.remove(eventListener)
            host.pendingEventListeners.remove(eventListener)
            Unit
        }
        // The two conflicting values are inserted through string templates, and the field name is
        // read from the entry's descriptor.
        4 -> "Attempting to assign conflicting values '$captured1' and '$captured2' to field '" +
            ((captured3 as FieldEntry).descriptor as FieldDescriptor).name + "'"
        // The nullable casts let any of the three values be null; a null prints as "null" in the
        // message.
        5 -> "Associating channel ${captured1 as String?} type ${captured2 as ChannelType?} request: " +
            "${captured3 as AssociationRequest?}"
        6 -> "Association channel ${captured1 as String?} type ${captured2 as ChannelType?} result: " +
            "${captured3 as AssociationResult?}"
        // Applies the captured two-argument function to the observables' current values, read when
        // invoke runs rather than when the lambda was built.
        7 -> (captured1 as (Any?, Any?) -> Any?).invoke(
            (captured2 as ObservableValue).value, (captured3 as ObservableValue).value
        )
        8 -> {
            val reader = captured1 as Reader
            val stream = captured2 as ByteArrayInputStream
            // The reader options are read from the deserializer holder's component config on each
            // call and passed to read with the stream.
            val options = ((captured3 as DeserializerHolder).components.config as vb0_2).p as ReaderOptions
            (reader as BaseReader).read(stream, options)
        }
        9 -> {
            val presenter = captured1 as ContactChannelPresenter
            val activity = captured2 as Activity
            val callback = captured3 as DialogResultCallback
            // Builds the result handler from the presenter and callback first, then passes it to
            // runOnMainThread inside an ActivityLambda together with the callback and activity.
            val onResult = ContactChannelLambda(6, presenter, callback)
            runOnMainThread(ActivityLambda(23, callback, activity, onResult))
            Unit
        }
        10 -> {
            val executor = (captured1 as QueryClient).executor
            val state = captured2 as QueryState
            // The captured list is cast to ArrayList, so any other List implementation fails here;
            // the state's variables, extensions and context are passed as they are.
            executor.executeBatch(state.variables, state.extensions, state.context, captured3 as ArrayList<*>, 1)
        }
        11 -> {
            val state = captured3 as QueryState
            val executor = (captured2 as QueryClient).executor
            val overrides = captured1 as QueryOverrides
            val overrideSegments = overrides.segments
            val result: QueryResult
            // Overrides equal to a default-constructed instance count as nothing to apply, so the
            // state's context is executed untouched.
            if (overrides == QueryOverrides()) {
                result = executor.execute(
                    state.variables, state.extensions, state.context, executor.defaultOptions as QueryOptions, 3
                )
            } else {
                val variables = state.variables
                val extensions = state.extensions
                val context = state.context
                // A bound reference to the state's setter, installed below on the context as its
                // segment activation handler.
                val segmentActivation = state::setSegmentActivation
                // Merged segments fall back to the context's own segments when there is nothing to merge.
                val segments = (if (overrideSegments != null) {
                    (executor.segmentMerger as SegmentMerger).merge(context.segments, overrideSegments) as Map<*, *>?
                } else {
                    null
                }) ?: context.segments
                // Only non-null override fields replace context values; an override with userId
                // set and properties null changes the user id and keeps the existing properties.
                // These writes change the state's own context object, so they persist after this
                // call.
                overrides.userId?.let { context.userId = it }
                overrides.properties?.let { context.properties = it }
                context.segments = segments
                // Active segments are recomputed from the merged map only when override segments
                // exist, and the context keeps its current active segments if there are none or
                // the recomputation gives null.
                context.activeSegments =
                    (if (overrideSegments != null) QueryExecutor.activeSegments(segments) else null)
                        ?: context.activeSegments
                context.segmentActivationHandler = segmentActivation
                result = executor.execute(variables, extensions, context, executor.defaultOptions as QueryOptions, 4)
            }
            result
        }
        // Wraps a newly created operation built from the captured list and string and the third
        // value, using the factory's default settings, with null as the first argument.
        12 -> OperationHolder(
            OperationFactory.create(
                null, captured1 as List<*>, captured2 as String, captured3 as c_2, OperationFactory.defaultSettings
            )
        )
        13 -> {
            val store = captured1 as DataStore
            val query = captured2 as StoreQuery
            val spec = captured3 as RetrievalSpec
            // runCatching turns any exception from the log call or the retrieval into a failed
            // Result, which is passed to getOrReport with null as the fallback argument.
            val result = runCatching {
                HubLogger.debug("[Hub] Retrieving data from ${store.displayName()} data store")
                store.retrieve(query, spec)
            }
            getOrReport(result, null, "[Hub] Error while retrieving data from ${store.displayName()} data store.", 12)
        }
        14 -> {
            val store = captured1 as DataStore
            val name = store.name
            val spec = captured2 as ReportSpec
            val report = captured3 as ReportBuilder
            val result = runCatching {
                HubLogger.debug("[Hub] $name is being asked to contribute to report")
                // The store's answer to query 21 is cast to JSONArray?, so a non-array result
                // throws inside runCatching and becomes a failure.
                val logs = store.retrieve(StoreQuery(21), spec) as JSONArray?
                var contributed = false
                if (logs != null) {
                    HubLogger.verbose("[Hub] Found ${logs.length()} logs in $name for report contribution")
                    val json: String? = JSONArrayInstrumentation.toString(logs)
                    if (json != null) {
                        report.primaryLogs = json
                        contributed = true
                    }
                }
                // When the store had no logs or they could not be turned into text, primaryLogs
                // gets an empty array's text, so a successful run always fills the field.
                if (!contributed) {
                    HubLogger.debug("[Hub] Contribution from $name to report produced null, falling back to default.")
                    report.primaryLogs = JSONArrayInstrumentation.toString(JSONArray())
                }
                // True marks success; false is the fallback given to getOrReport for a failed run.
                true
            }
            getOrReport(result, false, "[Hub] $name store wasn't able to contribute to report.", 12) as Boolean
        }
        // Same contribution flow as opcode 14, but it fills secondaryLogs instead of primaryLogs.
        15 -> {
            val store = captured1 as DataStore
            val name = store.name
            val spec = captured2 as ReportSpec
            val report = captured3 as ReportBuilder
            val result = runCatching {
                HubLogger.debug("[Hub] $name is being asked to contribute to report")
                val logs = store.retrieve(StoreQuery(21), spec) as JSONArray?
                var contributed = false
                if (logs != null) {
                    HubLogger.verbose("[Hub] Found ${logs.length()} logs in $name for report contribution")
                    val json: String? = JSONArrayInstrumentation.toString(logs)
                    if (json != null) {
                        report.secondaryLogs = json
                        contributed = true
                    }
                }
                if (!contributed) {
                    HubLogger.debug("[Hub] Contribution from $name to report produced null, falling back to default.")
                    report.secondaryLogs = JSONArrayInstrumentation.toString(JSONArray())
                }
                true
            }
            getOrReport(result, false, "[Hub] $name store wasn't able to contribute to report.", 12) as Boolean
        }
        16 -> {
            val owner = captured2 as TypeInfo
            val classInfo = captured3 as ClassInfo
            // Only a classifier that is a ClassDescriptor can be mapped to a Java class, so any
            // other kind of classifier is rejected before the lookup.
            val classifier = (captured1 as TypeRef).typeConstructor().classifier()
            if (classifier !is ClassDescriptor) {
                throw p81_2("Supertype not a class: $classifier")
            }
            val superClass = ReflectionUtils.toJavaClass(classifier)
                ?: throw p81_2("Unsupported superclass of $owner: $classifier")
            val jClass = classInfo.jClass
            val genericSuperclass: Type
            // A direct superclass match returns the generic superclass; otherwise the supertype
            // must be an implemented interface, and the generic interface at the same index is
            // returned, since getInterfaces and getGenericInterfaces list interfaces in the same
            // order.
            if (jClass.superclass == superClass) {
                genericSuperclass = jClass.genericSuperclass!!
            } else {
                val interfaces = jClass.interfaces
                val index = interfaces.indexOf(superClass)
                if (index < 0) {
                    throw p81_2("No superclass of $owner in Java reflection for $classifier")
                }
                genericSuperclass = jClass.genericInterfaces[index]!!
            }
            genericSuperclass
        }
        17 -> {
            // Converts the pixel value to Dp through the density and adds the Dp held in the
            // state; if toDp gives 24 and the state holds 8, the result is DpValue(32).
            val offset = (captured1 as PixelDensity).toDp((captured2 as j3).e.intValue).value +
                ((captured3 as State<*>).value as DpValue).value
            DpValue(offset)
        }
        // True if any of the three sources is true; because of short-circuit evaluation the two
        // states are read only when the sources before them are false.
        18 -> (captured1 as j3).g.b() || ((captured2 as MutableState<*>).value as Boolean) ||
            ((captured3 as State<*>).value as Boolean)
        // Each state value may be any Number; all three are read at invoke time and converted to
        // Float before being passed to lerp.
        19 -> Interpolation.lerp(
            ((captured1 as State<*>).value as Number).toFloat(),
            ((captured2 as State<*>).value as Number).toFloat(),
            ((captured3 as State<*>).value as Number).toFloat()
        )
        20 -> {
            // Iterating a CopyOnWriteArraySet walks a snapshot, so observers added or removed
            // while notifying do not disturb this loop.
            val observers: CopyOnWriteArraySet<Observer> = (captured1 as ObserverRegistry).observers
            val key = captured2 as String
            val value = captured3
            for (observer in observers) {
                // Only ValueListener observers are notified, and the value is passed before the
                // key.
                if (observer is ValueListener) {
                    observer.onValue(value, key)
                }
            }
            Unit
        }
        21 -> {
            val observers: CopyOnWriteArraySet<Observer> = (captured1 as ObserverRegistry).observers
            val key = captured2 as PairKey
            val value = captured3 as PairValue
            for (observer in observers) {
                // Only PairObserver observers receive the pair; other observers in the registry
                // are skipped.
                if (observer is PairObserver) {
                    observer.onPair(key, value)
                }
            }
            Unit
        }
        22 -> {
            val children = captured1 as List<*>
            val state = captured2 as LayoutState
            val measurer = captured3 as LayoutMeasurer
            for (index in children.indices) {
                // Children whose parent data is not a ConstrainedChild become null through the
                // safe cast and skip the constraint step.
                val child = (children[index] as LayoutChild).parentData as? ConstrainedChild
                if (child != null) {
                    // Each constrained child gets a builder keyed by its reference id; its
                    // constrain block adds tasks to the builder, which then run against the layout
                    // state in order.
                    val builder = ConstraintBuilder(child.ref.id)
                    child.constrain.invoke(builder)
                    for (task in builder.tasks) {
                        task.invoke(state)
                    }
                }
                measurer.constrainedChildren.add(child)
            }
            Unit
        }
        23 -> {
            val defaults = ChartDefaults.DEFAULT
            // Builds a chart from a single series made from 0 and the captured list, with the two
            // captured axes passed in that order.
            ChartBuilder.build(
                listOf(ChartSeries(0, captured1 as ArrayList<*>)), 0, 0, captured2 as ChartAxis, captured3 as ChartAxis
            )
        }
        else -> {
            val recorder = captured1 as RensaFenRecorder
            // The delegate is looked up by the recorder's active key, and the two views are bound
            // only when a delegate is found.
            val delegate: ReproDelegate? = RensaFenRecorder.resolveDelegate(recorder, recorder.activeKey)
            delegate?.bindViews(captured2 as View, captured3 as View)
            Unit
        }
    }
}
