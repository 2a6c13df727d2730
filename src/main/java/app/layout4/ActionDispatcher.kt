/*
 * Packs a kind code and two untyped slots into one object that can act as any of several callback
 * interfaces. Each interface method casts `first` and `second` to the types it needs, so an
 * instance works only through the interface that matches what it was built with. Only `execute`
 * reads `kind`, choosing between deleting stored events and recording dropped-event counts. The
 * other methods run a coroutine or collect a flow for an Rx emitter, write subtitle samples, pass
 * events to two listeners, react to message deletion and list refresh, and run a task on an
 * executor with a shared cancellation flag.
 */
package app.layout4

import apm.SessionsHandler
import blocks.CoroutineBlock
import callbacks.DispatchLambda
import cancellation.JobCancellable
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.pl_2
import com.urbanairship.messagecenter.ui.MessageCenterMessageFragment
import com.urbanairship.messagecenter.ui.view.MessageListView
import consumers.ValueConsumer
import coroutines.Builders
import coroutines.CoroutineContexts
import coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import coroutines.GlobalScope
import kotlinx.coroutines.Job
import cue.CueEncoder
import emitters.RxCoroutine
import events.Event
import events.EventListener
import eventstore.SQLiteEventStore
import executors.DirectExecutor
import executors.FlagTask
import kotlinx.coroutines.flow.Flow
import futures.Completer
import futures.Resolver
import handlers.ListEventHandler
import inbox.MessageCenterMessage
import io.reactivex.internal.operators.observable.y0_2
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import lambdas.IndexedSuspendBlock
import locator.ServiceLocator
import logging.ApmLogger
import messagelist.ListBinding
import messagelist.RefreshCallback
import messagelist.RefreshEvent
import metrics.DropReason
import refresh.RefreshListener
import runnables.CompleterTask
import subtitle.CuesWithTiming
import subtitle.Sample
import subtitle.SubtitleExtractor
import synchronization.CriticalSection

/**
 * Nothing but `execute` checks `kind` before casting, so calling a method whose slot types don't
 * match throws ClassCastException.
 */
class ActionDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : MessageDeleteListener, RefreshListener, CriticalSection, io.reactivex.d_2, io.reactivex.o_2, EventListener,
    ValueConsumer, Resolver {

    /**
     * Fixes `kind` at 9 and stores the executor and task in the two slots that `attachCompleter`
     * casts back.
     */
    constructor(executor: Executor, function: Function0<*>) : this(9, executor, function)

    /**
     * Deletes the apm_session_table rows whose core_session_id is in the given list. Each id is
     * bound as an argument through a placeholder list sized to the list. With no database manager,
     * nothing is deleted or logged.
     */
    fun deleteSessions() {
        val handler: SessionsHandler = this.first as SessionsHandler
        val sessionIds: List<String> = this.second as List<String>
        val logger: ApmLogger = handler.logger as ApmLogger
        val databaseManager = ServiceLocator.getDatabaseManager()
        if (databaseManager != null) {
            val database = databaseManager.openDatabase()
            try {
                // The count returned by delete is logged with the ids joined by commas. For
                // example, ids a and b build placeholders for 2 arguments and the message ends
                // with "a,b".
                ApmLogger.logInfo("Deleted ${database.delete("apm_session_table", "core_session_id IN ${SessionsHandler.placeholders(sessionIds.size)}", sessionIds.toTypedArray())} " +
                    "row/s associated with session IDs: ${sessionIds.joinToString(",")}")
            } catch (e: Exception) {
                // Any exception from the delete stops here and is reported to both the handler's
                // logger and `c_2.g`, so the caller never sees it.
                logger.logError("Error while deleting sessions: ${e.message}", e)
                com.bumptech.glide.c_2.g("Error while deleting sessions: ${e.message}", 0, e)
            }
        }
    }

    /**
     * Starts `block` as a coroutine bound to the completable emitter. The scope context is folded
     * onto an empty context before the dispatcher is chosen.
     */
    override fun a(emitter: io.reactivex.internal.operators.completable.a_2) {
        val scopeContext: CoroutineContext = this.first as CoroutineContext
        val block: CoroutineBlock = this.second as CoroutineBlock
        val context: CoroutineContext = CoroutineContexts.foldCopies(EmptyCoroutineContext, scopeContext, true)
        val defaultDispatcher = Dispatchers.defaultDispatcher
        // falls back to the default dispatcher when the context has no interceptor
        val coroutineContext: CoroutineContext =
            if (context !== defaultDispatcher && context.get(ContinuationInterceptor) == null) context.plus(defaultDispatcher) else context
        // The job is registered as the emitter's disposable before `start`, so disposing the
        // emitter cancels the job even if it hasn't begun.
        val coroutine = RxCoroutine(coroutineContext, emitter, 1)
        val cancellable = JobCancellable(coroutine)
        io.reactivex.internal.disposables.b_2.e(emitter, io.reactivex.disposables.c_2(cancellable, 1))
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    }

    /**
     * Encodes one batch of cues into a sample and always adds it to the extractor's samples. It
     * then updates the running maximum end time and writes the sample to output unless it ends
     * before the seek time.
     */
    override fun accept(value: Any?) {
        val extractor: SubtitleExtractor = this.first as SubtitleExtractor
        val maxEndTime: AtomicLong = this.second as AtomicLong
        val cuesWithTiming: CuesWithTiming = value as CuesWithTiming
        val sample: Sample = Sample(cuesWithTiming.startTimeUs, CueEncoder.encode(cuesWithTiming.cues, cuesWithTiming.durationUs))
        extractor.samples.add(sample)
        val endTimeUs: Long = cuesWithTiming.endTimeUs
        // -9223372036854775807L marks an unset time
        if (endTimeUs != -9223372036854775807L) {
            // The first real end time replaces the unset marker, and later ones keep the larger
            // value. For example, ends of 500 then 300 leave 500.
            maxEndTime.set(if (maxEndTime.get() == -9223372036854775807L) endTimeUs else maxOf(maxEndTime.get(), endTimeUs))
        }
        val seekTimeUs: Long = extractor.seekTimeUs
        // A sample that ends before a set seek time stays in `samples` but isn't written. With
        // seek 1000, an end of 800 returns here, while an end of 1000 is written. With no seek
        // time set, every sample is written.
        if (seekTimeUs != -9223372036854775807L && endTimeUs < seekTimeUs) return
        extractor.writeToOutput(sample)
    }

    override fun onMessageDeleted(message: MessageCenterMessage) {
        val owner: AirshipDebugState = this.first as AirshipDebugState
        val fragment: MessageCenterMessageFragment = this.second as MessageCenterMessageFragment
        // Quantity 1 selects the singular plural form, and the second 1 fills its format argument.
        owner.displayText(fragment.resources.getQuantityString(R.plurals.ua_mc_description_deleted, 1, 1))
        owner.closeMessage()
    }

    /**
     * Collects `flow` for the observable emitter in a GlobalScope coroutine. `extraContext` is
     * added after the unconfined dispatcher, so any elements it carries with the same keys replace
     * it.
     */
    override fun c(emitter: y0_2) {
        val extraContext: CoroutineContext = this.first as CoroutineContext
        val flow: Flow<*> = this.second as Flow<*>
        val context: CoroutineContext = Dispatchers.unconfinedDispatcher.plus(extraContext)
        // ATOMIC start means the coroutine can't be cancelled before it begins running its block.
        val start: CoroutineStart = CoroutineStart.ATOMIC
        val block = IndexedSuspendBlock(24, flow, emitter, null)
        val job: Job = Builders.launch(GlobalScope.INSTANCE, context, start, block)
        val cancellable = JobCancellable(job)
        // Disposing the emitter cancels the collecting job through JobCancellable.
        io.reactivex.internal.disposables.b_2.e(emitter, io.reactivex.disposables.c_2(cancellable, 1))
    }

    /**
     * Passes a refresh request, carrying a callback built from `binding`, to the list view's event
     * handler. If the view has no handler, nothing happens.
     */
    override fun onRefresh() {
        val listView: MessageListView = this.first as MessageListView
        val binding: ListBinding = this.second as ListBinding
        // static read that loads the view class
        MessageListView.c
        val callback = DispatchLambda(binding, 29)
        val listener = listView.a
        if (listener != null) {
            (listener as ListEventHandler).handle(RefreshEvent(RefreshCallback(listView, callback)))
        }
    }

    override fun onEvent(event: Event) {
        val firstListener: EventListener = this.first as EventListener
        val secondListener: EventListener = this.second as EventListener
        // The listeners run in order, so if the first throws, the second is never called.
        firstListener.onEvent(event)
        secondListener.onEvent(event)
    }

    override fun execute(): Any? {
        when (kind) {
            2 -> {
                val uploader: pl_2 = this.first as pl_2
                val eventIds: Iterable<*> = this.second as Iterable<*>
                val store: SQLiteEventStore = uploader.b as SQLiteEventStore
                // With no ids, no statement is compiled and nothing is deleted.
                if (eventIds.iterator().hasNext()) {
                    // The ids are put into the SQL text as an IN list rather than bound as
                    // arguments.
                    val statement = "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(eventIds)
                    store.database.compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                val uploader: pl_2 = this.first as pl_2
                // Each entry pairs a log source name with a dropped-event count, recorded with
                // reason INVALID_PAYLOD. An empty map records nothing.
                for (entry in (this.second as HashMap<*, *>).entries) {
                    val counter: SQLiteEventStore = uploader.i as SQLiteEventStore
                    // Values must be Int, because any other type fails this cast.
                    val count: Long = (entry.value as Int).toLong()
                    val key: String = entry.key as String
                    counter.recordLogEventDropped(count, key, DropReason.INVALID_PAYLOD)
                }
                return null
            }
        }
    }

    override fun attachCompleter(completer: Completer): Any {
        val executor: Executor = this.first as Executor
        val task: Function0<*> = this.second as Function0<*>
        // The same flag goes to FlagTask, which runs when the cancellation future completes, and
        // to CompleterTask, which runs `task` and reports to the completer.
        val cancelled: AtomicBoolean = AtomicBoolean(false)
        val flagTask: FlagTask = FlagTask(cancelled, 1)
        val cancellationFuture = completer.cancellationFuture
        // Without a cancellation future, no listener is attached. FlagTask runs on the completing
        // thread through DirectExecutor.
        if (cancellationFuture != null) {
            cancellationFuture.addListener(flagTask, DirectExecutor.INSTANCE)
        }
        executor.execute(CompleterTask(cancelled, completer, task))
        return Unit
    }
}
