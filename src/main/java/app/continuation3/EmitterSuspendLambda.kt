/*
 * Runs one of twenty small coroutine bodies, chosen by variant, behind a two-argument suspend
 * lambda interface. invoke never runs the receiving instance. It calls create, which copies the
 * variant (folding anything outside 0..18 into 19), stores the invoke argument in savedValue and
 * returns a fresh instance; invokeSuspend then runs on that copy. Each body reads its input from
 * savedValue and uses label to remember where it suspended, jumping back to that point when
 * resumed. Most bodies emit one fixed value to a FlowCollector; a few instead loop on frames or
 * timed ticks, read a permission status, or hand a schedule to a store.
 */
package app.continuation3

import app.continuation2.SuspendLambda
import androidx.compose.runtime.withFrameNanos
import ads.model.ErrorState
import app.cohorts.ClassificationModelActivations
import app.compose.FrameTickLambda
import app.core.AppCompatDelegateBase
import app.metrics.AggregateMetrics
import app.metrics.MetricsSuspendLambda
import com.urbanairship.UAirship
import kotlinx.coroutines.CoroutineScope
import ki1.d0_2
import mi1.w
import mi1.x_2
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.SafeContinuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import ze1.h_2

/**
 * Several two-argument suspend lambdas sharing one class; [variant] selects which body runs.
 */
class EmitterSuspendLambda(
    arity: Int,
    @JvmField val variant: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine. 0 means the body has not started, and 1 names the
     * suspension the body is waiting on (variant 5 also uses 2 and 3). Any other value makes
     * invokeSuspend throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Input captured by create from the invoke argument, cast per variant to a FlowCollector,
     * CoroutineScope, x_2, vb1.a_2 or q91.l_2. Bodies that loop write it back before each
     * suspension so the resumed call can read it again.
     */
    @JvmField
    var savedValue: Any? = null

    /**
     * Dispatches on variant and then on label. It returns COROUTINE_SUSPENDED when a callee
     * suspends, so the caller resumes this same object later and passes the callee's result as
     * value.
     */
    override fun invokeSuspend(value: Any?): Any? {
        when (variant) {
            0 -> {
                // The collector is read before the label check, but only the label 0 path uses it.
                val requested = savedValue as FlowCollector<Any?>?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Resumed after emit: the delivered value only goes through throwOnFailure,
                    // and the body then finishes with Unit.
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    // Clearing savedValue here means the suspended lambda no longer holds the
                    // collector while waiting in emit; the resume path does not need it.
                    savedValue = null
                    // label is set before emit so that, if emit suspends, the later resumption
                    // takes the label 1 branch instead of emitting a second time.
                    label = 1
                    if (requested!!.emit(java.lang.Boolean.TRUE, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Same shape as variant 0 but emits Boolean.FALSE; variants 10 and 11 below are
            // identical to this one.
            2 -> {
                val requested = savedValue as FlowCollector<Any?>?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    savedValue = null
                    label = 1
                    if (requested!!.emit(java.lang.Boolean.FALSE, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            10 -> {
                val requested = savedValue as FlowCollector<Any?>?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    savedValue = null
                    label = 1
                    if (requested!!.emit(java.lang.Boolean.FALSE, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            11 -> {
                val requested = savedValue as FlowCollector<Any?>?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    savedValue = null
                    label = 1
                    if (requested!!.emit(java.lang.Boolean.FALSE, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Emits an empty list. Variants 16, 18 and 4 do the same; 16 and 18 differ only in
            // reading the collector inside the first-run branch and leaving savedValue set.
            3 -> {
                val requested = savedValue as FlowCollector<Any?>?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    savedValue = null
                    label = 1
                    if (requested!!.emit(emptyList<Any?>(), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            16 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    // savedValue is not cleared here, so the collector stays referenced until the
                    // lambda completes.
                    val requested = savedValue as FlowCollector<Any?>?
                    label = 1
                    if (requested!!.emit(emptyList<Any?>(), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            18 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    val requested = savedValue as FlowCollector<Any?>?
                    label = 1
                    if (requested!!.emit(emptyList<Any?>(), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            4 -> {
                val requested = savedValue as FlowCollector<Any?>?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    savedValue = null
                    label = 1
                    if (requested!!.emit(emptyList<Any?>(), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            17 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    // Emits a ClassificationModelActivations built from two empty lists, a new
                    // object on each run; variant 15 does the same.
                    val requested = savedValue as FlowCollector<Any?>?
                    val activations = ClassificationModelActivations(emptyList<Any>(), emptyList<Any>())
                    label = 1
                    if (requested!!.emit(activations, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            15 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    val requested = savedValue as FlowCollector<Any?>?
                    val activations = ClassificationModelActivations(emptyList<Any>(), emptyList<Any>())
                    label = 1
                    if (requested!!.emit(activations, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Emits Unit once; variant 12 is identical.
            6 -> {
                val requested = savedValue as FlowCollector<Any?>?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    savedValue = null
                    label = 1
                    if (requested!!.emit(Unit, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            12 -> {
                val requested = savedValue as FlowCollector<Any?>?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    savedValue = null
                    label = 1
                    if (requested!!.emit(Unit, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            13 -> {
                val requested = savedValue as FlowCollector<Any?>?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    // Emits an ErrorState carrying a fixed message; nothing else sets this variant
                    // apart from the other single-emit bodies.
                    val error = ErrorState("GAM SDK disabled via kill switch")
                    savedValue = null
                    label = 1
                    if (requested!!.emit(error, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            14 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    // Emits an AggregateMetrics wrapping a MetricsSuspendLambda created with null;
                    // savedValue is left set.
                    val requested =
                        savedValue as FlowCollector<Any?>?
                    val metrics = AggregateMetrics(MetricsSuspendLambda(null))
                    label = 1
                    if (requested!!.emit(metrics, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Waits for the next frame for as long as the scope stays active.
            1 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                // scope comes from savedValue on both paths. On the first run it is the invoke
                // argument; on resume it is the value saved just before withFrameNanos suspended.
                val scope: CoroutineScope?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = savedValue as CoroutineScope?
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    scope = savedValue as CoroutineScope?
                }
                // The condition is checked again after every frame, so the body returns Unit only
                // once d0_2.isActive reports the context inactive. A null scope throws
                // NullPointerException at the !!.
                while (d0_2.isActive(scope!!.coroutineContext)) {
                    // A new FrameTickLambda(8) is passed for each frame.
                    val onFrame = FrameTickLambda(8)
                    // Saving scope before suspending is what lets the label 1 path above recover
                    // it.
                    savedValue = scope
                    label = 1
                    if (withFrameNanos(onFrame, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Sends Unit to the producer every 250 ms, starting after the first delay; never completes.
            5 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                // Labels for this body: 1 waits on the first delay call, 2 waits on the send to
                // the producer, and 3 waits on a later delay call.
                val scope: x_2?
                if (label != 0) {
                    if (label != 1) {
                        // Resumed after the send: this path starts the next delay call as label 3
                        // and, if that call does not suspend, falls into the loop below.
                        if (label == 2) {
                            scope = savedValue as x_2?
                            AppCompatDelegateBase.throwOnFailure(value)
                            savedValue = scope
                            label = 3
                            if (d0_2.delay(250L, this) === suspended) {
                                return suspended
                            }
                        } else {
                            // Resumed at label 3 after a later delay call: control falls through
                            // into the loop for the next send.
                            if (label != 3) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            scope = savedValue as x_2?
                            AppCompatDelegateBase.throwOnFailure(value)
                        }
                    } else {
                        // Resumed at label 1 after the first delay call: control also continues
                        // into the loop.
                        scope = savedValue as x_2?
                        AppCompatDelegateBase.throwOnFailure(value)
                    }
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    scope = savedValue as x_2?
                    savedValue = scope
                    label = 1
                    if (d0_2.delay(250L, this) === suspended) {
                        return suspended
                    }
                }
                do {
                    // The scope is cast to w to reach producer.d, whose j call receives Unit.
                    val producer = scope as w
                    savedValue = scope
                    label = 2
                    if (producer.d.j(Unit, this) === suspended) {
                        // break leaves the loop only to return COROUTINE_SUSPENDED; the next
                        // resumption arrives with label 2.
                        break
                    }
                    savedValue = scope
                    label = 3
                } while (d0_2.delay(250L, this) !== suspended)
                return suspended
            }

            // Resolves the current status of the permission, defaulting to NOT_DETERMINED.
            7 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                // result starts as the resumed value, so a label 1 resumption returns it
                // unchanged.
                var result = value
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    val permission = savedValue as vb1.a_2?
                    savedValue = permission
                    label = 1
                    // The SafeContinuation is resumed below before getOrThrow is called, so
                    // getOrThrow returns the status directly and this path does not suspend.
                    val continuation = SafeContinuation(h_2.intercepted(this))
                    val pending = UAirship.i().u.b(permission)
                    // The field d of the pending object is read while holding that object's
                    // monitor.
                    val status = synchronized(pending) {
                        pending.d
                    }
                    val current = status as vb1.f_2?
                    continuation.resumeWith(current ?: vb1.f_2.NOT_DETERMINED)
                    result = continuation.getOrThrow()
                }
                return result
            }

            // This variant and variant 9 below run the same steps. Each looks up the q91.d0_2
            // component, wraps the single schedule from savedValue in a one-element list and
            // passes it to store.a.o, returning Unit once that call finishes.
            8 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    val schedule = savedValue as q91.l_2?
                    val store = (UAirship.i().h(q91.d0_2::class.java) as q91.d0_2).d
                    // A null schedule still yields a list of size one holding null.
                    val schedules = listOf(schedule)
                    label = 1
                    if (store.a.o(schedules, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            9 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    val schedule = savedValue as q91.l_2?
                    val store = (UAirship.i().h(q91.d0_2::class.java) as q91.d0_2).d
                    val schedules = listOf(schedule)
                    label = 1
                    if (store.a.o(schedules, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            else -> {
                // Reached by variant 19, which create assigns to every variant outside 0..18; it
                // emits an empty set once. For example, a template with variant 25 produces a copy
                // that runs this branch.
                val requested = savedValue as FlowCollector<Any?>?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwOnFailure(value)
                } else {
                    AppCompatDelegateBase.throwOnFailure(value)
                    savedValue = null
                    label = 1
                    if (requested!!.emit(emptySet<Any?>(), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Builds a fresh instance via create, with the argument typed for its variant, and starts it
     * with Unit; the completion continuation receives the body's eventual result.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (variant) {
            1 -> return (
                create(
                    value as CoroutineScope?,
                    completion as Continuation<*>,
                ) as EmitterSuspendLambda
            ).invokeSuspend(Unit)

            // Variant 5's body only ever returns COROUTINE_SUSPENDED or throws, so its result is
            // not passed on and COROUTINE_SUSPENDED is returned directly.
            5 -> {
                (
                    create(
                        value as x_2?,
                        completion as Continuation<*>,
                    ) as EmitterSuspendLambda
                ).invokeSuspend(Unit)
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }

            9 -> return (
                create(
                    value as q91.l_2?,
                    completion as Continuation<*>,
                ) as EmitterSuspendLambda
            ).invokeSuspend(Unit)

            8 -> return (
                create(
                    value as q91.l_2?,
                    completion as Continuation<*>,
                ) as EmitterSuspendLambda
            ).invokeSuspend(Unit)

            7 -> return (
                create(
                    value as vb1.a_2?,
                    completion as Continuation<*>,
                ) as EmitterSuspendLambda
            ).invokeSuspend(Unit)

            else -> return (
                create(
                    value as FlowCollector<Any?>?,
                    completion as Continuation<*>,
                ) as EmitterSuspendLambda
            ).invokeSuspend(Unit)
        }
    }

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        // Variants outside 0..18 all map to 19.
        val copyVariant = if (variant in 0..18) variant else 19
        // The copy always gets arity 2 and its label starts at 0, so each invoke begins a new run
        // from the top.
        val lambda = EmitterSuspendLambda(2, copyVariant, completion as Continuation<Any?>)
        // value becomes the body's input; nothing else is copied from this instance.
        lambda.savedValue = value
        return lambda as Continuation<Unit>
    }
}
