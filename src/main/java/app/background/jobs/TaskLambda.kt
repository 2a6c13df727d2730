/*
 * Runs about thirty unrelated coroutine bodies from one SuspendLambda subclass, with kind choosing
 * the body. The bodies cover history database writes, filter-rule sync, flow and LiveData
 * bridging, gesture, marquee, pager and wheel-scroll handling, ad targeting fetches and a
 * constraint timeout. A caller builds an instance holding its inputs, and invoke copies it through
 * create and runs invokeSuspend on the copy. Each body is a state machine: label records where to
 * resume, and capture and target carry the body's inputs across suspensions. Every suspending call
 * starts through suspending with this instance as its continuation, so a COROUTINE_SUSPENDED
 * result goes straight up and the later resume re-enters invokeSuspend at the stored label. Some
 * kinds build others, such as kind 3 running kind 2 and kind 5 running kind 4 inside a database
 * transaction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.background.jobs

import adcache.AdTargetingEntry
import ads.WelsaNixManager
import actions.ActionEvent
import actions.EventReducer
import actions.ResultEvent
import androidx.compose.foundation.FixedMotionDurationScale
import androidx.compose.foundation.MarqueeModifierNode
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.State
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.LiveDataScopeImpl
import calendar.CalendarItem
import calendars.SelectedCalendar
import cleanup.RemoveListenerAction
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.network.model.ads.WelsaNixResponse
import com.urbanairship.UALog
import common.Associated
import common.FilterRules
import common.LoadEntriesBlock
import common.MarqueeLoop
import common.StateCollector
import common.SyncLogMessage
import common.UpdateCallback
import constraints.ConstraintLogTags
import constraints.ConstraintsUnmet
import constraints.NetworkConstraintWatcher
import content.ContentState
import controllers.WorkController
import converters.Converters
import database.DatabaseCalls
import drag.GestureDeltaHandler
import drag.GestureEndHandler
import drag.GestureEventHandler
import drag.GestureLoop
import drag.GestureStartHandler
import app.layout.motion.ZoomableNode
import dragging.DragBlock
import app.content.cache.BrirarixHistoryEntity
import environment.EnvironmentConfig
import app.components.MultiRoleComponent
import flags.FeatureFlagStore
import handlers.ContentHandler
import app.sync.model.AudioProgressHistory
import app.sync.model.WatchProgressHistory
import historydb.ExistsQuery
import historydb.FlagsUpdateStatement
import historydb.HistoryDao
import historydb.HistoryStatement
import historydb.ProgressUpdateStatement
import insider.InsiderEvent
import links.LinkFactory
import listeners.ProducerListener
import logging.Logging
import pager.PagerCallbacks
import pointer.PointerScope
import remotedata.EntryActive
import remotedata.EntryPending
import remotedata.EntryRemoved
import remotedata.RemoteEntry
import runners.LiveDataBlockRunner
import screens.ForYouPage
import screens.PuwiloHistory
import scrolling.DragStateHolder
import scrolling.GestureLoops
import scrolling.ScrollTargetOwner
import scrolling.WheelEvent
import scrolling.WheelScrollDefaults
import scrolling.WheelScrollLogic
import sessions.UploadRequest
import support.InsiderReporter
import sync.HistoryFlagsUpdate
import app.sync.BrirarixHistorySync
import uploads.BatchUploadState
import utils.AppUtils
import work.BackgroundWorkScheduler
import work.WorkProcessor
import worklog.WorkLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Several coroutine bodies sharing one class; [kind] picks the body that runs.
class TaskLambda(
    capture: Any?,
    target: Any?,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // Resume point of the state machine; kind 21 keeps its page index here instead.
    var label: Int = 0
    /**
     * First input of the body. Several kinds replace it in create with the argument given to
     * invoke, and many bodies set it to null before their last suspension, which releases that
     * reference while they wait.
     */
    var capture: Any? = capture
    /**
     * Second input, fixed for the life of the instance; create passes it unchanged into each copy.
     */
    val target: Any? = target

    /**
     * Kind 21 keeps its page index in label, so its body has no resume states. create passes label
     * back through this constructor so each copy keeps the index.
     */
    constructor(
        pageIndex: Int,
        callbacks: PagerCallbacks,
        currentPage: State<*>,
        completion: Continuation<Any?>?
    ) : this(callbacks, currentPage, completion, 21) {
        label = pageIndex
    }

    /**
     * Kind 8 needs only the rules. capture starts null and later holds the kept id list across the
     * entryStore suspension.
     */
    constructor(rules: FilterRules, completion: Continuation<Any?>?) : this(null, rules, completion, 8)

    /**
     * Kind 18 reverses the usual order: the value to publish goes into capture and the LiveData
     * scope into target.
     */
    constructor(
        liveDataScope: LiveDataScopeImpl<*>,
        value: Any?,
        completion: Continuation<Any?>?
    ) : this(value, liveDataScope, completion, 18)

    /**
     * Kind 27 keeps the drag state holder as capture and the block to run under its mutex as
     * target.
     */
    constructor(
        holder: DragStateHolder,
        block: DragBlock,
        completion: Continuation<Any?>?
    ) : this(holder, block, completion, 27)

    /**
     * Used for kinds whose capture is either filled later by create from the invoke argument or
     * not used at all.
     */
    constructor(target: Any?, completion: Continuation<Any?>?, kind: Int) : this(null, target, completion, kind)

    /**
     * Builds a fresh instance of the same kind for every start, so one template can be invoked
     * many times without the copies sharing label state. Kinds whose body needs the invoke
     * argument (a collector, dao, producer, pointer scope, coroutine scope or LiveData scope)
     * receive value into capture. The other kinds ignore value and copy both of their inputs. The
     * casts also check the inputs: an input of the wrong type fails here with ClassCastException
     * before any body code runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created = when (kind) {
            // value is the FlowCollector that receives the selected calendars.
            0 -> TaskLambda(target as DiagnosticSnapshot, continuation, 0).also { it.capture = value }
            1 -> TaskLambda(capture as BrirarixHistorySync, target as String, continuation, 1)
            // value becomes the HistoryDao that the body reads from capture. When kind 3 runs this
            // body, that value comes from the dao's transaction.
            2 -> TaskLambda(target as AudioProgressHistory, continuation, 2).also { it.capture = value }
            3 -> TaskLambda(capture as BrirarixHistorySync, target as AudioProgressHistory, continuation, 3)
            4 -> TaskLambda(target as WatchProgressHistory, continuation, 4).also { it.capture = value }
            5 -> TaskLambda(capture as BrirarixHistorySync, target as WatchProgressHistory, continuation, 5)
            6 -> TaskLambda(capture as BrirarixHistorySync, target as HistoryFlagsUpdate, continuation, 6)
            7 -> TaskLambda(capture as FilterRules, target as Associated, continuation, 7)
            8 -> TaskLambda(target as FilterRules, continuation)
            // value is the ProducerScope that the component listener forwards to.
            9 -> TaskLambda(target as MultiRoleComponent, continuation, 9).also { it.capture = value }
            10 -> TaskLambda(capture as InsiderReporter, target as InsiderEvent, continuation, 10)
            // value is the PointerScope the gesture loop runs in.
            11 -> TaskLambda(target as ZoomableNode, continuation, 11).also { it.capture = value }
            12 -> TaskLambda(capture as EventReducer, target as ActionEvent, continuation, 12)
            13 -> TaskLambda(capture as EventReducer, target as ResultEvent, continuation, 13)
            14 -> TaskLambda(capture as Job?, target as MarqueeModifierNode, continuation, 14)
            // value is the CoroutineScope whose context the new LiveData scope uses.
            15 -> TaskLambda(target as LiveDataBlockRunner, continuation, 15).also { it.capture = value }
            16 -> TaskLambda(capture as Flow<*>, target as ProducerScope<*>, continuation, 16)
            // value is the LiveData scope that receives each shared-flow element.
            17 -> TaskLambda(target as SharedFlow<*>, continuation, 17).also { it.capture = value }
            // Kind 18 ignores value and keeps the value it was built with as capture.
            18 -> TaskLambda(target as LiveDataScopeImpl<*>, capture, continuation)
            19 -> TaskLambda(capture as StateFlow<*>, target as PuwiloHistory, continuation, 19)
            20 -> TaskLambda(capture as Flow<*>, target as ForYouPage, continuation, 20)
            // The page index travels in label, so it must go through the dedicated constructor
            // rather than the generic one.
            21 -> TaskLambda(label, capture as PagerCallbacks, target as State<*>, continuation)
            22 -> TaskLambda(capture as BatchUploadState, target as UploadRequest, continuation, 22)
            23 -> TaskLambda(capture as WorkController, target as BackgroundWorkScheduler, continuation, 23)
            24 -> TaskLambda(capture as ContentState, target as ContentHandler, continuation, 24)
            25 -> TaskLambda(capture as NetworkConstraintWatcher, target as ProducerScope<*>, continuation, 25)
            26 -> TaskLambda(capture as WelsaNixManager, target as String, continuation, 26)
            27 -> TaskLambda(capture as DragStateHolder, target as DragBlock, continuation)
            // value is the CoroutineScope whose activity ends the wheel-event loop.
            28 -> TaskLambda(target as WheelScrollLogic, continuation, 28).also { it.capture = value }
            else -> TaskLambda(capture as ScrollTargetOwner, target as Function2<*, *, *>, continuation, 29)
        }
        return created as Continuation<Unit>
    }

    /**
     * p1 is the argument handed to create and p2 is the caller's continuation. The copy runs from
     * label 0 with a Unit result, and whatever the first step returns goes back to the caller,
     * either COROUTINE_SUSPENDED or the finished value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as Continuation<*>) as TaskLambda
        if (kind == 19) {
            // This body never returns a value
            lambda.invokeSuspend(Result.success(Unit))
            // For kind 19 the caller always sees a suspended start, even if the first step
            // returned without suspending.
            return COROUTINE_SUSPENDED
        }
        return lambda.invokeSuspend(Result.success(Unit))
    }

    /**
     * Entry point for the first run and for every resume. result holds the value or failure of the
     * call that suspended, and getOrThrow rethrows a failure inside the body so that the body's
     * own try blocks see it. A label outside a body's known states means resume reached an
     * instance that was never started through invoke, which is reported with RESUME_ERROR.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = capture as FlowCollector<Any?>
                        // Calendars are loaded synchronously from the snapshot's source, before
                        // anything suspends.
                        val calendars = (target as DiagnosticSnapshot).source.loadCalendars()
                        // One main calendar per account, in the order the accounts first appear
                        val selected = calendars
                            .groupBy { (it as CalendarItem).accountName }
                            .values
                            .mapNotNull { AppUtils.selectPrimary(it) }
                            .map { SelectedCalendar(it.id, it.name, it.accountName) }
                        // selected.size counts the accounts that have a primary calendar. For
                        // calendars from accounts A, B, A where selectPrimary returns null for B's
                        // group, one calendar is logged and emitted.
                        Logging.logger.debug("CalendarRepo \u00b7 selected %d main calendars", selected.size)
                        // capture is cleared before emitting, and the collector stays reachable
                        // through the local.
                        capture = null
                        label = 1
                        // label is set to 1 before the call so that a later resume lands in the
                        // branch that only checks the emit result.
                        if (suspending { collector.emit(selected) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dao = (capture as BrirarixHistorySync).dao
                        val id = target as String
                        label = 1
                        val done = suspending {
                            // Runs HistoryStatement for the id through the database with the same
                            // flag pair that the other write statements in this file use. The 26
                            // is passed on as given.
                            DatabaseCalls.runSuspending(dao.database, false, true, HistoryStatement(id, 26))
                        }
                        if (done === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            2 -> {
                // Inserts or updates one audio progress record. A check by id and parent id
                // chooses between updating the progress in place and inserting a new row. Label 1
                // resumes after the check, and labels 2 and 3 resume after the update or the
                // insert.
                val progress = target as AudioProgressHistory
                val dao: HistoryDao
                val exists: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        dao = capture as HistoryDao
                        val id = progress.id
                        val parentId = progress.parentId
                        // The dao is written back into capture because the code after the
                        // existence check still needs it when the check resumes.
                        capture = dao
                        label = 1
                        exists = suspending {
                            DatabaseCalls.runSuspending(dao.database, true, false, ExistsQuery(id, parentId, 12))
                        }
                        if (exists === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        dao = capture as HistoryDao
                        result.getOrThrow()
                        exists = result.getOrThrow()
                    }
                    2, 3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // exists is either the check's direct return or, after a resume, the value taken
                // from result.
                if (exists as Boolean) {
                    val id = progress.id
                    val parentId = progress.parentId
                    // Milliseconds become seconds as a Double: positionMs 90500 gives 90.5 and
                    // durationMs 180000 gives 180.0.
                    val position = progress.positionMs.toLong() / 1000.0
                    val duration = progress.durationMs.toLong() / 1000.0
                    val finished = progress.finished
                    val metadata = Converters.toStoredValue(progress.metadata)
                    capture = null
                    label = 2
                    // The update stamps the current wall-clock time. The insert branch below keeps
                    // progress.timestamp instead, and only the insert writes the title.
                    val now = System.currentTimeMillis()
                    val done = suspending {
                        DatabaseCalls.runSuspending(
                            dao.database, false, true,
                            ProgressUpdateStatement(position, duration, now, finished, metadata, id, parentId)
                        )
                    }
                    if (done === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    val id = progress.id
                    val parentId = progress.parentId
                    val title = progress.title
                    val metadata = Converters.toStoredValue(progress.metadata)
                    val position: Double? = progress.positionMs.toLong() / 1000.0
                    val duration: Double? = progress.durationMs.toLong() / 1000.0
                    val type = progress.type
                    val finished = progress.finished
                    val timestamp = progress.timestamp
                    // New rows are marked SYNCED, with null in the sixth slot and false in both
                    // boolean slots after type.
                    val entity = BrirarixHistoryEntity(
                        id, parentId, title, finished, position, null, duration, type,
                        false, false, timestamp, "SYNCED", metadata
                    )
                    capture = null
                    label = 3
                    if (suspending { dao.insert(entity) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dao = (capture as BrirarixHistorySync).dao
                        // Builds a kind-2 body with no capture and runs it through
                        // withTransaction. That body expects the transaction to invoke it with the
                        // HistoryDao as its argument, so the existence check and the write happen
                        // in one transaction.
                        val block = TaskLambda(target as AudioProgressHistory, null, 2)
                        label = 1
                        if (suspending { dao.withTransaction(block) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            4 -> {
                // Inserts or updates video progress, using findById rather than a query statement.
                // An existing row of type video gets its position, duration and title updated;
                // otherwise a new video row is inserted.
                val video = target as WatchProgressHistory
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dao = capture as HistoryDao
                        val id = video.id
                        val duration = video.durationMs
                        val position = video.positionMs
                        val existing = dao.findById(id)
                        // A row with the same id but a different type falls into the insert
                        // branch. A null existing row does too.
                        if (existing != null && existing.type == "video") {
                            val videoId = video.id
                            val positionSeconds = position.toLong() / 1000.0
                            val durationSeconds: Double? = duration.toLong() / 1000.0
                            val title = video.title
                            capture = null
                            label = 1
                            val done = suspending {
                                dao.updateVideoProgress(videoId, positionSeconds, durationSeconds, title)
                            }
                            if (done === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            val positionSeconds: Double? = position.toLong() / 1000.0
                            val videoId = video.id
                            val metadata = Converters.toStoredValue(video.metadata)
                            val durationSeconds: Double? = duration.toLong() / 1000.0
                            val timestamp = video.timestamp
                            val title = video.title
                            // Position is written into both the fifth and sixth slots, where the
                            // audio insert puts null in the sixth, and the parent id is null.
                            val entity = BrirarixHistoryEntity(
                                videoId, null, title, false, positionSeconds, positionSeconds, durationSeconds,
                                "video", false, false, timestamp, "SYNCED", metadata
                            )
                            capture = null
                            label = 2
                            if (suspending { dao.insert(entity) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    // Both write paths finish here with nothing further to do.
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dao = (capture as BrirarixHistorySync).dao
                        // Same pattern as kind 3: the kind-4 body gets its HistoryDao from the
                        // transaction that invokes it.
                        val block = TaskLambda(target as WatchProgressHistory, null, 4)
                        label = 1
                        if (suspending { dao.withTransaction(block) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            6 -> {
                // Holds the affected-row count from the flags statement, taken either directly or
                // from result after a resume.
                val rows: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dao = (capture as BrirarixHistorySync).dao
                        val update = target as HistoryFlagsUpdate
                        val id = update.id
                        val timestamp = update.timestamp
                        val isRead = update.isRead
                        val isSaved = update.isSaved
                        // The state is converted to its stored form before the statement is built.
                        val state = Converters.toStoredFlags(update.state)
                        label = 1
                        rows = suspending {
                            DatabaseCalls.runSuspending(
                                dao.database, false, true,
                                FlagsUpdateStatement(timestamp, state, id, isRead, isSaved)
                            )
                        }
                        if (rows === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> rows = result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // Returns true only if at least one row changed. An id with no stored row gives 0
                // rows and therefore false.
                return (rows as Number).toInt() > 0
            }
            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val rules = capture as FilterRules
                        val id = (target as Associated).info.id
                        // UpdateCallback is built over the same rules. The 2 is passed on as
                        // given, and the body ends when applyUpdate does.
                        val callback = UpdateCallback(rules, 2)
                        label = 1
                        if (suspending { rules.applyUpdate(id, callback) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            8 -> {
                // Full sync of the filter rules, run in this order: prepareSync, load the remote
                // entries on the io context, keep the active ids, push them to entryStore, then to
                // entryCache, then call completeSync. Labels 1 to 5 mark the point after each
                // step. resumedAt is read once, so the chain of resumedAt <= n checks skips the
                // steps already done and runs the rest in order.
                val rules = target as FilterRules
                val resumedAt = label
                var loaded: Any? = null
                var ids: List<String> = emptyList()
                when (resumedAt) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (suspending { rules.prepareSync() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1, 4 -> result.getOrThrow()
                    2 -> loaded = result.getOrThrow()
                    3 -> {
                        // The kept ids were parked in capture before store.syncIds suspended, and
                        // they are restored here for the cache step.
                        ids = capture as List<String>
                        result.getOrThrow()
                    }
                    5 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // For example, resuming at label 2 skips the prepare and load steps, filters the
                // loaded entries and continues from there.
                if (resumedAt <= 1) {
                    UALog.d(null, SyncLogMessage(0, 4))
                    label = 2
                    // withContext moves the load onto rules.ioContext, and the result is the list
                    // of remote entries.
                    loaded = suspending { withContext(rules.ioContext, LoadEntriesBlock(rules, null, 0)) }
                    if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                if (resumedAt <= 2) {
                    // Only entries in the active state keep their ids
                    val keptIds = ArrayList<String>()
                    for (entry in loaded as Iterable<RemoteEntry>) {
                        // Entries with statuses active a, pending b, removed c and active d keep
                        // [a, d]. Any other status type throws NoWhenBranchMatchedException.
                        val id = when (entry.status) {
                            is EntryActive -> entry.id
                            is EntryPending, is EntryRemoved -> null
                            else -> throw NoWhenBranchMatchedException()
                        }
                        if (id != null) {
                            keptIds.add(id)
                        }
                    }
                    val store = rules.entryStore
                    capture = keptIds
                    label = 3
                    // If syncIds completes without suspending, execution continues here and ids is
                    // set so the cache step below uses the same list.
                    if (suspending { store.syncIds(keptIds) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    ids = keptIds
                }
                if (resumedAt <= 3) {
                    val entryCache = rules.entryCache
                    val keptIds = ids
                    // capture is cleared because the ids are no longer needed after the cache step
                    // starts.
                    capture = null
                    label = 4
                    if (suspending { entryCache.syncIds(keptIds) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // completeSync always runs last, whichever resume point led here.
                label = 5
                if (suspending { rules.completeSync() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            9 -> {
                val component = target as MultiRoleComponent
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val producer = capture as ProducerScope<Any?>
                        // The listener forwards component callbacks into the producer. awaitClose
                        // keeps the body suspended until the channel closes and then runs
                        // removeListener, which takes the listener off the component.
                        val listener = ProducerListener(producer, 0)
                        component.addListener(listener)
                        val removeListener = RemoveListenerAction(7, component, listener)
                        label = 1
                        // Because awaitClose suspends until the channel closes, the listener stays
                        // attached for exactly as long as the channel is open.
                        if (suspending { producer.awaitClose(removeListener) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val linkFactory = (capture as InsiderReporter).linkFactory as LinkFactory
                        val event = target as InsiderEvent
                        // Builds the event description and appends a URL line when the slug has
                        // text. For example, slug " /abc " trims to "/abc", loses its leading
                        // slash and yields baseUrl + "/insider/abc". A null or blank slug leaves
                        // the description unchanged.
                        var description = event.eventDescription
                        val slug = event.slug
                        label = 1
                        var url: String? = null
                        if (slug != null) {
                            var trimmed: String? = slug.trim()
                            if (trimmed != null) {
                                if (trimmed.isBlank()) {
                                    trimmed = null
                                }
                                if (trimmed != null) {
                                    val baseUrl = (linkFactory.environment as EnvironmentConfig).baseUrl()
                                    url = baseUrl + "/" + ("insider/" + trimmed.trimStart('/'))
                                }
                            }
                        }
                        if (url != null && !url.isBlank()) {
                            // Trailing whitespace is removed from the description before the URL
                            // line is added.
                            description = description.trimEnd() + "\nURL: " + url
                        }
                        // The description is returned directly, because nothing in this branch
                        // suspends.
                        return description
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }
            11 -> {
                val node = target as ZoomableNode
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val pointerScope = capture as PointerScope
                        val onDelta = node.onDelta
                        val awaitTouchSlop = node.awaitTouchSlop
                        // Each handler is built over the node, with the second argument passed as
                        // given. forEachGesture receives the pointer scope and one GestureLoop
                        // that holds all the handlers plus the node's onDelta and awaitTouchSlop.
                        // The body ends only when that call does.
                        val startHandler = GestureStartHandler(node, 0)
                        val endHandler = GestureEndHandler(node, 0)
                        val firstEventHandler = GestureEventHandler(node, 0)
                        val secondEventHandler = GestureEventHandler(node, 1)
                        val deltaHandler = GestureDeltaHandler(node, 1)
                        label = 1
                        val done = suspending {
                            GestureLoops.forEachGesture(
                                pointerScope,
                                GestureLoop(
                                    firstEventHandler, onDelta, deltaHandler, secondEventHandler,
                                    startHandler, endHandler, awaitTouchSlop, null
                                )
                            )
                        }
                        if (done === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            12 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val reducer = capture as EventReducer
                        val event = target as ActionEvent
                        label = 1
                        // Forwards the action event to the reducer and finishes when reduce does.
                        if (suspending { reducer.reduce(event) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            13 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val reducer = capture as EventReducer
                        val event = target as ResultEvent
                        label = 1
                        // Same as the action-event body, but for a result event.
                        if (suspending { reducer.reduce(event) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // If a previous marquee job exists, this run waits for it to finish and
                        // starts only after the previous one ends.
                        val previousJob = capture as Job?
                        if (previousJob != null) {
                            label = 1
                            if (suspending { previousJob.join() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val node = target as MarqueeModifierNode
                label = 2
                // With zero or negative iterations nothing animates and the body ends at once.
                // Otherwise MarqueeLoop runs under FixedMotionDurationScale, and label 2 resumes
                // when it ends.
                val animated = if (node.iterations <= 0) {
                    Unit
                } else {
                    suspending { withContext(FixedMotionDurationScale, MarqueeLoop(node, null, 6)) }
                }
                if (animated === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            15 -> {
                val runner = target as LiveDataBlockRunner
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = capture as CoroutineScope
                        // Creates a LiveData scope bound to the runner's CoroutineLiveData and
                        // this coroutine's context. The runner's block then runs with that scope
                        // as its receiver and this instance as its continuation.
                        val liveDataScope = LiveDataScopeImpl(
                            runner.liveData as CoroutineLiveData<Any?>,
                            scope.coroutineContext
                        )
                        val block = runner.block as TaskLambda
                        label = 1
                        // block.invoke goes through create, so the block runs as a fresh copy of
                        // its own kind.
                        if (block.invoke(liveDataScope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // onDone runs only after the block completes, whether it returned at once or
                    // resumed here. A failure from the block is rethrown first and skips onDone.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                (runner.onDone as Function0<*>).invoke()
                return Unit
            }
            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = capture as Flow<Any?>
                        val producer = target as ProducerScope<Any?>
                        label = 1
                        // Each flow element is sent into the producer. Because send suspends while
                        // the channel is full, a full channel also holds up collection.
                        if (suspending { flow.collect { producer.send(it) } } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            17 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Every value the shared flow emits is written to the live-data scope from
                        // create.
                        val liveDataScope = capture as LiveDataScopeImpl<Any?>
                        val flow = target as SharedFlow<Any?>
                        label = 1
                        // Collecting a shared flow never completes normally
                        suspending { flow.collect { liveDataScope.emit(it) } }
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }
            18 -> {
                val liveDataScope = target as LiveDataScopeImpl<Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val liveData = liveDataScope.target
                        label = 1
                        // clearSource is awaited first, and only then is capture written as the
                        // LiveData value.
                        if (suspending { liveData.clearSource() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // capture holds the value given to the kind-18 constructor and is the value
                // published.
                liveDataScope.target.value = capture
                return Unit
            }
            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = capture as StateFlow<Any?>
                        // Passes every StateFlow value to a StateCollector bound to the history
                        // screen. The 3 is passed on as given.
                        val collector = StateCollector(target as PuwiloHistory, 3)
                        label = 1
                        if (suspending { flow.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // Collecting a StateFlow does not finish normally, so this line is treated as
                // unreachable.
                throw KotlinNothingValueException()
            }
            20 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = capture as Flow<Any?>
                        // Same pattern for a plain Flow. A plain Flow can complete, so this body
                        // returns Unit when the flow ends.
                        val collector = StateCollector(target as ForYouPage, 4)
                        label = 1
                        if (suspending { flow.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            21 -> {
                result.getOrThrow()
                // Calls onPageReached only when the State's current value equals the stored page
                // index. For example, index 3 with state 3 fires the callback, and state 2 does
                // nothing. This body never suspends.
                if (label == ((target as State<*>).value as Number).toInt()) {
                    (capture as PagerCallbacks).onPageReached.invoke()
                }
                return Unit
            }
            22 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val service = (capture as BatchUploadState).sessionService
                        val request = target as UploadRequest
                        label = 1
                        // The upload's return is passed up unchanged. If it is
                        // COROUTINE_SUSPENDED, the resume at label 1 later returns the response
                        // from result.
                        return suspending { service.upload(request) }
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }
            23 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val processor = (capture as WorkController).processor as WorkProcessor
                        val scheduler = target as BackgroundWorkScheduler
                        label = 1
                        // Hands the scheduler to the controller's processor and finishes when
                        // processing does.
                        if (suspending { processor.process(scheduler) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            24 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val model = (capture as ContentState).model
                        // If the model is null, the body ends without calling the handler.
                        if (model != null) {
                            val handler = target as ContentHandler
                            label = 1
                            if (suspending { handler.handle(model) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            25 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Waits one second. If the coroutine is not cancelled first, the debug
                        // line is logged and ConstraintsUnmet is offered to the producer.
                        if (suspending { delay(1000L) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                WorkLogger.get().debug(
                    ConstraintLogTags.TAG,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                val producer = target as ProducerScope<Any?>
                // trySend does not suspend. If the channel is closed or full, the value is dropped
                // without an exception.
                producer.trySend(ConstraintsUnmet(7))
                return Unit
            }
            26 -> {
                // Fetches ad targeting for one ad unit path and caches it. The path is removed
                // from inFlight on every exit: flag off, success, logged failure, cancellation, or
                // a failure while logging.
                val manager = capture as WelsaNixManager
                val inFlight = manager.inFlight
                val adUnitPath = target as String
                if (label == 0) {
                    result.getOrThrow()
                } else if (label != 1) {
                    throw IllegalStateException(RESUME_ERROR)
                }
                try {
                    val response: Any?
                    if (label == 0) {
                        // The flag defaults to false, so when no value is stored the fetch is
                        // skipped.
                        if (!(manager.flags as FeatureFlagStore).isEnabled(RemoteConfigKey.ADS_DV_BFF_ENABLED, false)) {
                            val log = Logging.logger
                            log.tag("LISKOV_AD_MODULE")
                            log.debug("DV flag disabled, skipping fetch")
                            inFlight.remove(adUnitPath)
                            return Unit
                        }
                        val log = Logging.logger
                        log.tag("LISKOV_AD_MODULE")
                        log.debug("DV fetch start: %s", adUnitPath)
                        val api = manager.api
                        label = 1
                        response = suspending { api.getWelsaNix(adUnitPath) }
                        if (response === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } else {
                        // On resume the response is read from result. A failed call rethrows here,
                        // inside the try, so the handlers below still see it.
                        response = result.getOrThrow()
                    }
                    val data = (response as WelsaNixResponse).data
                    // Missing data or missing lists become empty, and blank strings are dropped:
                    // bsc ["x", " ", "y"] is cached as ["x", "y"].
                    val bsc = (data?.bsc ?: emptyList()).filter { !it.isBlank() }
                    val abs = (data?.abs ?: emptyList()).filter { !it.isBlank() }
                    // The cache entry is stamped with the time the fetch finished.
                    manager.cache.put(adUnitPath, AdTargetingEntry(bsc, abs, System.currentTimeMillis()))
                    val log = Logging.logger
                    log.tag("LISKOV_AD_MODULE")
                    log.debug("DV fetch success: %s (bsc=%d, abs=%d)", adUnitPath, bsc.size, abs.size)
                } catch (e: CancellationException) {
                    // The path is removed before the cancellation is rethrown, so the coroutine
                    // still ends as cancelled.
                    inFlight.remove(adUnitPath)
                    throw e
                } catch (e: Throwable) {
                    try {
                        val log = Logging.logger
                        log.tag("LISKOV_AD_MODULE")
                        log.error(e, "DV fetch failed: %s", adUnitPath)
                    } catch (logFailure: Throwable) {
                        inFlight.remove(adUnitPath)
                        throw logFailure
                    }
                }
                inFlight.remove(adUnitPath)
                return Unit
            }
            27 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val holder = capture as DragStateHolder
                        val mutex = holder.mutex
                        val dragScope = holder.dragScope
                        val priority = MutatePriority.UserInput
                        val block = target as DragBlock
                        label = 1
                        // The drag block runs through the holder's mutex and drag scope at
                        // UserInput priority, and the body ends when that mutation ends.
                        if (suspending { mutex.mutateWith(dragScope, priority, block) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            28 -> return receiveWheelEvents(result)
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Runs the block as a scroll on the owner's target at UserInput priority
                        // and ends when the scroll does.
                        val scrollTarget = (capture as ScrollTargetOwner).scrollTarget
                        val priority = MutatePriority.UserInput
                        val block = target as Function2<*, *, *>
                        label = 1
                        if (suspending { scrollTarget.scroll(priority, block) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
        }
    }

    // Receives wheel events while the scope is active and clears the receiving job when it stops.
    private fun receiveWheelEvents(result: Result<Any?>): Any? {
        // Runs a loop that dispatches the pending wheel event and then, while the scope is active,
        // receives the next one. Label 1 resumes with a received event and label 2 resumes after a
        // dispatch. The scope is saved in capture before each suspension because both resumes need
        // it.
        val logic = target as WheelScrollLogic
        val scope: CoroutineScope
        when (label) {
            0 -> {
                result.getOrThrow()
                scope = capture as CoroutineScope
            }
            1, 2 -> scope = capture as CoroutineScope
            else -> throw IllegalStateException(RESUME_ERROR)
        }
        try {
            var event: Any? = null
            var hasEvent = false
            if (label == 1) {
                // A received event is taken from result and marked pending, so the loop dispatches
                // it first.
                event = result.getOrThrow()
                hasEvent = true
            } else if (label == 2) {
                result.getOrThrow()
            }
            while (true) {
                if (hasEvent) {
                    val wheelEvent = event as WheelEvent
                    // Threshold and speed are converted from density-independent units to pixels
                    // using the current density, once for every event.
                    val threshold = with(logic.density) { WheelScrollDefaults.threshold.toPx() }
                    val speed = with(logic.density) { WheelScrollDefaults.speed.toPx() }
                    val scrollTarget = logic.scrollTarget
                    capture = scope
                    label = 2
                    val dispatched = suspending { logic.dispatch(scrollTarget, wheelEvent, threshold, speed) }
                    if (dispatched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // Activity is checked only between events. A scope cancelled while waiting in
                // receive leaves through the catch instead.
                if (!scope.coroutineContext.isActive) {
                    break
                }
                val events = logic.events
                capture = scope
                label = 1
                val received = suspending { events.receive() }
                if (received === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                event = received
                hasEvent = true
            }
        } catch (e: Throwable) {
            // receiveJob is cleared on both normal and thrown exits, so the logic never keeps
            // pointing at a finished job.
            logic.receiveJob = null
            throw e
        }
        logic.receiveJob = null
        return Unit
    }

    // Runs a suspending call with this lambda as its continuation.
    private fun suspending(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    private companion object {
        // Message used when a body is resumed at a label it never set.
        const val RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine"
    }
}
