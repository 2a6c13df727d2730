/*
 * Bundles a kind code with up to four captured values. When invoked with no arguments, it casts
 * those values to the types that kind expects and performs one action. The actions reach unrelated
 * parts of the program: recording composition changes, dismissing bottom sheets and dialogs,
 * moving queued work to a foreground service, reading a GraphQL-style normalized cache
 * breadth-first, writing records to a SQL table, storing events, resetting keyed content and
 * starting ad-view tracking. Nothing is kept between calls; each branch only mutates or passes on
 * the captured objects. A value of the wrong type in any slot for its kind fails at the cast
 * inside invoke, not at construction.
 */
package androidx.compose.runtime

import feature.foryou.topics.ActionFunction
import actions.StatementBinder
import adapters.FunctionAdapter
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.composer.gapbuffer.SlotReader
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.ui.platform.Clipboard
import androidx.work.impl.foreground.SystemForegroundService
import app.article.ui3.ArticleSuspendBlock
import cache.CacheHeaders
import cache.CacheRecord
import cache.CacheReference
import cache.CacheResolver
import cacheerrors.MissingRecordException
import cacheread.CacheRecordHolder
import cacheread.PendingRead
import cacheread.ResultHolder
import app.context.FieldNode
import callbacks.ActionCallback
import app.calendar2.ComposeLambda
import channels.MessageChannel
import checks.Preconditions
import com.welredor.android.EventProperties
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.model.Event
import conditions.Conditions
import content.ArticleEntityDao
import content.ContentFactory
import content.KeyedContent
import content.KeyedState
import content.SwipeDismissState
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import datetime.DateTimeValue
import datetime.TimeZoneSource
import app.dispatch4.TaggedDelegate
import tooltip.DismissDialogCoroutine
import ui.compose.button.EmptyValue
import events.StartEvent
import eventsync.ReadableDatabase
import graphql.GraphField
import app.context.GraphQLQuery
import graphql.QueryVariables
import app.handlers.MultiRouteHub
import ids.UuidStrings
import io.reactivex.Single
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.w0
import lambdas.FlagMapper
import lazyvalues.LazyValue
import legacysheet.LegacySheetConfig
import app.dispatch5.LegacySheetState
import mappers.PropertiesMapper
import notify.TableNotifier
import registry.ActiveTrackers
import serialization.RecordSerializer
import gift.ExpandedStateAction
import sheets.DialogHandle
import app.compose.ExpandedValue
import app.compose.ModalSheetState
import sheets.SheetCommand
import sqlcache.RecordDatabase
import sqldriver.StatementRunner
import sqlqueries.RecordQueries
import storedevents.StoredEvent
import app.tasks2.SuspendTaskLambda
import app.tracking.model.AdProperties
import tracking.TrackerCreators
import tracking.VideoDetails
import app.tracking.model.ViewId
import transactions.TransactionRunner
import app.bugs2.Density
import videoads.AdEventStore
import videoads.AdEventTracker
import app.sources.AdSource
import videoads.AdViewHandle
import videoads.CurrentTime
import app.sources.VideoEventMessage
import workapi.ForegroundDetails
import workapi.WorkLog
import workforeground.ForegroundIntents
import workkeys.WorkIds
import workrunner.WorkProcessor
import workrunner.WorkRunner
import workutil.ForegroundUpdater
import workutil.WakeLocks

/** Runs one of several captured actions; [a] selects which one. */
class h_2 : Function0<Any?> {
    /**
     * Selects the branch in invoke. Values 0 through 12 pick the numbered cases, and any other
     * value falls to the ad-tracking else branch, including the 13 set by the ad constructor.
     */
    val a: Int
    /**
     * b, c_3, d and e are captured values in slot order. Their meaning and required type depend on
     * a, as read at the top of each invoke branch.
     */
    val b: Any?
    val c_3: Any?
    val d: Any?
    val e: Any?
    constructor(properties: EventProperties?, source: AdSource, details: VideoDetails?, time: Long, adProperties: AdProperties?) {
        a = 13
        b = properties
        c_3 = source
        d = details
        e = adProperties
    }
    /**
     * General form: kind becomes a and the four values fill b, c_3, d and e in order. Nothing ties
     * kind to the value types, so a mismatch only surfaces when invoke casts.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        a = kind
        b = first
        c_3 = second
        d = third
        e = fourth
    }
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (a) {
            0 -> {
                return GapComposer.f(
                    b as GapComposer,
                    c_3 as ChangeList,
                    d as SlotReader,
                    e as MovableContentStateReference
                )
            }
            1 -> {
                val scope = b as CoroutineScope
                val onStart = c_3 as Function1<Any?, Any?>
                val onEmpty = d as Function1<Any?, Any?>
                val command = e as SheetCommand
                // The sheet command is launched first, and then onStart and onEmpty are called in
                // that order within the same call.
                CoroutineLauncher.launch(scope, null, null, ActionFunction(command, null, 1), 3)
                onStart.invoke(StartEvent.INSTANCE)
                onEmpty.invoke(EmptyValue.INSTANCE)
                return Unit
            }
            2 -> {
                val newValue = b
                val state = c_3 as MutableState<Any?>
                val onValue = d as Function1<Any?, Any?>
                val pending = e as MutableState<Boolean>
                state.value = newValue
                // Reads state.value back after writing instead of using newValue, so onValue
                // receives whatever the state now holds. A null value skips the callback but still
                // clears pending.
                val current = state.value
                if (current != null) {
                    onValue.invoke(current)
                }
                pending.value = false
                return Unit
            }
            3 -> {
                val config = b as LegacySheetConfig
                val density = c_3 as Density
                val onChange = d as Function1<Any?, Any?>
                val swipeState = e as SwipeDismissState
                // Builds a fresh state from the four captured inputs on every call; nothing is
                // cached here.
                return LegacySheetState(config, density, onChange, swipeState)
            }
            4 -> {
                val updater = b as ForegroundUpdater
                val workId = c_3 as UUID
                val foregroundDetails = d as ForegroundDetails
                val applicationContext = e as Context
                // The spec store is looked up by the string form of the work UUID, and the same
                // string keys the processor maps below.
                val id = workId.toString()
                val workRecord = updater.specStore.find(id)
                // A missing record, or one already in a finished state, means the worker has
                // completed, so the promotion is refused with an exception before any state
                // changes.
                if (workRecord == null || workRecord.state.isFinished()) {
                    throw IllegalStateException(
                        "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                    )
                }
                val processor = updater.processor
                // Holding the processor lock makes the move from pendingWork to foregroundWork,
                // and the wake-lock setup, a single step for other code that takes the same lock.
                synchronized(processor.lock) {
                    WorkLog.get().info(WorkProcessor.TAG, "Moving WorkSpec (" + id + ") to the foreground")
                    // If the id is not in pendingWork, nothing is moved and no foreground service
                    // is started from this block. The notify intent below is still sent.
                    val runner = processor.pendingWork.remove(id) as WorkRunner?
                    if (runner != null) {
                        // At most one wake lock is created for the processor; later promotions
                        // reuse it while the field is non-null.
                        if (processor.wakeLock == null) {
                            val wakeLock = WakeLocks.newWakeLock(processor.context, "ProcessorForegroundLck")
                            processor.wakeLock = wakeLock
                            wakeLock.acquire()
                        }
                        processor.foregroundWork.put(id, runner)
                        val intent = ForegroundIntents.startIntent(
                            processor.context,
                            WorkIds.idOf(runner.record),
                            foregroundDetails
                        )
                        // The start intent is built from the runner's own record id and the
                        // requested foreground details.
                        processor.context.startForegroundService(intent)
                    }
                }
                // The spec id and generation for the notify intent come from the stored record
                // looked up above, not from the runner.
                val generationalId = WorkIds.idOf(workRecord)
                val tag = ForegroundIntents.TAG
                val intent = Intent(applicationContext, SystemForegroundService::class.java)
                intent.setAction("ACTION_NOTIFY")
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundDetails.notificationId)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundDetails.serviceType)
                intent.putExtra("KEY_NOTIFICATION", foregroundDetails.notification)
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
                intent.putExtra("KEY_GENERATION", generationalId.generation)
                // Sent through the application context whether or not a runner was moved; this
                // branch returns null rather than Unit.
                applicationContext.startService(intent)
                return null
            }
            5 -> {
                val scope = b as CoroutineScope
                val clipboard = c_3 as Clipboard
                val text = d as String
                val label = e as String
                // The clipboard, text and label are handed to the launched block, and this branch
                // returns right after launching.
                CoroutineLauncher.launch(scope, null, null, ArticleSuspendBlock(clipboard, text, label, null, 21), 3)
                return Unit
            }
            6 -> {
                val sheetState = b as ModalSheetState
                val scope = c_3 as CoroutineScope
                val repository = d as ArticleEntityDao
                val onHidden = e as Function0<*>
                // Only an Expanded sheet whose anchors include PartiallyExpanded takes this path:
                // one coroutine gets the repository, another gets the sheet state, and onHidden is
                // not attached. Every other case launches a single sheet-state action and
                // registers onHidden as its completion callback.
                if (sheetState.currentValue() == ExpandedValue.Expanded) {
                    val anchors = sheetState.anchorState.anchors()
                    val partiallyExpanded = ExpandedValue.PartiallyExpanded
                    if (anchors.positions.containsKey(partiallyExpanded)) {
                        CoroutineLauncher.launch(scope, null, null, SuspendTaskLambda(repository, null, 12), 3)
                        CoroutineLauncher.launch(scope, null, null, ExpandedStateAction(sheetState, null, 9), 3)
                        return Unit
                    }
                }
                CoroutineLauncher.launch(scope, null, null, ExpandedStateAction(sheetState, null, 10), 3)
                    .onCompletion(ActionCallback(onHidden, 12))
                return Unit
            }
            7 -> {
                val onDismiss = b as Function0<*>?
                val dialog = c_3 as DialogHandle
                val scope = d as CoroutineScope
                val showing = e as MutableState<Boolean>
                // A provided onDismiss replaces the default handling entirely. Without one, the
                // dialog is dismissed in a coroutine and showing is cleared, but only when the
                // dialog is visible, so a hidden dialog with no callback is a no-op.
                if (onDismiss == null) {
                    if (dialog.isVisible()) {
                        CoroutineLauncher.launch(scope, null, null, DismissDialogCoroutine(dialog, null, 2), 3)
                        showing.value = false
                    }
                } else {
                    onDismiss.invoke()
                }
                return Unit
            }
            8 -> {
                val query = b as GraphQLQuery
                val hub = c_3 as MultiRouteHub
                val cacheHeaders = d as CacheHeaders
                val variables = e as QueryVariables
                // The cache holder is obtained from the hub's lazy value each time this branch
                // runs.
                val cache = (hub.cacheLazy as LazyValue).getValue() as CacheRecordHolder
                val resolver = hub.resolver as CacheResolver
                // Reading begins at the root record key, using the query's root selections and the
                // name of its root leaf type.
                val rootKey = CacheReference.ROOT.key
                val rootSelections = query.rootField().selections
                val rootTypename = query.rootField().type.leafType().name
                val reader = FieldNode(cache, rootKey, variables, resolver, cacheHeaders, rootSelections, rootTypename)
                val data = reader.data as LinkedHashMap<Any?, Any?>
                val pending = reader.pending as ArrayList<PendingRead>
                // Seeds the queue with the root at an empty path. Because data is keyed by path,
                // the root's fields end up under the empty list.
                pending.add(PendingRead(rootKey, emptyList<Any?>(), rootSelections, rootTypename))
                // Reads the cache breadth-first, one batch of pending records per pass.
                while (!pending.isEmpty()) {
                    val store = reader.store as TaggedDelegate
                    val keys = pending.map { it.key }
                    // All keys of one pass are loaded with a single store call; keys with no
                    // returned record are handled one by one below.
                    val loaded = store.loadRecords(keys, reader.headers as CacheHeaders) as Iterable<*>
                    val recordsByKey = loaded.associateBy { (it as CacheRecord).key }
                    // A snapshot is iterated because queueChildren adds to pending during the
                    // loop. Clearing first limits the next pass to just the children found in this
                    // one.
                    val batch = pending.toList()
                    pending.clear()
                    for (item in batch) {
                        val key = item.key
                        val path = item.path
                        var found: Any? = recordsByKey[key]
                        // Only the root may be absent, and it then becomes an empty record, so an
                        // empty cache still yields a root entry. Any other missing key aborts the
                        // whole read with MissingRecordException.
                        if (found == null) {
                            if (key != CacheReference.ROOT.key) {
                                throw MissingRecordException(key, null)
                            }
                            found = CacheRecord(item.key, emptyMap<String, Any?>())
                        }
                        val record = found as CacheRecord
                        // The stored __typename is passed to collectFields only when it is a
                        // String, alongside the expected type name, so the selected fields can
                        // depend on the concrete type.
                        val typename = record.get("__typename")
                        val fields: ArrayList<GraphField> =
                            FieldNode.collectFields(item.selections, item.typename, variables, typename as? String)
                        val entries = ArrayList<Pair<Any?, Any?>>()
                        for (field in fields) {
                            // Fields excluded by their conditions under the query variables are
                            // left out of the result, and their children are never queued.
                            val entry = if (Conditions.shouldSkip(variables.valueMap, field.conditions)) {
                                null
                            } else {
                                val fieldValue = (reader.resolver as CacheResolver)
                                    .resolve(field, variables, found as Map<String, Any?>, record.key)
                                // Child reads are keyed by the parent path plus the field's
                                // response name; for example, a field author read at the root gets
                                // the path [author].
                                reader.queueChildren(
                                    fieldValue,
                                    (path as Collection<Any?>) + field.responseName(),
                                    field.selections,
                                    field.type.leafType().name
                                )
                                Pair<Any?, Any?>(field.responseName(), fieldValue)
                            }
                            if (entry != null) {
                                entries.add(entry)
                            }
                        }
                        // Each record contributes one map from response name to resolved value,
                        // stored under its path. A later entry with the same path overwrites an
                        // earlier one.
                        data.put(path, entries.toMap())
                    }
                }
                return ResultHolder(data)
            }
            9 -> {
                val database = b as RecordDatabase
                val records = c_3 as Collection<CacheRecord>
                val changedKeysRef = d as w0
                val date = e as Long?
                val keys = records.map { it.key }
                // Existing rows for all incoming keys are fetched in one query and then indexed by
                // key.
                val existing = database.selectRecords(keys)
                val queries = database.storage.queries as RecordQueries
                val existingByKey = existing.associateBy { (it as CacheRecord).key }
                val changedKeys = ArrayList<String>()
                // New records are inserted, known ones merged; the changed field keys are collected.
                for (record in records) {
                    val previous = existingByKey.get(record.key) as CacheRecord?
                    val recordChanges: Set<String>
                    if (previous == null) {
                        // When date is given, the new record gets a map giving every field that
                        // date; for example, fields a and b with date 5 give {a=5, b=5}. A null
                        // date inserts the record unchanged.
                        val inserted = if (date == null) {
                            record
                        } else {
                            CacheRecord(record.key, record.fields, record.fields.mapValues { date })
                        }
                        val key = inserted.key
                        val serialized = RecordSerializer.serialize(inserted)
                        (queries.driver as StatementRunner).execute(
                            -1927383395,
                            "INSERT INTO records (key, record) VALUES (?,?)",
                            StatementBinder(key, serialized, 5)
                        )
                        // Observers are notified after each inserted row, not once per batch.
                        queries.notifyQueries(-1927383395, TableNotifier(29))
                        // For a new record every field counts as changed and is reported as
                        // key.field; for example, key k with fields x and y gives k.x and k.y.
                        recordChanges = record.fields.keys.map { record.key + "." + it }.toSet()
                    } else {
                        // merge yields the combined record and its set of changed field keys. The
                        // row is rewritten only when the merged record has at least one field, but
                        // its changes are collected either way.
                        val mergeResult = previous.merge(record, date)
                        val merged = mergeResult.component1() as CacheRecord
                        recordChanges = mergeResult.component2() as Set<String>
                        if (!merged.fields.isEmpty()) {
                            val serialized = RecordSerializer.serialize(merged)
                            val key = merged.key
                            (queries.driver as StatementRunner).execute(
                                -1582437203,
                                "UPDATE records SET record=? WHERE key=?",
                                StatementBinder(serialized, key, 4)
                            )
                            queries.notifyQueries(-1582437203, TableNotifier(27))
                        }
                    }
                    changedKeys.addAll(recordChanges)
                }
                // The union of all changes is published through the captured holder after the
                // loop; duplicate keys across records collapse in the set.
                changedKeysRef.a = changedKeys.toSet()
                return Unit
            }
            10 -> {
                val sink = b as ReadableDatabase
                val rows = c_3 as List<StoredEvent>?
                val userId = e as String
                // A null rows list fails here with NullPointerException. Each row becomes an Event
                // carrying userId, with its time rendered as a date string by DateAdapter.
                val events = rows!!.map { row ->
                    Event(row.name, row.properties, DateAdapter.toDateString(row.time), userId, row.referenceId)
                }
                // All converted events are inserted in a single call.
                sink.insertEvents(events)
                return Unit
            }
            11 -> {
                val firstKey = b
                val state = c_3 as KeyedState
                val secondKey = d
                val factory = e as ContentFactory
                // Content is rebuilt only when either key differs, so repeated calls with the same
                // pair leave state untouched. On a change, new content is created, a refresh is
                // requested, and the state is marked not ready and dirty.
                if (firstKey != state.firstKey || secondKey != state.secondKey) {
                    state.firstKey = firstKey
                    state.secondKey = secondKey
                    state.content = KeyedContent(factory, state.context, firstKey, secondKey, null)
                    state.refresh.requested.value = true
                    state.isReady = false
                    state.isDirty = true
                }
                return Unit
            }
            12 -> {
                val store = b as AdEventStore
                val name = c_3 as String
                val count = d as Int?
                val date = e as Date
                val func = ComposeLambda(store, name, count, date, 26)
                // The name, count and date are captured in a lambda that TransactionRunner.run
                // executes against the store.
                TransactionRunner.run(store, func)
                return Unit
            }
            else -> {
                val properties = b as EventProperties?
                val source = c_3 as AdSource
                val details = d as VideoDetails?
                val adProperties = e as AdProperties?
                val builder = properties?.toBuilder() ?: EventProperties.Builder()
                val now = DateTimeValue.now(TimeZoneSource.current())
                val formatter = EventProperties.LOCAL_TIME_DATE_FORMATTER
                Preconditions.requireNonNull(formatter, "formatter")
                val localTimeProperties = builder.with("local_time", formatter.format(now)).build()
                // A new random view id is made on every invocation and shared by the ad context,
                // the tracker and the sent message.
                val viewIdValue = UuidStrings.randomUuidString("toString(...)")
                val viewId = ViewId(viewIdValue)
                val adContext = source.adContext
                adContext.setViewId(viewIdValue)
                // The video id, title and source are set to null when details is null.
                adContext.setVideoId(details?.id)
                adContext.setTitle(details?.title)
                adContext.setSource(details?.source)
                val handle = AdViewHandle()
                val clientContextProvider = source.clientContextProvider
                val eventSender = source.eventSender
                val eventTracker = AdEventTracker(eventSender)
                val configSource = source.configSource
                val currentTimeFunction = CurrentTime.INSTANCE
                val scopedTrackerCreator = TrackerCreators.DEFAULT
                // The tracker inputs use a fixed visibility of true and a start time of 0.
                val visible = Single.just(true)
                val startTime = Single.just(0L)
                val configUpdates = configSource.updates
                val flagMapper = FlagMapper(24)
                // Falls back to false when no configuration arrives within 500 ms.
                val enabled = configUpdates.map(FunctionAdapter(flagMapper, 10))
                    .timeout(500L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.e_2.b)
                    .onErrorReturnItem(false)
                    .first(false)
                val clientInfo = clientContextProvider.clientInfo()
                // The tracker receives three event names, the client info, the view id and the ad
                // properties combined with the local-time properties.
                scopedTrackerCreator.invoke(
                    visible,
                    startTime,
                    enabled,
                    "VideoAdView",
                    "VideoAdEngagement",
                    "VideoAdCompletion",
                    clientInfo,
                    eventTracker,
                    viewId,
                    EventProperties.e(
                        if (adProperties != null) PropertiesMapper.toEventProperties(adProperties) else null,
                        localTimeProperties
                    ),
                    currentTimeFunction
                )
                EventProperties.e(
                    if (adProperties != null) PropertiesMapper.toEventProperties(adProperties) else null,
                    localTimeProperties
                )
                // The message sent on the channel combines the ad properties with the original
                // properties, not with the local-time ones.
                val messageProperties = EventProperties.e(
                    if (adProperties != null) PropertiesMapper.toEventProperties(adProperties) else null,
                    properties
                )
                MessageChannel.send(source.messages, VideoEventMessage(viewId, messageProperties, 0))
                // The source is registered as active, and a newly created AdViewHandle is returned
                // to the caller.
                ActiveTrackers.register(source)
                return handle
            }
        }
    }
}
