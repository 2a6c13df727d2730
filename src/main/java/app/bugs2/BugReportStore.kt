/*
 * Keeps bug reports in bugs_table of the shared Database and reads them back. insert first writes
 * the bug's attachments, then a row of its fields on a single-thread database executor, and stores
 * the report state only as a URI. retrieveBugs queries rows and rebuilds each BugReport, reloading
 * its state from that URI through loadBugState and its attachments by bug id. updateBug,
 * updateConnectionError, remove and the backend-id update change rows by id or by initial id, and
 * each ends the database transaction in finally. The remaining members are independent helpers: a
 * list resetter, a migration callback, a Mac factory, caption parceling, an HTTP JSON request
 * runner and string-to-enum lookups.
 */
package app.bugs2

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import attachments.AttachmentsDbHelper
import bugsdb.BugColumns
import bugsdb.BugsDbHelper
import checks.Preconditions
import collect.ItemList
import com.android.billingclient.api.k0_2
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import com.urbanairship.UALog
import com.urbanairship.UAirship
import config.ConfigBuilder
import connections.SecureConnections
import app.home.model.ArticleClickSource
import content.CollectionType
import conversion.DownloadTypeMapper
import crypto.EngineFactory
import database.Database
import database.QueryResult
import database.SqlArgument
import diagnostics.IncidentReporter
import downloads.DownloadReason
import downloads.DownloadRequestType
import app.task2.DownloadState
import fileops.DiskOperation
import filtering.FilterItem
import http.RequestException
import http.Response
import http.ResponseParser
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import app.logging.Logger
import mapping.CollectionTypeMapper
import migration.PostMigrationCallback
import model.BugReport
import model.BugState
import org.json.JSONArray
import pool.ObjectFactory
import predicates.ItemPredicate
import recycling.ObjectResetter
import report.ReportState
import requests.JsonRequestBody
import schedule.ScheduleStatus
import sqlite.WritableDatabase
import stats.KeyCount
import streams.StreamUtils
import subtitles.Caption
import support.Component
import sync.IoExecutorLock
import tasks.InsertTask
import threading.ExecutorProvider
import threading.ExecutorReleaser
import work.DatabaseRunnable
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ThreadPoolExecutor
import javax.crypto.Mac

/**
 * Stores bug reports in the local database and bundles several small converters and callbacks.
 * [type] selects what [remove] does: 14 deletes a bug report, any other value drops a named executor.
 */
class BugReportStore(@JvmField val type: Int) :
    PostMigrationCallback,
    ObjectFactory,
    ObjectResetter,
    BugsDbHelper,
    ItemPredicate,
    ExecutorReleaser,
    EngineFactory,
    Component {

    /**
     * The builder argument is never read, so every instance made this way has type 2 and its
     * remove drops named executors instead of deleting bugs.
     */
    constructor(builder: ConfigBuilder) : this(2)

    /**
     * For type 14, the id is bound as the only argument of "id=? ", so only rows with exactly that
     * id are deleted, and endTransaction runs even when delete throws. For any other type, a null
     * id does nothing.
     */
    override fun remove(id: String?) {
        when (type) {
            14 -> {
                val database = Database.getInstance()
                if (database != null) {
                    val args = ArrayList<SqlArgument>()
                    args.add(SqlArgument(id, true))
                    try {
                        database.delete("bugs_table", "id=? ", args)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
            }
            else -> if (id != null) {
                ExecutorProvider.namedExecutors.remove(id)
            }
        }
    }

    override fun create(): Any {
        return PooledObject()
    }

    override fun retrieve(context: Context?): ArrayList<BugReport> {
        return retrieveBugs(context, null, null)
    }

    /**
     * Throws ClassCastException when item is not a MutableList; otherwise the same list instance
     * is emptied in place.
     */
    override fun reset(item: Any) {
        (item as MutableList<*>).clear()
    }

    override fun onPostMigrate(db: WritableDatabase) {
        // Only rows where both last_enqueue_time and interval_duration are non-zero get
        // period_count 1; rows with either at 0 keep their count.
        db.execSQL("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0")
        val values = ContentValues(1)
        // Current wall-clock time in milliseconds, which is then written through db.update with an
        // empty argument array.
        values.put("last_enqueue_time", System.currentTimeMillis())
        db.update(values, arrayOf<Any>())
    }

    /**
     * With a null provider the platform's provider lookup picks the implementation. In either case
     * an unknown algorithm throws NoSuchAlgorithmException to the caller.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        if (provider == null) {
            return Mac.getInstance(algorithm)
        }
        return Mac.getInstance(algorithm, provider)
    }

    /**
     * Returns -1 when there is no database, when the bug has no id, or when anything inside the
     * try throws (it is logged, not rethrown). Otherwise it returns the row id from the insert
     * task, or -1 if that task gave null.
     */
    override fun insert(bug: BugReport): Long {
        val database = Database.getInstance() ?: return -1L
        if (bug.id == null) {
            Logger.v("BELMETOR-BR", "Couldn't save the bug to DB because its ID is null")
            return -1L
        }
        try {
            val values = k0_2(9)
            val idColumn = BugColumns.ID
            // Each BugColumns entry is a pair: first is the column name, and second is passed
            // along unchanged.
            values.I(idColumn.first, bug.id, idColumn.second)
            val messageColumn = BugColumns.MESSAGE
            values.I(messageColumn.first, bug.message, messageColumn.second)
            val bugStateColumn = BugColumns.BUG_STATE
            values.I(bugStateColumn.first, bug.bugState.name, bugStateColumn.second)
            // The server token, view hierarchy, state URI, connection error, consents and backend
            // id are only added when non-null, so a null value leaves that column out of the
            // insert.
            if (bug.temporaryServerToken != null) {
                val tokenColumn = BugColumns.TEMPORARY_SERVER_TOKEN
                values.I(tokenColumn.first, bug.temporaryServerToken, tokenColumn.second)
            }
            val typeColumn = BugColumns.TYPE
            values.I(typeColumn.first, bug.type, typeColumn.second)
            val categoriesColumn = BugColumns.CATEGORIES_LIST
            // Categories are always stored as JSON array text, and retrieveBugs parses them back
            // with JSONArray, so this column must hold valid JSON.
            values.I(
                categoriesColumn.first,
                JSONArrayInstrumentation.toString(bug.getCategoriesJson()),
                categoriesColumn.second
            )
            if (bug.viewHierarchy != null) {
                val viewHierarchyColumn = BugColumns.VIEW_HIERARCHY
                values.I(viewHierarchyColumn.first, bug.viewHierarchy, viewHierarchyColumn.second)
            }
            val state = bug.state
            // Only the state's URI is stored; loadBugState later reads the state itself from that
            // URI.
            if (state != null && state.uri != null) {
                val stateColumn = BugColumns.STATE
                values.I(stateColumn.first, bug.state.uri.toString(), stateColumn.second)
            }
            // Attachments are written before the bug row, each keyed by bug.id. An attachment
            // keeps its previous id when its insert returns -1.
            for (attachment in bug.getAttachmentList()) {
                val attachmentId = AttachmentsDbHelper.insert(attachment, bug.id)
                if (attachmentId != -1L) {
                    attachment.id = attachmentId
                }
            }
            if (bug.connectionError != null) {
                val connectionErrorColumn = BugColumns.CONNECTION_ERROR
                values.I(connectionErrorColumn.first, bug.connectionError, connectionErrorColumn.second)
            }
            if (bug.actionableConsents != null) {
                val consentColumn = BugColumns.ACTIONABLE_CONSENT
                values.I(
                    consentColumn.first,
                    JSONArrayInstrumentation.toString(bug.getActionableConsentsJson()),
                    consentColumn.second
                )
            }
            val initialIdColumn = BugColumns.INITIAL_FRUSTRATING_EXPERIENCE_ID
            val initialIdName = initialIdColumn.first
            // Unlike the optional columns above, the initial frustrating-experience id goes
            // through a separate call with no null check.
            values.G(bug.initialSoltaDexId, initialIdName, initialIdColumn.second)
            if (bug.backendSoltaDexId != null) {
                val backendIdColumn = BugColumns.BACKEND_FRUSTRATING_EXPERIENCE_ID
                values.I(backendIdColumn.first, bug.backendSoltaDexId, backendIdColumn.second)
            }
            // executeAndGet blocks until the insert has run on the named single-thread executor,
            // which puts it in sequence with other database work queued there.
            val insertedId = ExecutorProvider.getSingleThreadExecutor("BELMETOR-db-executor")
                .executeAndGet(InsertTask("bugs_table", database, values)) as Long?
            val rowId = insertedId ?: -1L
            database.setTransactionSuccessful()
            return rowId
        } catch (e: Exception) {
            Logger.w("BELMETOR-BR", "Something went wrong while inserting bug", e)
            return -1L
        } finally {
            // Runs after success and after a caught exception, but not for the two early returns
            // before the try.
            database.endTransaction()
        }
    }

    /**
     * A null id skips the update entirely. Otherwise only the connection-error column is written,
     * through updateBug keyed by that id.
     */
    fun updateConnectionError(id: String?, connectionError: String?) {
        if (id != null) {
            val values = k0_2(9)
            val connectionErrorColumn = BugColumns.CONNECTION_ERROR
            values.I(connectionErrorColumn.first, connectionError, connectionErrorColumn.second)
            updateBug(id, values)
        }
    }

    /**
     * Matches rows by initial_frustrating_experience_id, not by bug id, so every row sharing that
     * initial id gets the backend id. Returns true when at least one row changed and false when
     * there is no database. initialId must be non-null, or the !! throws.
     */
    fun updateBackendSoltaDexId(backendId: String?, initialId: Long?): Boolean {
        val database = Database.getInstance()
        var updated = false
        if (database == null) {
            return false
        }
        val args = ArrayList<SqlArgument>()
        args.add(SqlArgument(initialId!!.toString(), false))
        val values = k0_2(9)
        values.I("backend_frustrating_experience_id", backendId, false)
        try {
            if (database.update("bugs_table", values, " initial_frustrating_experience_id = ?  ", args) >= 1) {
                updated = true
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return updated
    }

    /**
     * Throws ClassCastException for anything that is not a FilterItem; passes only items whose
     * enabled flag is set.
     */
    override fun test(item: Any): Boolean {
        return (item as FilterItem).enabled
    }

    /**
     * Queues a DatabaseRunnable with execute and does not wait for it, unlike insert, which uses
     * executeAndGet.
     */
    override fun deleteAll() {
        val database = Database.getInstance() ?: return
        database.beginTransaction()
        try {
            ExecutorProvider.getSingleThreadExecutor("BELMETOR-db-executor").execute(DatabaseRunnable(database, 16))
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    companion object {

        @JvmStatic
        fun retrieveBugs(
            context: Context?,
            selection: String?,
            selectionArgs: ArrayList<SqlArgument>?
        ): ArrayList<BugReport> {
            // Returns an empty list when there is no database or no context. selection and
            // selectionArgs go straight into the query, so passing null for both reads every row,
            // as retrieve does.
            val database = Database.getInstance() ?: return ArrayList()
            if (context == null) {
                Logger.v("BELMETOR-BR", "Context was null while retrieving bugs from DB.")
                return ArrayList()
            }
            val bugs = ArrayList<BugReport>()
            var result: QueryResult? = null
            try {
                result = database.query("bugs_table", null, selection, selectionArgs, null, null)
                if (result != null) {
                    val cursor = result.cursor
                    // Fields are looked up by column name on every row. A row whose bug_state is
                    // not a BugState name, or whose categories are not a JSON array, throws and
                    // ends the loop, but bugs already added are still returned.
                    if (cursor.moveToFirst()) {
                        do {
                            val bug = BugReport()
                            bug.id = result.getString(cursor.getColumnIndex("id"))
                            bug.message = result.getString(cursor.getColumnIndex("message"))
                            bug.bugState = BugState.valueOf(result.getString(cursor.getColumnIndex("bug_state")))
                            bug.temporaryServerToken = result.getString(cursor.getColumnIndex("temporary_server_token"))
                            bug.type = result.getString(cursor.getColumnIndex("type"))
                            val categoriesIndex = cursor.getColumnIndex("categories_list")
                            bug.setCategories(JSONArray(result.getString(categoriesIndex)))
                            bug.viewHierarchy = result.getString(cursor.getColumnIndex("view_hierarchy"))
                            bug.connectionError = result.getString(cursor.getColumnIndex("connection_error"))
                            val consentsJson = result.getString(cursor.getColumnIndex("actionable_consent"))
                            // A null consents column leaves actionableConsents untouched.
                            // Otherwise each array element becomes one string; for example,
                            // ["a","b"] gives a list of a and b.
                            if (consentsJson != null) {
                                val array = JSONArray(consentsJson)
                                val consents = ArrayList<String>()
                                for (index in 0 until array.length()) {
                                    consents.add(array.getString(index))
                                }
                                bug.actionableConsents = consents
                            }
                            bug.initialSoltaDexId =
                                result.getLong(cursor.getColumnIndex("initial_frustrating_experience_id"))
                            bug.backendSoltaDexId =
                                result.getString(cursor.getColumnIndex("backend_frustrating_experience_id"))
                            val stateIndex = cursor.getColumnIndex("state")
                            // Each row gets a fresh ReportState, and loadBugState sets bug.state
                            // only if the file at the stored URI reads and parses.
                            loadBugState(bug, ReportState(), result.getString(stateIndex))
                            // Rows with a null id are dropped, and attachments are looked up only
                            // for the rows that are kept.
                            if (bug.id != null) {
                                val attachments = AttachmentsDbHelper.getAttachments(
                                    DatabaseManager.getInstance().openDatabase(),
                                    bug.id
                                )
                                // Copied into a CopyOnWriteArrayList, whose iterators work on a
                                // snapshot and so do not fail if the list is changed during
                                // iteration.
                                bug.attachments = CopyOnWriteArrayList(attachments)
                                bugs.add(bug)
                            }
                        } while (cursor.moveToNext())
                    }
                }
            } catch (e: Exception) {
                Logger.w("BELMETOR-BR", "retrieve bug reports failed: ", e)
                // Failures are logged and reported as incidents here and never reach the caller.
                IncidentReporter.report("retrieve bug reports failed: " + e.message, 0, e)
            } finally {
                // Closes the query result whether or not reading failed.
                result?.close()
            }
            return bugs
        }

        @JvmStatic
        fun loadBugState(bug: BugReport, state: ReportState, stateUri: String?) {
            if (stateUri != null) {
                val uri = Uri.parse(stateUri)
                state.uri = uri
                try {
                    // The disk read runs synchronously through execute(null), and its result is
                    // cast to String.
                    state.fromJson(DiskOperation(uri, 28).execute(null) as String)
                    bug.state = state
                } catch (e: OutOfMemoryError) {
                    IncidentReporter.report("retrieving bug state throws error", 0, e)
                    Logger.w("BELMETOR-BR", "Retrieving bug state throws an exception", e)
                } catch (e: Exception) {
                    IncidentReporter.report("retrieving bug state throws error", 0, e)
                    Logger.w("BELMETOR-BR", "Retrieving bug state throws an exception", e)
                }
            }
        }

        @JvmStatic
        fun updateBug(id: String?, values: k0_2) {
            val database = Database.getInstance() ?: return
            val args = ArrayList<SqlArgument>()
            args.add(SqlArgument(id, true))
            try {
                database.update("bugs_table", values, "id=? ", args)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }

        @JvmStatic
        fun readCounts(result: QueryResult): ArrayList<KeyCount>? {
            val cursor = result.cursor
            try {
                val counts = ArrayList<KeyCount>()
                while (cursor.moveToNext()) {
                    val key: String = result.getString(cursor.getColumnIndexOrThrow("key"))
                    val count = result.getInt(cursor.getColumnIndexOrThrow("count"))
                    counts.add(KeyCount(key, count))
                }
                return if (counts.isEmpty()) null else counts
            } finally {
                result.close()
            }
        }

        @JvmStatic
        fun getIoExecutor(): ThreadPoolExecutor {
            // Holds IoExecutorLock.LOCK while fetching, so this access is serialised with other
            // code locking the same object.
            synchronized(IoExecutorLock.LOCK) {
                return ExecutorProvider.getInstance().ioExecutor
            }
        }

        /** Marshals the captions, with their bitmaps as PNG bytes, and the duration into a parcel. */
        @JvmStatic
        fun encodeCaptions(captions: ItemList<Caption>, durationUs: Long): ByteArray {
            val bundles = ArrayList<Bundle>(captions.size)
            for (caption in captions) {
                val bundle = caption.toBundle()
                val bitmap = caption.bitmap
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality value 0 is ignored. checkState fails when
                    // compress returns false instead of storing empty bytes.
                    Preconditions.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
                    bundle.putByteArray(Caption.BITMAP_KEY, stream.toByteArray())
                }
                bundles.add(bundle)
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", bundles)
            bundle.putLong("d", durationUs)
            // The parcel is recycled only after marshall has produced the byte array that is
            // returned.
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }

        /**
         * Throws RequestException when the Uri is not a valid URL. Otherwise it opens the
         * connection through SecureConnections, sends the headers and optional JSON body, and
         * returns the status code, parsed result, raw body and flattened headers. The connection
         * is disconnected on every path.
         */
        @JvmStatic
        @Throws(IOException::class, JsonException::class, RequestException::class)
        fun <T> executeRequest(
            url: Uri,
            method: String,
            headers: LinkedHashMap<String, String>,
            body: JsonRequestBody?,
            followRedirects: Boolean,
            parser: ResponseParser<T>
        ): Response<T> {
            val requestUrl = try {
                URL(url.toString())
            } catch (e: MalformedURLException) {
                throw RequestException("Failed to build URL", e)
            }
            var responseBody: String? = null
            var connection: HttpURLConnection? = null
            try {
                // IOExceptions from opening the connection or writing the body are not caught
                // here; they reach the caller after disconnect.
                connection = SecureConnections.open(UAirship.b(), requestUrl) as HttpURLConnection
                connection.requestMethod = method
                connection.doInput = true
                connection.useCaches = false
                // Connect and read timeouts are each 60000 ms, that is, 60 seconds.
                connection.connectTimeout = 60000
                connection.readTimeout = 60000
                connection.allowUserInteraction = false
                connection.instanceFollowRedirects = followRedirects
                for ((key, value) in headers) {
                    connection.setRequestProperty(key, value)
                }
                if (body != null) {
                    val gzip = body.gzip
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    // The same gzip flag drives both the Content-Encoding header and the
                    // StreamUtils.write call.
                    if (gzip) {
                        connection.setRequestProperty("Content-Encoding", "gzip")
                    }
                    // use closes the output stream before the response is read.
                    connection.outputStream.use { outputStream ->
                        StreamUtils.write(outputStream, body.content, gzip)
                    }
                }
                try {
                    // HttpURLConnection throws from getInputStream for error statuses such as 404,
                    // so the body is then taken from the error stream. If that stream is null,
                    // responseBody stays null and only the status code is logged.
                    responseBody = StreamUtils.readString(connection.inputStream)
                } catch (e: IOException) {
                    val errorStream = connection.errorStream
                    val errorBody = if (errorStream != null) StreamUtils.readString(errorStream) else null
                    if (errorBody != null) {
                        responseBody = errorBody
                    } else {
                        UALog.e("Error stream was null for response code: " + connection.responseCode)
                    }
                }
                val responseHeaders = flattenHeaders(connection.headerFields)
                // The parser receives the status and body even for error responses, so deciding
                // whether the request succeeded is left to it.
                val result = parser.parseResponse(connection.responseCode, responseBody, responseHeaders)
                return Response(connection.responseCode, result, responseBody, responseHeaders)
            } finally {
                connection?.disconnect()
            }
        }

        @JvmStatic
        fun scheduleStatusFromValue(value: String?): ScheduleStatus {
            // Unknown or null values fall back to UPCOMING instead of failing, unlike the download
            // lookups below, which throw.
            return ScheduleStatus.entries.firstOrNull { it.value == value } ?: ScheduleStatus.UPCOMING
        }

        @JvmStatic
        fun downloadStateToCode(state: DownloadState): String {
            // Returns the same code property that downloadStateFromValue matches on, so the two
            // round-trip.
            return state.code
        }

        @JvmStatic
        fun isNotMiveViaCollection(value: String?): Boolean? {
            val collectionType = CollectionTypeMapper.fromValue(value)
            // A value the mapper does not recognise is treated as STANDARD and yields true; the
            // result is never null despite the nullable return type.
            return (collectionType ?: CollectionType.STANDARD) != CollectionType.WEEKLY_EDITION_COLLECTION
        }

        /** Joins multi-valued headers into a JSON array string and single values as they are. */
        @JvmStatic
        fun flattenHeaders(headers: Map<String?, List<String>>): LinkedHashMap<String?, String> {
            // HttpURLConnection's header map uses a null key for the status line, hence the
            // nullable key type.
            val flattened = LinkedHashMap<String?, String>()
            for ((key, values) in headers) {
                // For example, ["gzip"] stays gzip, ["a","b"] becomes the text ["a","b"], and an
                // empty list becomes an empty string.
                val value: String = if (values.isEmpty()) {
                    ""
                } else if (values.size > 1) {
                    JsonValue.wrap(values).toJsonString(false)
                } else {
                    values.first()
                }
                flattened[key] = value
            }
            return flattened
        }

        @JvmStatic
        fun articleClickSourceFromValue(value: String): ArticleClickSource {
            // Compares against the type property, not the enum name; no match gives UNKNOWN.
            return ArticleClickSource.entries.firstOrNull { it.type == value } ?: ArticleClickSource.UNKNOWN
        }

        @JvmStatic
        fun downloadRequestTypeFromValue(value: String): DownloadRequestType {
            // Unlike the schedule and click-source lookups, an unknown value throws
            // IllegalArgumentException here.
            return DownloadTypeMapper.fromValue(value)
                ?: throw IllegalArgumentException("Invalid download request type")
        }

        @JvmStatic
        fun downloadReasonFromValue(value: String): DownloadReason {
            // Matches on the value property; no match throws IllegalArgumentException.
            return DownloadReason.entries.firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Invalid download reason type")
        }

        @JvmStatic
        fun downloadStateFromValue(value: String): DownloadState {
            return DownloadState.entries.firstOrNull { it.code == value }
                ?: throw IllegalArgumentException("Invalid download state type")
        }
    }
}
