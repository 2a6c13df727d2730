/*
 * Implements several callback interfaces on one class. The constructor's target object and time
 * feed whichever callback is invoked. Each method casts target to the type it needs, so a method
 * works only on an instance built with a matching target. In apply, kind 4 counts and deletes
 * events older than time. Every other kind, including the 5 set by the TransportContext
 * constructor, records time as a transport context's next request time. The other methods handle a
 * token fetch failure, build an auth token from a response, deliver a media item from a Bundle,
 * and push a chapter payload to a remote binder.
 */
package app.core2

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.RemoteException
import app.connection.ConnectionState
import app.connection.TokenFetcher
import androidx.media3.common.MediaItem
import app.network.request.AuthToken
import app.network.request.Dispatcher2
import app.persistence.EventCallback
import app.persistence.sqlite.EventDropCounter
import app.persistence.sqlite.DatabaseCallback
import app.runtime.ChapterState
import app.runtime.DownloadPreviewContent
import app.runtime.HomeIconContent
import app.runtime.MediaSessionBinder
import app.runtime.MediaSessionCallback
import app.runtime.RemoteBinder
import app.ui.helpers.ViewHelpers
import app.transport.DropReason
import app.transport.TransportContext
import app.transport.priority.PriorityMapper
import app.storage3.ContextHelper
import app.vitals.CustomLayout
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import app.logging.Logger
import java.util.LinkedHashMap

/**
 * Shared callback holding a target object and a timestamp; [kind] selects
 * which database work [apply] performs.
 */
class CallbackAdapter(
    val target: Any, val time: Long,
    val kind: Int,
) : Dispatcher2, MediaSessionCallback, MediaSessionBinder, EventCallback, DatabaseCallback {
    /**
     * Pairs a TransportContext with a time and kind 5, which apply handles as the
     * next-request-time write because any kind other than 4 takes that path.
     */
    constructor(
        time: Long,
        target: TransportContext,
    ) : this(
        /* target = */ target,
        /* time = */ time,
        /* kind = */ 5
    )

    override fun onFailure(e: Exception) {
        val fetcher = target as TokenFetcher
        val dispatcher = fetcher.dispatcher
        val attemptId = fetcher.attemptId
        // time holds the attempt id this callback was created for. Only a failure from the
        // fetcher's latest attempt marks it Disconnected and retries, so a late error from a
        // superseded attempt cannot reset a newer one.
        if (time == attemptId) {
            fetcher.state = ConnectionState.Disconnected
            dispatcher.logError(null, ViewHelpers.errorMessage(e, "Error fetching token: "))
            fetcher.retry()
        } else {
            dispatcher.logError(null, "Ignoring getToken error, because this was not the latest attempt.")
        }
    }

    override fun apply(database: Any?): Any? {
        if (kind != 4) {
            // Stores the next request time, inserting the row if no existing one was updated
            val args = Array(2) { "" }
            val context = target as TransportContext
            val database = database as SQLiteDatabase?
            val values = ContentValues()
            values.put("next_request_ms", time)
            args[0] = context.backendName
            val priority = context.priority
            // The priority is stored as its mapped integer, so it is passed as text to match the
            // priority column; a mapping of 2 gives args [backendName, "2"].
            args[1] = PriorityMapper.toValue(priority).toString()
            val whereClause = "backend_name = ? and priority = ?"

            val updated: Int = if (database == null) {
                database!!.update("transport_contexts", values, whereClause, args)
            } else {
                SQLiteInstrumentation.update(database, "transport_contexts", values, whereClause, args)
            }
            // When no row matched the backend and priority pair, the key columns are added to the
            // same values and a new row is inserted. When a row matched, only next_request_ms
            // changes.
            if (updated < 1) {
                values.put("backend_name", context.backendName)
                values.put("priority", PriorityMapper.toValue(priority))
                if (database == null) {
                    database!!.insert("transport_contexts", null, values)
                } else {
                    SQLiteInstrumentation.insert(database, "transport_contexts", null, values)
                }
            }
            return null
        }
        // Records events older than the cutoff as dropped, then deletes them
        val counter = target as EventDropCounter
        val database = database as SQLiteDatabase?
        val args = arrayOf(time.toString())
        val cursor: Cursor
        // Counts are read before the delete below, because afterwards no events older than the
        // cutoff would remain to count. For example, 3 old events of t1 and 2 of t2 give
        // recordDrop(3, t1, ...) and recordDrop(2, t2, ...).
        cursor = if (database == null) {
            database!!.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args)
        } else {
            SQLiteInstrumentation.rawQuery(
                database, "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args
            )
        }
        try {
            while (cursor.moveToNext()) {
                counter.recordDrop(cursor.getInt(0),
                    cursor.getString(1),
                    DropReason.MESSAGE_TOO_OLD)
            }
        } finally {
            // The cursor is closed in finally, so it is released even if recordDrop throws.
            cursor.close()
        }
        // Deletes with the same cutoff and returns the deleted row count, which is 5 in the
        // example above.
        return if (database == null) {
            database!!.delete("events", "timestamp_ms < ?", args)
        } else {
            SQLiteInstrumentation.delete(database, "events", "timestamp_ms < ?", args)
        }
    }

    @Throws(JsonException::class)
    override fun dispatch(status: Int, body: String, map: LinkedHashMap<*, *>): Any? {
        val channelId = target as String
        // When this status check fails, null is returned and body is never parsed.
        if (com.uber.rxdogtag.p.x(status)) {
            val jsonMap = JsonValue.parse(body).toJsonMap()
            // requireString throws JsonException when token is missing or not a string, and the
            // @Throws annotation passes that on to the caller.
            val token = jsonMap.get("token").requireString()
            // An absent or non-numeric expires_in falls back to 0, so the token expires at time
            // itself. Otherwise, time 1000 and expires_in 3600 give an expiresAt of 4600.
            val expiresAt = jsonMap.get("expires_in").getLong(0L) + time
            return AuthToken(channelId, token, expiresAt)
        } else {
            return null
        }
    }

    override fun deliverMediaItem(previewContent: DownloadPreviewContent, iconContent: HomeIconContent, i: Int): Any? {
        val bundle = target as Bundle
        // A RuntimeException from a malformed Bundle is logged and turned into an error result
        // instead of propagating.
        val mediaItem = try {
            MediaItem.fromBundle(iconContent.formatVersion, bundle)
        } catch (e: RuntimeException) {
            Logger.logWarning("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e)
            return ContextHelper.errorResult(e)
        }
        // The parsed item is wrapped by CustomLayout.fromMediaItem and handed over with 0 and the
        // stored time as the remaining arguments.
        return previewContent.setMediaItems(iconContent, CustomLayout.fromMediaItem(mediaItem), 0, time)
    }

    @Throws(RemoteException::class)
    override fun notifyRemote(binder: RemoteBinder, i: Int) {
        val chapterState = target as ChapterState
        val time = this.time
        // Sends the chapter payload with the caller's index i and the stored time; a
        // RemoteException from the binder propagates.
        binder.sendUpdate(chapterState.payload, i, time)
    }
}
