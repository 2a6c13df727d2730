/*
 * Runs one of thirty suspend bodies, chosen by caseId, each written as a resumable state machine
 * driven by label. A caller builds an instance through one of the constructors, which store caseId
 * and up to three captured values in first, second and third. invoke calls create to get a fresh
 * instance bound to the given completion, then runs invokeSuspend with Unit. Each branch sets
 * label before any call that can return the suspension marker, so that a later resume with that
 * call's result re-enters at the matching step. Some cases start others: 16 runs 15, 19 runs 29,
 * and 21 runs 20.
 */
package app.embed.webview

import actions.OpenContent
import analytics.ScreenOrigin
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.compose.foundation.l2_2
import androidx.compose.foundation.n2_2
import androidx.compose.foundation.r2
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.p0
import catalog.ContentType
import app.sync2.b2
import app.sync2.d3
import app.sync2.f3_2
import app.sync2.g2
import app.sync2.r0_2
import app.sync2.x0_2
import app.sync2.x1
import app.sync2.x_2
import app.home.a1
import com.priraro.liskov.core.network.model.entitlements.EntitlementsApiResponse
import com.google.android.gms.internal.measurement.h5_2
import com.urbanairship.UALog
import data.ItemRepository
import downloads.DownloadManager
import downloads.ResolvePartTask
import downloads.SaveDownloadTask
import app.coroutines4.EntitlementsIapRepositoryImpl
import feed.FeedViewModel
import feed.OpenLink
import feed.ScopedBlock
import fetch.FetchEntitlementsTask
import items.Item
import ki1.b0_2
import ki1.d0_2
import ki1.g1
import ki1.h1
import ki1.q0_2
import kotlin.jvm.internal.t0_2
import links.Link
import app.density.z_2
import purchases.Entitlements
import queries.ItemQuery
import reader.ContentEntry
import reader.ContentScreenModel
import reader.ListSource
import records.DownloadRecord
import records.DownloadStatus
import requests.DownloadPart
import requests.DownloadRequest
import screens.ItemViewModel
import storage.PartResolver
import storage.WriteResult
import ui.Loaded
import ui.UiState
import ww.y
import xk.e2_2

/**
 * Suspend block shared by several call sites; [caseId] selects the body that runs.
 */
class CoroutineTask : af1.i_2, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine; 0 means the body has not started. A branch that meets a
     * label it has no step for throws the IllegalStateException, which also covers a resume
     * arriving before any invoke.
     */
    var label = 0
    /**
     * Set only at construction. invokeSuspend gives values 0 to 28 their own branches and sends
     * any other value, including 29, to the final else branch; create likewise turns any id above
     * 28 into a case-29 instance.
     */
    val caseId: Int
    /**
     * Captured argument. Some cases also use it as a spill slot: case 4 keeps the pixel distance
     * here across the first snap and later the pending failure. The untyped field first is filled
     * from create's value in cases 5, 6, 9, 13, 16, 18, 20, 22 to 25 and 27 to 29, and cases 4, 5,
     * 6, 8, 27 and 29 overwrite it during a run.
     */
    var second: Any?
    val third: Any?
    var first: Any? = null

    /**
     * Generic constructor with the id first. It leaves first null, so cases that expect their
     * receiver there get it from create's value rather than from the caller.
     */
    constructor(caseId: Int, second: Any?, third: Any?, completion: ye1.a_2?) : super(2, completion) {
        this.caseId = caseId
        this.second = second
        this.third = third
    }

    /**
     * Case 4. second starts null; create stores the distance value there. If that value is null,
     * the body returns Unit without animating.
     */
    constructor(marquee: l2_2, completion: ye1.a_2?) : super(2, completion) {
        caseId = 4
        second = null
        third = marquee
    }

    /**
     * Case 6. first is later filled with the coroutine value, whose context must carry a parent
     * job.
     */
    constructor(lifecycle: androidx.lifecycle.u, block: g61.n_2, completion: ye1.a_2?) : super(2, completion) {
        caseId = 6
        second = lifecycle
        third = block
    }

    /**
     * Case 5. first is later filled with the producer that the body closes once the lifecycle call
     * returns.
     */
    constructor(lifecycle: androidx.lifecycle.u, flow: ni1.i_2, completion: ye1.a_2?) : super(2, completion) {
        caseId = 5
        second = lifecycle
        third = flow
    }

    /**
     * Case 12. The link goes into third and the target string into second, which is the order
     * create must reverse when it rebuilds the instance.
     */
    constructor(viewModel: FeedViewModel, link: Link, target: String, completion: ye1.a_2?) : super(2, completion) {
        caseId = 12
        first = viewModel
        third = link
        second = target
    }

    /**
     * Copying constructor with the id last. It keeps all three slots, so cases built through it
     * ignore create's value.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: ye1.a_2?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Case 27. The block is cast to af1.i_2, so a Function2 of any other class fails here with
     * ClassCastException rather than inside the body.
     */
    constructor(job: h1, block: Function2<*, *, *>, completion: ye1.a_2?) : super(2, completion) {
        caseId = 27
        second = job
        third = block as af1.i_2
    }

    /**
     * Case 26. The Function3 is stored in first, and its invoke later receives the sink and a
     * value derived from the offset.
     */
    constructor(block: Function3<*, *, *, *>, scope: b2, offset: ln.v_2, completion: ye1.a_2?) : super(2, completion) {
        caseId = 26
        first = block as af1.i_2
        second = scope
        third = offset
    }

    /**
     * Makes a fresh instance with label 0 for every start, so one template can run many times
     * without sharing resume state. Cases 0 to 3, 7, 10, 11, 14, 15, 17, 19 and 21 copy all three
     * slots. Cases 12 and 26 rebuild through their typed constructors and ignore value. The
     * remaining cases put value into first, except case 4, which puts it into second.
     */
    override fun create(value: Any?, completion: ye1.a_2): ye1.a_2 {
        return when (caseId) {
            0 -> CoroutineTask(first, second, third, completion, 0)
            1 -> CoroutineTask(first, second, third, completion, 1)
            2 -> CoroutineTask(first, second, third, completion, 2)
            3 -> CoroutineTask(first, second, third, completion, 3)
            // The value becomes the distance in pixels read by case 4; the typed constructor
            // already leaves second null.
            4 -> CoroutineTask(third as l2_2, completion).also { it.second = value }
            5 -> CoroutineTask(second as androidx.lifecycle.u, third as ni1.i_2, completion).also { it.first = value }
            6 -> CoroutineTask(second as androidx.lifecycle.u, third as g61.n_2, completion).also { it.first = value }
            7 -> CoroutineTask(first, second, third, completion, 7)
            // Case 8 drops both first and value; its body reads only the repository and the
            // identifier list, and uses first as a spill slot.
            8 -> CoroutineTask(8, second, third, completion)
            9 -> CoroutineTask(9, second, third, completion).also { it.first = value }
            10 -> CoroutineTask(first, second, third, completion, 10)
            11 -> CoroutineTask(first, second, third, completion, 11)
            12 -> CoroutineTask(first as FeedViewModel, third as Link, second as String, completion)
            13 -> CoroutineTask(13, second, third, completion).also { it.first = value }
            14 -> CoroutineTask(first, second, third, completion, 14)
            15 -> CoroutineTask(first, second, third, completion, 15)
            16 -> CoroutineTask(16, second, third, completion).also { it.first = value }
            17 -> CoroutineTask(first, second, third, completion, 17)
            18 -> CoroutineTask(18, second, third, completion).also { it.first = value }
            19 -> CoroutineTask(first, second, third, completion, 19)
            20 -> CoroutineTask(20, second, third, completion).also { it.first = value }
            21 -> CoroutineTask(first, second, third, completion, 21)
            22 -> CoroutineTask(22, second, third, completion).also { it.first = value }
            23 -> CoroutineTask(23, second, third, completion).also { it.first = value }
            24 -> CoroutineTask(24, second, third, completion).also { it.first = value }
            25 -> CoroutineTask(25, second, third, completion).also { it.first = value }
            26 -> CoroutineTask(first as Function3<*, *, *, *>, second as b2, third as ln.v_2, completion)
            27 -> CoroutineTask(second as h1, third as Function2<*, *, *>, completion).also { it.first = value }
            28 -> CoroutineTask(28, second, third, completion).also { it.first = value }
            else -> CoroutineTask(29, second, third, completion).also { it.first = value }
        }
    }

    /**
     * completion must be a ye1.a_2, or the cast throws. Passing Unit as the result makes the new
     * instance take its label-0 path.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as ye1.a_2) as CoroutineTask).invokeSuspend(Unit)

    /**
     * Every branch passes the incoming result to a.a_2.b0 before using it. Whenever a call returns
     * the suspension marker, the branch returns that marker unchanged; the next call to this
     * method brings the awaited result, and label selects the step that follows.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = ze1.a_2.COROUTINE_SUSPENDED
        when (caseId) {
            // Marks id as loading for this web view, waits for preloader.onLoad(id), and reloads
            // the view only if the state for id is still a LoadingState afterwards.
            0 -> {
                val webView = (third as WebViewEntry).webView
                val id = second as String
                val preloader = first as WebViewPreloader

                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        // Sets the loading state before onLoad starts, so the check after onLoad
                        // can tell whether anything replaced it in the meantime.
                        WebViewPreloader.setLoading(preloader, true, id, webView)
                        val onLoad = preloader.onLoad
                        label = 1
                        if (onLoad.invoke(id, this) === suspended) return suspended
                    }

                    1 -> a.a_2.b0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // If onLoad or another writer has already replaced the entry, for example with
                // TimedOutState from case 1, the reload is skipped.
                if ((preloader.states.value as Map<*, *>)[id] is LoadingState) {
                    webView.reload()
                }

                return Unit
            }

            // Pairs with case 0: it waits a fixed time, then acts only if id is still in
            // LoadingState.
            1 -> {
                val webView = third as WebView
                val id = second as String
                val preloader = first as WebViewPreloader

                // After 20 seconds a page that is still loading is marked as timed out.
                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        label = 1
                        if (d0_2.o(20000L, this) === suspended) return suspended
                    }

                    1 -> a.a_2.b0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // A page that finished or failed within the wait no longer maps to LoadingState,
                // so it keeps its state and nothing is launched.
                if ((preloader.states.value as Map<*, *>)[id] is LoadingState) {
                    val states = preloader.states
                    // Each pass copies the latest map value, replaces only the id entry, and
                    // repeats while states.k(current, map) returns false. Entries for other ids
                    // come from the same snapshot that is passed to k.
                    do {
                        val current = states.value
                        val map = (current as Map<Any?, Any?>).toMutableMap()

                        map[id] = TimedOutState(webView)
                    } while (!states.k(current, map))

                    // Launched only after the map shows TimedOutState, so WebViewTask starts with
                    // that state already published; it runs on preloader.scope, not in this
                    // coroutine.
                    d0_2.C(preloader.scope, null, null, WebViewTask(webView, null, 0), 3)
                }

                return Unit
            }

            // Awaits l1.c with the scroll value, then disposes third. third may be null; and if c
            // throws, the dispose step is never reached.
            2 -> {
                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val l1 = first as el.o_2
                        val scrollState = second as el.q_2
                        label = 1
                        if (l1.c(scrollState, this) === suspended) return suspended
                    }

                    1 -> a.a_2.b0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (third as q0_2?)?.dispose()
                return Unit
            }

            // Same shape as case 2, but passes an el.m value to l1.c before disposing the optional
            // third.
            3 -> {
                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val l1 = first as el.o_2
                        val info = second as el.m
                        label = 1
                        if (l1.c(info, this) === suspended) return suspended
                    }

                    1 -> a.a_2.b0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (third as q0_2?)?.dispose()
                return Unit
            }

            // Repeats an offset animation over the distance in second, with timing taken from the
            // group fields a, b, c and d.
            4 -> {
                val group = third as l2_2
                val animatable = group.l

                // The offset is snapped back to zero before and after the animation, also when it fails.
                val failure: Throwable = run animation@{
                    when (label) {
                        0, 1 -> {
                            val distancePx: Float
                            val repetitions: xk.i_2
                            if (label == 0) {
                                a.a_2.b0(result)
                                // A null distance ends the body before the offset is touched.
                                distancePx = second as Float? ?: return Unit
                                val iterations = group.a
                                val restartDelayMillis = group.c
                                val delayMillis = group.b
                                val density = group.d

                                // Duration is ceil(distance / speed per ms). For example, 600 px
                                // at 300 px/s is 0.3 px/ms, giving 2000 ms. A speed of 0 makes the
                                // quotient infinite, and Float infinity converts to Int.MAX_VALUE.
                                val velocityPxPerSec = Math.abs(rn.m.v(group).A.toPx_0680j_4(density))
                                val velocityPxPerMillis = velocityPxPerSec / 1000.0f
                                val initialDuration =
                                    Math.ceil((distancePx / velocityPxPerMillis).toDouble()).toFloat().toInt()

                                val animationSpec: e2_2 = xk.j_2.tween(initialDuration, delayMillis, xk.x_2.d)
                                // Equals delayMillis minus restartDelayMillis. For example, a
                                // delay of 1200 and a restart delay of 1000 give 200.
                                val startOffset = ((-delayMillis + restartDelayMillis) * -1).toLong()

                                // Int.MAX_VALUE iterations choose the xk.j_2.a builder; any other
                                // count builds a repeatable spec with that count and the Restart
                                // mode.
                                repetitions = if (iterations == Int.MAX_VALUE) {
                                    xk.j_2.a(2, animationSpec, null, startOffset)
                                } else {
                                    xk.j_2.repeatable_91I0pcU(iterations, animationSpec, xk.r0_2.Restart, startOffset)
                                }

                                // Spills distance and spec into the slots so that resuming at
                                // label 1 can restore them after the first snap suspends.
                                second = distancePx
                                first = repetitions
                                label = 1
                                if (animatable.f(0.0f, this) === suspended) return suspended
                            } else {
                                repetitions = first as xk.i_2
                                distancePx = second as Float
                                a.a_2.b0(result)
                            }

                            try {
                                val target = group.l
                                // Slots are cleared before the animation runs, so only the failure
                                // path writes second again.
                                second = null
                                first = null
                                label = 2
                                if (xk.b_2.c(target, distancePx, repetitions, null, this, 12) === suspended) {
                                    return suspended
                                }
                            } catch (e: Throwable) {
                                return@animation e
                            }
                        }

                        // A failure delivered on resume after the animation goes through the same
                        // snap-then-rethrow path as one thrown at once.
                        2 -> try {
                            a.a_2.b0(result)
                        } catch (e: Throwable) {
                            return@animation e
                        }

                        // Resumed after the final snap of a normal run; nothing is left to do.
                        3 -> {
                            a.a_2.b0(result)
                            return Unit
                        }

                        // Resumed after the snap that follows a failure; the stored throwable is
                        // now thrown.
                        4 -> {
                            val pending = second as Throwable
                            a.a_2.b0(result)
                            throw pending
                        }

                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }

                    // After a normal run the offset is snapped back to zero as well; label 3
                    // covers the case where that snap suspends.
                    label = 3
                    if (animatable.f(0.0f, this) === suspended) return suspended
                    return Unit
                }

                // Stores the failure before the snap so that label 4 can rethrow it after the snap
                // resumes. If the snap finishes at once, it is thrown here.
                second = failure
                first = null
                label = 4
                if (animatable.f(0.0f, this) !== suspended) throw failure
                return suspended
            }

            // Runs a block built from the flow and the producer through androidx.lifecycle.a1.l at
            // the STARTED state, then calls r(null) on the producer once that call returns.
            5 -> {
                val f: mi1.x_2
                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        f = first as mi1.x_2
                        val lifecycle = second as androidx.lifecycle.u
                        val receiver = third as ni1.i_2
                        val block = a50.c_2(6, receiver, f, null)
                        // Keeps the producer in first across the suspension, because this method
                        // rebuilds no locals on resume.
                        first = f
                        label = 1
                        if (androidx.lifecycle.a1.l(lifecycle, androidx.lifecycle.t.STARTED, block, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        f = first as mi1.x_2
                        a.a_2.b0(result)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                (f as mi1.w).r(null)

                return Unit
            }

            // Runs block on a fresh p0 dispatcher while a lifecycle observer exists, returns the
            // block's result, and calls observer.a() on every exit path.
            6 -> {
                val value: Any?
                val observer: androidx.lifecycle.w
                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        // The coroutine value in first must carry a job under key g1.a; without
                        // one the body throws before it creates anything.
                        val job = (first as b0_2).coroutineContext.get(g1.a) as h1?
                            ?: throw IllegalStateException("when[State] methods should have a parent job")

                        val dispatcher = p0()
                        val lifecycle = second as androidx.lifecycle.u

                        observer = androidx.lifecycle.w(lifecycle, dispatcher.a, job)

                        // A synchronous throw from d0_2.N still reaches observer.a() before it
                        // propagates.
                        try {
                            val block = third as g61.n_2
                            // Spills the observer so that the resume path at label 1 can release
                            // it.
                            first = observer
                            label = 1
                            value = d0_2.N(dispatcher, block, this)
                        } catch (e: Throwable) {
                            observer.a()
                            throw e
                        }
                        if (value === suspended) return suspended
                    }

                    // A failure delivered on resume also releases the observer before it is
                    // rethrown.
                    1 -> {
                        observer = first as androidx.lifecycle.w
                        try {
                            a.a_2.b0(result)
                            value = result
                        } catch (e: Throwable) {
                            observer.a()
                            throw e
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Reached after a synchronous result or a resumed one. In both cases the observer
                // is released before the value is returned.
                observer.a()

                return value
            }

            // Hands a block built from the sleep block and the optional sleep time to obs.a and
            // returns whatever that call returns.
            7 -> {
                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val obs = (first as b31.c_2).c
                        val sleepBlock = second as kq.e_2
                        val sleepTime = third as Long?

                        val block = b31.b_2(0, sleepBlock, sleepTime, null)

                        label = 1
                        // The return value goes back unchecked. If it is the suspension marker,
                        // the caller suspends, and the later resume at label 1 returns the
                        // delivered result.
                        return obs.a(g61.n_2(block, null, 2), this)
                    }

                    1 -> {
                        a.a_2.b0(result)
                        return result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Fetches entitlements for the identifiers with a token and a retry policy, stores the
            // active entitlements and products, and turns any Exception into Result.failure.
            // Errors that are not Exceptions propagate.
            8 -> {
                val identifiers = third as List<*>
                val repository = second as EntitlementsIapRepositoryImpl
                val retryPolicy = repository.retryPolicy
                // Keeps the label at entry, because label is reassigned below and the later checks
                // must skip the steps that finished before the suspension.
                val resumedAt = label

                when (resumedAt) {
                    0 -> a.a_2.b0(result)
                    // For resumed steps, b0 is called inside the try below, so a failure delivered
                    // on resume is also turned into Result.failure.
                    1, 2, 3 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return try {
                    var response: Any? = result
                    // Resume at 1 continues with the token; resume at 2 skips straight to the
                    // conversion with the response in result.
                    if (resumedAt == 0 || resumedAt == 1) {
                        val token: Any?
                        if (resumedAt == 0) {
                            val tokenProvider = repository.tokenProvider
                            label = 1
                            token = tokenProvider.getToken(this)
                            if (token === suspended) return suspended
                        } else {
                            a.a_2.b0(result)
                            token = result
                        }

                        val fetchBlock = androidx.compose.foundation.x1(3, repository, identifiers)

                        val fetchTask = FetchEntitlementsTask(repository, identifiers, token as String, null, 1)

                        label = 2
                        // The retry helper gets the policy, fetchBlock and a FetchEntitlementsTask
                        // that carries the token; the value it produces is treated as an
                        // EntitlementsApiResponse.
                        response = h5_2.G(retryPolicy, fetchBlock, fetchTask, this)
                        if (response === suspended) return suspended
                    } else if (resumedAt == 2) {
                        a.a_2.b0(result)
                    }

                    val entitlements: Entitlements
                    // Resume at 3 happens after the product save, so the entitlements come back
                    // from the spill in first instead of being converted again.
                    if (resumedAt == 3) {
                        entitlements = first as Entitlements
                        a.a_2.b0(result)
                    } else {
                        entitlements = (response as EntitlementsApiResponse).toEntitlements()
                        // The entitlement store is updated before the product save, so a failed
                        // save still leaves that update in place.
                        repository.entitlementStore.update(identifiers, entitlements.activeEntitlements)
                        val productStore = repository.productStore
                        val activeProducts = entitlements.activeProducts
                        first = entitlements
                        label = 3
                        if (productStore.save(identifiers, activeProducts, this) === suspended) return suspended
                    }

                    val tree = jl1.d_2.a
                    tree.q("EntitlementsIapRepositoryImpl")
                    tree.a("getEntitlementsByProductIds success for $identifiers activeEntitlements: ${entitlements.activeEntitlements} activeProducts: ${entitlements.activeProducts}")

                    Result.success(entitlements)
                } catch (e: Exception) {
                    // Any Exception from the token, fetch, conversion or stores ends here; the
                    // caller gets the mapped error and no partial result.
                    val error = EntitlementsIapRepositoryImpl.toError(repository, e)
                    val tree = jl1.d_2.a
                    tree.q("EntitlementsIapRepositoryImpl")
                    tree.f(error, "getEntitlementsByProductIds failed after 15 attempts for $identifiers")
                    Result.failure<Entitlements>(error)
                }
            }

            // Reports connectivity to the producer: it registers a default-network callback,
            // pushes the current state, then hands the producer an unregister action through
            // m11.b_2.f.
            9 -> {
                val context = second as Context

                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val producer = first as mi1.x_2

                        val callback = ba1.b_2(producer, 0)
                        // "connectivity" is the Context.CONNECTIVITY_SERVICE name, so the cast to
                        // ConnectivityManager holds.
                        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager

                        // If registration throws an Exception, the error is logged and true is
                        // pushed, and the body carries on to the direct check.
                        try {
                            connectivityManager.registerDefaultNetworkCallback(callback)
                        } catch (e: Exception) {
                            UALog.e(e, ba1.a_2.b)
                            (producer as mi1.w).k(true)
                        }

                        // Pushed in every case, so after a failed registration the producer
                        // receives true and then this value.
                        val isConnected = gc1.f_2.b(context)

                        (producer as mi1.w).k(isConnected)

                        // The unregister action holds the manager and the same callback object, so
                        // it removes exactly what was registered.
                        val unregister = a8.e_2(5, connectivityManager, callback)

                        label = 1
                        if (m11.b_2.f(producer, unregister, this) === suspended) return suspended
                    }

                    1 -> a.a_2.b0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }

            // Sends an OpenContent action for the entry to the router's action channel.
            10 -> {
                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val actions = (first as ContentScreenModel).router.actions
                        val entry = second as ContentEntry
                        val id = entry.id
                        val origin = third as ScreenOrigin

                        // Only a ListSource supplies items; any other source, or none, sends an
                        // empty list.
                        val urls = (entry.source as? ListSource)?.items ?: emptyList()

                        val action = OpenContent(id, origin, urls)

                        label = 1
                        if (actions.send(action, this) === suspended) return suspended
                    }

                    1 -> a.a_2.b0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }

            // Loads an item for the query and emits either Loaded with it or, when the repository
            // returns null, the state produced by the function in third.
            11 -> {
                val stateManager = first as ItemViewModel
                val loaded: Any?

                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val repository = stateManager.repository as ItemRepository
                        val query = second as ItemQuery
                        label = 1
                        loaded = repository.load(query, this)
                        // The load result is kept in a local because resuming at label 1 takes it
                        // from result instead.
                        if (loaded === suspended) return suspended
                    }

                    1 -> {
                        a.a_2.b0(result)
                        loaded = result
                    }

                    // Resume at 2 follows the emit, so the load is not repeated.
                    2 -> {
                        a.a_2.b0(result)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                val item = loaded as Item?
                val uiState = stateManager.state as ni1.x1
                val next = if (item != null) {
                    Loaded(item)
                } else {
                    (third as Function0<*>).invoke() as UiState
                }

                label = 2
                if (uiState.emit(next, this) === suspended) return suspended

                return Unit
            }

            // Emits OpenLink with the link's id and the target string into the view model's
            // events; the body ends after that emit resumes.
            12 -> {
                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val events = (first as FeedViewModel).events
                        val linkId = (third as Link).id
                        val target = second as String

                        label = 1
                        if (events.emit(OpenLink(linkId, target), this) === suspended) return suspended
                    }

                    1 -> a.a_2.b0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }

            // Watches whether a network request is satisfied. It starts the callback task,
            // registers a network callback in a way that depends on the API level, reports an
            // initial state, then hands the producer an unregister action.
            13 -> {
                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val manager = first as mi1.x_2
                        val request = (second as ww.f_2).a()

                        // With no request, the producer is closed with r(null) and nothing is
                        // registered.
                        if (request == null) {
                            (manager as mi1.w).r(null)
                            return Unit
                        }

                        val callback = third as bx.d_2

                        // Launches the block built from the callback and the manager on the
                        // manager's scope; the constraint handler built next receives that task.
                        val tasks = d0_2.C(manager, null, null, a50.c_2(26, callback, manager, null), 3)

                        val onConstraintState = a7.f_2(3, tasks, manager)

                        // From API 30 one shared default-network callback serves every request.
                        val unregister: bc1.l_2
                        if (Build.VERSION.SDK_INT >= 30) {
                            val sharedCallback = bx.g.a
                            val connectivityManager = (third as bx.d_2).a

                            // Map changes, the first registration and the capability cache all
                            // happen under the lock bx.g.b, so two requests cannot both see an
                            // empty map and register twice.
                            synchronized(bx.g.b) {
                                val map = bx.g.c

                                // Only the request that finds the map empty registers the shared
                                // callback; the rest only add their entry.
                                val isEmpty = map.isEmpty()

                                map.put(onConstraintState, request)

                                if (isEmpty) {
                                    y.d().a(bx.k_2.a, "NetworkRequestConstraintController register shared callback")
                                    connectivityManager.registerDefaultNetworkCallback(sharedCallback)
                                }

                                y.d().a(bx.k_2.a, "NetworkRequestConstraintController send initial capabilities")
                                val networkCapabilities: NetworkCapabilities?
                                if (bx.g.e) {
                                    networkCapabilities = bx.g.d
                                } else {
                                    networkCapabilities =
                                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                                    bx.g.d = networkCapabilities
                                    bx.g.e = true
                                }

                                // The initial state is the bx.a_2.a value when a10.a_2.v accepts
                                // the request with these capabilities, and bx.b_2(7) otherwise.
                                onConstraintState.invoke(
                                    if (a10.a_2.v(request, networkCapabilities)) bx.a_2.a else bx.b_2(7)
                                )
                            }

                            // Variant 2 gets the handler and the shared callback, so it can drop
                            // this entry while the shared callback stays registered for the
                            // others.
                            unregister = bc1.l_2(2, onConstraintState, connectivityManager, sharedCallback)
                        } else {
                            val connectivityManager = (third as bx.d_2).a
                            val networkCallback = ba1.b_2(onConstraintState)

                            // Set to true only after a successful registration; it stays false
                            // when the platform refuses the callback.
                            val registered = t0_2(0)

                            try {
                                y.d().a(bx.k_2.a, "NetworkRequestConstraintController register callback")
                                connectivityManager.registerNetworkCallback(request, networkCallback)
                                registered.a = true
                            } catch (e: RuntimeException) {
                                val message = e.javaClass.name
                                // RuntimeExceptions whose class name does not match the
                                // TooManyRequestsException check are rethrown. A match is logged
                                // and reported as bx.b_2(7) instead.
                                if (!kotlin.text.u.n(message, "TooManyRequestsException", false)) {
                                    throw e
                                }

                                val logger = y.d()
                                val tag = bx.k_2.a
                                // Logs at debug level only when the logger's level a is 3 or
                                // lower.
                                if (logger.a <= 3) {
                                    Log.d(tag, "NetworkRequestConstraintController couldn't register callback", e)
                                }

                                onConstraintState.invoke(bx.b_2(7))
                            }

                            // Variant 1 receives the flag together with the manager and the
                            // per-request callback.
                            unregister = bc1.l_2(1, registered, connectivityManager, networkCallback)
                        }

                        // Both API paths end in the same m11.b_2.f call, which receives the
                        // producer and the wrapped unregister action.
                        val closer = a91.c_2(unregister)
                        label = 1
                        if (m11.b_2.f(manager, closer, this) === suspended) return suspended
                    }

                    1 -> a.a_2.b0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }

            // Collects combined flows from the registrations that accept data and hands the
            // results to a collector built from third and data.
            14 -> {
                val data = second as fx.o_2

                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val register = first as bx.j_2

                        // Keeps only registrations whose a(data) returns true; each kept one is
                        // then asked for a flow via b(data.j), in list order.
                        val filteredRegistrations = (register.a as Iterable<*>).filter { (it as cx.d_2).a(data) }

                        val flows = filteredRegistrations.map { (it as cx.d_2).b(data.j) }

                        val observers = ni1.v_2.q(b61.j_2(flows.toList().toTypedArray(), 1))

                        val collector = a61.e_2(5, third as bx.f_2, data)

                        label = 1
                        if (observers.a(collector, this) === suspended) return suspended
                    }

                    1 -> a.a_2.b0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }

            // Prepares the request against the client, then runs it through the client's
            // interceptors and collects the results into the producer in third.
            15 -> {
                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val client = first as bz.d_2
                        val request = second as cz.d_2

                        val builder = request.b()

                        // The context chain starts with client.a, then folds in client.e, client.g
                        // and finally the request's own context, in that order.
                        val executionContext = client.a.d(client.e).d(client.g).d(builder.c)

                        builder.c = executionContext
                        // A request without its own d takes client.h; a request's own value is
                        // kept.
                        builder.d = builder.d ?: client.h
                        builder.g = builder.g ?: null
                        builder.h = builder.h ?: null
                        builder.f = builder.f ?: null

                        val ignoreClientHeaders: Boolean? = null
                        // builder.e becomes a new list with its previous entries, or an empty list
                        // when it was null.
                        builder.e = buildList {
                            if (ignoreClientHeaders != true) {
                                addAll(emptyList())
                            }
                            addAll(builder.e ?: emptyList())
                        }

                        builder.i = builder.i ?: null
                        builder.j = builder.j ?: null

                        val prepared = builder.a()

                        // Order is the client's interceptors, then an rz.c_2 instance, then
                        // client.i. The list always holds at least two entries, so the check below
                        // passes.
                        val interceptors = buildList<Any?> {
                            addAll(client.d)
                            add(rz.c_2())
                            add(client.i)
                        }

                        check(interceptors.size > 0)

                        // Only the first interceptor is called directly. It gets the prepared
                        // request and an fu.f_2 built from the list, starting at index 1, through
                        // which the remaining interceptors are reached.
                        val observers = (interceptors[0] as rz.a_2).a(prepared, fu.f_2(interceptors, 1, 2))

                        val collector = bz.c_2(third as mi1.x_2, 0)

                        label = 1
                        if (observers.a(collector, this) === suspended) return suspended
                    }

                    1 -> a.a_2.b0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }

            // Runs case 15 on the client's dispatcher and, before the run and after it, throws if
            // state.f is not empty.
            16 -> {
                val state = second as bz.d_2

                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val producer = first as mi1.x_2

                        // Any entry in state.f before the run stops it before the request is
                        // built.
                        val before = state.f.iterator()
                        if (before.hasNext()) {
                            throw qk.b_2.f(before)
                        }

                        try {
                            val dispatcher = state.a.a
                            val request = third as cz.d_2
                            // The nested case 15 gets this client, the request and the producer in
                            // its three slots.
                            val execution = CoroutineTask(state, request, producer, null, 15)
                            label = 1
                            if (d0_2.N(dispatcher, execution, this) === suspended) return suspended
                        } catch (e: Throwable) {
                            // After a failure, a non-empty state.f wins: the throwable built from
                            // it replaces the original exception.
                            val after = state.f.iterator()
                            if (after.hasNext()) {
                                throw qk.b_2.f(after)
                            }
                            throw e
                        }
                    }

                    1 -> try {
                        a.a_2.b0(result)
                    } catch (e: Throwable) {
                        val after = state.f.iterator()
                        if (after.hasNext()) {
                            throw qk.b_2.f(after)
                        }
                        throw e
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Also checked after a successful run, so entries added during execution still
                // make the body throw.
                val after = state.f.iterator()
                if (after.hasNext()) {
                    throw qk.b_2.f(after)
                }

                return Unit
            }

            // Waits for the duration in first, then passes ah1.p(manualBuckets, 10) to
            // builder.b.a.
            17 -> {
                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val delayDuration = (first as bi1.b_2).a
                        label = 1
                        if (d0_2.p(delayDuration, this) === suspended) return suspended
                    }

                    1 -> a.a_2.b0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                val builder = second as c91.p
                val manualBuckets = third as c91.m

                builder.b.a(ah1.p(manualBuckets, 10))

                return Unit
            }

            // Awaits onCompletion.c, then notifies the listener with c91.n_2.e. Exceptions from
            // either step end the body with Unit; other throwables propagate.
            18 -> {
                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val scope = first as b0_2
                        try {
                            val onCompletion = (second as i91.o_2).f
                            label = 1
                            if (onCompletion.c(scope, this) === suspended) return suspended
                        } catch (e: Exception) {
                            // If completion throws an Exception, the listener is never notified.
                            return Unit
                        }
                    }

                    1 -> try {
                        a.a_2.b0(result)
                    } catch (e: Exception) {
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // The listener is reached through a cast of third's a_3; a failed cast is caught
                // here too.
                try {
                    val listener = (third as rf.a_2).a_3 as c91.u
                    listener.a(c91.n_2.e)
                } catch (e: Exception) {
                    // Ignored.
                }

                return Unit
            }

            // Checks whether the download is allowed, resolves its parts, writes them, queues some
            // content types, and saves the result. It returns true when saved and false when not
            // allowed.
            19 -> {
                // The entry label decides which steps below still run. For example, resuming at 2
                // skips the download check and the part resolution and goes straight to the write,
                // using result as the part list.
                val resumedAt = label
                var stepResult: Any? = result

                when (resumedAt) {
                    0 -> {
                        a.a_2.b0(result)
                        val controller = first as DownloadManager
                        val downloadRequest = second as DownloadRequest
                        label = 1
                        stepResult = DownloadManager.canDownload(controller, downloadRequest, this)
                        if (stepResult === suspended) return suspended
                    }

                    1, 2, 3 -> a.a_2.b0(result)

                    4 -> {
                        a.a_2.b0(result)
                        return true
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                if (resumedAt <= 1) {
                    // A refused download returns false before anything is resolved, written or
                    // queued.
                    if (!(stepResult as Boolean)) {
                        return false
                    }

                    val resolver = (first as DownloadManager).resolver
                    val parts = (second as DownloadRequest).parts
                    label = 2
                    // Resolves the parts through case 29 with the resolver; the list that comes
                    // back feeds the write.
                    stepResult = d0_2.n(CoroutineTask(29, parts, resolver, null), this)
                    if (stepResult === suspended) return suspended
                }

                if (resumedAt <= 2) {
                    val activeResources = stepResult as List<*>
                    val writer = (first as DownloadManager).writer
                    val downloadRequest = second as DownloadRequest
                    val serverOperations = third as Map<*, *>
                    label = 3
                    // The write gets the request, the resolved parts and the map in third; its
                    // WriteResult provides the files and assets saved below.
                    stepResult = writer.write(downloadRequest, activeResources, serverOperations, this)
                    if (stepResult === suspended) return suspended
                }

                val destinations = stepResult as WriteResult
                val controller = first as DownloadManager
                val downloadRequest = second as DownloadRequest
                val type = downloadRequest.item.type

                // Editions and podcast episodes are queued when no record exists or the last one was canceled.
                if (type == ContentType.EDITION_ZIP || type == ContentType.PODCAST_EPISODE) {
                    val queue = controller.queue
                    // Looks up the existing record by item id; null means the item has no record
                    // yet.
                    val status = queue.dao.records.get(downloadRequest.item.id) as DownloadRecord?

                    if (status == null || status.status == DownloadStatus.CANCELED) {
                        controller.queue.dao.enqueue(downloadRequest, false)
                    }
                }

                val executor = (first as DownloadManager).fileStore
                val id = (second as DownloadRequest).item.id
                val files = destinations.files
                val assets = destinations.assets
                // Label 4 is set before the save, so a resume there just returns true.
                label = 4
                val dao = executor.dao

                // The save runs on the dao's own dispatcher with the item id, assets and files.
                if (d0_2.N(dao.dispatcher, SaveDownloadTask(dao, id, assets, files, null), this) === suspended) {
                    return suspended
                }

                return true
            }

            20 -> return runWithLoading(result)

            // Runs a block inside a scroll context from measureResult, guarded by the state's
            // mutex.
            21 -> {
                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val state = first as cl.o_2
                        val mutex = state.c
                        val scrollScope = state.b
                        val measureResult = second as n2_2
                        val block = third as Function2<*, *, *>

                        // The block is wrapped in case 20, so the state's flag d is true while it
                        // runs and false when it ends, on success or failure.
                        val localScrollScope = CoroutineTask(20, state, block, null)

                        label = 1
                        if (d0_2.n(r2(measureResult, mutex, localScrollScope, scrollScope, null), this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> a.a_2.b0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }

            22 -> return runWithTarget(result)

            23 -> return computeFlingOffset(result)

            24 -> return runWithPage(result)

            25 -> return assignAndRun(result)

            26 -> return emitWithTimestamp(result)

            27 -> return chainTwoSuspends(result)

            28 -> return collectSnapshotFlow(result)

            else -> {
                // Case 29 launches one ResolvePartTask per part on the scope in first and returns
                // the combined result from d0_2.g.
                val state = first as b0_2

                when (label) {
                    0 -> {
                        a.a_2.b0(result)
                        val urls = second as List<*>
                        val downloadCallback = third as PartResolver

                        // One task per part, in list order; an empty list launches nothing.
                        val destinations = urls.map {
                            d0_2.f(state, null, ResolvePartTask(17, downloadCallback, it as DownloadPart, null), 3)
                        }

                        // Clears the scope reference before the await; resuming at label 1 only
                        // returns the delivered result.
                        first = null
                        label = 1
                        return d0_2.g(destinations, this)
                    }

                    1 -> {
                        a.a_2.b0(result)
                        return result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }

    /**
     * Builds a Compose snapshotFlow from a1(derivedState, 1), which emits again whenever the state
     * values read in that block change, and collects it with an observer built from third and the
     * scope.
     */
    private fun collectSnapshotFlow(result: Any?): Any? {
        val suspended = ze1.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                a.a_2.b0(result)
                val scope = first as b0_2
                val derivedState = second as State<*>

                val flow = snapshotFlow(a1(derivedState, 1))

                val completionObserver = a61.e_2(7, third as xk.b_2, scope)

                label = 1
                // The body returns only once the collection returns; a resume at label 1 then ends
                // it with Unit.
                if (flow.a(completionObserver, this) === suspended) return suspended
            }

            1 -> a.a_2.b0(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Awaits handler.d, then runs the block in third with the scope. The second step starts only
     * after the first has resumed.
     */
    private fun chainTwoSuspends(result: Any?): Any? {
        val suspended = ze1.a_2.COROUTINE_SUSPENDED
        val scope: b0_2
        when (label) {
            0 -> {
                a.a_2.b0(result)
                scope = first as b0_2
                val handler = second as h1

                // The scope is spilled into first because the resume at label 1 needs it for the
                // second step.
                first = scope
                label = 1
                if (handler.d(this) === suspended) return suspended
            }

            1 -> {
                scope = first as b0_2
                a.a_2.b0(result)
            }

            2 -> {
                a.a_2.b0(result)
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val block = third as af1.i_2
        // Cleared before the second call; resuming at label 2 needs no saved values.
        first = null
        label = 2
        if ((block as Function2<Any?, Any?, Any?>).invoke(scope, this) === suspended) return suspended
        return Unit
    }

    /**
     * Invokes the Function3 with the sink and an xm.d_2 value built from the offset's c field.
     */
    private fun emitWithTimestamp(result: Any?): Any? {
        val suspended = ze1.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                a.a_2.b0(result)
                val scope = first as af1.i_2
                val sink = second as b2
                val position = (third as ln.v_2).c

                val timestamp = xm.d_2(position)

                label = 1
                if ((scope as Function3<Any?, Any?, Any?, Any?>).invoke(sink, timestamp, this) === suspended) {
                    return suspended
                }
            }

            1 -> a.a_2.b0(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Points emitter.k at the scope, then runs the block with emitter.l as its receiver.
     */
    private fun assignAndRun(result: Any?): Any? {
        val suspended = ze1.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                a.a_2.b0(result)
                val scope = first as g2
                val emitter = second as f3_2

                // Assigned before the block starts, so k already holds this scope for the block's
                // whole run, and the value is not reset afterwards.
                emitter.k = scope
                val block = third as Function2<Any?, Any?, Any?>
                val target = emitter.l
                label = 1
                if (block.invoke(target, this) === suspended) return suspended
            }

            1 -> a.a_2.b0(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Wraps the item and controller in ScopedBlock variant 9 and passes it to handle; the body
     * ends when handle's call returns.
     */
    private fun runWithPage(result: Any?): Any? {
        val suspended = ze1.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                a.a_2.b0(result)
                val item = first as d3
                val handle = second as r0_2
                val controller = third as f3_2

                val adapter = ScopedBlock(9, item, controller)

                label = 1
                if (handle.invoke(adapter, this) === suspended) return suspended
            }

            1 -> a.a_2.b0(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Derives a value from the velocity in third and passes it with the receiver to outerScope.B.
     */
    private fun computeFlingOffset(result: Any?): Any? {
        val outerScope = second as x0_2
        val suspended = ze1.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                a.a_2.b0(result)
                val receiver = first as b0_2

                val block = outerScope.B
                // outerScope.C flips the sign: with C true, the velocity is multiplied by -1.0.
                val velocity = z_2.times_adjELrA(
                    (third as x_2).a,
                    if (outerScope.C) -1.0f else 1.0f
                )
                val orientation = outerScope.y
                // For the Vertical orientation z_2.c is taken; any other orientation takes z_2.b.
                val value = if (orientation == x1.Vertical) z_2.c(velocity) else z_2.b(velocity)

                label = 1
                if (block.invoke(receiver, value, this) === suspended) return suspended
            }

            1 -> a.a_2.b0(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Same shape as runWithPage, but wraps the item and controller in ScopedBlock variant 8.
     */
    private fun runWithTarget(result: Any?): Any? {
        val suspended = ze1.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                a.a_2.b0(result)
                val item = first as cl.j_2
                val handle = second as r0_2
                val controller = third as x0_2

                val adapter = ScopedBlock(8, item, controller)

                label = 1
                if (handle.invoke(adapter, this) === suspended) return suspended
            }

            1 -> a.a_2.b0(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Case 20: sets the state's flag d to true, runs the block with the scope, and sets the flag
     * back to false on success, on a synchronous throw and on a failure delivered at resume.
     */
    private fun runWithLoading(result: Any?): Any? {
        val loadingState = (second as cl.o_2).d
        val suspended = ze1.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                a.a_2.b0(result)
                val scope = first as g2
                loadingState.value = true
                try {
                    val block = third as Function2<Any?, Any?, Any?>
                    label = 1
                    if (block.invoke(scope, this) === suspended) return suspended
                } catch (e: Throwable) {
                    loadingState.value = false
                    throw e
                }
            }

            1 -> try {
                a.a_2.b0(result)
            } catch (e: Throwable) {
                loadingState.value = false
                throw e
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached after a synchronous finish or a successful resume, so the flag is cleared
        // exactly once on each path.
        loadingState.value = false
        return Unit
    }
}
