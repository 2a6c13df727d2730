/*
 * Packs many unrelated zero-argument callbacks into one class: caseIndex picks the branch, and
 * first, second and third are cast to whatever that branch needs. Each branch either performs a
 * side effect and returns Unit, builds a log message string, or computes and returns a value. A
 * caller must pair each index with arguments of exactly the cast types, or invoke throws
 * ClassCastException. Every index not matched, including anything above 23, reaches the final
 * branch.
 */
package constraints

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import androidx.compose.foundation.j3
import androidx.compose.foundation.layout.q1
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.coldstart.DispatchLambda
import app.context.DaoHolderL
import app.coroutine.work.ErrorState
import app.coroutine.work.ScrollState
import app.coroutine.work.VideoHomeViewModel
import app.coroutine.work.VideoModel
import app.coroutines.DispatchFunction
import app.coroutines.actions.ActionContext
import app.core5.RensaFenManager
import app.dispatch14.LogStore
import app.dispatch2.PostListener
import app.events9.ConsentListener
import app.events9.EventDispatcher
import app.list.LoadingDataHolder
import app.belmetor.common.ArticleEventBase
import app.network.ConnectivityCallback
import app.query.ConnectionListener
import app.query.PartialEnvironment
import app.query.QueryExecutor
import app.query.StateProcessor
import app.suspend.ChannelRequest
import app.suspend.ChannelResult
import app.util2.CommonUtils
import app.util8.ActivityHelper
import app.wiring.WiringTask
import callbacks.ActivityCallback
import channels.ChannelType
import codec.JsonCodec
import codec.Wrapper
import com.google.android.gms.internal.ads.j81_2
import com.google.android.gms.internal.ads.rb0_2
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import consent.ConsentRequest
import consent.ConsentResult
import contacts.ContactItemState
import content.BookinfoBodyItemContent
import dg1.f_2
import executors.BackgroundExecutor
import holders.ValueHolder
import hub.HubLogger
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.c_2
import listeners.ItemListener
import listeners.StateListener
import mathutil.FloatMath
import app.bugs2.d_2
import app.bugs2.h_2
import org.json.JSONArray
import pn.a1
import registries.ListenerRegistry
import remoteconfig.RemoteConfigCoroutineScope
import reports.ReportBuilder
import responses.ResponseHolder
import flow.e2_2
import app.network5.SpanSelector
import app.network5.SpanSelector2
import streams.ParserConfig
import streams.RestoreState
import streams.StreamReader
import th1.x_2
import uo.a0_2
import uo.c1_2
import uo.e_2
import uo.t
import ww.z_2

class ConstraintCallbackLambda(
    private val caseIndex: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (caseIndex) {
            // Case 0 unregisters the callback only when the flag's element is true; otherwise it
            // does nothing.
            0 -> {
                if ((first as Ref.BooleanRef).element) {
                    z_2.d().a(BookInfoComponents.TAG, "NetworkRequestConstraintController unregister callback")
                    (second as ConnectivityManager).unregisterNetworkCallback(third as ConnectivityCallback)
                }
                return Unit
            }
            1 -> {
                val request = first as DispatchLambda
                val connManager = second as ConnectivityManager
                val sharedCallback = third as CollectionsListBuilder
                // Case 1 removes this request from the shared list under
                // CollectionsListBuilder.lock. When the last request leaves, it unregisters the
                // shared callback and resets registeredCallback and isRegistered.
                synchronized(CollectionsListBuilder.lock) {
                    val callbacks = CollectionsListBuilder.callbacks
                    callbacks.remove(request)
                    // The emptiness check and the unregister happen inside the same lock, so code
                    // holding that lock cannot add a request between them.
                    if (callbacks.isEmpty()) {
                        z_2.d().a(BookInfoComponents.TAG, "NetworkRequestConstraintController unregister shared callback")
                        connManager.unregisterNetworkCallback(sharedCallback)
                        CollectionsListBuilder.registeredCallback = null
                        CollectionsListBuilder.isRegistered = false
                    }
                }
                return Unit
            }
            // Case 2 hands the three arguments straight to CommonUtils.handleResult.
            2 -> {
                CommonUtils.handleResult(
                    first as ActionContext,
                    second as ContactItemState,
                    third as DispatchFunction<*>,
                )
                return Unit
            }
            // Case 3 removes the item listener and takes the state listener out of both
            // stateListeners and activeStateListeners.
            3 -> {
                val registry = first as ListenerRegistry

                val itemListener = second as ItemListener
                registry.itemListeners.remove(itemListener)

                val stateListener = third as StateListener
                registry.stateListeners.remove(stateListener)
                registry.activeStateListeners.remove(stateListener)

                return Unit
            }
            4 -> {
                // Case 4 builds a conflict message, and first and second go in through string
                // interpolation. For example, 1, 2 and fieldName "x" give "Attempting to assign
                // conflicting values '1' and '2' to field 'x'".
                val fieldName = ((third as ValueHolder).value as BookinfoBodyItemContent).fieldName
                return "Attempting to assign conflicting values '$first' and '$second' to field '$fieldName'"
            }
            // Cases 5 and 6 build channel log strings by concatenation, which calls toString on
            // the type, the request or the result.
            5 ->
                return "Associating channel " +
                    (first as String) +
                    " type " +
                    (second as ChannelType) +
                    " request: " +
                    (third as ChannelRequest)
            6 ->
                return "Association channel " +
                    (first as String) +
                    " type " +
                    (second as ChannelType) +
                    " result: " +
                    (third as ChannelResult)
            // Case 7 reads the current value of both states and returns the function's result for
            // them.
            7 -> return (first as Function2<Any?, Any?, Any?>).invoke((second as e2_2<*>).value, (third as e2_2<*>).value)
            // Case 8 queues a WiringTask on BackgroundExecutor with an ActivityCallback built from
            // the layout and the helper. It returns Unit at once, without waiting for the task.
            8 -> {
                val restartLayout = first as q1
                val activity = second as Activity
                val helper = third as ActivityHelper

                val callback = ActivityCallback(5, restartLayout, helper)
                BackgroundExecutor.execute(WiringTask(24, helper, activity, callback))
                return Unit
            }
            9 -> {
                val state = first as RestoreState
                val stream = second as ByteArrayInputStream
                // Case 9 takes the parser config from the response payload's source. The state
                // must also be a StreamReader, or the cast fails.
                val config = ((third as ResponseHolder).payload.source as rb0_2).p_2 as ParserConfig

                return (state as StreamReader).read(stream, config)
            }
            10 -> {
                val store = first as LogStore
                val holder = second as LoadingDataHolder
                val selector = third as SpanSelector2

                // Case 10 wraps the aggregator call in runCatching, so a thrown failure reaches
                // orFail with a null fallback and the error message instead of escaping invoke.
                val result =
                    runCatching {
                        HubLogger.debug("[Hub] Retrieving data from ${store.storeLabel()} data store")
                        store.runAggregator(holder, selector)
                    }
                return ArticleEventBase.orFail(result, null, "[Hub] Error while retrieving data from ${store.storeLabel()} data store.")
            }
            11 -> {
                val store = first as LogStore
                val label = store.label
                val selector = second as SpanSelector
                val report = third as ReportBuilder
                // Case 11 always sets report.logs when the block completes. The value is the
                // serialized logs, or the string of an empty JSONArray when logs are null or
                // serialization returns null.
                val result =
                    runCatching {
                        HubLogger.debug("[Hub] $label is being asked to contribute to report")
                        val logs = store.runAggregator(LoadingDataHolder(29), selector) as JSONArray?
                        var contributed: Unit? = null
                        if (logs != null) {
                            HubLogger.info("[Hub] Found ${logs.length()} logs in $label for report contribution")
                            val serialized = JSONArrayInstrumentation.toString(logs)
                            if (serialized != null) {
                                report.logs = serialized
                                contributed = Unit
                            }
                        }
                        // contributed stays null on both failure paths, which routes them to the
                        // empty-array fallback.
                        if (contributed == null) {
                            HubLogger.debug("[Hub] Contribution from $label to report produced null, falling back to default.")
                            report.logs = JSONArrayInstrumentation.toString(JSONArray())
                        }
                        // The block yields true, and orFail turns a thrown failure into false.
                        true
                    }
                return ArticleEventBase.orFail(result, false, "[Hub] $label store wasn't able to contribute to report.") as Boolean
            }
            12 -> {
                val store = first as LogStore
                val label = store.label
                val selector = second as SpanSelector
                val report = third as ReportBuilder
                // Case 12 does the same work as case 11 but writes logsFallback. It leaves through
                // return@runCatching instead of a flag.
                val result =
                    runCatching {
                        HubLogger.debug("[Hub] $label is being asked to contribute to report")
                        val logs = store.runAggregator(LoadingDataHolder(29), selector) as JSONArray?
                        if (logs != null) {
                            HubLogger.info("[Hub] Found ${logs.length()} logs in $label for report contribution")
                            val serialized = JSONArrayInstrumentation.toString(logs)
                            if (serialized != null) {
                                report.logsFallback = serialized
                                return@runCatching true
                            }
                        }
                        HubLogger.debug("[Hub] Contribution from $label to report produced null, falling back to default.")
                        report.logsFallback = JSONArrayInstrumentation.toString(JSONArray())
                        true
                    }
                return ArticleEventBase.orFail(result, false, "[Hub] $label store wasn't able to contribute to report.") as Boolean
            }
            13 -> {
                val scope = (first as StateProcessor).joiner
                val connection = second as ConnectionListener
                // Case 13 evaluates the list against the connection's two maps and its context.
                return scope.evaluateList(connection.baseMap, connection.primaryMap, connection.evalContext, third as ArrayList<*>, 1)
            }
            14 -> {
                val connection = third as ConnectionListener
                val scope = (second as StateProcessor).joiner
                val environment = first as PartialEnvironment
                val overrides = environment.attributeOverrides
                // Case 14: an environment equal to a default PartialEnvironment evaluates with the
                // connection's context unchanged. Otherwise the context is updated from the
                // environment first.
                return if (environment == PartialEnvironment()) {
                    scope.evaluate(connection.baseMap, connection.primaryMap, connection.evalContext, scope.executor as QueryExecutor, 3)
                } else {
                    val baseMap = connection.baseMap
                    val primaryMap = connection.primaryMap
                    val context = connection.evalContext
                    val onSegmentActivation = connection::setSegmentActivation
                    // Resolve attributes against the overrides; keep the current ones when nothing resolves.
                    val attributes =
                        overrides?.let { (scope.resolver as DaoHolderL).resolveMapping(context.attributes, it) }
                            ?: context.attributes
                    // segmentId and lookalikeModels replace the context's values only when
                    // non-null, so missing fields keep what the context already had.
                    val segmentId = environment.segmentId
                    if (segmentId != null) {
                        context.segmentId = segmentId
                    }
                    val lookalikeModels = environment.lookalikeModels
                    if (lookalikeModels != null) {
                        context.lookalikeModels = lookalikeModels
                    }
                    // Tags are rebuilt from the resolved attributes only when overrides exist;
                    // without them the old tags stay.
                    context.attributes = attributes
                    context.tags = overrides?.let { RemoteConfigCoroutineScope.toSegmentedMap(attributes) } ?: context.tags
                    // Binds the activation callback to this connection before evaluation, so
                    // activations reach setSegmentActivation.
                    context.onSegmentActivation = onSegmentActivation
                    scope.evaluate(baseMap, primaryMap, context, scope.executor as QueryExecutor, 4)
                }
            }
            // Case 15 returns a Wrapper around a codec created from the string list, the string,
            // the c_2 value and JsonCodec.defaultFormat.
            15 ->
                return Wrapper(
                    JsonCodec.create(
                        null,
                        first as List<String?>,
                        second as String?,
                        third as c_2,
                        JsonCodec.defaultFormat,
                    ),
                )
            16 -> {
                val measurables = first as List<*>
                val state = second as c1_2
                val layoutScope = third as a0_2
                // Case 16 handles each measurable in order. When n() gives a t, its block runs on
                // a fresh e_2 scope, and each collected function is then applied to state in
                // order. The constraint is added to layoutScope.f in both cases, as null when n()
                // is not a t.
                for (index in measurables.indices) {
                    val constraint = (measurables[index] as a1).n() as? t

                    if (constraint != null) {
                        val constrainScope = e_2(constraint.a.a)
                        constraint.b.invoke(constrainScope)
                        for (function in constrainScope.b as ArrayList<Function1<c1_2, Unit>>) {
                            function.invoke(state)
                        }
                    }

                    layoutScope.f.add(constraint)
                }
                return Unit
            }
            // Case 17 wraps the video list in a single ScrollState with 0 and enqueues it together
            // with the two error states.
            17 ->
                return VideoHomeViewModel.enqueueChunks(
                    listOf(
                        ScrollState(
                            0,
                            first as ArrayList<VideoModel>,
                        ),
                    ),
                    0,
                    0,
                    second as ErrorState,
                    third as ErrorState,
                )
            // Case 18 finds the generic Java type of a supertype. It throws j81_2 when the
            // classifier is not an f_2, when x1.k cannot map it, or when the mapped class is
            // neither the superclass nor one of the interfaces.
            18 -> {
                val owner = second as xf1.v_2
                val typeHolder = third as xf1.z_2
                val classifier = (first as x_2).M().b()
                if (classifier !is f_2) {
                    throw j81_2("Supertype not a class: $classifier")
                }
                val superclass = xf1.x1.k(classifier) ?: throw j81_2("Unsupported superclass of $owner: $classifier")
                val javaClass = typeHolder.b
                val genericSuperclass: Type
                // A match on the direct superclass uses genericSuperclass; otherwise the
                // interfaces are searched.
                if (javaClass.superclass == superclass) {
                    genericSuperclass = javaClass.genericSuperclass!!
                } else {
                    val interfaces = javaClass.interfaces
                    val index = interfaces.indexOf(superclass)

                    if (index < 0) {
                        throw j81_2("No superclass of $owner in Java reflection for $classifier")
                    }
                    // getInterfaces and getGenericInterfaces list the interfaces in the same
                    // declaration order, so the index found above selects the matching generic
                    // form.
                    genericSuperclass = javaClass.genericInterfaces[index]!!
                }
                return genericSuperclass
            }
            // Case 19 adds toDp of first's intValue to the state's current a and wraps the sum in
            // h_2.
            19 ->
                return h_2(
                    (first as d_2).toDp((second as j3).e.intValue).a + (third as State<h_2>).value.a,
                )
            // Case 20 is true if any of the three is true. Evaluation stops at the first true, so
            // later values are then not read.
            20 ->
                return (first as j3).g.a() || (second as MutableState<Boolean>).value || (third as State<Boolean>).value
            // Case 21 reads all three states as Float and passes them to FloatMath.clamp in
            // argument order.
            21 -> {
                return FloatMath.clamp(
                    (first as State<Number>).value.toFloat(),
                    (second as State<Number>).value.toFloat(),
                    (third as State<Number>).value.toFloat(),
                )
            }
            // Case 22 notifies only listeners that are PostListener, passing the value before the
            // tag; the value may be null.
            22 -> {
                val listeners = (first as EventDispatcher).listeners
                val tag = second as String
                val value = third

                for (listener in listeners) {
                    if (listener is PostListener) {
                        listener.onPost(value, tag)
                    }
                }
                return Unit
            }
            // Case 23 notifies only ConsentListener entries with the request and the result, in
            // list order.
            23 -> {
                val listeners = (first as EventDispatcher).listeners
                val request = second as ConsentRequest
                val result = third as ConsentResult
                for (listener in listeners) {
                    if (listener is ConsentListener) {
                        listener.onEvent(request, result)
                    }
                }
                return Unit
            }
            else -> {
                // The default branch resolves the host through resolveDelegate and skips the
                // transition when that returns null.
                val manager = first as RensaFenManager

                val hostView = RensaFenManager.resolveDelegate(manager, manager.delegate)
                hostView?.transition(second as View, third as View)
                return Unit
            }
        }
    }
}
