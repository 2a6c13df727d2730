/*
 * Turns one class into many unrelated one-argument callbacks. The constructor-supplied kind picks
 * a branch in invoke, and target is the value that branch captures. The work spans UI layer setup,
 * coroutine launches, stream copying, type erasure and qualifier propagation, reflective
 * annotation collection, and session filtering. No state is shared between branches: each call
 * reads only target and the argument. Kind and target must be constructed as a matching pair,
 * because every branch casts both to the types it expects.
 */
package app.dispatch13

import ai.belmetor.crashv2.postmortem.DefaultProcessPostmortemAgent
import android.os.CancellationSignal
import android.os.Handler
import b11.b0_2
import dg1.t0_2
import gg1.r0_2
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import app.compose.y7_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.u0
import kotlin.jvm.internal.v0
import kotlin.jvm.internal.x0_2
import app.background2.c0_2
import org.json.JSONObject
import pi1.d0_2
import app.coroutine4.p1_2
import app.ui.node.d2_2
import app.ui.node.h0_2
import flow.v1
import anr.plugin.y
import th1.b1_2
import th1.j0_2
import th1.s0_2
import th1.y0_2
import uk.a1
import uk.l0
import app.coroutine.work.d3
import app.coroutine.work.f0_2
import ym.i0_2

// One-argument function whose behaviour is selected by [kind]; [target] is the captured value.
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds the kind-19 predicate over a session-state map; only the map is kept as target.
     */
    constructor(sessions: LinkedHashMap<*, *>, controller: vg.j_2) : this(sessions, 19)

    /**
     * Each branch casts arg and target to its expected types, so a mismatched kind/target pair or
     * a wrong argument throws ClassCastException before any work is done. Most branches return
     * Unit; kinds 6, 8, 9, 12 to 17, 19, 22 and 26 return a computed value.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val state = arg as oo.d_2
                (target as h0_2).Y(state)
                return Unit
            }

            // The coroutine is launched only while the node is attached, so a detached node's
            // scope never receives new work.
            1 -> {
                val event = arg as xm.f_2
                val node = target as rm.s
                if (node.isAttached) {
                    d0_2.C(node.coroutineScope, null, null, p1_2(node, event, null, 28), 3)
                }
                return Unit
            }

            2 -> {
                val description = arg as String
                (target as s91.a_2).setContentDescription(description)
                return Unit
            }

            // FileOutputStream truncates any existing file. use closes the output even if the copy
            // throws, but the input stream is left open for the caller to close.
            3 -> {
                val traceInput = arg as InputStream
                val file = target as File
                FileOutputStream(file).use { output ->
                    xd.b_2.m(traceInput, output, 8192)
                }
                return Unit
            }

            4 -> {
                val result = arg as y
                (target as v0).a = result.b()
                return Unit
            }

            // Counts calls: each Pair argument adds one to the captured counter, and a non-Pair
            // argument throws at the cast before the increment.
            5 -> {
                arg as Pair<*, *>
                (target as u0).a++
                return Unit
            }

            6 -> {
                val entry = arg as z6.a_2
                return (target as DefaultProcessPostmortemAgent).precedence(entry.a)
            }

            // The controller callback, when a controller exists, runs before finish() so it still
            // sees a live activity.
            7 -> {
                arg as fk.t
                val activity = target as ta1.f_2
                val controller = activity.H
                if (controller != null) {
                    controller.G(va1.j_2(controller, 2))
                }
                activity.finish()
                return Unit
            }

            // Each member type of the intersection is refined with W. The rebuilt set is a
            // LinkedHashSet, which keeps the original order and collapses types that refine to the
            // same value. The alternative a is refined with the same refiner, so both parts of the
            // new intersection agree. Either way the result is e() of the chosen intersection.
            8 -> {
                val refiner = arg as uh1.f_2
                val intersection = target as th1.w
                var changed = false
                val refinedTypes = intersection.b.map { type ->
                    type.W(refiner).also { changed = true }
                }
                var refinedIntersection: th1.w? = null
                if (changed) {
                    val alternative = intersection.a
                    val refinedAlternative = alternative?.W(refiner)
                    refinedIntersection = th1.w(LinkedHashSet(refinedTypes))
                    refinedIntersection.a = refinedAlternative
                }
                return (refinedIntersection ?: intersection).e()
            }

            // Erases a type parameter to a single upper bound. visited holds the parameters
            // already being erased higher up the call chain.
            9 -> {
                val key = arg as s0_2
                val eraser = target as zb1.d_2
                val typeParameter = key.a
                val attributes = key.b
                val visited = attributes.f
                // The recursion guard: a parameter already on the visited path is not expanded
                // again and gets eraser.q(attributes) instead.
                return if (visited != null && visited.contains(typeParameter.a())) {
                    eraser.q(attributes)
                } else {
                    // Every type parameter reachable from this parameter's default type is
                    // collected into related, and each one is given a projection for substitution.
                    val defaultType = typeParameter.l()
                    val related = LinkedHashSet<t0_2>()
                    android.support.v4.media.session.b_2.m(defaultType, defaultType, related, visited)
                    val substitution = related.associate { parameter ->
                        val projection = if (visited != null && visited.contains(parameter)) {
                            b1_2.m(parameter, attributes)
                        } else {
                            val nested = attributes.f
                            o5.b_2.q(
                                parameter,
                                attributes,
                                eraser,
                                eraser.r(
                                    parameter,
                                    rg1.a_2.a(
                                        attributes,
                                        null,
                                        false,
                                        if (nested != null) nested + typeParameter else setOf(typeParameter),
                                        null,
                                        47
                                    )
                                )
                            )
                        }
                        parameter.s() to projection
                    }
                    // The substitution maps each related parameter's s() to its projection and is
                    // applied to the upper bounds through the substitutor.
                    val substitutor = y0_2.e(j0_2(substitution, 1))
                    val upperBounds = typeParameter.upperBounds
                    val erasedBounds = eraser.C(substitutor, upperBounds, attributes)
                    // An empty bound list falls back to q(attributes); more than one bound is
                    // rejected because this path expects exactly one computed bound.
                    if (!erasedBounds.isEmpty()) {
                        if (erasedBounds.size != 1) {
                            throw IllegalArgumentException(
                                "Should only be one computed upper bound if no need to intersect all bounds"
                            )
                        }
                        erasedBounds.single()
                    } else {
                        eraser.q(attributes)
                    }
                }
            }

            // Runs whether or not a throwable is passed; the argument is only checked for type,
            // then target is cancelled with false.
            10 -> {
                arg as Throwable?
                (target as b0_2).cancel(false)
                return Unit
            }

            11 -> {
                val text = arg as String
                val model = target as u71.q_2
                d0_2.C(model.d, null, null, mr0.d_2(model, text, null, 21), 3)
                return Unit
            }

            // Propagates qualifiers from a type down to its type arguments and returns one ug1.a_2
            // per argument, or null when there is nothing to descend into.
            12 -> {
                val info = arg as ug1.a_2
                val context = target as aa.y
                // When context.b is set, a type that is not a th1.x_2 is rejected with an
                // exception naming its class, and an rg1.g type yields null right away.
                if (context.b) {
                    val type = info.a
                    if (type != null) {
                        if (type !is th1.x_2) {
                            val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(type).append(", ")
                            throw IllegalArgumentException(
                                u20.c_2.k(x0_2.a, type.javaClass, builder).toString()
                            )
                        }
                        if (type is rg1.g) {
                            return null
                        }
                    }
                }
                val type = info.a
                val qualifiers = info.b
                if (type != null) {
                    // A simple type is taken directly when m succeeds. Otherwise it is taken from
                    // the flexible form via t0, and m is retried with !! as a last resort, which
                    // throws if that also fails.
                    var simpleType = qh.f_2.m(type)
                    if (simpleType == null) {
                        val flexibleType = qh.f_2.l(type)
                        if (flexibleType != null) {
                            simpleType = qh.f_2.t0(flexibleType)
                            if (simpleType == null) {
                                simpleType = qh.f_2.m(type)!!
                            }
                        } else {
                            simpleType = qh.f_2.m(type)!!
                        }
                    }
                    val typeConstructor = qh.f_2.H0(simpleType)
                    if (typeConstructor != null) {
                        val parameters = typeConstructor.parameters
                        if (parameters != null) {
                            val current = info.a
                            if (current !is th1.x_2) {
                                val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                    .append(current).append(", ")
                                throw IllegalArgumentException(
                                    u20.c_2.k(x0_2.a, current.javaClass, builder).toString()
                                )
                            }
                            val arguments = current.I() as Iterable<th1.t0_2>
                            // zip pairs parameters with arguments by position and stops at the
                            // shorter list. Arguments for which m0 holds get a null type but keep
                            // the outer qualifiers. Any other argument gets qualifiers recomputed
                            // from the outer qualifiers plus its own annotations.
                            return (parameters as Iterable<t0_2>).zip(arguments) { parameter, argument ->
                                if (qh.f_2.m0(argument)) {
                                    ug1.a_2(null, qualifiers, parameter)
                                } else {
                                    val argumentType = qh.f_2.K(argument)
                                    val qualifierComputer = ((context.d as j.c_2).a as pg1.a_2).q
                                    val argumentQualifiers = qualifierComputer.b(qualifiers, argumentType.annotations)
                                    ug1.a_2(argumentType, argumentQualifiers, parameter)
                                }
                            }
                        }
                    }
                }
                return null
            }

            13 -> {
                val descriptor = arg as dg1.d_2
                val parameter = target as r0_2
                // parameter.g is used as an index into descriptor.H(), so an index outside that
                // list throws.
                val type = (descriptor.H()[parameter.g] as r0_2 as gg1.s0_2).type
                return type
            }

            // Kinds 14 to 16 render collection elements. An element that is the collection itself
            // prints as "(this)", which stops endless recursion when a collection contains itself.
            14 -> {
                return if (arg !== target as uk.v0) arg.toString() else "(this)"
            }

            15 -> {
                return if (arg !== target as l0) arg.toString() else "(this)"
            }

            16 -> {
                return if (arg !== target as a1) arg.toString() else "(this)"
            }

            17 -> {
                // Traversal visitor. A detached node's subtree is skipped. For an attached node,
                // callback c is invoked once with target, then c and b are cleared so a later
                // traversal cannot fire it again.
                val node = arg as um.h_2
                return if (!node.node.isAttached) {
                    d2_2.SkipSubtreeAndContinueTraversal
                } else {
                    node.c?.v(target as um.d_2)
                    node.c = null
                    node.b = null
                    d2_2.ContinueTraversal
                }
            }

            18 -> {
                val scope = arg as i0_2
                val layer = target as ap.h_2
                // NaN marks an unset layer property, and only set properties are written to the
                // scope. For the origin, a missing coordinate becomes 0.5: f = NaN with g = 0.2
                // gives (0.5, 0.2).
                if (!layer.f.isNaN() || !layer.g.isNaN()) {
                    val origin = id.a_2.c(
                        if (layer.f.isNaN()) 0.5f else layer.f,
                        if (!layer.g.isNaN()) layer.g else 0.5f
                    )
                    (scope as ym.b1_2).v(origin)
                }
                if (!layer.h.isNaN()) {
                    (scope as ym.b1_2).i(layer.h)
                }
                if (!layer.i.isNaN()) {
                    (scope as ym.b1_2).m(layer.i)
                }
                if (!layer.j.isNaN()) {
                    (scope as ym.b1_2).n(layer.j)
                }
                if (!layer.k.isNaN()) {
                    (scope as ym.b1_2).w(layer.k)
                }
                if (!layer.l.isNaN()) {
                    (scope as ym.b1_2).z(layer.l)
                }
                if (!layer.m_2.isNaN()) {
                    (scope as ym.b1_2).s(layer.m_2)
                }
                // A missing scale component becomes 1.0: n = 2 with o = NaN calls p(2) and r(1).
                if (!layer.n.isNaN() || !layer.o.isNaN()) {
                    val scaleX = if (layer.n.isNaN()) 1.0f else layer.n
                    val layerScope = scope as ym.b1_2
                    layerScope.p(scaleX)
                    layerScope.r(if (!layer.o.isNaN()) layer.o else 1.0f)
                }
                if (!layer.p.isNaN()) {
                    (scope as ym.b1_2).i0(layer.p)
                }
                return Unit
            }

            // True only when the map has a state for the session id and that state's d is not
            // "RUNNING". A session missing from the map yields false.
            19 -> {
                val session = arg as ie.d_2
                val state = (target as LinkedHashMap<*, *>)[session.b] as vg.c_2?
                return state != null && state.d != "RUNNING"
            }

            // Decides whether a finished session's replay is kept. When the user callback rejects
            // it, its data is purged from every store.
            20 -> {
                val session = arg as ie.d_2
                val controller = target as vg.j_2

                val sessionId = session.b
                val endData = session.n
                if (endData != null) {
                    val json = JSONObject(endData)
                    // optLong returns 0 for a missing key. toSeconds truncates, so 2,500,000
                    // microseconds becomes 2 seconds.
                    val durationMicros = json.optLong("dmus", 0L)
                    val unit = TimeUnit.MICROSECONDS
                    val duration = unit.toSeconds(durationMicros)
                    val killDuration = unit.toSeconds(json.optLong("kdmus", 0L))
                    if (duration > 0L) {
                        val comparison = if (killDuration < 2L) -1 else if (killDuration == 2L) 0 else 1
                    }
                }

                val environment = session.e
                val appVersion = environment.d ?: ""
                val device = environment.c
                val os = environment.b
                TimeUnit.MICROSECONDS.toSeconds(session.j)
                val builder = w5.b_2(12)
                builder.b = null

                val dataControllers = ai.belmetor.library.core.plugin.f_2.g()
                // Each data controller's work is submitted first and the futures are collected, so
                // the tasks can run concurrently before any result is awaited.
                val futures = ArrayList<Future<*>>()
                for (dataController in dataControllers) {
                    val future = xh.a_2.l(com.amplitude.experiment.a_2(15, dataController, session))
                    if (future != null) {
                        futures.add(future)
                    }
                }
                // get() blocks on each future in submission order, and an exception thrown by a
                // task propagates out of invoke.
                val results = futures.map { it.get() as eh.a_2? }
                // Each non-null result overwrites builder.b while the setting check passes, so the
                // last qualifying result is the one passed to the filter.
                for (result in results) {
                    if (result != null) {
                        val settings = dh.z_2.a() as ch.b_2
                        if ((settings.d.d(settings, ch.b_2.K[1]) as Boolean) && settings.e) {
                            builder.b = result.a
                        }
                    }
                }

                val filter = eh.c_2(0)
                filter.a = builder.b as List<Any?>?
                if (!controller.a_3.a(filter)) {
                    th.a_2.i(
                        2,
                        "the Session Replay with ID $sessionId is rejected by the user callback",
                        "BELMETOR-SR"
                    )
                    val dataStore = dh.h_2.a.invoke(sessionId)
                    controller.c.a(dataStore as xc.d_2)
                    controller.b.c(sessionId)
                    kg.d_2.a_3.e(sessionId)
                    val monitoringStore = controller.d
                    val data = fh.j_2(sessionId, 14334)
                    monitoringStore.a.c("sr-monitoring-store-exec", fh.a_2(monitoringStore, data, 0))
                }

                return Unit
            }

            21 -> {
                // Nothing is processed in this call: a c0_2 task for the metadata is only queued
                // under "SR-ordered-exec" on controller.d.
                val metadata = arg as og.c_2
                val controller = target as vg.x_2
                controller.d.c("SR-ordered-exec", c0_2(15, controller, metadata))
                return Unit
            }

            // Collects member annotations of a class by reflection into maps keyed by member
            // signature, then wraps the maps in vg1.d_2.
            22 -> {
                val kotlinClass = arg as ig1.b_2
                val loader = target as jx0.n_2
                val annotationsBySignature = HashMap<Any?, Any?>()
                val constantsBySignature = HashMap<Any?, Any?>()
                val defaultValues = HashMap<Any?, Any?>()

                val visitor = ti.b_2(loader, annotationsBySignature, constantsBySignature)
                val klass = kotlinClass.a

                for (method in klass.declaredMethods) {
                    val name = ch1.f_2.e(method.name)
                    // The signature follows the JVM descriptor shape: parameter descriptors inside
                    // parentheses, followed by the return-type descriptor.
                    val descriptor = StringBuilder("(")
                    for (parameterType in method.parameterTypes) {
                        descriptor.append(jg1.d_2.b(parameterType))
                    }
                    val signature = descriptor.append(")").append(jg1.d_2.b(method.returnType)).toString()
                    val methodVisitor = visitor.G0(name, signature)
                    for (annotation in method.declaredAnnotations) {
                        android.support.v4.media.session.b_2.G(methodVisitor, annotation)
                    }
                    val parameterAnnotations = method.parameterAnnotations
                    for (index in parameterAnnotations.indices) {
                        for (annotation in parameterAnnotations[index]) {
                            val annotationClass = r3.k_2.z(r3.k_2.w(annotation))
                            val classId = jg1.d_2.a(annotationClass)
                            val argumentVisitor = methodVisitor.u(index, classId, ig1.a_2(annotation))
                            if (argumentVisitor != null) {
                                android.support.v4.media.session.b_2.H(argumentVisitor, annotation, annotationClass)
                            }
                        }
                    }
                    // t() closes the member's visit only after all its method and parameter
                    // annotations have been reported.
                    methodVisitor.t()
                }

                for (declaredConstructor in klass.declaredConstructors) {
                    val name = ch1.h_2.e
                    val descriptor = StringBuilder("(")
                    for (parameterType in declaredConstructor.parameterTypes) {
                        descriptor.append(jg1.d_2.b(parameterType))
                    }
                    // Constructors always end in V because a JVM constructor returns void; a
                    // two-parameter constructor gives "(" plus two parameter descriptors plus
                    // ")V".
                    val signature = descriptor.append(")V").toString()
                    val methodVisitor = visitor.G0(name, signature)
                    for (annotation in declaredConstructor.declaredAnnotations) {
                        android.support.v4.media.session.b_2.G(methodVisitor, annotation)
                    }
                    val parameterAnnotations = declaredConstructor.parameterAnnotations
                    if (parameterAnnotations.size != 0) {
                        // Leading parameters without annotation entries shift the reported indices
                        val syntheticParamsCount = declaredConstructor.parameterTypes.size - parameterAnnotations.size
                        for (index in parameterAnnotations.indices) {
                            for (annotation in parameterAnnotations[index]) {
                                val annotationClass = r3.k_2.z(r3.k_2.w(annotation))
                                val classId = jg1.d_2.a(annotationClass)
                                // With 3 parameter types but only 2 annotation arrays,
                                // syntheticParamsCount is 1, so an annotation on entry 0 is
                                // reported for parameter 1.
                                val argumentVisitor = methodVisitor.u(
                                    index + syntheticParamsCount,
                                    classId,
                                    ig1.a_2(annotation)
                                )
                                if (argumentVisitor != null) {
                                    android.support.v4.media.session.b_2.H(argumentVisitor, annotation, annotationClass)
                                }
                            }
                        }
                    }
                    methodVisitor.t()
                }

                for (field in klass.declaredFields) {
                    val name = ch1.f_2.e(field.name)
                    val desc = jg1.d_2.b(field.type)
                    // A field signature joins the field name and its type descriptor with '#'.
                    val signature = vg1.q_2(fh.i_2.j('#', name.b(), desc))
                    val annotations = ArrayList<Any?>()
                    for (annotation in field.declaredAnnotations) {
                        val annotationClass = r3.k_2.z(r3.k_2.w(annotation))
                        val classId = jg1.d_2.a(annotationClass)
                        val argumentVisitor = (visitor.b as jx0.n_2).n(classId, ig1.a_2(annotation), annotations)
                        if (argumentVisitor != null) {
                            android.support.v4.media.session.b_2.H(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    // Only fields that produced at least one annotation get a map entry.
                    if (!annotations.isEmpty()) {
                        (visitor.c as HashMap<Any?, Any?>).put(signature, annotations)
                    }
                }

                return vg1.d_2(annotationsBySignature, constantsBySignature, defaultValues)
            }

            23 -> {
                // The y7_2 callback runs first, and a() is called on the same scope only after it
                // returns.
                val scope = arg as an.c_2
                (target as y7_2).invoke(scope)
                (scope as rn.j0_2).a()
                return Unit
            }

            24 -> {
                val layerScope = arg as i0_2
                val shadow = target as vm.y
                val elevation = shadow.a
                val scope = layerScope as ym.b1_2
                // Elevation is converted to pixels inside the scope, so the scope's density
                // determines the shadow size.
                scope.s(with(scope) { elevation.toPx() })
                scope.t(shadow.b)
                scope.d(shadow.c)
                scope.b(shadow.d)
                scope.u(shadow.e)
                return Unit
            }

            25 -> {
                // Only completion with a throwable cancels the signal; normal completion, passed
                // as null, leaves it untouched.
                if ((arg as Throwable?) != null) {
                    (target as CancellationSignal).cancel()
                }
                return Unit
            }

            26 -> {
                val item = arg as vu.b_2
                // Reference identity, not equals, decides the match.
                return item.a === target as f0_2
            }

            27 -> {
                val loadState = arg as vu.o_2
                val dispatcher = target as vu.j_2
                // When e is false, every listener is called synchronously on the calling thread.
                // The CopyOnWriteArrayList lets listeners be added or removed during the loop.
                if (!(dispatcher.e.value as Boolean)) {
                    for (listener in dispatcher.k as CopyOnWriteArrayList<Function1<Any?, Any?>>) {
                        listener.invoke(loadState)
                    }
                } else {
                    // When e is true, delivery is coalesced: the pending runnable is removed,
                    // given the newest state, and posted again. Three rapid states therefore
                    // produce one posted delivery, which carries the third state.
                    val handler = dispatcher.m.value as Handler
                    val pending = dispatcher.n
                    handler.removeCallbacks(pending)
                    (pending.b as AtomicReference<Any?>).set(loadState)
                    handler.post(pending)
                }
                return Unit
            }

            28 -> {
                arg as Throwable?
                ((target as j.c_2).b as v1).f(null)
                return Unit
            }

            else -> {
                // Every kind not listed above, including negative values, ends here and calls
                // s(null) on the target.
                arg as Throwable?
                (target as d3).s(null)
                return Unit
            }
        }
    }
}
