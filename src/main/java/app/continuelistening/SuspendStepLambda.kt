/*
 * Runs twelve different suspendable steps from one class: `caseIndex` picks the step. Each step
 * does one of the following: looks up or fetches list pairs, executes an HTTP-style request with
 * header and capability checks, wraps a sender in interceptors, runs one interceptor, combines
 * session or search flows, loads and emits a value, builds paging data, forwards a remote-config
 * flow, or dispatches a result. `invoke` builds a fresh instance carrying the same captured
 * values, stores the first two arguments in `stateP` and `stateN`, and calls `invokeSuspend`.
 * `invokeSuspend` is a state machine on `label`: 0 on first entry, 1 and 2 after the first and
 * second suspension, and anything else throws. The state fields double as storage across
 * suspensions and are cleared before the final suspension.
 */
package app.continuelistening

import app.blocks.PageBlock
import app.channels.ChannelBlock
import app.combining.CombineBlock
import app.dispatch.ResultDispatcher
import app.errors.ErrorCode
import app.events.EventSink
import app.failures.Failure
import app.flows.ConstantFlow
import app.handlers.MultiHandler
import app.hints.HintEventReceiver
import app.holders.ListsHolder
import app.lambdas.SharedLambda
import app.lists.ListPairQuery
import app.lists.ListPairRequest
import app.loading.Loader
import app.pageblocks.PageFlowBlock
import app.pages.PageSource
import app.params.QueryParam
import app.receivers.UiEventReceiver
import app.remoteconfig.RemoteConfigBlock
import app.remoteconfig.RemoteConfigLoader
import app.remoteconfig.RemoteConfigResult
import app.search.SearchSource
import app.search.SearchTransform
import app.searchblocks.SearchBlock
import app.sessionblocks.SessionBlock
import app.sessions.SessionTracker
import app.state.ScopeState
import app.transforms.SessionTransform
import com.google.android.gms.internal.ads.al_2
import com.google.android.gms.internal.ads.au_2
import java.util.Collections
import java.util.UUID
import kotlin.jvm.functions.Function3
import app.coroutine.work.v2_2

/**
 * The instance that holds the captured values acts as a template: `invoke` never runs it directly,
 * so only the copy it creates ever changes `label` or the state fields.
 */
class SuspendStepLambda : ff1.i_2, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Values 0 to 10 select explicit branches in both `invoke` and `invokeSuspend`; any other
     * value, including negatives, falls to the paging `else` branch, which `invoke` rebuilds with
     * index 11.
     */
    val caseIndex: Int
    /**
     * Fixed at construction and cast differently per case, for example the owner with `repository`
     * and `emptyState` in case 0, the engine in case 1, and the client in cases 3 and 4.
     */
    val capturedR: Any?
    var capturedQ: Any? = null
    /**
     * Holds the second `invoke` argument, except in case 4, where the template keeps the
     * interceptor here, and in case 7, where it holds the unwrapped value.
     */
    var stateN: Any? = null
    /**
     * Holds the first `invoke` argument (collector, context, sender), except in case 7, where the
     * constructor sets it to the scope.
     */
    var stateP: Any? = null

    /**
     * Form used by cases 0, 5, 6 and 10, which capture only `capturedR`; `capturedQ` starts null
     * until a step parks the collector in it.
     */
    constructor(completion: df1.a_2?, capturedR: Any?, caseIndex: Int) : super(3, completion) {
        this.caseIndex = caseIndex
        this.capturedR = capturedR
    }

    /**
     * `p3` is the completion for the new instance; every call builds a new object, so repeated
     * invocations never share `label` or state fields with each other or with the template.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // A `p3` that is not a `df1.a_2` fails here with `ClassCastException` before any case
        // runs.
        val completion = p3 as df1.a_2
        return when (caseIndex) {
            0 -> SuspendStepLambda(completion, capturedR as ContinueListeningCoroutine, 0).apply {
                stateP = p1 as si1.j_2
                stateN = p2
            }.invokeSuspend(Unit)
            // Argument order (Q, R, completion) selects the constructor at 647, as in case 3;
            // cases 2, 8, 9 and 11 use the (completion, Q, R) form instead.
            1 -> SuspendStepLambda(capturedQ as fd1.c_2, capturedR as id1.d_2, completion, 1).apply {
                stateP = p1 as ie1.e_2
                stateN = p2
            }.invokeSuspend(Unit)
            2 -> SuspendStepLambda(completion, capturedQ as SessionTracker, capturedR as kotlin.jvm.internal.w0, 2).apply {
                stateP = p1 as si1.j_2
                stateN = p2
            }.invokeSuspend(Unit)
            3 -> SuspendStepLambda(capturedQ as ld1.n0_2, capturedR as fd1.c_2, completion, 3).apply {
                stateP = p1 as ie1.e_2
                stateN = p2
            }.invokeSuspend(Unit)
            // Case 4 reads the interceptor from the template's `stateN`, so its template must come
            // from the constructor at 653. The sender arrives as `p1` and the request as `p2`,
            // stored in `capturedQ`.
            4 -> SuspendStepLambda(stateN as Function3<Any?, Any?, Any?, Any?>, capturedR as fd1.c_2, completion).apply {
                stateP = p1 as ld1.u0
                capturedQ = p2 as sd1.c_2
            }.invokeSuspend(Unit)
            5 -> SuspendStepLambda(completion, capturedR as au_2, 5).apply {
                stateP = p1 as si1.j_2
                stateN = p2
            }.invokeSuspend(Unit)
            6 -> SuspendStepLambda(completion, capturedR as ListsHolder, 6).apply {
                stateP = p1 as si1.j_2
                stateN = p2
            }.invokeSuspend(Unit)
            7 -> {
                // Case 7 unwraps field `a` of `p2` before constructing and ignores `p1`: the scope
                // comes from the template's `stateP`.
                val value = (p2 as bf1.t).a
                SuspendStepLambda(stateP as pi1.x_2, capturedQ as ScopeState, capturedR as EventSink, completion).apply {
                    stateN = value
                }.invokeSuspend(Unit)
            }
            8 -> SuspendStepLambda(completion, capturedQ as vu.y0_2, capturedR as v2_2?, 8).apply {
                stateP = p1 as si1.j_2
                stateN = p2
            }.invokeSuspend(Unit)
            9 -> SuspendStepLambda(completion, capturedQ as SearchSource, capturedR as si1.i_2, 9).apply {
                stateP = p1 as si1.j_2
                stateN = p2
            }.invokeSuspend(Unit)
            10 -> SuspendStepLambda(completion, capturedR as RemoteConfigLoader, 10).apply {
                stateP = p1 as si1.j_2
                stateN = p2
            }.invokeSuspend(Unit)
            else -> SuspendStepLambda(completion, capturedQ as PageSource, capturedR as String, 11).apply {
                stateP = p1 as si1.j_2
                stateN = p2
            }.invokeSuspend(Unit)
        }
    }

    /**
     * Every branch first passes `result` to `qc1.a_2.r0` in each state. A resume at label 2
     * returns `Unit` at once, and a label outside the branch's expected range throws
     * `IllegalStateException`.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val state = label
                val collector: si1.j_2
                val flow: si1.i_2
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        qc1.a_2.r0(result)
                        return Unit
                    }
                    // Resumed from label 1: the collector was parked in `capturedQ` because
                    // `stateP` was nulled before suspending, and `result` is the repository's
                    // flow.
                    collector = capturedQ as si1.j_2
                    qc1.a_2.r0(result)
                    // Builds the same wrapped flow as the synchronous path below, so both routes
                    // reach label 2 with identical inputs.
                    flow = si1.d0_2(result as si1.i_2, ContinueListeningTransform(capturedR as ContinueListeningCoroutine, null, 0), 7)
                } else {
                    qc1.a_2.r0(result)
                    collector = stateP as si1.j_2
                    val query = stateN as ListPairQuery
                    // Example: a query whose `first` and `second` are both empty never touches the
                    // repository; if either has an element, say `first` = [a], `observe` is
                    // called.
                    if (query.first.isEmpty() && query.second.isEmpty()) {
                        // Nothing to look up: emit the owner's empty state right away
                        flow = ConstantFlow((capturedR as ContinueListeningCoroutine).emptyState, 13)
                    } else {
                        val repository = (capturedR as ContinueListeningCoroutine).repository
                        // Clearing the inputs and parking the collector happens before `label =
                        // 1`, so a resumed step finds the collector only in `capturedQ`.
                        stateP = null
                        stateN = null
                        capturedQ = collector
                        label = 1
                        val observed = repository.observe(query, this)
                        if (observed === suspended) {
                            return suspended
                        }
                        flow = si1.d0_2(observed as si1.i_2, ContinueListeningTransform(capturedR as ContinueListeningCoroutine, null, 0), 7)
                    }
                }
                // All state fields are nulled and `label` set to 2 before handing collector and
                // flow to `si1.u.t`; a resume then ends at the `Unit` return above.
                stateP = null
                stateN = null
                capturedQ = null
                label = 2
                if (si1.u.t(collector, flow, this) === suspended) {
                    return suspended
                }
                Unit
            }
            1 -> {
                val engine = capturedR as id1.d_2
                val client = capturedQ as fd1.c_2
                val monitor = client.j
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val state = label
                val context: ie1.e_2
                val requestData: sd1.d_2
                val response: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        qc1.a_2.r0(result)
                        return Unit
                    }
                    requestData = stateN as sd1.d_2
                    context = stateP as ie1.e_2
                    qc1.a_2.r0(result)
                    response = result
                } else {
                    qc1.a_2.r0(result)
                    context = stateP as ie1.e_2
                    val content = stateN
                    val builder = sd1.c_2()
                    builder.d(context.a as sd1.c_2)
                    // Three body cases. Null content gets `ae1.b_2.a` plus type information. An
                    // `ae1.f_2` is used as is, with `builder.b(null)`. Anything else is stored
                    // with type information, and the check below decides whether it is accepted.
                    if (content == null) {
                        builder.d = ae1.b_2.a
                        val kClass = kotlin.jvm.internal.x0_2.a.b(Any::class.java)
                        var kType: uf1.a0_2? = null
                        // The type lookup may throw; any failure is swallowed, and `al_2.t` is
                        // still called with a null `kType`.
                        try {
                            kType = kotlin.jvm.internal.x0_2.b(Any::class.java)
                        } catch (e: Throwable) {
                        }
                        al_2.t(kClass, kType, builder)
                    } else if (content is ae1.f_2) {
                        builder.d = content
                        builder.b(null)
                    } else {
                        builder.d = content
                        val kClass = kotlin.jvm.internal.x0_2.a.b(Any::class.java)
                        var kType: uf1.a0_2? = null
                        try {
                            kType = kotlin.jvm.internal.x0_2.b(Any::class.java)
                        } catch (e: Throwable) {
                        }
                        al_2.t(kClass, kType, builder)
                    }
                    // `monitor.A` is called once here, before request data is built, and again
                    // with `vd1.a_2.c` after the response, bracketing the exchange.
                    monitor.A(vd1.a_2.b)
                    val url = builder.a.b()
                    val method = builder.b
                    val headers = builder.c.l()
                    val body = builder.d
                    val outgoing: ae1.f_2? = if (body is ae1.f_2) body else null
                    // The body must have ended up as an `ae1.f_2`; otherwise the request is never
                    // sent and the message names the body left in the builder.
                    if (outgoing == null) {
                        throw IllegalStateException("No request transformation found: " + builder.d)
                    }
                    val executionContext = builder.e
                    val attributes = builder.f
                    requestData = sd1.d_2(url, method, headers, outgoing, executionContext, attributes)
                    // `client.k` is stored in the request attributes under `id1.h_2.b` before
                    // headers and capabilities are checked.
                    attributes.f(id1.h_2.b, client.k)
                    val headerNames = Collections.unmodifiableSet(headers.c.keys)
                    val unsafeHeaders = ArrayList<Any?>()
                    // Every header name found in `xd1.t.a` is collected first, so one exception
                    // lists them all; with two such headers both appear in the message.
                    for (name in headerNames) {
                        if (xd1.t.a.contains(name as String)) {
                            unsafeHeaders.add(name)
                        }
                    }
                    if (!unsafeHeaders.isEmpty()) {
                        throw ej1.c_2("Header(s) " + unsafeHeaders.toString() + " are controlled by the engine and cannot be set explicitly")
                    }
                    // Each capability in `requestData.g` must be present in `engine.H0()`; the
                    // first missing one throws `IllegalArgumentException` and the engine is never
                    // called.
                    for (capability in requestData.g as Set<id1.e_2>) {
                        if (!engine.H0().contains(capability)) {
                            throw IllegalArgumentException("Engine doesn't support " + capability)
                        }
                    }
                    // Context and request data are saved before suspending so the label 1 resume
                    // can build the call from them.
                    stateP = context
                    stateN = requestData
                    label = 1
                    response = qy0.e_2.h(engine, requestData, this)
                    if (response === suspended) {
                        return suspended
                    }
                }
                val responseData = response as sd1.g
                // The call object gets its request (`call.b`) before its response (`call.c`), both
                // built from the same `requestData` and `responseData`.
                val call = gd1.f_2(client)
                val request = sd1.a_2(call, requestData)
                call.b = request
                val httpResponse = gd1.j_2(call, responseData)
                call.c = httpResponse
                val attributes = call.attributes
                val responseBodyKey = gd1.f_2.e
                // The body key is removed first so no earlier value survives. It is set again only
                // when the body is not an `io.ktor.utils.io.t`, so for that type the key stays
                // absent.
                attributes.d().remove(responseBodyKey)
                val responseBody = responseData.e
                if (responseBody !is io.ktor.utils.io.t) {
                    call.attributes.f(responseBodyKey, responseBody)
                }
                val clientResponse = call.d()
                monitor.A(vd1.a_2.c)
                pi1.d0_2.v(clientResponse.coroutineContext).j(fd1.a_2(client, clientResponse))
                stateP = null
                stateN = null
                label = 2
                // The finished call goes to `context.d`; label 2 was set first, so a suspended
                // hand-off resumes into the `Unit` return.
                if (context.d(this, call) === suspended) {
                    return suspended
                }
                Unit
            }
            2 -> {
                // Only one suspension point: label 1 covers the whole combine, and resuming just
                // returns `Unit`.
                val tracker = capturedQ as SessionTracker
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    qc1.a_2.r0(result)
                } else {
                    qc1.a_2.r0(result)
                    val collector = stateP as si1.j_2
                    // The second argument must be a `Pair` of a `String` name and a `UUID`; any
                    // other shape fails with `ClassCastException`.
                    val pair = stateN as Pair<*, *>
                    val name = pair.component1() as String
                    val uuid = pair.component2() as UUID
                    val ref = capturedR as kotlin.jvm.internal.w0
                    // The session flow built from the block is combined with `tracker.updates`
                    // through `SessionTransform`, and the combined output goes to the collector.
                    val block = SessionBlock(tracker, name, uuid, ref, null, 4)
                    val sessionFlow = si1.r1(block)
                    val updates = tracker.updates
                    val transform = SessionTransform(tracker, null, 5)
                    label = 1
                    si1.u.v(collector)
                    val flows = arrayOf<si1.i_2>(sessionFlow, updates)
                    var combined = ti1.c_2.a(this, si1.m1_2.a, CombineBlock(transform as Any, null as df1.a_2?, 16), collector, flows)
                    if (combined !== ef1.a_2.COROUTINE_SUSPENDED) {
                        combined = Unit
                    }
                    if ((if (combined !== ef1.a_2.COROUTINE_SUSPENDED) Unit else combined) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            3 -> {
                val httpSend = capturedQ as ld1.n0_2
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val state = label
                val context: ie1.e_2
                val sent: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        qc1.a_2.r0(result)
                        return Unit
                    }
                    context = stateP as ie1.e_2
                    qc1.a_2.r0(result)
                    sent = result
                } else {
                    qc1.a_2.r0(result)
                    context = stateP as ie1.e_2
                    val content = stateN
                    // Content must already be an `ae1.f_2`. Null content fails with
                    // `NullPointerException` at `!!`; any other type throws
                    // `IllegalStateException`, naming the body class and the request's
                    // Content-Type.
                    if (content !is ae1.f_2) {
                        val type = content!!.javaClass
                        val message = kotlin.text.o_2.e("\n|Fail to prepare request body for sending. \n|The body type is: "
                                + kotlin.jvm.internal.x0_2.a.b(type) + ", with Content-Type: "
                                + qc1.a_2.D(context.a as xd1.v_2)
                                + ".\n|\n|If you expect serialized body, please check that you have installed the corresponding plugin(like `ContentNegotiation`) and set `Content-Type` header.")
                            .toString()
                        throw IllegalStateException(message)
                    }
                    val builder = context.a as sd1.c_2
                    builder.d = content
                    builder.b(null)
                    val client = capturedR as fd1.c_2
                    // Wrap the default sender with the interceptors, last one innermost
                    var sender: ld1.u0 = ld1.l0(client)
                    // Example with interceptors [A, B]: reversed gives B, which wraps the default
                    // sender, then A, which wraps B's wrapper, so a request enters A, then B, then
                    // `ld1.l0(client)`.
                    for (interceptor in httpSend.a.reversed()) {
                        sender = ld1.m0_2(interceptor as Function3<Any?, Any?, Any?, Any?>, sender)
                    }
                    val request = context.a as sd1.c_2
                    stateP = context
                    label = 1
                    // Only the context is kept across this suspension; the result must be a
                    // `gd1.f_2` call, which is then passed to `context.d` as in case 1.
                    sent = sender.a(request, this)
                    if (sent === suspended) {
                        return suspended
                    }
                }
                val call = sent as gd1.f_2
                stateP = null
                label = 2
                if (context.d(this, call) === suspended) {
                    return suspended
                }
                Unit
            }
            4 -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val state = label
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    qc1.a_2.r0(result)
                    outcome = result
                } else {
                    qc1.a_2.r0(result)
                    // The sender from `p1` becomes the next step inside the scope built with the
                    // client's context `d`, and the interceptor receives that scope plus the
                    // request.
                    val sender = stateP as ld1.u0
                    val request = capturedQ as sd1.c_2
                    val interceptor = stateN as Function3<Any?, Any?, Any?, Any?>
                    val coroutineContext = (capturedR as fd1.c_2).d
                    val scope = md1.h_2(sender, coroutineContext)
                    stateP = null
                    label = 1
                    outcome = interceptor.invoke(scope, request, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Unlike the other branches, this one returns the interceptor's own result rather
                // than `Unit`; it has no label 2.
                outcome
            }
            5 -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val state = label
                val collector: si1.j_2
                val value: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        qc1.a_2.r0(result)
                        return Unit
                    }
                    collector = capturedQ as si1.j_2
                    qc1.a_2.r0(result)
                    value = result
                } else {
                    qc1.a_2.r0(result)
                    collector = stateP as si1.j_2
                    // The loader is taken from `capturedR.c`; a value of another type fails the
                    // cast before anything is loaded.
                    val loader = (capturedR as au_2).c as Loader
                    stateP = null
                    stateN = null
                    capturedQ = collector
                    label = 1
                    value = loader.load(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                stateP = null
                stateN = null
                capturedQ = null
                // `label` is set to 2 before emitting, so if `emit` suspends, resumption ends at
                // the `Unit` return above.
                label = 2
                si1.u.v(collector)
                var emitted = collector.emit(value, this)
                if (emitted !== suspended) {
                    emitted = Unit
                }
                if ((if (emitted !== suspended) Unit else emitted) === suspended) {
                    return suspended
                }
                Unit
            }
            6 -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val state = label
                val collector: si1.j_2
                val fetched: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        qc1.a_2.r0(result)
                        return Unit
                    }
                    collector = capturedQ as si1.j_2
                    qc1.a_2.r0(result)
                    fetched = result
                } else {
                    qc1.a_2.r0(result)
                    collector = stateP as si1.j_2
                    val pair = stateN as Pair<*, *>
                    val first = pair.component1() as List<*>
                    val second = pair.component2() as List<*>
                    // Example: (emptyList, listOf(x)) is fetched because `second` is non-empty;
                    // only two empty lists yield a constant empty-list flow without calling
                    // `fetch`.
                    if (first.isEmpty() && second.isEmpty()) {
                        fetched = ConstantFlow(emptyList<Any?>(), 13)
                    } else {
                        val source = (capturedR as ListsHolder).source as MultiHandler
                        val request = ListPairRequest(first, second)
                        stateP = null
                        stateN = null
                        capturedQ = collector
                        label = 1
                        fetched = source.fetch(request, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    }
                }
                // `fetched` is either the constant flow or the result of `fetch`, whether
                // synchronous or delivered on resume; both are sent to the collector at label 2.
                val flow = fetched as si1.i_2
                stateP = null
                stateN = null
                capturedQ = null
                label = 2
                if (si1.u.t(collector, flow, this) === suspended) {
                    return suspended
                }
                Unit
            }
            7 -> {
                // Read on entry because `stateN` is nulled before the dispatch suspends; on resume
                // the value is null but unused.
                val value = stateN
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    qc1.a_2.r0(result)
                } else {
                    qc1.a_2.r0(result)
                    val scope = stateP as pi1.x_2
                    val scopeState = capturedQ as ScopeState
                    val sink = capturedR as EventSink
                    stateN = null
                    label = 1
                    // `ResultDispatcher.dispatch` receives the scope, value, scope state and sink;
                    // this is the only suspension point, so resuming returns `Unit`.
                    if (ResultDispatcher.dispatch(scope, value, scopeState, sink, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            8 -> {
                val owner = capturedQ as vu.y0_2
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    qc1.a_2.r0(result)
                } else {
                    qc1.a_2.r0(result)
                    val collector = stateP as si1.j_2
                    val snapshot = stateN as vu.r0_2
                    val pages = snapshot.a
                    val controller = snapshot.c
                    val receiver = capturedR as v2_2?
                    val flow: si1.i_2
                    // Without a receiver, `pages.l` is used unchanged. With one, a `PageBlock`
                    // over the receiver and a new `MultiHandler(17)` runs inside a `ChannelBlock`
                    // driven by `snapshot.c`.
                    if (receiver == null) {
                        flow = pages.l
                    } else {
                        val handler = MultiHandler(17)
                        val block = PageBlock(receiver, pages, handler, null, 26)
                        flow = vu.w.k(ChannelBlock(controller, block, null))
                    }
                    // Whichever flow was chosen is mapped through `SharedLambda`, combined with UI
                    // and hint receivers into one value, and emitted once.
                    val mapped = si1.d0_2(flow, SharedLambda(2, 27, null), 7)
                    val uiReceiver = UiEventReceiver(owner.d)
                    val hintReceiver = HintEventReceiver(snapshot.a)
                    val data = vu.r1(mapped, uiReceiver, hintReceiver, vu.e_2.d)
                    label = 1
                    if (collector.emit(data, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            9 -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    qc1.a_2.r0(result)
                } else {
                    qc1.a_2.r0(result)
                    val collector = stateP as si1.j_2
                    var query = stateN as String?
                    val source = capturedQ as SearchSource
                    val other = capturedR as si1.i_2
                    val api = source.api
                    QueryParam(query)
                    // A blank query searches nothing and yields an empty list
                    if (query != null && query.length <= 0) {
                        query = null
                    }
                    // A null query, including one set to null just above, gets a constant
                    // empty-list flow instead of `SearchBlock`; the result is then combined with
                    // `other` through `SearchTransform`.
                    val queryFlow: si1.i_2 = if (query != null) {
                        si1.r1(SearchBlock(api, query, null, 12))
                    } else {
                        ConstantFlow(emptyList<Any?>(), 13)
                    }
                    val transform = SearchTransform(source, null)
                    stateP = null
                    stateN = null
                    label = 1
                    si1.u.v(collector)
                    val flows = arrayOf<si1.i_2>(queryFlow, other)
                    var combined = ti1.c_2.a(this, si1.m1_2.a, CombineBlock(transform as Any, null as df1.a_2?, 16), collector, flows)
                    if (combined !== ef1.a_2.COROUTINE_SUSPENDED) {
                        combined = Unit
                    }
                    if ((if (combined !== ef1.a_2.COROUTINE_SUSPENDED) Unit else combined) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            10 -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val state = label
                val collector: si1.j_2
                val configFlow: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        qc1.a_2.r0(result)
                        return Unit
                    }
                    collector = capturedQ as si1.j_2
                    qc1.a_2.r0(result)
                    configFlow = result
                } else {
                    qc1.a_2.r0(result)
                    collector = stateP as si1.j_2
                    // The flag must be a `Boolean`; the log line is written for both outcomes
                    // before the branch is chosen.
                    val initialised = stateN as Boolean
                    ol1.d_2.a.a("remote config service initialised " + initialised)
                    if (initialised) {
                        val loader = capturedR as RemoteConfigLoader
                        stateP = null
                        stateN = null
                        capturedQ = collector
                        label = 1
                        val block = RemoteConfigBlock(loader, null)
                        // The config flow is built from `RemoteConfigBlock` and handed
                        // `loader.dispatcher`, with the collector parked in `capturedQ` as in
                        // cases 0, 5 and 6.
                        configFlow = si1.u.B(si1.r1(block), loader.dispatcher)
                        if (configFlow === suspended) {
                            return suspended
                        }
                    } else {
                        // When the service is not initialised, the collector gets a single
                        // `RemoteConfigResult` wrapping a `REMOTE_CONFIG_UNAVAILABLE` failure, and
                        // label 1 is skipped.
                        val failure = Failure(ErrorCode.REMOTE_CONFIG_UNAVAILABLE, null as Throwable?, 6)
                        configFlow = ConstantFlow(RemoteConfigResult(failure), 13)
                    }
                }
                // Both branches meet here with a flow that is forwarded to the collector after all
                // state is cleared.
                val flow = configFlow as si1.i_2
                stateP = null
                stateN = null
                capturedQ = null
                label = 2
                if (si1.u.t(collector, flow, this) === suspended) {
                    return suspended
                }
                Unit
            }
            else -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    qc1.a_2.r0(result)
                } else {
                    qc1.a_2.r0(result)
                    val collector = stateP as si1.j_2
                    val pagingData = stateN as vu.r1
                    val source = capturedQ as PageSource
                    val key = capturedR as String
                    // `PageFlowBlock` is built from the paging data in `p2`, the captured source
                    // and `key`, then forwarded to the collector; label 1 is the only suspension
                    // point.
                    val block = PageFlowBlock(pagingData, source, key, null, 14)
                    val flow = si1.r1(block)
                    stateP = null
                    stateN = null
                    label = 1
                    if (si1.u.t(collector, flow, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
        }
    }

    /**
     * Same fields as the constructor below; only the parameter order differs, and `invoke` picks
     * one by argument order: (completion, Q, R) for cases 2, 8, 9 and 11.
     */
    constructor(completion: df1.a_2?, capturedQ: Any?, capturedR: Any?, caseIndex: Int) : super(3, completion) {
        this.caseIndex = caseIndex
        this.capturedQ = capturedQ
        this.capturedR = capturedR
    }

    /**
     * (Q, R, completion) order, used by cases 1 and 3.
     */
    constructor(capturedQ: Any?, capturedR: Any?, completion: df1.a_2?, caseIndex: Int) : super(3, completion) {
        this.caseIndex = caseIndex
        this.capturedQ = capturedQ
        this.capturedR = capturedR
    }

    /**
     * Fixes `caseIndex` to 4 and keeps the interceptor in `stateN`, leaving `capturedQ` free for
     * the request that `invoke` supplies.
     */
    constructor(interceptor: Function3<Any?, Any?, Any?, Any?>, client: fd1.c_2, completion: df1.a_2?) : super(3, completion) {
        this.caseIndex = 4
        this.stateN = interceptor
        this.capturedR = client
    }

    /**
     * Fixes `caseIndex` to 7 with the scope already in `stateP`; `invoke` for case 7 therefore
     * sets only `stateN`.
     */
    constructor(scope: pi1.x_2, scopeState: ScopeState, sink: EventSink, completion: df1.a_2?) : super(3, completion) {
        this.caseIndex = 7
        this.stateP = scope
        this.capturedQ = scopeState
        this.capturedR = sink
    }

    /**
     * Starts at 0 for each fresh instance and is raised to 1 or 2 just before each suspending
     * call, so a resume enters the branch that handles that call's result.
     */
    var label: Int = 0
}
