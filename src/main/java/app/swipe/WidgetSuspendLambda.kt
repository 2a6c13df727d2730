/*
 * Runs many small coroutine bodies from one SuspendLambda subclass, choosing the body by the
 * constructor's kind value in the when of invokeSuspend. Callers use it as a two-argument
 * function. invoke calls create, which builds a fresh instance with the same kind and argument.
 * For some kinds create also stores the first invoke argument in owner. invoke then starts that
 * instance's invokeSuspend with a Unit success. Each body is a hand-written state machine: label
 * records the suspension point reached, owner and argument carry captured values across
 * resumptions, and most branches raise an error when resumed with a label they do not expect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.swipe

import app.continuation.t
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.glance.appwidget.AsyncRequestWorker
import androidx.glance.appwidget.protobuf.c0_2
import app.sync2.t3_2
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.feature.widget.TwibGlanceAppWidgetReceiver
import com.urbanairship.UALog
import app.glance.session.n_2
import androidx.compose.foundation.lazy.LazyListState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import app.collection.teaser.t0_2
import ki1.b0_2
import ki1.d0_2
import app.lambdas2.vf_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import ln.a0_2
import mi1.x_2
import ni1.e0_2
import ni1.j_2
import ni1.l1
import ni1.n2_2
import ni1.u1_2
import ni1.v_2
import app.flow7.r0_2
import app.content2.e5_2
import retrofit2.HttpException
import tk1.o_2
import tk1.s_2
import app.textmenu2.p
import app.navigation2.k0_2
import app.navigation2.l0
import app.onboarding.compose2.l_2
import app.topic2.k_2
import app.topic2.o0_2
import app.topic2.y
import app.automation.a1
import app.automation.m1_2
import app.automation.n0_2
import tabs.r_2
import zoom.q_2
import zoom.w
import paywall.u0
import app.layout5.u
import app.collections3.e3
import app.collections3.p2_2
import app.collections3.v2_2
import app.error3.m

/** Suspend lambdas of several features; [kind] selects which body runs. */
class WidgetSuspendLambda(
    private val kind: Int,
    private var owner: Any?,
    private val argument: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Suspension state of each kind: 0 before the first run, then the number of the suspension
     * point last reached. On resumption the branch compares it to decide where to continue. Kind 8
     * keeps a captured index here instead.
     */
    private var label: Int = 0

    // For kind 8 the label field carries a captured index instead of a suspension state.
    constructor(captured: Int, argument: jc0.a_2, completion: Continuation<Any?>?) : this(8, null, argument, completion) {
        // Set after the primary constructor has already set label to 0. create passes the value
        // back through this constructor, so each copy for kind 8 keeps the same index.
        label = captured
    }

    /**
     * Used by create for kinds whose owner comes from the invoke argument; owner starts null here
     * and is assigned after construction.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, kind: Int) : this(kind, null, argument, completion)

    /**
     * Fixes kind to 12 with the manager in argument, which leaves owner free to hold the id list
     * across the suspension at label 3.
     */
    constructor(argument: n0_2, completion: Continuation<Any?>?) : this(12, null, argument, completion)

    /**
     * Builds the instance that actually runs. For kinds in the first group, owner is copied from
     * this object, so it is the value captured at construction. For kinds 8, 2, 10, 13, 14, 16,
     * 20, 21, 24 and 26, owner is taken from value, the first invoke argument. Kind 12 leaves
     * owner null. Any other kind, including 29, becomes kind 29, which runs the else branch of
     * invokeSuspend.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0, 1, 3, 4, 5, 6, 7, 9, 11, 15, 17, 18, 19, 22, 23, 25, 27, 28 ->
                WidgetSuspendLambda(kind, owner, argument, continuation)
            // Goes through the kind 8 constructor so the captured index in label is copied rather
            // than reset to 0. For example, label 3 yields a copy with label 3 whose owner is
            // value.
            8 -> WidgetSuspendLambda(label, argument as jc0.a_2, continuation).also { it.owner = value }
            12 -> WidgetSuspendLambda(argument as n0_2, continuation)
            2, 10, 13, 14, 16, 20, 21, 24, 26 ->
                WidgetSuspendLambda(argument, continuation, kind).also { it.owner = value }
            else -> WidgetSuspendLambda(argument, continuation, 29)
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Always runs a new instance from create instead of this one, so the receiver can be
        // invoked repeatedly while its own label and owner stay unchanged. The Unit success is
        // only checked with getOrThrow on the label 0 paths.
        val outcome = (create(p1, p2 as Continuation<*>) as WidgetSuspendLambda).invokeSuspend(Result.success(Unit))
        // kind 4 collects a flow that never completes
        return if (kind == 4) COROUTINE_SUSPENDED else outcome
    }

    /**
     * Before each call that may suspend, a branch records in label where to resume and returns
     * COROUTINE_SUSPENDED if the callee suspends. Otherwise it falls through to its final value,
     * which is mostly Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = when (kind) {
        0 -> {
            val animatable = owner as xk.b_2
            // With label 1 the suspending call has already finished, so only its failure is
            // rethrown before reaching the shared tail.
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                // label is set before the call because a callee that suspends later resumes this
                // same object, which must then skip the call.
                label = 1
                if (xk.b_2.c(animatable, 0f, xk.j_2.c(50, 6, null), null, this, 12) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            (argument as Function0<*>).invoke()
            Unit
        }
        1 -> {
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
                // The d field of the r0_2 owner is cast to uk1.j_2, and a is called on it with the
                // argument.
                val channel = (owner as r0_2).d as uk1.j_2
                label = 1
                val sent = channel.a(argument, this)
                if (sent === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                // Unlike most branches, this one returns the callee's own result rather than Unit.
                return sent
            }
            // After resumption the resumed value itself becomes the branch's result, because this
            // expression ends the branch.
            result.getOrThrow()
        }
        2 -> {
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val collector = owner as j_2
                val failure = argument as Throwable?
                if (failure != null) {
                    label = 1
                    if (collector.emit(o_2(failure, s_2.e), this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            Unit
        }
        3 -> {
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                // Calls a on the f member of the l_2 owner with the uh0.b_2 argument; the branch
                // then completes with Unit.
                val action = (owner as l_2).f
                label = 1
                if (action.a(argument as uh0.b_2) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            Unit
        }
        4 -> {
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val state = owner as u1_2
                label = 1
                if (state.a(sz.e_2(argument as us0.c_2, 13), this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // The branch has no normal result: if the call ever returns or resumes without
            // failure, a KotlinNothingValueException is thrown.
            throw KotlinNothingValueException()
        }
        5 -> {
            val viewModel = owner as k_2
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val useCase = viewModel.g
                // Builds a flow from the use case g with a TOPIC key. It collects that flow with a
                // d_2 built from 28, the view model and the String argument, and completes when
                // collection returns.
                val flow = useCase.a(mj0.e_2(nh0.e_2.TOPIC))
                val collector = im0.d_2(28, viewModel, argument as String)
                label = 1
                if (flow.a(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            Unit
        }
        6 -> {
            val item = argument as ig0.b_2
            val viewModel = owner as o0_2
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) error("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    // Resumption after the lookup at label 1. The resumed value is the lookup
                    // result and is handled exactly like the immediate path below.
                    val resolved = result.getOrThrow() as vh0.l_2?
                    if (resolved != null) {
                        label = 2
                        if (viewModel.w.emit(y(resolved, false), this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } else viewModel.Y(u51.j_2(9, viewModel, item))
                }
            } else {
                result.getOrThrow()
                label = 1
                // There are two suspension points: label 1 for the lookup on g_2.i, and label 2
                // for emitting y(resolved, false) to w. A null lookup result skips the emit and
                // instead passes a j_2 built from 9, the view model and the item to Y. The branch
                // then completes without a second suspension.
                val loaded = viewModel.g_2.i.Y(item, this)
                if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                val resolved = loaded as vh0.l_2?
                if (resolved != null) {
                    label = 2
                    if (viewModel.w.emit(y(resolved, false), this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else viewModel.Y(u51.j_2(9, viewModel, item))
            }
            Unit
        }
        7 -> {
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                label = 1
                // Passes the List argument to a on the i member of the o0_2 owner, and completes
                // with Unit when that returns.
                if (((owner as o0_2).i).a(argument as List<*>, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            Unit
        }
        8 -> {
            // owner is the state passed to invoke, and label holds the index captured by the first
            // constructor. Nothing in this branch suspends; it returns a state directly.
            val state = owner as t0_2
            result.getOrThrow()
            if (state is jg0.r0_2) {
                val entry = state.a
                // Only a jg0.r0_2 state whose entry has b equal to the captured index and a still
                // null is replaced. The replacement comes from jg0.a_2.a applied to the argument,
                // then jg0.r0_2.a with 0 and 2. Every other state is returned unchanged. For
                // example, with index 3, an entry with b 3 and null a yields a new state, while b
                // 4 returns the input as is.
                if (entry.b == label && entry.a == null) {
                    jg0.a_2.a(entry, argument as jc0.a_2).let { updated -> jg0.r0_2.a(state, updated, 0, 2) }
                } else state
            } else state
        }
        9 -> {
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val repository = owner as v70.d_2
                val database: AppDatabase = repository.e
                // Builds a t block from 22, the repository and the List argument. It hands that
                // block, together with the repository's database e, to gv.f_2.m with this as
                // continuation.
                val transaction = t(22, repository, argument as List<*>, null)
                label = 1
                if (gv.f_2.m(database, transaction, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            Unit
        }
        10 -> {
            // This first check only validates label. The try below tests label again, so a failed
            // resumption is read inside try and goes through the same catch clauses as a failure
            // thrown by the call itself.
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
            } else {
                // A failure in the initial result is rethrown here, outside the try, so it is not
                // mapped to a Result.
                result.getOrThrow()
            }
            try {
                val fetched: Any? = if (label != 0) {
                    result.getOrThrow()
                } else {
                    val query = argument as o4.b_2
                    // owner, set by create from the invoke argument, is not read by this branch
                    // and is cleared before suspending.
                    owner = null
                    label = 1
                    val response = query.A(this)
                    if (response === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    response
                }
                // A null response becomes a successful Result holding null; otherwise it is
                // converted by qh.f_2.X. Every caught failure below returns a failed Result
                // instead of throwing.
                val data = fetched as e5_2?
                val mapped = data?.let { qh.f_2.X(it) }
                Result.success(mapped)
            } catch (e: CancellationException) {
                throw e
            } catch (e: qz.b_2) {
                Result.failure(z30.c_2(e.a, e, y30.b_2(121, null, null, null, null, null, null, null)))
            } catch (e: qz.c_2) {
                // For qz.c_2 the cause selects the reason. UnknownHostException gives
                // NETWORK_OFFLINE, SocketTimeoutException gives NETWORK_TIMEOUT, and anything
                // else, including a null cause, gives APOLLO_ERROR.
                val reason = if (e.cause is UnknownHostException) m.NETWORK_OFFLINE
                else if (e.cause is SocketTimeoutException) m.NETWORK_TIMEOUT
                else m.APOLLO_ERROR
                Result.failure(z30.d_2(reason, e, y30.b_2(121, null, null, null, null, null, null, null)))
            } catch (e: qz.a_2) {
                Result.failure(z30.d_2(m.APOLLO_ERROR, e, y30.b_2(121, null, null, null, null, null, null, null)))
            } catch (e: SocketTimeoutException) {
                // Plain network exceptions use y30.n_2 reasons with 125 in their details, whereas
                // the qz failures above use 121. ConnectException is mapped to the same
                // NETWORK_OFFLINE as UnknownHostException.
                Result.failure(z30.a_2(y30.n_2.NETWORK_TIMEOUT, e, y30.b_2(125, null, null, null, null, null, null, null)))
            } catch (e: UnknownHostException) {
                Result.failure(z30.a_2(y30.n_2.NETWORK_OFFLINE, e, y30.b_2(125, null, null, null, null, null, null, null)))
            } catch (e: ConnectException) {
                Result.failure(z30.a_2(y30.n_2.NETWORK_OFFLINE, e, y30.b_2(125, null, null, null, null, null, null, null)))
            } catch (e: HttpException) {
                // The URL is read through nullable steps, so a missing response or request gives
                // null. The status code is passed both to z30.c_2 and, as text, into the details.
                val url = e.response()?.raw()?.request?.url?.toString()
                Result.failure(z30.c_2(e.code(), e, y30.b_2(116, url, null, null, e.code().toString(), null, null, null)))
            } catch (e: z30.b_2) {
                // Passed through unchanged; placed before the Exception clause so it is not
                // wrapped again as GENERIC_ERROR.
                Result.failure(e)
            } catch (e: Exception) {
                Result.failure(z30.d_2(m.GENERIC_ERROR, e, y30.b_2(121, null, null, null, null, null, null, null)))
            }
        }
        11 -> {
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val manager = owner as n0_2
                // The id is read two levels down, from a.a of the m1_2 argument. It is passed to n
                // on the manager together with a v91.t built from the manager and 2.
                val id = (argument as m1_2).a.a
                label = 1
                if (manager.n(id, v91.t(manager, 2), this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            Unit
        }
        12 -> {
            val manager = argument as n0_2
            // each resumption continues with the step after the recorded label
            val resumedAt = label
            // Labels 0 to 5 are the only valid ones; any other value means a resume with no
            // matching suspension.
            if (resumedAt !in 0..5) error("call to 'resume' before 'invoke' with coroutine")
            // On resumption this holds the suspended call's value. Only resumption at label 2 uses
            // it, as the fetched list.
            var fetched: Any? = result.getOrThrow()
            // Label 5 means the final call has finished, so nothing remains to run.
            if (resumedAt == 5) return Unit
            // The id list is the only value that must survive the suspension at label 3, so it is
            // kept in owner and restored here. For labels 0 to 2 it is built below, and after
            // label 4 it is no longer needed.
            var ids: ArrayList<String>? = if (resumedAt == 3) owner as ArrayList<String> else null
            if (resumedAt == 0) {
                label = 1
                if (n0_2.e(manager, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // Each block runs when resumption happened at or before its step, so a fresh run from
            // label 0 passes through every step in order. Before the fetch at label 2, an a1 built
            // from 0 and 4 is logged through UALog.d.
            if (resumedAt <= 1) {
                UALog.d(null, a1(0, 4))
                label = 2
                fetched = d0_2.N(manager.j, v91.b0_2(manager, null, 0), this)
                if (fetched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            if (resumedAt <= 2) {
                val collected = ArrayList<String>()
                // Only entries whose l is q91.g keep their a as an id. Entries of type h_2 and i_2
                // are dropped, null ids are skipped, and any other l type throws
                // NoWhenBranchMatchedException. For example, (g, "x"), (h_2, "y") and (g, null)
                // give ["x"].
                for (entry in fetched as Iterable<q91.l_2>) {
                    val type = entry.l
                    var id: String? = entry.a
                    if (type !is q91.g) {
                        if (type !is q91.h_2 && type !is q91.i_2) throw NoWhenBranchMatchedException()
                        id = null
                    }
                    if (id != null) collected.add(id)
                }
                ids = collected
                // Saved before suspending so that resumption at label 3 can recover the list.
                owner = collected
                label = 3
                if (manager.a_3.B(collected, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            if (resumedAt <= 3) {
                // Cleared before the next suspension, since the list goes straight to f.a and
                // later steps do not read owner.
                owner = null
                label = 4
                if (manager.f.a(ids as ArrayList<String>, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // Reached on a fresh run and on resumption at any label from 1 to 4.
            label = 5
            if (n0_2.b(manager, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            Unit
        }
        13 -> {
            val scope = owner as x_2
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val factory = (argument as va0.c_2).a
                // Gets a handle from the factory a of the argument for the key "video_live", calls
                // b on it and registers an e_2 listener bound to the scope. A k_2 built from 8,
                // the handle and the listener then goes with the scope to m11.b_2.f.
                val handle = factory.a("video_live")
                handle.b()
                val listener = or.e_2(scope)
                handle.a(listener)
                val cleanup = tl.k_2(8, handle, listener)
                // The scope has already been handed to the listener and is not read again, so
                // owner is cleared before suspending.
                owner = null
                label = 1
                if (m11.b_2.f(scope, cleanup, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            Unit
        }
        14 -> {
            val source = argument as o91.d_2
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val scope = owner as x_2
                // Registers a b_2 callback, built from the scope and 5, on the source. An m built
                // from 28, the source and the callback then goes with the scope to m11.b_2.f.
                // Unlike kind 13, owner is left set.
                val callback = i91.b_2(scope, 5)
                source.a(callback)
                val cleanup = t3.m(28, source, callback)
                label = 1
                if (m11.b_2.f(scope, cleanup, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            Unit
        }
        15 -> {
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val state = owner as LazyListState
                // The int value is read once before the call, so a later change to the
                // MutableIntState does not affect this run.
                val intValue = (argument as MutableIntState).intValue
                label = 1
                if (r_2.d(state, intValue, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            Unit
        }
        16 -> {
            val config = argument as w
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val scope = owner as a0_2
                val onChange = config.g
                val enabled = config.e
                val mapper = a91.m(config, 16)
                val observer = sm.o_2(config, 1)
                val firstCallback = vj1.v_2(config, 0)
                val secondCallback = vj1.v_2(config, 1)
                val listener = vj1.t(config, 1)
                // Assembles a q_2 block from config's g and e and several values derived from
                // config: two v_2 built with 0 and 1, a t with 1, an m with 16 and an o_2 with 1.
                // The last constructor argument is null. The block is passed with the a0_2 owner
                // to t3_2.f.
                val block = q_2(firstCallback, onChange, listener, secondCallback, mapper, observer, enabled, null)
                label = 1
                if (t3_2.f(scope, block, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            Unit
        }
        17 -> {
            val controller = owner as vn.d_2
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val offset = controller.f
                label = 1
                // Calls b on f with the negation of its b property; for example, a value of 120f
                // is passed as -120f.
                if (offset.b(0f - offset.b, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // Runs only after that call completes, immediately or on resumption. It sets
            // controller.c.a to false first and then runs the Runnable argument.
            controller.c.a.setValue(false)
            (argument as Runnable).run()
            Unit
        }
        18 -> {
            val purchase = argument as vp0.v_2
            if (label != 0) {
                // Labels 1 and 2 resume to the same tail, because neither call's result is used.
                if (label != 1 && label != 2) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val viewModel = owner as u0
                // If the view model's n equals vh0.l_2.IAP_UPGRADE, r is called; otherwise q is
                // called. Either way it receives a of the argument, which must be a vp0.q_2 for
                // the cast to succeed.
                if (viewModel.n == vh0.l_2.IAP_UPGRADE) {
                    label = 1
                    if (u0.r(viewModel, (purchase as vp0.q_2).a, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    label = 2
                    if (u0.q(viewModel, (purchase as vp0.q_2).a, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            Unit
        }
        19 -> {
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                label = 1
                // Makes the same q call as the non-upgrade path of kind 18, but passes the String
                // argument directly.
                if (u0.q(owner as u0, argument as String, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            Unit
        }
        20 -> {
            val worker = argument as AsyncRequestWorker
            // Read before the label check, so both the first run and every resumption use it.
            val request = worker.h
            if (label == 0) {
                result.getOrThrow()
                val scope = owner as b0_2
                // The predicates are tested in order and only the first true one runs, so a
                // request matching several goes to the earliest branch. Branches that look up a
                // receiver through u.a skip their work when it returns null and complete without
                // suspending.
                when {
                    request.D() -> {
                        val update = request.x()
                        val receiver = u.a(update.r())
                        if (receiver != null) {
                            val context = worker.applicationContext
                            // The id list is converted to an IntArray for the receiver call.
                            val ids = update.p().toIntArray()
                            label = 1
                            if (receiver.c(scope, context, ids, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    request.y() -> {
                        val deletion = request.t()
                        val receiver = u.a(deletion.r())
                        if (receiver != null) {
                            val context = worker.applicationContext
                            val ids = deletion.p().toIntArray()
                            label = 2
                            if (receiver.a(scope, context, ids, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    request.z() -> {
                        val resize = request.u()
                        val receiver = u.a(resize.t())
                        if (receiver != null) {
                            val context = worker.applicationContext
                            val widgetId = resize.r()
                            val options = resize.q()
                            label = 3
                            if (receiver.b(scope, context, widgetId, options, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    request.C() -> {
                        val action = request.w()
                        val context = worker.applicationContext
                        val className = action.r()
                        val payload = action.q()
                        // An empty payload uses c0_2.b instead of allocating. Otherwise n copies
                        // size bytes into a new array.
                        val bytes = if (payload.size() == 0) c0_2.b else ByteArray(payload.size()).also { payload.n(payload.size(), it) }
                        // The bytes are unmarshalled into an obtained Parcel. The read position is
                        // rewound to 0 before the Bundle is created, and the Parcel is recycled
                        // afterwards.
                        val parcel = Parcel.obtain()
                        parcel.unmarshall(bytes, 0, bytes.size)
                        parcel.setDataPosition(0)
                        val bundle = Bundle.CREATOR.createFromParcel(parcel)
                        parcel.recycle()
                        wq.e_2.c(bundle)
                        label = 4
                        // The class named in the request is loaded by reflection and must be
                        // assignable to wq.a_2; otherwise check throws IllegalStateException with
                        // the message. It is then created through its no-argument constructor.
                        val callbackClass = Class.forName(className)
                        check(wq.a_2::class.java.isAssignableFrom(callbackClass)) {
                            "Provided class must implement ActionCallback."
                        }
                        val callback = callbackClass.getDeclaredConstructor().newInstance()
                        p.x(callback)
                        throw NullPointerException()
                    }
                    request.A() -> {
                        val manager = vq.o0_2(worker.applicationContext)
                        label = 5
                        if (manager.a(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    request.B() -> {
                        val event = request.v()
                        val receiver = u.a(event.s())
                        if (receiver != null) {
                            val context = worker.applicationContext
                            val payload = event.q()
                            val bytes = if (payload.size() == 0) c0_2.b else ByteArray(payload.size()).also { payload.n(payload.size(), it) }
                            val parcel = Parcel.obtain()
                            parcel.unmarshall(bytes, 0, bytes.size)
                            parcel.setDataPosition(0)
                            val bundle = Bundle.CREATOR.createFromParcel(parcel)
                            parcel.recycle()
                            label = 6
                            receiver.e(scope, context)
                        }
                    }
                }
            } else if (label in 1..6) {
                result.getOrThrow()
            } else error("call to 'resume' before 'invoke' with coroutine")
            // Each path that neither suspends nor throws ends here, including when no predicate
            // matched or a receiver was missing.
            ww.w.a()
        }
        21 -> {
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val registry = owner as n_2
                // The key is computed from a of the vq.b_2 argument by com.uber.rxdogtag.p.m.
                val key = com.uber.rxdogtag.p.m((argument as vq.b_2).a)
                label = 1
                // The session is removed from a_3 before use, so a second call with the same key
                // finds null and does nothing. A found session has d.r called with null, its b set
                // to false, and its m cancelled.
                val session = registry.a_3.remove(key) as er.h_2?
                if (session != null) {
                    session.d.r(null)
                    session.b.set(false)
                    (session as vq.m).m.cancel(null)
                }
            }
            Unit
        }
        22 -> {
            // As in kind 10, label is tested again inside the try, so failures of both the call
            // and its resumption reach the catch clauses.
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
            }
            try {
                if (label != 0) {
                    result.getOrThrow()
                } else {
                    val context = owner as Context
                    val receiver = argument as TwibGlanceAppWidgetReceiver
                    val manager = vq.o0_2(context)
                    label = 1
                    // canonicalName is null for anonymous and local classes. Either null name
                    // becomes an IllegalArgumentException, which the Throwable clause below logs.
                    val receiverName = receiver.javaClass.canonicalName
                        ?: throw IllegalArgumentException("no receiver name")
                    val providerName = pt0.i_2::class.java.canonicalName
                        ?: throw IllegalArgumentException("no provider name")
                    // manager.c.value is cast to gq.f_2, and a is called with a tf0.b_2 built from
                    // 6 and the two names.
                    val updated = (manager.c.value as gq.f_2).a(tf0.b_2(6, receiverName, providerName, null), this)
                    if (updated === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            } catch (e: CancellationException) {
                // cancellation is not reported as an error
            } catch (e: Throwable) {
                // Any other failure is logged under the tag GlanceAppWidget, and the body still
                // completes with Unit.
                Log.e("GlanceAppWidget", "Error in Glance App Widget", e)
            }
            Unit
        }
        23 -> {
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val event = owner as l0
                // Only a k_2 event is forwarded, passing its a to the vf_2 argument. Any other l0
                // completes at once.
                if (event is k0_2) {
                    label = 1
                    if ((argument as vf_2).a(event.a, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            Unit
        }
        24 -> {
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val collector = owner as j_2
                val last = Ref.IntRef()
                // The IntRef starts at Int.MIN_VALUE and is handed, together with the downstream
                // collector, to the l1 that receives the flow's values.
                last.element = Int.MIN_VALUE
                val source = (argument as tg.e_2).d as n2_2
                val transform = f70.c_2(2, 24, null)
                // The source is d of the argument. It is wrapped in an e_2 with a c_2 transform
                // built from 2, 24 and null, plus the value 4.
                val flow = e0_2(source, transform, 4)
                val forward = l1(last, collector)
                label = 1
                if (flow.a(forward, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            Unit
        }
        25 -> {
            val flow = owner as ni1.i_2
            val channel = argument as tg.e_2
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                label = 1
                // Collects owner's flow into an l1 made from an e_2 over the channel with 17 and a
                // fresh IntRef, whose element starts at 0.
                if (flow.a(l1(sz.e_2(channel, 17), Ref.IntRef()), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            Unit
        }
        26 -> {
            val collector: j_2
            val mode: p2_2?
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) error("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    return Unit
                }
                collector = owner as j_2
                mode = result.getOrThrow() as p2_2?
            } else {
                result.getOrThrow()
                collector = owner as j_2
                val channel = argument as v2_2?
                if (channel == null) {
                    mode = null
                } else {
                    owner = collector
                    label = 1
                    val fetched = channel.a(this)
                    if (fetched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    mode = fetched as p2_2?
                }
            }
            // Nothing is read from owner after this, so it is cleared before the last suspension.
            owner = null
            label = 2
            // Emits true only when mode is exactly LAUNCH_INITIAL_REFRESH, compared by identity.
            // Null or any other value emits false.
            if (collector.emit(mode === p2_2.LAUNCH_INITIAL_REFRESH, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            Unit
        }
        27 -> {
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                // v_2.o is applied to the i flow of the owner, and the result is collected into a
                // v0 built over the e3 argument with 1.
                val flow = v_2.o((owner as vu.l1).i)
                val channel = argument as e3
                label = 1
                if (flow.a(vu.v0(channel, 1), this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            Unit
        }
        28 -> {
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val flow = (owner as vu.l1).d
                val channel = argument as mi1.j_2
                label = 1
                // Collects the owner's d flow into an e_2 built over the channel argument with 19.
                if (flow.a(sz.e_2(channel, 19), this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            Unit
        }
        else -> {
            val source = argument as v2_2
            // The BooleanRef is passed into the update block and kept in owner across the
            // suspension, so its element can still be read after the store call resumes.
            val shouldLaunch: Ref.BooleanRef
            if (label != 0) {
                if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                shouldLaunch = owner as Ref.BooleanRef
                result.getOrThrow()
            } else {
                result.getOrThrow()
                shouldLaunch = Ref.BooleanRef()
                val store = source.d
                val update = fl0.v2_2(source, shouldLaunch, null)
                owner = shouldLaunch
                label = 1
                // Calls q with 2 and the update block on the source's store d.
                if (store.q(2, update, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // d0_2.C is called on the source's a_3 with an a_2 built from the source and 28 only
            // when the update left the flag true. With the flag false the body just completes.
            if (shouldLaunch.element) d0_2.C(source.a_3, null, null, ss0.a_2(source, null, 28), 3)
            Unit
        }
    }
}
