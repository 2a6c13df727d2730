/*
 * Packs many separate coroutine bodies into a single continuation class, with caseId choosing the
 * branch of invokeSuspend that runs: ids 0 through 28 each have their own branch, and any other id
 * falls to the last one. invoke first calls create to get a fresh instance bound to the given
 * completion, deciding per case whether the incoming value lands in p1, and then starts that
 * instance with Unit. Each branch is a resumable state machine: it stores the next resume point in
 * label before a call that may suspend, and returns COROUTINE_SUSPENDED when the callee does. On
 * re-entry it reads label as its state and treats result as the callee's value. p2 is fixed at
 * construction, while p1 also holds whatever a branch needs after it resumes.
 */
package app.work

import android.net.Uri
import androidx.compose.ui.platform.withInfiniteAnimationFrameNanos
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.urbanairship.UALog
import com.urbanairship.meteredusage.EventsDatabase_Impl
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

/**
 * Several suspend lambdas merged into one class: [caseId] selects the body that runs,
 * [label] records the point at which a suspended body resumes.
 */
class MultiCaseSuspendLambda : af1.i_2, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running branch. 0 means the body has not started, and each branch
     * assigns the next value just before a call that may suspend. A state the branch does not know
     * raises the "call to 'resume' before 'invoke'" IllegalStateException, so a new suspension
     * point needs a new number and a matching entry path.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed selector for the body. create copies it into every new instance, so a copy runs the
     * same branch as the instance that made it. Ids 22 and 26 also change what invoke returns.
     */
    @JvmField
    val caseId: Int

    // First captured value; several bodies also keep state here across suspensions.
    @JvmField
    var p1: Any? = null

    /**
     * Second captured value, set once by either constructor. Branches cast it to the type they
     * expect, so a wrong type for the given caseId fails with ClassCastException when that branch
     * first reads it.
     */
    @JvmField
    val p2: Any?

    constructor(caseId: Int, p1: Any?, p2: Any?, completion: ye1.a_2?) : super(2, completion) {
        // Keeps both captured values, so p1 starts with what the caller supplied. create uses this
        // form for every case outside its two explicit lists, carrying the receiver's current p1
        // into the copy.
        this.caseId = caseId
        this.p1 = p1
        this.p2 = p2
    }

    /**
     * Leaves p1 at null. create uses this form for cases that either fill p1 with the invoke
     * argument afterwards or only write p1 before reading it.
     */
    constructor(p2: Any?, completion: ye1.a_2?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.p2 = p2
    }

    /**
     * Returns a new instance bound to completion instead of reusing this one, so the receiver's
     * label and p1 stay untouched and the same lambda can be started many times. For example, with
     * caseId 5 the value argument becomes the copy's p1 (the scope the frame loop checks). With
     * caseId 20 the value is ignored and the receiver's p1 carries over.
     */
    override fun create(value: Any?, completion: ye1.a_2): ye1.a_2 {
        when (caseId) {
            // In these cases the body reads p1 as its input on first entry, so the argument passed
            // to invoke replaces any captured value.
            0, 2, 5, 23, 27 -> {
                val multiCaseSuspendLambda = MultiCaseSuspendLambda(p2, completion, caseId)
                multiCaseSuspendLambda.p1 = value
                return multiCaseSuspendLambda
            }
            // These bodies use p1 only as scratch space set before a suspension, so the copy
            // starts with p1 null and the invoke argument is dropped.
            4, 7, 8, 18, 19, 24 -> return MultiCaseSuspendLambda(p2, completion, caseId)
            else -> return MultiCaseSuspendLambda(caseId, p1, p2, completion)
        }
    }

    /**
     * Entry point for the two-argument function form. The first argument may become p1 through
     * create, and the second must be a ye1.a_2 or the cast throws ClassCastException. The new
     * instance is started with Unit as its first result.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (caseId) {
            // For ids 22 and 26 the caller gets COROUTINE_SUSPENDED whatever the body returned.
            // Both of those bodies either suspend or throw, so no normal value is passed on from
            // them.
            22, 26 -> {
                (create(value, completion as ye1.a_2) as MultiCaseSuspendLambda).invokeSuspend(Unit)
                return ze1.a_2.COROUTINE_SUSPENDED
            }
            else -> return (create(value, completion as ye1.a_2) as MultiCaseSuspendLambda).invokeSuspend(Unit)
        }
    }

    /**
     * Shared dispatcher for every branch. result is Unit on the first entry and the value of the
     * suspended call on later entries, and each branch passes it to a.a_2.b0 before using it.
     * Branches return their final value, Unit or the COROUTINE_SUSPENDED marker; some throw to
     * complete exceptionally.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = ze1.a_2.COROUTINE_SUSPENDED
        // Snapshot of label at entry. Branches compare against this copy while possibly
        // overwriting label for the next suspension during the same pass.
        val state = label
        when (caseId) {
            // Bridges a reactive source into the coroutine. On first entry, an observer built from
            // the scope in p1 and a fresh AtomicReference is subscribed to p2. The branch then
            // suspends in m11.b_2.f with the scope and an object built from the same reference.
            // When that call completes, directly or after a resume in state 1, the branch returns
            // Unit.
            0 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                } else {
                    a.a_2.b0(result)
                    val scope = p1 as mi1.x_2
                    // The observer and the object passed as the second argument of m11.b_2.f
                    // receive the same AtomicReference, so whatever the observer stores there is
                    // visible to the other.
                    val reference = AtomicReference<Any?>()
                    val observer = io.reactivex.internal.operators.observable.v3_2(scope, reference, 2)
                    (p2 as io.reactivex.q_2).subscribe(observer)
                    val onClose = pt0.e_2(reference, 10)
                    // label is set before the call so that, if it suspends, the resume enters the
                    // state 1 path, which returns Unit without subscribing again.
                    label = 1
                    if (m11.b_2.f(scope, onClose, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Runs a90.b_2 for the repository from p1 and the payload from p2 through ki1.d0_2.N,
            // with repository.a_3 as the first argument, and returns N's value. If N suspends,
            // state 1 returns the resumed result as-is, so both paths yield the same value.
            1 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                    return result
                }
                a.a_2.b0(result)
                // The casts run before label is set, so a ClassCastException here leaves label at
                // 0.
                val repository = (p1 as ih.b_2).c as r70.m
                val payload = (p2 as sj0.h_2).a
                label = 1
                val value = ki1.d0_2.N(repository.a_3, a90.b_2(repository, payload, null), this)
                return if (value !== suspended) value else suspended
            }
            // Wraps the collector from p1 in ri0.q_2 (tag 3) and passes it to flow.a of the flow
            // in p2. Returns Unit once that call finishes, directly or after a resume.
            2 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                } else {
                    a.a_2.b0(result)
                    val collector = p1 as ni1.j_2
                    val flow = p2 as ni1.e0_2
                    val mapped = ri0.q_2(collector, 3)
                    label = 1
                    if (flow.a(mapped, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Reads a session through the value property of p1's d, builds a sender from the
            // channel in p2 with sk1.g and hands it to session.a_3.j. Any mi1.t thrown while doing
            // so, or delivered on resume, is caught, and the branch still returns Unit.
            3 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        a.a_2.b0(result)
                    } catch (ignored: mi1.t) {
                        // swallowed
                    }
                } else {
                    a.a_2.b0(result)
                    try {
                        // A ClassCastException from this chain of casts is not an mi1.t, so it
                        // escapes the catch below.
                        val value = ((p1 as sk1.k_2).d as we1.l_2).value as sk1.q_2
                        val channel = p2 as mi1.j_2
                        label = 1
                        val session = value.c
                        val sender = sk1.g(channel)
                        // Any non-suspended result of j is replaced with Unit, so the branch only
                        // tells a suspension apart from a finished call.
                        var sent = session.a_3.j(sender, this)
                        if (sent !== suspended) {
                            sent = Unit
                        }
                        if ((if (sent !== suspended) Unit else sent) === suspended) {
                            return suspended
                        }
                    } catch (ignored: mi1.t) {
                        // swallowed
                    }
                }
                return Unit
            }
            // Waits for the job in target.d, then runs callback with an action built from target,
            // and rethrows the job's failure after the callback. States: 0 starts waiting; 1
            // resumes after the job; 2 resumes after the callback on the success path; 3 resumes
            // after the callback on the failure path, with that failure kept in p1. For example,
            // if the job fails with E, then p1 = E and label = 3; when the callback resumes, state
            // 3 reads E from p1 and throws it.
            4 -> {
                val target = p2 as p91.r0_2
                val callback = target.c as androidx.compose.foundation.e1_2
                // Holds a Throwable from waiting on the job or from the resumed result. A non-null
                // value selects the failure path below.
                var failure: Throwable? = null
                when (state) {
                    0 -> {
                        a.a_2.b0(result)
                        try {
                            // The cast sits inside the try, so a wrong type for target.d is also
                            // caught and routed to the failure path.
                            val job: ki1.o1_2 = target.d as ki1.x1
                            label = 1
                            if (job.d(this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // Any Throwable is captured instead of propagating, so the callback
                            // still runs before it is rethrown.
                            failure = e
                        }
                    }
                    1 -> {
                        try {
                            a.a_2.b0(result)
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // Success path resumed after the callback: an mi1.t from the callback is
                    // swallowed, and the branch ends with Unit.
                    2 -> {
                        try {
                            a.a_2.b0(result)
                        } catch (ignored: mi1.t) {
                            // swallowed
                        }
                        return Unit
                    }
                    // Failure path resumed after the callback: the failure saved in p1 is
                    // rethrown, and an mi1.t from the callback itself is swallowed first.
                    3 -> {
                        val stored = p1 as Throwable
                        try {
                            a.a_2.b0(result)
                        } catch (ignored: mi1.t) {
                            // swallowed
                        }
                        throw stored
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The callback runs whether the job finished normally or failed; a failure is rethrown afterwards.
                if (failure != null) {
                    try {
                        val action = sk1.d_2(target)
                        // The failure goes into p1 before suspending because locals do not survive
                        // a return of COROUTINE_SUSPENDED. State 3 reads it back.
                        p1 = failure
                        label = 3
                        if (callback.invoke(action, this) === suspended) {
                            return suspended
                        }
                    } catch (ignored: mi1.t) {
                        // swallowed
                    }
                    // Reached when the callback finished without suspending or threw mi1.t. The
                    // job's failure is rethrown in either case.
                    throw failure
                }
                try {
                    val action = sk1.d_2(target)
                    // A label distinct from the failure path's 3 tells the resume that there is no
                    // failure to rethrow.
                    label = 2
                    if (callback.invoke(action, this) === suspended) {
                        return suspended
                    }
                } catch (ignored: mi1.t) {
                    // swallowed
                }
                return Unit
            }
            // Frame loop: while ki1.d0_2.z(scope) holds, it waits for each animation frame and
            // checks whether the view in p2 has moved on screen. If the check fails on first
            // entry, no frame is awaited and Unit is returned at once.
            5 -> {
                val scope: ki1.b0_2
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = p1 as ki1.b0_2
                    a.a_2.b0(result)
                } else {
                    a.a_2.b0(result)
                    scope = p1 as ki1.b0_2
                    if (!ki1.d0_2.z(scope)) {
                        return Unit
                    }
                    val frame = so.c_2.d
                    // The scope is stored in p1 so that the resume path in state 1 can read it
                    // again. The loop below re-stores it before every wait.
                    p1 = scope
                    label = 1
                    if (withInfiniteAnimationFrameNanos(frame, this) === suspended) {
                        return suspended
                    }
                }
                // Once per frame, compare the view's screen position with the stored one.
                while (true) {
                    // layout.v serves as the stored position: its two entries are read first, then
                    // getLocationOnScreen overwrites them in place. For example, stored (100, 200)
                    // and a new reading of (100, 250) differ in y, so layout.e() is called and
                    // (100, 250) becomes the stored value.
                    val layout = p2 as so.a0_2
                    val location = layout.v
                    // While the view is detached, the position is neither read nor compared, but
                    // the loop keeps waiting for frames as long as the scope check passes.
                    if (layout.isAttachedToWindow) {
                        val previousX = location[0]
                        val previousY = location[1]
                        layout.d.getLocationOnScreen(location)
                        if (previousX != location[0] || previousY != location[1]) {
                            layout.e()
                        }
                    }
                    // The scope check runs after each frame's comparison, so the loop stops at the
                    // first frame after the check turns false.
                    if (!ki1.d0_2.z(scope)) {
                        break
                    }
                    val frame = so.c_2.d
                    p1 = scope
                    label = 1
                    if (withInfiniteAnimationFrameNanos(frame, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Hands pending.a to the handler in p2 when p1 holds a value. A null p1 ends the
            // branch with Unit, and the handler is not called.
            6 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                } else {
                    a.a_2.b0(result)
                    val pending = p1 as rg0.j_2?
                    if (pending != null) {
                        val handler = p2 as km.vf_2
                        val item = pending.a
                        label = 1
                        if (handler.a(item, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
            // Two load-and-publish stages followed by a final call. The value of source.a is
            // passed to owner.k's l, the value of the accessor's y to owner.l's l, and then
            // sr0.b1_2.m runs with owner. Labels: 1 after source.a, 2 after the first l, 3 after
            // y, 4 after the second l, 5 after m. Each state falls through the stages that come
            // after it, so a resume at 2 goes straight to the second load.
            7 -> {
                val owner = p2 as sr0.b1_2
                // No state above 5 exists in this branch. State 5 means m has finished and only
                // Unit remains.
                if (state > 5) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (state == 5) {
                    a.a_2.b0(result)
                    return Unit
                }
                if (state < 2) {
                    val first: ni1.i2_2
                    val loaded: Any?
                    if (state == 1) {
                        first = p1 as ni1.i2_2
                        a.a_2.b0(result)
                        loaded = result
                    } else {
                        a.a_2.b0(result)
                        first = owner.k
                        val source = owner.f
                        // The target is parked in p1 across the possible suspension and cleared
                        // right after use. The state 1 path reads it back instead of reading
                        // owner.k again.
                        p1 = first
                        label = 1
                        loaded = source.a(this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    p1 = null
                    label = 2
                    first.l(loaded)
                    if (Unit === suspended) {
                        return suspended
                    }
                } else if (state == 2) {
                    // Reached only on a resume at state 2. The first stage is skipped, and the
                    // second load below starts fresh.
                    a.a_2.b0(result)
                }
                if (state < 4) {
                    val second: ni1.i2_2
                    val fetched: Any?
                    if (state == 3) {
                        second = p1 as ni1.i2_2
                        a.a_2.b0(result)
                        fetched = result
                    } else {
                        // Same pattern as the first stage, with the accessor's b cast to c60.g. A
                        // resume at state 3 takes the target from p1 instead.
                        second = owner.l
                        val accessor = owner.g
                        p1 = second
                        label = 3
                        fetched = (accessor.b as c60.g).y(this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    }
                    p1 = null
                    label = 4
                    second.l(fetched)
                    if (Unit === suspended) {
                        return suspended
                    }
                } else {
                    // Reached on a resume at state 4, after both stages have run.
                    a.a_2.b0(result)
                }
                label = 5
                if (sr0.b1_2.m(owner, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            // Loads a value through the accessor of the tracker in p2 and stores it into the
            // tracker's l. When st0.o0_2.d() returns true, it also reports one map entry to the
            // analytics object. The tracker is parked in p1 so that a resume assigns l on the same
            // object.
            8 -> {
                val tracker = p2 as st0.o0_2
                val target: st0.o0_2
                val loaded: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    target = p1 as st0.o0_2
                    a.a_2.b0(result)
                    loaded = result
                } else {
                    a.a_2.b0(result)
                    val accessor = tracker.h
                    p1 = tracker
                    label = 1
                    loaded = (accessor.b as p60.a_2).w(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                    target = tracker
                }
                // A loaded value of any type other than hh0.c_2 throws ClassCastException before
                // anything is reported.
                target.l = loaded as hh0.c_2
                if (st0.o0_2.d()) {
                    val analytics = tracker.i
                    // The map has exactly one key, "background_restricted_setting_enabled", whose
                    // value is whatever (tracker.b as s60.d_2).b() returns at this moment.
                    val map = mapOf(
                        "background_restricted_setting_enabled" to (tracker.b as s60.d_2).b()
                    )
                    (analytics as o60.j_2).c(map)
                }
                return Unit
            }
            // Same shape as case 1. Runs b31.b_2 for the repository of the use case in p1 and the
            // string key in p2 through ki1.d0_2.N with repository.c, and returns its value on
            // either path.
            9 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                    return result
                }
                a.a_2.b0(result)
                val useCase = (p1 as su0.c_2).f
                val key = p2 as String
                label = 1
                val repository = useCase.b
                val value = ki1.d0_2.N(repository.c, b31.b_2(repository, key, null, null, 2), this)
                return if (value !== suspended) value else suspended
            }
            // Cases 10 to 13 share one shape: p1 provides an event stream and p2 the event, and
            // the branch emits it and returns Unit once emit finishes, directly or after a resume.
            // They differ only in the types cast and in which stream of p1 is used (b or c).
            10 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                } else {
                    a.a_2.b0(result)
                    val events = (p1 as t30.a_2).b
                    val event = p2 as t30.c_2
                    label = 1
                    if (events.emit(event, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            11 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                } else {
                    a.a_2.b0(result)
                    val events = (p1 as t30.a_2).c
                    val event = p2 as t30.d_2
                    label = 1
                    if (events.emit(event, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            12 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                } else {
                    a.a_2.b0(result)
                    val events = (p1 as t30.b_2).b
                    val event = p2 as hm0.m0_2
                    label = 1
                    if (events.emit(event, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            13 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                } else {
                    a.a_2.b0(result)
                    val events = (p1 as t30.b_2).c
                    val event = p2 as hm0.t0_2
                    label = 1
                    if (events.emit(event, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Searches for the query in p1 and returns ur.e_2.L of the rows. A null or blank query
            // returns an empty list without querying. For example, "   " is blank, while " a "
            // runs the search with " a " unchanged.
            14 -> {
                val rows: Any?
                if (state == 0) {
                    a.a_2.b0(result)
                    val query = p1 as String?
                    if (query == null) {
                        return emptyList<Any?>()
                    }
                    var term: String? = null
                    var nonBlank: Any? = null
                    if (!query.isBlank()) {
                        term = query
                        nonBlank = term
                    }
                    if (nonBlank == null) {
                        return emptyList<Any?>()
                    }
                    // The dao comes from p2's b. r3.k_2.M runs the block re0.n0_2 built from the
                    // term with tag 22, with flags true and false.
                    val dao = (p2 as com.google.android.gms.internal.ads.r90_2).b as v90.o_2
                    label = 1
                    rows = r3.k_2.M(dao.a_3, true, false, re0.n0_2(term, 22), this)
                    if (rows === suspended) {
                        return suspended
                    }
                } else {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                    rows = result
                }
                // Both the direct path and the resume in state 1 end here with the row list from
                // M.
                return ur.e_2.L(rows as List<*>)
            }
            // Looks up the key in p2 and returns the b of the first row, or null when no row comes
            // back. For example, an empty list gives null.
            15 -> {
                val rows: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                    rows = result
                } else {
                    a.a_2.b0(result)
                    val dao = (p1 as fx.b_2).a_3 as v90.b0_2
                    val key = p2 as String
                    label = 1
                    rows = r3.k_2.M(dao.a, true, false, v90.v_2(key, 9), this)
                    if (rows === suspended) {
                        return suspended
                    }
                }
                val first = (rows as List<*>).firstOrNull() as fa0.m?
                var value: Any? = null
                if (first != null) {
                    value = first.b
                }
                return value
            }
            // Writes each entry of the list in p1 as an fa0.m stamped with the current time,
            // through a block run by r3.k_2.M with flags false and true. An empty list skips the
            // write and returns Unit.
            16 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                } else {
                    a.a_2.b0(result)
                    val items = p1 as List<*>
                    var nonEmpty: Any? = null
                    if (!(items as Collection<*>).isEmpty()) {
                        nonEmpty = items
                    }
                    if (nonEmpty != null) {
                        val iterable = nonEmpty as Iterable<fd0.e_2>
                        // The list is presized to the input size when the input is a Collection,
                        // and to 10 otherwise. It grows past that as needed.
                        val entries = ArrayList<fa0.m>(if (iterable is Collection<*>) iterable.size else 10)
                        for (entry in iterable) {
                            val first = entry.a
                            val second = entry.b
                            // The clock is read once per entry, so entries from one call can carry
                            // different timestamps when the loop crosses a millisecond boundary.
                            val currentTimeMillis = System.currentTimeMillis()
                            entries.add(fa0.m(first, second, currentTimeMillis))
                        }
                        val dao = (p2 as fx.b_2).a_3 as v90.b0_2
                        label = 1
                        val saved = r3.k_2.M(dao.a, false, true, u51.j_2(29, dao, entries), this)
                        if ((if (saved !== ze1.a_2.COROUTINE_SUSPENDED) Unit else saved) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
            // Builds a prepared media helper for the request in p2 and suspends on a continuation
            // made from this instance. On first entry the branch returns continuation.r(), which
            // is either a value or COROUTINE_SUSPENDED. The continuation is also handed to the
            // pj0.a_2 callback stored on the helper, and state 1 returns the resumed result as-is.
            17 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                    return result
                }
                a.a_2.b0(result)
                val owner = p1 as tb0.c_2
                val request = p2 as ub0.a_2
                label = 1
                val continuation = ki1.k_2(1, ze1.h_2.b(this))
                continuation.t()
                val trackSelectorParameters = ms.g.o
                val context = owner.e
                val renderersFactory = cs.i_2(context)
                val dataSourceFactory = owner.b
                val mediaItem = tr.m0_2.b(request.b)
                val localConfiguration = mediaItem.b
                val mimeType = localConfiguration.b
                val uri = localConfiguration.a
                val isProgressive: Int
                // K(uri, mimeType) equal to 4 sets isProgressive. The same test later picks the
                // media source factory.
                if (wr.e0_2.K(uri, mimeType) == 4) {
                    isProgressive = 1
                } else {
                    isProgressive = 0
                }
                al1.j_2.m(isProgressive != 0 || dataSourceFactory != null)
                val mediaSource: os.a_2?
                if (isProgressive != 0 && dataSourceFactory == null) {
                    // mediaSource stays null only when K returns 4 and owner.b is null. In every
                    // other case a factory builds one from mediaItem.
                    mediaSource = null
                } else {
                    val factory: os.d0_2
                    // K equal to 4 pairs the data source factory with a new xs.i_2. Any other
                    // value pairs it with xs.n_2.a.
                    if (wr.e0_2.K(uri, mimeType) == 4) {
                        val extractorsFactory = xs.i_2()
                        factory = os.w0(dataSourceFactory, extractorsFactory)
                    } else {
                        val extractorsFactory = xs.n_2.a
                        factory = os.q_2(dataSourceFactory, extractorsFactory)
                    }
                    mediaSource = factory.c(mediaItem)
                }
                val capabilities = renderersFactory.a(
                    wr.e0_2.q(null), o9.a_2(12), t4.a_2(12),
                    com.google.firebase.messaging.l_2(12),
                    com.google.firebase.messaging.l_2(13)
                )
                val rendererCapabilities = f41.c_2(capabilities)
                val helper = ms.g(mediaItem, mediaSource, trackSelectorParameters, rendererCapabilities)
                val builder = tr.t1_2()
                // Builder values for the parameters handed to the callback: a = 1280, b = 720 and
                // G = true, then j("en"), m() and l(192) are applied before b() builds them.
                builder.a = 1280
                builder.b = 720
                builder.G = true
                val parameters = builder.j("en").m().l(192).b()
                val callback = pj0.a_2(parameters, request, continuation)
                // u receives whether helper.i is still unset. The callback is then stored in
                // helper.i, so one helper serves one callback.
                al1.j_2.u(helper.i == null)
                helper.i = callback
                // When helper.b is non-zero, helper.j is built from the media source, and
                // Objects.requireNonNull throws NullPointerException if mediaSource is null at
                // that point. Otherwise, the k7.u task is posted through helper.f.
                if (helper.b != 0) {
                    helper.j = ms.f_2(Objects.requireNonNull(mediaSource), helper)
                } else {
                    val onPrepared = k7.u(13, helper, callback)
                    helper.f.post(onPrepared)
                }
                val outcome = continuation.r()
                return if (outcome !== suspended) outcome else suspended
            }
            // Opens a web page after checking the session. States: 1 after session.a, 2 after
            // refresher.y, 3 after client.p, with the URL parked in p1. A session that is not
            // logged in ends with tokens.a() and se0.u(29) passed to viewModel.i. Otherwise,
            // tp0.b0_2(0) is passed first, and the refresh result decides the outcome.
            18 -> {
                val viewModel = p2 as tp0.c0_2
                val tokens = viewModel.k
                var url: String
                val page: Any?
                if (state == 3) {
                    url = p1 as String
                    a.a_2.b0(result)
                    page = result
                } else {
                    if (state > 3) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val refreshResult: Any?
                    if (state == 2) {
                        a.a_2.b0(result)
                        refreshResult = result
                    } else {
                        val loggedIn: Any?
                        if (state == 1) {
                            a.a_2.b0(result)
                            loggedIn = result
                        } else {
                            a.a_2.b0(result)
                            val session = viewModel.g
                            label = 1
                            loggedIn = session.a(this)
                            if (loggedIn === suspended) {
                                return suspended
                            }
                        }
                        // loggedIn must be a Boolean; any other result throws ClassCastException.
                        if (!(loggedIn as Boolean)) {
                            tokens.a()
                            viewModel.i(se0.u(29))
                            return Unit
                        }
                        val loading = tp0.b0_2(0)
                        viewModel.i(loading)
                        val refresher = viewModel.i
                        label = 2
                        refreshResult = refresher.y(this)
                        if (refreshResult === suspended) {
                            return suspended
                        }
                    }
                    val refresh = refreshResult as sv0.i_2
                    // The refresh result's string form goes to jl1.d_2.a.a on every pass, before
                    // its ordinal is examined.
                    jl1.d_2.a.a("refresh token result: $refresh")
                    val ordinal = refresh.ordinal
                    // Ordinal 0 clears tokens and passes se0.u(28), and ordinal 1 clears tokens
                    // and passes se0.u(29). Any other ordinal goes on to load the page.
                    if (ordinal == 0) {
                        tokens.a()
                        viewModel.i(se0.u(28))
                        return Unit
                    }
                    if (ordinal == 1) {
                        tokens.a()
                        viewModel.i(se0.u(29))
                        return Unit
                    }
                    val urls = viewModel.f
                    val source = viewModel.m_2
                    // When viewModel.m_2 is set, Uri.Builder appends it as an encoded "source"
                    // query parameter. For example, a source of "push" turns path P into
                    // P?source=push, or adds &source=push when P already has a query.
                    if (source == null) {
                        url = urls.r()
                    } else {
                        url = Uri.parse(urls.r()).buildUpon().appendQueryParameter("source", source)
                            .build().toString()
                    }
                    val client = viewModel.e
                    // The URL is kept in p1 because it is needed after client.p resumes, both for
                    // viewModel.l and for tp0.p.
                    p1 = url
                    label = 3
                    page = client.p(url, this)
                    if (page === suspended) {
                        return suspended
                    }
                }
                val html = page as String
                // The stored URL is the one actually requested, including any source parameter.
                viewModel.l = url
                viewModel.c(tp0.p(html, url))
                return Unit
            }
            // Computes a value with tq0.i0_2.n(viewModel, false) and passes it to l of the
            // viewModel's y. y is parked in p1, so a resume uses the same object that was read
            // before suspending.
            19 -> {
                val flow: ni1.i2_2
                val value: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    flow = p1 as ni1.i2_2
                    a.a_2.b0(result)
                    value = result
                } else {
                    a.a_2.b0(result)
                    val viewModel = p2 as tq0.i0_2
                    flow = viewModel.y
                    p1 = flow
                    label = 1
                    value = tq0.i0_2.n(viewModel, false, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                flow.l(value)
                return Unit
            }
            // When option.a is true, first calls preferences.w(1) and waits for it; either way,
            // the branch ends by passing option.b to viewModel.u. p1 is the option captured at
            // construction, because create copies p1 for this id.
            20 -> {
                val viewModel = p2 as tq0.i0_2
                val option = p1 as tq0.n_2
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                } else {
                    a.a_2.b0(result)
                    if ((option as tq0.h_2).a) {
                        val preferences = viewModel.f.k
                        label = 1
                        // 1 is the ordinal of s30.c_2.WifiOnly
                        if (preferences.w(1, this) === suspended) {
                            return suspended
                        }
                    }
                }
                viewModel.u((option as tq0.h_2).b)
                return Unit
            }
            // Acts on a selection event only when the current state value's a is a tq0.m1_2 and
            // its g flag is true. Otherwise, it passes qj1.e_2(event, 21) to viewModel.i and
            // stops. In the accepted case, viewModel.u receives this continuation, the event's id
            // and the selection's d, and its result is wrapped with the event in mt0.s_2(27, ...).
            21 -> {
                val event = p2 as tq0.x0_2
                val viewModel = p1 as tq0.b2
                val loaded: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                    loaded = result
                } else {
                    a.a_2.b0(result)
                    // viewModel.e().a.value is read separately for each check, so each check sees
                    // the value current at its own read.
                    val selection: d8.a_2 = (viewModel.e().a.value as tq0.d1_2).a
                    if (selection !is tq0.m1_2 || !(viewModel.e().a.value as tq0.d1_2).g) {
                        viewModel.i(qj1.e_2(event, 21))
                        return Unit
                    }
                    val items = selection.d
                    val id = (event as tq0.w0).a
                    label = 1
                    loaded = viewModel.u(this, id, items)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // A result of any type other than ng0.c_2 throws ClassCastException before
                // viewModel.i is called.
                val outcome = loaded as ng0.c_2
                val update = mt0.s_2(27, outcome, event)
                viewModel.i(update)
                return Unit
            }
            // Passes the target in p1, the function in p2 and this continuation to gc1.g.t, then
            // returns COROUTINE_SUSPENDED without looking at what t returned. A resume in state 1
            // throws whatever wk.k0_2.r(result) returns, so this branch either suspends or throws.
            22 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throw wk.k0_2.r(result)
                }
                a.a_2.b0(result)
                val target = p1 as tr.c1_2
                val function = p2 as Function2<*, *, *>
                label = 1
                gc1.g.t(target, function, this)
                return suspended
            }
            // Loads one row with r3.k_2.M (flags true and false, block v90.j_2(1)) and returns
            // we1.s_2 wrapping either the mapped value or a.a_2.p of the failure.
            // CancellationException is rethrown at every step. Any other Exception from the query,
            // the resume or the mapping becomes the failure.
            23 -> {
                var failure: Exception? = null
                var row: Any? = null
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        a.a_2.b0(result)
                        row = result
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    a.a_2.b0(result)
                    val source = p2 as u50.t
                    try {
                        val dao = source.b
                        // p1 holds the invoke argument from create but is cleared here, and
                        // nothing later reads it.
                        p1 = null
                        label = 1
                        row = r3.k_2.M(dao.a, true, false, v90.j_2(1), this)
                        if (row === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                var value: Any? = null
                if (failure == null) {
                    try {
                        val entity = row as ga0.a_2?
                        if (entity != null) {
                            val first = entity.a
                            val second = entity.b
                            val third = entity.c
                            // The mapped value takes the row's a, c and b in that order. A null
                            // row yields a null value without a failure.
                            value = qc0.a_2(first, third, second)
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                if (failure != null) {
                    value = a.a_2.p(failure)
                }
                // Both outcomes pass through the same wrapper, so ordinary errors reach the caller
                // as a result object instead of as an exception.
                return we1.s_2(value)
            }
            // Reads the rows with r3.k_2.M (flags true and true, block v90.i_2(dao, 0)) and
            // converts them with jf.a_2.K. It then returns u50.t.a for the source together with
            // the remote-config flag PLAY_GLOBAL_LAUNCH_ENABLED. The source is parked in p1, so a
            // resume passes the same object.
            24 -> {
                val source = p2 as u50.t
                val target: u50.t
                val rows: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    target = p1 as u50.t
                    a.a_2.b0(result)
                    rows = result
                } else {
                    a.a_2.b0(result)
                    val dao = source.b
                    p1 = source
                    label = 1
                    rows = r3.k_2.M(dao.a, true, true, v90.i_2(dao, 0), this)
                    if (rows === suspended) {
                        return suspended
                    }
                    target = source
                }
                val items = jf.a_2.K(rows as List<*>)
                val remoteConfig = source.e
                // The flag is read after the query completes, so it reflects the config at that
                // moment rather than when the branch started.
                val key = RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED
                return u50.t.a(target, items, (remoteConfig as n40.b_2).d(key))
            }
            // Runs the l90.v_2 block, built from the source in p1 and the list in p2, through
            // gv.f_2.m on source.c, and returns Unit once that call finishes.
            25 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                } else {
                    a.a_2.b0(result)
                    val source = p1 as u50.t
                    val database = source.c
                    val items = p2 as ArrayList<*>
                    val block = l90.v_2(source, items, null, 1)
                    label = 1
                    if (gv.f_2.m(database, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Collects, into the collector in p2, a flow built by ni1.v_2.H from the debug action
            // provider's e(), the owner's B(), ni1.a2_2.b and 1. If collection finishes, directly
            // or after a resume, the branch throws we1.h_2(0), so it either suspends or throws.
            26 -> {
                val owner = p1 as u51.k0_2
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                } else {
                    a.a_2.b0(result)
                    val provider = owner.debugActionProvider
                    val shared = ni1.v_2.H(provider.e(), owner.B(), ni1.a2_2.b, 1)
                    val collector = p2 as ni1.j_2
                    label = 1
                    if (shared.a.a(collector, this) === suspended) {
                        return suspended
                    }
                }
                throw we1.h_2(0)
            }
            // Passes the list in p1, which create takes from the invoke argument, to the debug
            // action recorder's f, and returns Unit once f finishes.
            27 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                } else {
                    a.a_2.b0(result)
                    val actions = p1 as List<*>
                    val recorder = (p2 as u51.k0_2).debugActionRecorder
                    label = 1
                    if (recorder.f(actions, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Runs tf0.b_2, built from the name in p1 and the payload in p2, through ki1.d0_2.N on
            // the dispatcher ti1.d_2.a, and returns its value on either path.
            28 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.b0(result)
                    return result
                }
                a.a_2.b0(result)
                val dispatcher = ti1.d_2.a
                val name = p1 as String
                val payload = p2 as u71.a_2
                val block = tf0.b_2(1, name, payload, null)
                label = 1
                val value = ki1.d0_2.N(dispatcher, block, this)
                return if (value !== suspended) value else suspended
            }
            else -> {
                // Default branch for every id not matched above. It collects the a of each event
                // in p2 into a list and runs the u51.j_2(2, store, ids) block through gv.f_2.m on
                // the store's database. Any Exception on first entry or on resume is logged with
                // UALog.e and ub1.b_2.h and then swallowed, and the branch returns Unit.
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        a.a_2.b0(result)
                        return Unit
                    } catch (e: Exception) {
                        UALog.e(e, ub1.b_2.h)
                    }
                } else {
                    a.a_2.b0(result)
                    try {
                        val store = (p1 as ub1.c_2).f
                        val events = (p2 as kotlin.jvm.internal.x0_2).a as Iterable<ub1.g>
                        // The list is presized to the event count when events is a Collection, and
                        // to 10 otherwise.
                        val ids = ArrayList<Any?>(if (events is Collection<*>) events.size else 10)
                        for (event in events) {
                            ids.add(event.a)
                        }
                        // toList makes a separate list, so later changes to ids do not reach the
                        // block.
                        val idList = ids.toList()
                        label = 1
                        if (gv.f_2.m(store.b as EventsDatabase_Impl, u51.j_2(2, store, idList), this) === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        UALog.e(e, ub1.b_2.h)
                    }
                }
                return Unit
            }
        }
    }
}
