/*
 * Bundles several unrelated callback implementations in one class. Each method reads its operands
 * from the untyped first and second fields and casts them to the types it expects, so an instance
 * works only for the method matching how it was built; any other call throws ClassCastException.
 * Only execute reads kind, where 6 deletes events by id and any other value records dropped
 * counts.
 */
package app.tasks6

import app.blocks.SuspendBlock
import app.asyncactions.BookmarkLocalDataSource
import app.bugs2.BugReportStore
import app.callbacks.Callback
import app.callbacks.DirectExecutor
import datahub.DataConsumer
import app.coroutines.ApplicationScope
import app.coroutines.CoroutineContexts
import app.coroutines.CoroutineLauncher
import app.coroutines.CoroutineStart
import app.coroutines.DispatcherHolder
import app.eventstore.EventStore
import app.feed.FeedListener
import kotlinx.coroutines.flow.Flow
import app.flowbridge.EmitterCollector
import app.lists.MessageListController
import app.messagelist.ListCallback
import app.messagelist.ListState
import app.payload.PayloadState
import app.runner.Task
import app.rxbridge.DisposableWrapper
import app.rxcoroutines.JobCoroutine
import app.signals.SignalEvent
import app.signals.SignalListener
import app.sync.ResultCallback
import app.tasks.TaskEvent
import app.tasks.TaskItem
import app.tasks.TaskSession
import app.updates.UpdateConsumer
import com.urbanairship.messagecenter.ui.view.MessageListView
import io.reactivex.internal.operators.observable.y0_2
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MultiTask(
    val kind: Int, val first: Any?,
    val second: Any?
) : DataConsumer, FeedListener,
    SignalListener, ResultCallback, io.reactivex.d_2, io.reactivex.o_2 {
    /**
     * Stores each event as a TaskItem on the session, raises the shared latest timestamp, then
     * schedules the item unless it falls before the deadline. For example, starting from an unset
     * AtomicLong, timestamps 100 then 80 leave it at 100.
     */
    override fun accept(it: Any?) {
        val session = first as TaskSession
        val anyTimestamp = second as AtomicLong
        val data = it as TaskEvent
        val item = TaskItem(
            data.id,
            BugReportStore.packBundles(data.bundles, data.offset)
        )
        session.items.add(item)
        val timestamp = data.timestamp
        // -9223372036854775807L marks a time that is not set
        if (timestamp != -9223372036854775807L) {
            anyTimestamp.set(
                if (anyTimestamp.get() == -9223372036854775807L) timestamp else Math.max(
                    anyTimestamp.get(),
                    timestamp
                )
            )
        }
        val deadline = session.deadline
        // An unset timestamp equals the sentinel, which is below any set deadline, so while a
        // deadline exists such items are kept in the session but not scheduled.
        if (deadline != -9223372036854775807L && timestamp < deadline) {
            return
        }
        session.schedule(item)
    }

    override fun execute(): Any? {
        return when (kind) {
            6 -> {
                val storage2 = first as BookmarkLocalDataSource
                val ids = second as Iterable<*>
                val eventStore = storage2.store as EventStore
                // An empty id collection issues no statement at all.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.joinIds(ids)
                    eventStore.getDatabase().compileStatement(sql).execute()
                }
                null
            }

            else -> {
                val storage = first as BookmarkLocalDataSource
                val items = second as HashMap<*, *>
                // Each key is cast to a String and each value to an Int count, which is recorded
                // as dropped with the INVALID_PAYLOD state.
                for ((key, value) in items) {
                    (storage.healthMetricsStore as EventStore).recordDropped(
                        (value as Int).toLong(),
                        PayloadState.INVALID_PAYLOD,
                        key as String
                    )
                }
                null
            }
        }
    }

    /**
     * Runs the suspend block as a coroutine tied to the given observer. The coroutine is wrapped
     * in a DisposableWrapper and handed to the observer before start is called.
     */
    override fun b(completableObserver: io.reactivex.internal.operators.completable.a_2) {
        val context = first as CoroutineContext
        val taskKey = second as SuspendBlock
        val eventJob =
            CoroutineContexts.newCoroutineContext(kotlin.coroutines.g.a, context, true)
        val defaultDispatcher = DispatcherHolder.defaultDispatcher
        // Fall back to the default dispatcher when the context has no interceptor
        val contextWithEventLoop = eventJob.takeIf {
            it !== defaultDispatcher && it[kotlin.coroutines.d_2.r0] == null
        }
            ?.plus(defaultDispatcher) ?: eventJob
        val coroutine = JobCoroutine(contextWithEventLoop, completableObserver, 1)
        val broadcastEventHubSubscription = DisposableWrapper(coroutine)
        io.reactivex.internal.disposables.b_2.e(
            completableObserver,
            io.reactivex.disposables.c_2(broadcastEventHubSubscription, 1)
        )
        coroutine.start(CoroutineStart.DEFAULT, coroutine, taskKey)
    }

    override fun c(it: y0_2) {
        val coroutineContext = first as CoroutineContext
        val flow = second as Flow<*>
        // Elements of the given context come after the launch dispatcher in plus, so they replace
        // it whenever they carry their own dispatcher.
        val context = DispatcherHolder.launchDispatcher.plus(coroutineContext)
        val executionContext = CoroutineLauncher.launch(
            ApplicationScope,
            context,
            CoroutineStart.ATOMIC,
            EmitterCollector(flow, it, null)
        )
        // The launched job is wrapped and handed to the emitter the same way b does it.
        val session2 = DisposableWrapper(executionContext)
        io.reactivex.internal.disposables.b_2.e(it, io.reactivex.disposables.c_2(session2, 1))
    }

    override fun refreshList() {
        val context = first as MessageListView
        val text = second as ListState

        val update = UpdateConsumer(text, 3)
        // When a is null, nothing is submitted and the update is dropped.
        val session4 = context.a
        if (session4 != null) {
            (session4 as MessageListController).submit(ListCallback(UpdateConsumer(context, update)))
        }
    }


    /**
     * The same done flag goes to both the cancellation callback and the Task. The callback is
     * registered on the direct executor before the task is queued. Events without a cancellation
     * signal just queue the task, and dispatch returns Unit without waiting.
     */
    override fun dispatch(event: SignalEvent): Any {
        val executor = first as Executor
        val task = second as Lambda<*>
        val done = AtomicBoolean(false)
        val cb = Callback(done, 1)
        event.cancellationSignal?.let { signal ->
            signal.register(cb, DirectExecutor.INSTANCE)
        }
        executor.execute(Task(done, event, task as Function0<*>))
        return Unit
    }

    /**
     * Stores the operands in the shape dispatch casts to, with kind fixed at 5.
     */
    constructor(executor: Executor, function: Function0<*>) : this(5, executor, function as Lambda<*>)
}
