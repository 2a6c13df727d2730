/*
 * Bundles eight unrelated suspend actions into one function object. Each constructor stores its
 * inputs in the shared slots arg1 to arg4, flag and extra, along with a kind code. invoke switches
 * on that code, casts the slots back and runs the matching action. Because the slot layout differs
 * per kind, a constructor and its branch in invoke must agree on which slot holds what. Only some
 * kinds read the receiver argument: a FlowCollector for kinds 4, 5 and the default branch, a
 * ValueSink for kind 2, and a SessionRegistry for kind 6.
 */
package app.coroutines2

import android.content.Context
import androidx.glance.appwidget.AppWidgetSession
import appfailures.GeneralFailure
import sdk.error.HttpFailure
import appfailures.KnownFailure
import sdk.error.ErrorCodeException as NetworkFailure
import cacheinfo.CacheInfo
import cacheinfo.CacheInfoExtensions
import cacheinfo.ContextKeys
import cachestore.CacheReader
import cachestore.TimedCollector
import chain.InterceptorChain
import checks.ModelChecks
import com.google.android.gms.internal.measurement.k4_2
import emitters.EventEmitter
import entitlement.AutoCrossEntitleUseCase
import entries.CachedEntry
import errors.CacheMissException
import errors.QueryException
import errors.QueryHttpException
import errors.QueryNetworkException
import eventdata.EventQuery
import failures.ErrorDetails
import failures.ErrorKind
import app.error.NetworkErrorKind
import fetch.DetailsRequests
import flows.MappedFlow
import forwarding.ForwardingCollector
import graph.QueryData
import graph.QueryRequest
import graph.ScalarAdapters
import headers.CacheHeaderSet
import io.ktor.utils.io.j0_2
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import logging.AppLog
import lookup.LookupSource
import mapping.EntryMapper
import models.CustomerModel
import models.DetailsPayload
import naming.SessionKeys
import network.ConnectivityChecker
import network.DefaultConnectivityChecker
import observation.QueryFlows
import persistence.SaveRecordsTask
import records.RecordRepository
import remote.DetailsRepository
import responses.ResponseBuilder
import results.ResultConsumer
import retrofit2.HttpException
import schedule.EventRepository
import selectors.ItemSelector
import sessions.SessionRegistry
import flow.p0
import flow.u
import syncing.SyncTask
import targeting.AdTargeting
import tracking.ChangeTracker
import tracking.ValueEvent
import tracking.ValueSink
import transactions.TransactionRunner
import widgets.WidgetContent

/**
 * kind is fixed at construction, and any code outside 0 to 7 falls to the default branch. That
 * branch reads an EventRepository from arg2 and strings from arg3 and extra.
 */
class SuspendTaskLambda private constructor(
    val kind: Int,
    var arg1: Any?,
    var arg2: Any?,
    var arg3: Any?,
    var arg4: Any?,
    var flag: Boolean,
    val extra: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Kind 7 needs only the use case, which is kept in extra, and all other slots stay null.
     */
    constructor(useCase: AutoCrossEntitleUseCase) :
        this(7, null, null, null, null, false, useCase)

    /**
     * Kind 6 puts the context in arg1, the widget id in arg2, the content in arg3 and the callback
     * in extra.
     */
    constructor(
        context: Context,
        widgetId: vq.b_2,
        widget: WidgetContent,
        block: suspend (SessionRegistry, AppWidgetSession, Boolean) -> Any?,
    ) : this(6, context, widgetId, widget, null, false, block)

    /**
     * Kind 5 leaves arg1 unused and puts connectivity in arg2, lookup in arg3 and the repository
     * in extra.
     */
    constructor(
        connectivity: ConnectivityChecker,
        lookup: LookupSource,
        repository: DetailsRepository,
    ) : this(5, null, connectivity, lookup, null, false, repository)

    /**
     * Kind 3 stores values out of parameter order: primaryItems in arg1, id in arg2,
     * secondaryItems in arg3, the repository in arg4 and ids in extra, matching the casts in
     * branch 3.
     */
    constructor(
        repository: RecordRepository,
        id: Long?,
        primaryItems: List<*>,
        secondaryItems: List<*>,
        ids: Set<*>,
        flag: Boolean,
    ) : this(3, primaryItems, id, secondaryItems, repository, flag, ids)

    /**
     * General form with the kind passed in, used for kind 2 and the default branch; arg1 and arg4
     * stay null.
     */
    constructor(arg2: Any?, arg3: Any?, extra: Any?, flag: Boolean, kind: Int) :
        this(kind, null, arg2, arg3, null, flag, extra)

    /**
     * Kind 1 fills arg1 to arg3 with the three strings and keeps the targeting object in extra.
     */
    constructor(
        userStatus: String,
        position: String,
        pageviewId: String,
        targeting: AdTargeting,
        flag: Boolean,
    ) : this(1, userStatus, position, pageviewId, null, flag, targeting)

    /**
     * Kind 0 keeps the options in extra and hands them to the loader together with flag.
     */
    constructor(
        target: ResultConsumer,
        loader: ResultLoader,
        request: LoadRequest,
        flag: Boolean,
        options: LoadOptions,
    ) : this(0, target, loader, request, null, flag, options)

    /**
     * Kind 4 uses flag to choose a cache-only read (true) or a call through the interceptor chain
     * kept in extra (false).
     */
    constructor(
        flag: Boolean,
        reader: CacheReader,
        request: QueryRequest,
        adapters: ScalarAdapters,
        chain: InterceptorChain,
    ) : this(4, reader, request, adapters, null, flag, chain)

    /**
     * Every branch casts its slots unchecked, so a slot holding the wrong type fails with
     * ClassCastException at the cast inside that branch. Most branches return Unit, but kind 1
     * returns its withContext result and kind 6 returns the callback's result.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            val target = arg1 as ResultConsumer
            val data = arg2 as ResultLoader

            // The consumer receives only a completed load; if load throws, accept is never called.
            val r = data.load(
                arg3 as LoadRequest,
                flag,
                extra as LoadOptions
            )
            target.accept(r)
            Unit
        }

        1 -> {
            val ae = extra as AdTargeting

            // LinkedHashMap keeps insertion order, so keys reach the request in the order they are
            // put here.
            val coords = LinkedHashMap<String, Any>()
            coords.put("page_type", "home")
            coords.put("user_status", arg1 as String)
            coords.put("pos", arg2 as String)
            coords.put("appname", "liskov")
            coords.put("pageview_id", arg3 as String)

            val segments = ae.segmentSource.fetch(
                "https://www.publisher.example/",
                200L
            )

            // Segment lists are added only when non-empty, so an empty fetch leaves BSC and ABS
            // out of the map.
            if (segments.bscSegments.isNotEmpty()) {
                coords.put("BSC", segments.bscSegments)
            }
            if (segments.absSegments.isNotEmpty()) {
                coords.put("ABS", segments.absSegments)
            }

            // ltd is put only when the privacy check returns true; otherwise the key is absent
            // rather than 0.
            if (ae.privacySettings.l()) {
                coords.put("ltd", 1)
            }

            // Drop entries whose text form is blank
            val clean = LinkedHashMap<String, Any?>()
            // For example, a user_status of "  " trims to blank and is dropped, while ltd 1
            // becomes "1" and stays; a list stays whenever its text form is non-blank.
            for ((k, v) in coords.entries) {
                if (v != null) {
                    val s = v.toString()
                    val t = s.trim()
                    if (!t.isBlank()) {
                        clean.put(k, v)
                    }
                }
            }

            // The request runs on the targeting dispatcher, and whatever TargetingRequestTask
            // yields becomes the return value of invoke.
            val position = arg2 as String
            withContext(
                ae.dispatcher,
                TargetingRequestTask(
                    ae,
                    flag,
                    position,
                    clean,
                    null
                )
            )
        }

        2 -> {
            val onEvent = receiver as ValueSink
            val view = arg3 as ChangeTracker
            val last = arg2 as Ref.IntRef

            // The counter value is taken before the send and written to the shared IntRef, so
            // whoever holds arg2 can read the number given to this value.
            val ev = view.counter().next() as Number
            last.element = ev.toInt()

            onEvent.send(extra)

            // A ValueEvent is published only with flag set. A null value gets id 0 instead of a
            // hash code.
            if (flag) {
                val alive = view.events
                val id = extra?.hashCode() ?: 0
                alive.publish(
                    ValueEvent(
                        extra,
                        id,
                        last.element
                    )
                )
            }
            Unit
        }

        3 -> {
            val pendingData = arg4 as RecordRepository
            val db = pendingData.database

            val saveTask = SaveRecordsTask(
                pendingData,
                null,
                arg2 as Long?,
                arg1 as List<*>,
                arg3 as List<*>,
                extra as Set<*>,
                flag
            )

            // All writes of the save task run inside one transaction on the repository's own
            // database.
            TransactionRunner.runInTransaction(
                db,
                saveTask
            )
            Unit
        }

        4 -> {
            val flowCollector = receiver as FlowCollector<Any?>
            val c = arg2 as QueryRequest
            val client = arg3 as ScalarAdapters
            val ctx = arg1 as CacheReader

            // The cache-only path emits exactly one response and never calls the chain. The other
            // path hands the request to the chain and re-emits that flow.
            if (flag) {
                val operation = c.operation
                val context = c.context
                val requestId = c.requestId

                val startTs = System.currentTimeMillis()
                // Only CacheMissException becomes a value here; any other failure, including the
                // ClassCastException thrown below, leaves invoke without emitting.
                val outcome: Any = try {
                    // Entries under these keys cannot be cast to the expected type
                    if (context.get(ContextKeys.policyKey) != null) {
                        throw ClassCastException()
                    }
                    val headers = CacheHeaderSet.NONE
                    if (context.get(ContextKeys.headersKey) != null) {
                        throw ClassCastException()
                    }
                    ctx.store.readData(
                        operation,
                        client,
                        headers
                    ) as QueryData
                } catch (ex: CacheMissException) {
                    ex
                }

                // A miss builds a response carrying the exception, with false as CacheInfo's
                // boolean field; a hit carries the data, with true. Both record the start and end
                // times around the read.
                val card = if (outcome is CacheMissException) {
                    val r = ResponseBuilder(operation, requestId)
                    r.exception = outcome
                    r.addContext(context)

                    val endTs = System.currentTimeMillis()
                    CacheInfoExtensions.withCacheInfo(
                        r,
                        CacheInfo(
                            startTs,
                            endTs,
                            0L,
                            0L,
                            false,
                            null
                        )
                    )

                    // isLast marks this single response as the final one for the request.
                    r.isLast = true
                    r.build()
                } else {
                    val r = ResponseBuilder(operation, requestId)
                    r.data = outcome as QueryData
                    r.addContext(context)

                    val endTs = System.currentTimeMillis()
                    CacheInfoExtensions.withCacheInfo(
                        r,
                        CacheInfo(
                            startTs,
                            endTs,
                            0L,
                            0L,
                            true,
                            null
                        )
                    )

                    r.isLast = true
                    r.build()
                }

                flowCollector.emit(card)
            } else {
                val chain = extra as InterceptorChain
                val startTs = System.currentTimeMillis()

                // proceed only builds the upstream flow; it is collected below through a
                // TimedCollector that receives the time taken before proceed was called.
                val upstream = chain.proceed(c)
                val transform = j0_2(ctx, c, client, null, 17)

                u.v(flowCollector)
                val collector = TimedCollector(flowCollector, startTs, 0)
                upstream.collect(
                    p0(collector, transform, 3)
                )
            }
            Unit
        }

        5 -> {
            val out = receiver as FlowCollector<Any?>

            // Connectivity is checked once, before the local lookup.
            val online = (arg2 as DefaultConnectivityChecker).isConnected()
            val req = arg3 as LookupSource
            val direct = k4_2.G(
                req.source,
                true,
                false,
                ItemSelector(17)
            ) as CachedEntry?
            val matched = if (direct?.identifier == "") null else direct

            // Being offline with no local match emits an offline failure and stops. Being offline
            // with a match still goes on to the repository load.
            if (!online && matched == null) {
                val err = GeneralFailure(ErrorKind.NETWORK_OFFLINE, null, 6)
                out.emit(Result.failure<Any?>(err))
                return Unit
            }

            val repo = extra as DetailsRepository
            val entitled: Result<Any?> = try {
                if (matched == null) {
                    // No match is a success holding null, so collectors must read a null value as
                    // no model.
                    Result.success(null)
                } else {
                    val mapped = EntryMapper.toModel(matched)
                    val state = DetailsRequests.load(
                        repo,
                        mapped.customerId
                    )
                    // getOrThrow rethrows a failed load so that the catch clauses below turn it
                    // into a Result failure.
                    val payload = state.getOrThrow() as DetailsPayload
                    val acts = payload.details()

                    val model = CustomerModel.withDetails(
                        mapped,
                        payload.items(),
                        acts,
                        639
                    )
                    // A model that fails ModelChecks.isComplete is reported as success with null,
                    // not as a failure.
                    Result.success(if (ModelChecks.isComplete(model)) model else null)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: QueryHttpException) {
                val err = HttpFailure(
                    e.statusCode,
                    e,
                    ErrorDetails(121, null, null, null, null, null, null, null)
                )
                Result.failure(err)
            } catch (e: QueryNetworkException) {
                // A network query failure is classed by its cause: unknown host as offline, socket
                // timeout as timeout, anything else as the generic query error.
                val type = when {
                    e.cause is UnknownHostException -> ErrorKind.NETWORK_OFFLINE
                    e.cause is SocketTimeoutException -> ErrorKind.NETWORK_TIMEOUT
                    else -> ErrorKind.APOLLO_ERROR
                }
                val err = GeneralFailure(
                    type,
                    e,
                    ErrorDetails(121, null, null, null, null, null, null, null)
                )
                Result.failure(err)
            } catch (e: QueryException) {
                val err = GeneralFailure(
                    ErrorKind.APOLLO_ERROR,
                    e,
                    ErrorDetails(121, null, null, null, null, null, null, null)
                )
                Result.failure(err)
            } catch (e: SocketTimeoutException) {
                val err = NetworkFailure(
                    NetworkErrorKind.NETWORK_TIMEOUT,
                    e,
                    ErrorDetails(125, null, null, null, null, null, null, null)
                )
                Result.failure(err)
            } catch (e: UnknownHostException) {
                val err = NetworkFailure(
                    NetworkErrorKind.NETWORK_OFFLINE,
                    e,
                    ErrorDetails(125, null, null, null, null, null, null, null)
                )
                Result.failure(err)
            } catch (e: ConnectException) {
                val err = NetworkFailure(
                    NetworkErrorKind.NETWORK_OFFLINE,
                    e,
                    ErrorDetails(125, null, null, null, null, null, null, null)
                )
                Result.failure(err)
            } catch (e: HttpException) {
                val code = e.code()
                // The request URL, when the response carries one, goes into the details along with
                // the status code as text.
                val url = e.response()?.raw()?.request?.url?.toString()
                val err = HttpFailure(
                    code,
                    e,
                    ErrorDetails(116, url, null, null, e.code().toString(), null, null, null)
                )
                Result.failure(err)
            } catch (e: KnownFailure) {
                // Failures already of type KnownFailure pass through unwrapped.
                Result.failure(e)
            } catch (e: Exception) {
                val err = GeneralFailure(
                    ErrorKind.GENERIC_ERROR,
                    e,
                    ErrorDetails(121, null, null, null, null, null, null, null)
                )
                Result.failure(err)
            }

            // Exactly one Result is emitted per invoke on this path, whether success or failure.
            out.emit(entitled)
            Unit
        }

        6 -> {
            val h = arg2 as vq.b_2
            val ctx = arg1 as Context
            val routed = receiver as SessionRegistry

            // Whether a session is already running under this widget's key decides whether one is
            // started. The same answer is passed to the callback as its third argument.
            val target = SessionKeys.forWidget(h.a)
            val routedOk = routed.isRunning(
                ctx,
                target
            )

            if (!routedOk) {
                val route = AppWidgetSession(
                    arg3 as WidgetContent,
                    h,
                    null
                )
                routed.start(
                    ctx,
                    route
                )
            }

            // The session is read back from the registry map after the optional start, so the
            // callback gets the registered session whether it already existed or was just started.
            val finalTarget = SessionKeys.forWidget(h.a)
            val routedMap = routed.sessions

            (extra as suspend (SessionRegistry, AppWidgetSession, Boolean) -> Any?).invoke(
                routed,
                routedMap.get(finalTarget) as AppWidgetSession,
                routedOk
            )
        }

        7 -> {
            val data = extra as AutoCrossEntitleUseCase
            val licensing = data.purchaseSource
            val user = data.userRepository

            val cached = user.accountStore.currentAccount()
            // Without a current account there is no token to send, so nothing happens.
            if (cached == null) return Unit

            // The purchase is the active subscription if there is one, else a pending purchase,
            // else a past one; with none of the three the branch returns.
            val existing = licensing.findSubscription()
            val purchase = existing
                ?: (licensing.findPendingPurchase()
                    ?: (licensing.findPastPurchase()
                        ?: return Unit))

            // Only a subscription is asked for its product id. Otherwise, or when that id is null,
            // the first product on the purchase is used, and first() throws NoSuchElementException
            // on an empty list.
            val sku = if (existing == null) {
                null
            } else {
                data.productIdOf(existing)
            }

            val productId = sku
                ?: purchase.products.first()

            // The feature toggle is checked only after the purchase lookups, so those lookups run
            // even when it is off.
            val refreshOk = data.featureToggle.isEnabled()
            if (!refreshOk) return Unit

            val apiToken = cached.token
            val entitled = data.crossEntitle(
                purchase,
                productId,
                apiToken
            )
            // The token refresh and then the sync task on the sync dispatcher run only when
            // cross-entitlement reports success.
            if (!entitled) return Unit

            val log = AppLog.tree
            log.tag("AutoCrossEntitleUseCase")
            log.info("refreshToken - invoking")
            data.tokenRefresher.refreshToken()

            val sync = data.sync
            withContext(sync.dispatcher, SyncTask(sync, null, 3))
            Unit
        }

        else -> {
            val repository = arg2 as EventRepository
            val flowCollector = receiver as FlowCollector<Any?>

            val index = extra as String
            val count = arg3 as String

            val result = repository.loadEvent(
                count,
                index,
                flag
            ).getOrThrow()

            // The loaded result is emitted before observation starts, so collectors get a first
            // value even when the event has no id.
            flowCollector.emit(result)
            val key = result.event
            val eventId = key?.id
            if (eventId != null) {
                val query = repository.eventDao
                // Changes in any listed table re-run the event query. The mapped flow runs on the
                // repository's I/O dispatcher, and each value is forwarded with the initial result
                // to the same collector.
                val sources = QueryFlows.create(
                    query.database,
                    true,
                    arrayOf("shows", "videos", "chapters", "event_trailers", "sponsorships", "events"),
                    EventQuery(eventId, query, 2)
                )

                val merged = u.B(
                    MappedFlow(sources, 14),
                    repository.ioDispatcher
                )
                // collect keeps this invoke suspended for as long as the observed flow runs.
                merged.collect(
                    ForwardingCollector(
                        EventEmitter(13, result, flowCollector),
                        result,
                        22
                    )
                )
            }
            Unit
        }
    }
}
