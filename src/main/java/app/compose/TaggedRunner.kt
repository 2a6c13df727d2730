/*
 * Packs four untyped values and an integer selector into a no-argument function, so one class can
 * serve as many different callbacks. Each call to invoke casts the four slots to the types the
 * chosen branch expects and runs that branch. The secondary constructors only reorder their
 * arguments into the slots and fix the selector. The branches cover Compose state updates,
 * coroutine launches, moving work to the foreground, a batched read of a normalized cache, record
 * upserts into a SQL table, event persistence and ad-tracking setup. A slot holding a value of the
 * wrong type fails at its cast or first use.
 */
package app.compose

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.changelist.ChangeList
import androidx.compose.ui.platform.Clipboard
import androidx.work.impl.foreground.SystemForegroundService
import adprops.AdPropertiesMapper
import analytics6.AdDataSource
import analytics6.CurrentTimeMillisFunction
import analytics6.EventTrackerAdapter
import analytics6.FragmentBindings
import analytics6.NoopAdTracker
import analytics6.VideoAdEventLogger
import app.collection.teaser.DefaultCollectionTeaser
import app.content.feed.ArticleTeaser
import app.coroutines.worker.SuspendWorker
import app.coroutines11.DispatchSuspendLambda
import app.deeplink2.ProxyHolder
import app.entitlement.ui.ItemType
import app.errors.MissingRecordException
import app.events5.PipelineState
import app.feature.base.FeedLambda
import app.init.UserStateRepository
import androidx.compose.material.BottomSheetState
import app.lambdas2.Delayer
import app.lambdas2.MenuIconContent
import app.lambdas2.SheetAnchor
import app.layout4.FunctionAdapter
import app.pageview.AdProperties
import app.pageview.FeatureFlags
import app.pageview.PageProperties
import app.pageview.ViewId
import app.player.ui.ConfigLambda
import app.player2.DismissCoroutine
import app.queries.ClickAdapter
import app.result.LazyValue
import app.store.CacheKey
import app.store.FieldResolver
import app.store.Headers2
import app.store.Record
import app.support.SharedHelpers
import app.bugreport.util.BugReportUtils
import app.util6.AppUtils
import batchreader.CacheBatchReader
import cache.batch.CacheBatchReaderData
import cache.batch.InMemoryCache
import cache.batch.PendingFetch
import checks.Checks
import com.welredor.android.EventProperties
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.model.Event
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import datetime.Clocks
import datetime.DateTime
import events4.EventEntity
import gifting.GiftSuspendLambda
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import normalized.NormalizedStore
import picker.PickerContent
import picker.PickerState
import playerstate.CloseMenuEvent
import playerstate.ConsumerE
import playerstate.PaywallDebugViewModel
import playerstate.PlayerStateHolder
import playerstate.PlayerStateValue
import query.RootOperation
import serialization.RecordJson
import sqlbind.SqlBinder
import sqldriver.StatementExecutor
import sqlcache.ArticleQuery
import sqlnotify.TableListener
import foryou.topics.compose.TopicsRefreshLambda
import ui.compose.button.SpinnerStateIdle
import ui.compose.button.SpinnerStateLoading
import androidx.compose.ui.unit.Density
import workapi.ForegroundDetails
import workapi.ItemsSource
import workintent.ForegroundIntents
import workprocessor.Processor
import androidx.work.ForegroundUpdater
import workutil.WakeLockFactory

/**
 * An action without arguments that runs one of several blocks, chosen by [kind],
 * on the four values it holds.
 */
class TaggedRunner(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : () -> Any? {

    // The time argument is accepted but not kept.
    constructor(
        timeProperties: EventProperties?,
        configuration: AdDataSource,
        info: PageProperties?,
        time: Long,
        adProperties: AdProperties?,
    ) : this(timeProperties, configuration, info, adProperties, 11)

    /**
     * Stores the callback in the fourth slot and the third argument in the third slot, because the
     * branches that read a function take it from fourth regardless of the argument order at the
     * call site.
     */
    constructor(first: Any?, second: Any?, callback: Function1<*, *>, third: Any?, kind: Int) :
        this(first, second, third, callback, kind)

    /**
     * Fixes the selector to 14, which no branch names, so it runs the else branch. The slots get
     * scope, content, icon and stateCallback in that order, matching the casts in that branch.
     */
    constructor(
        scope: CoroutineScope,
        stateCallback: Function1<*, *>,
        content: Function1<*, *>,
        icon: MenuIconContent,
    ) : this(scope, content, icon, stateCallback, 14)

    /**
     * Fixes the selector to 6 and stores visible before sheetState, so slot two is the visibility
     * flag and slot three is the sheet state, as branch 6 reads them.
     */
    constructor(
        onClick: Function0<*>?,
        sheetState: BottomSheetState,
        scope: CoroutineScope,
        visible: MutableState<*>,
    ) : this(onClick, visible, sheetState, scope, 6)

    /**
     * Unchecked casts are suppressed because every branch narrows Any? slots to generic types that
     * cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The selector is matched exactly. Any value other than 0 to 13 falls to the else branch,
        // including the 14 set by the scope-and-icon constructor.
        return when (kind) {

                // The request is written into the state and read back before use. A null request
                // therefore skips the callback but still closes the modal, while a non-null one
                // reaches latestRequest first.
                0 -> {
                    val request = first
                    val requestKey = second as MutableState<Any?>
                    val latestRequest = fourth as Function1<Any, Unit>
                    val modalVisible = third as MutableState<Boolean>

                    requestKey.value = request
                    val value = requestKey.value
                    if (value != null) {
                        latestRequest(value)
                    }
                    modalVisible.value = false
                    Unit
                }

                // Passes the four slots unchanged and in order, and returns that call's result as
                // the branch value.
                1 -> GapComposer.f(
                    first as GapComposer,
                    second as ChangeList,
                    third as SlotReader,
                    fourth as MovableContentStateReference)

                // Slot four is the change callback and slot three the player state value, so
                // callers must fill them in that order. The built content is returned.
                2 -> {
                    val pickerState = first as PickerState
                    val density = second as Density
                    val onChange = fourth as Function1<Any?, Unit>
                    val stateValue = third as PlayerStateValue
                    PickerContent(pickerState, density, onChange, stateValue)
                }

                3 -> {
                    val updater = first as ForegroundUpdater
                    val uuid = second as UUID
                    val info = third as ForegroundDetails
                    val ctx = fourth as Context
                    val id = uuid.toString()
                    // The spec is looked up by the UUID's string form. If it is missing or already
                    // finished, the branch throws before touching the processor.
                    val wrapper = updater.workSpecDao.getWorkSpec(id)
                    if (wrapper == null || wrapper.state.isFinished()) {
                        throw IllegalStateException(
                            "Calls to setForegroundAsync() " + "must complete before a ListenableWorker signals " + "completion of work by returning an instance of Result.")
                    }

                    val processor: Processor = updater.processor
                    // The pending-map removal, the wake-lock check and the foreground-map insert
                    // all happen under the processor's lock, so they are not interleaved with
                    // other code that takes the same lock.
                    synchronized(processor.lock) {
                        ItemsSource.get().log(Processor.TAG,
                            "Moving WorkSpec (" + id + ") to the foreground")

                        val remove = processor.pendingMap.remove(id)

                        // Only work still present in the pending map is moved and started as a
                        // foreground service. If the entry is already gone, this block does
                        // nothing, but the notify intent below is still sent.
                        if (remove != null) {
                            // The wake lock is created and acquired only while the field is unset,
                            // so later moves reuse the existing lock.
                            if (processor.wakeLock == null) {
                                val wakeLock = WakeLockFactory.newWakeLock(
                                    processor.context,
                                    "ProcessorForegroundLck")

                                processor.wakeLock = wakeLock
                                wakeLock.acquire()
                            }

                            processor.foregroundMap.put(id,
                                remove)
                            // The start intent carries the generational id of the removed entry's
                            // spec together with the foreground details.
                            val intent =
                                ForegroundIntents.startForegroundIntent(processor.context,
                                    AppUtils.generationalId(remove.workSpec),
                                    info)

                            processor.context.startForegroundService(intent)
                        }
                    }
                    // The notify intent is built from the spec looked up at the start, not from
                    // the removed entry, so it is sent on both paths.
                    val gen = AppUtils.generationalId(wrapper)

                    val str: String? = ForegroundIntents.TAG
                    val intent = Intent(ctx, SystemForegroundService::class.java)

                    // The extras carry the notification id, service type, notification, and both
                    // parts of the generational id: the spec id and the generation.
                    intent.action = "ACTION_NOTIFY"
                    intent.putExtra("KEY_NOTIFICATION_ID", info.notificationId)
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.foregroundServiceType)
                    intent.putExtra("KEY_NOTIFICATION", info.notification)
                    intent.putExtra("KEY_WORKSPEC_ID", gen.workSpecId)
                    intent.putExtra("KEY_GENERATION", gen.generation)

                    ctx.startService(intent)
                    // This branch returns null rather than Unit.
                    null
                }

                4 -> {
                    val scope = first as CoroutineScope
                    val store = second as Clipboard
                    val state = third as String
                    val fn = fourth as String
                    // Launches the worker block in the given scope with the clipboard and both
                    // strings. The launch is not awaited, so invoke returns before the block runs.
                    CoroutineLauncher.launch(
                        scope,
                        null,
                        null,
                        SuspendWorker(store,
                            state,
                            fn,
                            null,
                            24),
                        3)
                    Unit
                }

                5 -> {
                    val callback = first as Delayer
                    val owner = second as CoroutineScope
                    val viewModel = third as PlayerStateHolder
                    val evt = fourth as Function0<*>

                    // From the expanded state, step down to the partial position when the sheet has one.
                    if (callback.currentValue() == SheetAnchor.Expanded) {
                        if (callback.anchoredState.anchors().positions.containsKey(SheetAnchor.PartiallyExpanded)) {
                            // Both launches use the same scope, and neither waits for the other.
                            // Returning here also skips the completion hook below, so evt is not
                            // attached on this path.
                            CoroutineLauncher.launch(owner,
                                null,
                                null,
                                DispatchSuspendLambda(viewModel,
                                    null,
                                    22),
                                3)
                            CoroutineLauncher.launch(owner,
                                null,
                                null,
                                GiftSuspendLambda(callback,
                                    null,
                                    12),
                                3)
                            return Unit
                        }
                    }
                    // Otherwise the block built with selector 13 is launched, and evt, wrapped in
                    // a ClickAdapter, is handed to the job's completion hook. That way evt follows
                    // the sheet work instead of running at once.
                    val job = CoroutineLauncher.launch(
                        owner,
                        null,
                        null,
                        GiftSuspendLambda(callback, null, 13),
                        3)
                    job.onCompletion(ClickAdapter(evt, 21))
                    Unit
                }

                6 -> {
                    val lambda = first as Function0<*>?
                    val state = third as BottomSheetState
                    val scope = fourth as CoroutineScope
                    val flag = second as MutableState<Boolean>

                    // A supplied lambda takes over completely: the sheet is not touched and the
                    // flag is not cleared.
                    if (lambda == null) {
                        // simple case, no lambda passed in
                        if (state.isVisible()) {
                            // The dismiss is launched, and the flag is cleared at once without
                            // waiting for it to finish. A sheet that is not visible leaves both
                            // unchanged.
                            CoroutineLauncher.launch(scope,
                                null,
                                null,
                                DismissCoroutine(state, null, 1),
                                3)
                            flag.value = false
                        }
                    } else {
                        lambda()
                    }
                    Unit
                }

                7 -> {
                    val operation = first as RootOperation
                    val store = second as NormalizedStore
                    val cacheHeaders = third as Headers2
                    val variables = fourth as com.bumptech.glide.g
                    // The store keeps its cache behind a lazy value, and reading value here forces
                    // it.
                    val cache = (store.lazyCache as LazyValue).value as InMemoryCache
                    val cacheResolver = store.resolver as FieldResolver
                    val rootKey = CacheKey.ROOT.key
                    val rootSelections = operation.rootField().selections
                    val rootTypename = operation.rootField().type.rawType().name
                    val reader = CacheBatchReader(cache, rootKey, variables, cacheResolver, cacheHeaders,
                        rootSelections, rootTypename)
                    // data maps a response path, given as a list of keys, to the field values read
                    // at that path. pending holds the references that still need reading.
                    val data = reader.data as MutableMap<List<Any?>, Map<String, Any?>>
                    val pending = reader.pendingReferences as ArrayList<PendingFetch>
                    // Seeding with the root key, an empty path and the operation's root selections
                    // starts the walk at the top of the response.
                    pending.add(PendingFetch(rootKey, emptyList(), rootSelections, rootTypename))

                    // Read the pending records in batches until no references are left.
                    while (pending.isNotEmpty()) {
                        val batchCache = reader.cache as com.google.crypto.tink.internal.h_2
                        // Each round fetches every pending key in one call and indexes the records
                        // by key, so one round reads one level of references. For example, if a
                        // root field author points to record A, A is queued in round one and read
                        // in round two under the path [author].
                        val records = (batchCache.X0(pending.map { it.key }, reader.cacheHeaders) as Iterable<Record>)
                            .associateBy { it.key }
                        // The list is copied and then cleared before processing, because
                        // enqueueReferences adds the next level to the same pending list while
                        // this level is read.
                        val fetches = pending.toList()
                        pending.clear()
                        for (fetch in fetches) {
                            val key = fetch.key
                            val path = fetch.path
                            // A missing root record is treated as empty, so a query with nothing
                            // cached yields empty data at the root. Any other missing key throws
                            // MissingRecordException.
                            val record = records[key] ?: run {
                                if (key != CacheKey.ROOT.key) {
                                    throw MissingRecordException(key, null)
                                }
                                Record(fetch.key, emptyMap())
                            }
                            // The record's __typename selects which conditional fields apply. A
                            // value that is not a String is passed as null.
                            val typename = record.get("__typename")
                            val fields = CacheBatchReader.collectFields(fetch.selections, fetch.parentType,
                                variables, typename as? String)
                            val values = fields.mapNotNull { field ->
                                if (AppUtils.shouldSkip(variables.a, field.conditions)) {
                                    null
                                } else {
                                    // Each resolved value is scanned for references, which are
                                    // queued with the path extended by this field's response name.
                                    // The next round then reads them.
                                    val value = reader.cacheResolver.resolveField(field, variables, record, record.key)
                                    reader.enqueueReferences(value, path + field.responseName(), field.selections,
                                        field.type.rawType().name)
                                    field.responseName() to value
                                }
                            }
                            // Assignment replaces any map already stored for the same path.
                            data[path] = values.toMap()
                        }
                    }
                    CacheBatchReaderData(data)
                }

                8 -> {
                    val config = first as UserStateRepository
                    // A null list fails here. An empty list still leads to saveAll with an empty
                    // batch.
                    val request = (second as List<EventEntity>?)!!
                    val feed = third as PipelineState?
                    val status = fourth as String
                    val events = request.map {
                        feed!!.javaClass
                        // Each entity's time becomes a date string, and status is copied onto
                        // every event, along with the entity's name, properties and view id.
                        val instant = DateAdapter.toDateString(it.time)

                        Event(it.name, it.properties, instant, status, it.viewId)
                    }

                    config.saveAll(events)
                    Unit
                }

                9 -> {
                    val query = first as ArticleQuery
                    val requests = second as Collection<Record>
                    val selections = third as Ref.ObjectRef<Set<String>>
                    val status = fourth as Long?
                    val keys = requests.map { it.key }

                    // Existing rows for all requested keys are selected in one query and indexed
                    // by key. Each request therefore either inserts or merges.
                    val existing = query.selectRecords(keys)
                    val state = (query.database.queries as ProxyHolder)
                    val merged = existing.associateBy { it.key }
                    val changedFields: MutableSet<String> = mutableSetOf()

                    requestLoop@ for (request in requests) {
                        val record = merged.get(request.key)

                        if (record == null) {
                            // if there is no record, insert one
                            val storeRecord =
                                if (status != null) {
                                    val fields = request.fields.mapValues { status }
                                    Record(request.key, request.fields, fields)
                                } else {
                                    request
                                }

                            val key = storeRecord.key
                            val json = RecordJson.toJson(storeRecord)
                            (state.driver as StatementExecutor)
                                .execute(-1927383395, "INSERT INTO records (key, record) VALUES (?,?)",
                                    SqlBinder(key, json, 7))
                            // After the insert, listeners for this statement are notified, and
                            // every field of the new record counts as changed under the name
                            // key.field. For example, key A with fields x and y adds A.x and A.y.
                            state.notifyQueries(-1927383395, TableListener(10))
                            changedFields += request.fields.keys.map { "${request.key}.$it" }
                            continue@requestLoop
                        }

                        // mergeWith returns the merged record and the names of the fields it
                        // changed. The row is rewritten and listeners notified only when the
                        // merged record has at least one field.
                        val (mergedRecord, changed) = record.mergeWith(request, status)
                        if (!mergedRecord.fields.isEmpty()) {
                            val json = RecordJson.toJson(mergedRecord)
                            val key = mergedRecord.key
                            (state.driver as StatementExecutor)
                                .execute(-1582437203, "UPDATE records SET record=? WHERE key=?",
                                    SqlBinder(json, key, 6))
                            state.notifyQueries(-1582437203, TableListener(8))
                        }
                        // Changed names are collected even when no update statement ran.
                        changedFields += changed as Set<String>
                    }
                    // Because invoke returns Unit, the set of changed field names is handed back
                    // through the reference passed in slot three.
                    selections.element = changedFields.toSet()
                    Unit
                }

                10 -> {
                    val r = first as FragmentBindings
                    val l = second as String
                    val bi = third as Int?
                    val d = fourth as Date
                    // Posts a FeedLambda carrying the bindings, string, optional Int and date
                    // through SharedHelpers.post, so that work happens in the posted block rather
                    // than inside this call.
                    SharedHelpers.post(r, FeedLambda(r,
                        l, bi, d, 21))
                    Unit
                }

                11 -> {
                    val timeProperties = first as EventProperties?
                    val configuration = second as AdDataSource
                    val info = third as PageProperties?
                    val adProperties = fourth as AdProperties?


                    val properties = timeProperties?.toBuilder() ?: EventProperties.Builder()

                    val now = DateTime.now(Clocks.systemDefault())
                    val formatter = EventProperties.LOCAL_TIME_DATE_FORMATTER
                    Checks.requireNonNull(formatter, "formatter")
                    // Adds a local_time entry holding the current time in the system default
                    // clock, formatted with the formatter that was just checked for null.
                    val prop = properties.with("local_time", formatter.format(now)).build()
                    // A new random UUID is generated on every call and used both as the view id
                    // provider and as the state's view id.
                    val uuid: String = UUID.randomUUID().toString()

                    val provider = ViewId(uuid)
                    val state = configuration.state

                    state.setViewId(uuid)
                    // When page info is null, the title, url and referrer are set to null.
                    state.setTitle(info?.title)
                    state.setUrl(info?.url)
                    state.setReferrer(info?.referrer)

                    val trackerAdapter = NoopAdTracker()
                    val dataSource = configuration.eventSource


                    val requestManager = configuration.remoteConfig
                    val factory = EventTrackerAdapter(requestManager)

                    val observer = configuration.cache
                    val state_source = CurrentTimeMillisFunction
                    val collector = FeatureFlags.scopedTrackerCreator
                    val active_available = Single.just(true)
                    val active_initial = Single.just(0L)

                    // The config stream is mapped to a boolean and limited to 500 milliseconds on
                    // the computation scheduler. Errors and timeouts turn into false, and
                    // first(false) also yields false if the stream ends empty.
                    val pushAdCaption = observer.configs.map(FunctionAdapter(ConfigLambda(15), 2))
                        .timeout(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .onErrorReturnItem(false)

                    val active = pushAdCaption.first(false)
                    val context = dataSource.buildClientInfo()
                    // The collector receives constant singles of true and 0, the mapped flag, the
                    // three video ad event names, client info, the tracker adapter, the view id
                    // provider, the combined properties and the time function.
                    collector.invoke(
                        active_available,
                        active_initial,
                        active,
                        "VideoAdView",
                        "VideoAdEngagement",
                        "VideoAdCompletion",
                        context,
                        factory,
                        provider,
                        EventProperties.e(
                            adProperties?.let { AdPropertiesMapper.toEventProperties(it) },
                            prop
                        ),
                        state_source
                    )
                    val properties3 = EventProperties.e(
                        adProperties?.let { AdPropertiesMapper.toEventProperties(it) },
                        prop
                    )

                    val eventTrackingManager = configuration.eventSink
                    // The logger is built from the ad properties and the original timeProperties
                    // rather than prop, so the local_time entry added above is not passed to it.
                    val listener = VideoAdEventLogger(provider,
                        EventProperties.e(adProperties?.let { AdPropertiesMapper.toEventProperties(it) }, timeProperties),
                        0)
                    BugReportUtils.register(eventTrackingManager, listener)
                    AppUtils.startTracking(configuration)
                    // The no-op tracker created above is returned as the branch value.
                    trackerAdapter
                }

                12 -> {
                    val r = first
                    val c = second as ConsumerE
                    val d = third
                    val re = fourth as PaywallDebugViewModel

                    // Restart only when the key or the value changed.
                    if (r != c.lastKey || d != c.lastValue) {
                        // The comparisons use equals, so a repeat call with an equal key and value
                        // changes nothing. A new pair stores the pair and a new CloseMenuEvent,
                        // sets the signal, and marks the holder as unhandled and dirty.
                        c.lastKey = r
                        c.lastValue = d
                        c.pendingAction = CloseMenuEvent(re, c.source, r, d, null)
                        c.signal.changed.setValue(true)
                        c.handled = false
                        c.dirty = true
                    }
                    Unit
                }

                13 -> {
                    val element = first as Function3<ArticleTeaser, DefaultCollectionTeaser, ItemType, Any?>
                    val index = second
                    val i = third
                    val d = fourth

                    // Each slot is cast before the call, so a slot of the wrong type fails before
                    // the function runs.
                    element(index as ArticleTeaser,
                        i as DefaultCollectionTeaser,
                        d as ItemType)
                    Unit
                }

                else -> {
                    val scope = first as CoroutineScope
                    val first = second as Function1<Any, Unit>
                    val ctx = third as MenuIconContent
                    val content = fourth as Function1<Any, Unit>
                    // The refresh block is launched in the scope, and the two callbacks are called
                    // right after the launch without waiting for it. The fourth slot gets the
                    // loading state and the second slot gets the idle state.
                    CoroutineLauncher.launch(
                        scope,
                        null,
                        null,
                        TopicsRefreshLambda(ctx,
                            null,
                            1),
                        3)
                    content.invoke(SpinnerStateLoading)
                    first.invoke(SpinnerStateIdle)
                    Unit
                }
            }
    }
}
