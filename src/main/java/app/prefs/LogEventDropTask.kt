/*
 * One task type serves several callback interfaces, and each entry point casts the three stored
 * fields to the types that use needs, so an instance only works for the use its constructor set
 * up. apply counts dropped log events per source and reason in SQLite, and execute schedules a
 * timed update. accept, then, invoke and call forward the fields to a tracker, fetch handler,
 * playback listener or remote session, and run writes or reads a long preference.
 */
package app.prefs

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.RemoteException
import clock.Clock
import com.google.android.gms.internal.ads.pl_2
import com.google.android.gms.tasks.Task
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import continuations.TaskContinuation
import eventstore.EventStore
import eventstore.EventStoreImpl
import eventstore.StoreFunction
import fetch.FetchHandler
import listeners.ListenerEvent
import logging.DropReason
import app.dispatch27.MediaItem
import payload.EventPayload
import playback.EventTime
import playback.PlaybackListener
import providers.Provider
import providers.ProviderConsumer
import remote.RemoteCall
import remote.RemoteController
import remote.RemoteSession
import strings.StringUtils
import sync.CriticalSection
import tasks.RunnableTask
import tracking.Tracker
import transport.TransportContext
import updates.TimedUpdate
import java.util.HashMap

class LogEventDropTask : RunnableTask, ListenerEvent, TaskContinuation, RemoteCall, CriticalSection,
        StoreFunction, ProviderConsumer {
    /**
     * Only run reads kind: 0 writes, and any other value reads.
     */
    @JvmField
    val kind: Int
    @JvmField
    val logSource: Any?
    @JvmField
    val logEventDropped: Any?
    @JvmField
    val eventsDroppedCount: Long

    /**
     * Set up for apply: source, drop reason and the count to add.
     */
    constructor(eventsDroppedCount: Long, logSource: String, logEventDropped: DropReason) {
        kind = 6
        this.logSource = logSource
        this.logEventDropped = logEventDropped
        this.eventsDroppedCount = eventsDroppedCount
    }

    /**
     * Set up for then.
     */
    constructor(logEventDropped: FetchHandler, eventsDroppedCount: Long, logSource: HashMap<*, *>) {
        kind = 3
        this.logEventDropped = logEventDropped
        this.eventsDroppedCount = eventsDroppedCount
        this.logSource = logSource
    }

    /**
     * General form; run uses it with an editor or preferences wrapper and a String key.
     */
    constructor(logEventDropped: Any?, logSource: Any?, eventsDroppedCount: Long, kind: Int) {
        this.kind = kind
        this.logEventDropped = logEventDropped
        this.logSource = logSource
        this.eventsDroppedCount = eventsDroppedCount
    }

    /**
     * Set up for accept.
     */
    constructor(logSource: String, eventsDroppedCount: Long, logEventDropped: EventPayload) {
        kind = 7
        this.logSource = logSource
        this.eventsDroppedCount = eventsDroppedCount
        this.logEventDropped = logEventDropped
    }

    override fun apply(o: Any?): Any? {
        val logSource = this.logSource as String
        val reason = logEventDropped as DropReason
        val database = o as SQLiteDatabase
        val code = reason.code
        // Query arguments are strings, so the reason code is converted.
        val whereArgs = arrayOf(logSource, Integer.toString(code))
        val cursor = SQLiteInstrumentation.rawQuery(database,
                "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", whereArgs)

        // The cursor is closed even if count throws.
        val rowExists = try {
            cursor.count > 0
        } finally {
            cursor.close()
        }
        val count = eventsDroppedCount
        // Example: source a, reason 2, count 5 with no row inserts (a, 2, 5); a later call with
        // count 3 updates that row to 8.
        if (!rowExists) {
            val contentValues = ContentValues()
            contentValues.put("log_source", logSource)
            contentValues.put("reason", code)
            contentValues.put("events_dropped_count", count)
            SQLiteInstrumentation.insert(database, "log_event_dropped", null, contentValues)
            return null
        }

        // The increment is passed to StringUtils.concat with the statement fragments rather than
        // as a bound argument, while source and reason stay bound.
        val query = StringUtils.concat(count, "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ",
                " WHERE log_source = ? AND reason = ?")
        val whereArgs2 = arrayOf(logSource, Integer.toString(code))
        SQLiteInstrumentation.execSQL(database, query, whereArgs2)
        return null
    }

    override fun execute(): Any? {
        val uploader = logEventDropped as pl_2
        val context = logSource as TransportContext
        val store = uploader.b as EventStore
        // The submitted time is the clock's getTime plus eventsDroppedCount, e.g. 1000 + 500 gives
        // 1500.
        val time = (uploader.g as Clock).getTime() + eventsDroppedCount
        val storeImpl = store as EventStoreImpl
        storeImpl.submit(TimedUpdate(time, context))
        return null
    }

    override fun accept(provider: Provider) {
        (provider.get() as Tracker).record(logSource as String, eventsDroppedCount, logEventDropped as EventPayload)
    }

    override fun then(task: Task<*>): Any? {
        return (logEventDropped as FetchHandler).handleResult(task, eventsDroppedCount, logSource as HashMap<*, *>)
    }

    override fun invoke(o: Any?) {
        (o as PlaybackListener).onRenderedFirstFrame(logEventDropped as EventTime, logSource, eventsDroppedCount)
    }

    @Throws(RemoteException::class)
    override fun call(session: RemoteSession, index: Int) {
        val controller = logEventDropped as RemoteController
        val item = logSource as MediaItem
        // The item is bundled against the controller's current state before dispatch.
        session.dispatch(controller.callbackStub, index, item.toBundle(controller.controllerState(), true), eventsDroppedCount)
    }

    override fun run(): Any? {
        when (kind) {
            0 -> {
                val editor = logEventDropped as EditorWrapper
                // Writes eventsDroppedCount under the key and returns the wrapper for chaining.
                editor.editor.putLong(logSource as String, eventsDroppedCount)
                return editor
            }
            else -> {
                val preferences = logEventDropped as SharedPreferencesWrapper
                // eventsDroppedCount serves as the default when the key is absent.
                return preferences.sharedPreferences.getLong(logSource as String, eventsDroppedCount)
            }
        }
    }
}
