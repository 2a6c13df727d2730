package app.bugs

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.text.Editable
import android.text.Selection
import apm.ApmConfigurationProvider
import appset.AppSetCallbackBinder
import appset.AppSetClient
import appset.AppSetOptions
import appset.AppSetServiceProxy
import bugmodel.Bug
import bugmodel.BugState
import bugsdb.BugsDbContract
import builtins.BuiltInsLookup
import cache.CacheRegistry
import cache.InMemoryCache
import cache.StoreHelper
import com.google.android.gms.internal.ads.p8_2
import com.google.firebase.messaging.q_2
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import crypto.EngineFactory
import databasemanager.DatabaseManager
import decoders.IndexedDecoder
import descriptors.TypeParameterRef
import dispatch.EventDispatcher
import dvb.DvbCueDecoder
import emoji.EmojiSpanMarker
import erasure.UpperBoundEraser
import errors.BranchMismatchException
import failures.FailureListener
import feed.ContentFeedState
import input.BatchEditor
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.time.Clock
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import javatypes.Flexibility
import javatypes.TypeAttributes
import jsonvalues.JsonValue
import jsonvalues.JsonValueException
import keys.KeyRegistry
import keys.KeyRegistryListener
import kotlintypes.Projection
import kotlintypes.ProjectionImpl
import kotlintypes.ProjectionVariance
import kotlintypes.TypeRef
import kotlintypes.TypeUtilities
import logging.SdkLog
import logs.ApmLogger
import media.TrackFormat
import messages.MessageText
import migration.MigrationHook
import network.NetworkInterceptionRepo
import nonfatal.NonFatalReporter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parcel.ParcelWriter
import parsers.IndexedParser
import readqueue.ReadMessage
import remote.RemoteInvocation
import reportstate.ReportState
import rules.RuleType
import sessions.SessionRecord
import sqlite.SupportDatabase
import ssa.SsaCueDecoder
import status.StatusKind
import storage.KeyedStore
import strings.Texts
import subrip.SubripCueDecoder
import subtitles.CueDecoder
import subtitles.CueDecoderFactory
import tasks.TaskSource
import time.Moment
import tracking.TrackingTarget
import ttml.TtmlCueDecoder
import vobsub.VobsubCueDecoder
import workflow.StepResult
import workflow.WorkflowState

class BugStore(@JvmField val kind: Int) : KeyedStore, BugsDbContract, RemoteInvocation, MigrationHook,
    EngineFactory, CueDecoderFactory, KeyRegistryListener, FailureListener {

    companion object {
        @JvmField
        var instance: BugStore? = null

        @JvmField
        val defaultInstance = BugStore(18)

        @JvmStatic
        fun getCachedReadMessages(): List<*> {
            return CacheRegistry.getInstance().getCache("read_queue_memory_cache_key")?.getValues() ?: ArrayList<Any?>()
        }

        @JvmStatic
        fun cacheReadMessage(message: ReadMessage) {
            SdkLog.verbose("", "Adding message to read queue in-memory cache")
            CacheRegistry.getInstance().getCache("read_queue_memory_cache_key")?.let { cache ->
                message.chatNumber?.let { chatNumber ->
                    cache.put(chatNumber, message)
                    SdkLog.verbose("", "Added message to read queue in-memory cache " + cache.size())
                }
            }
        }

        @JvmStatic
        fun xorBytes(s1: String?, s2: String?): String? {
            s1 ?: return null
            if (s1.isEmpty()) return null
            s2 ?: return null
            if (s2.isEmpty()) return null
            val a1 = s1.toByteArray(kotlin.text.Charsets.UTF_8)
            val a2 = s2.toByteArray(kotlin.text.Charsets.UTF_8)
            val result = ByteArray(a1.size)
            for (i in a1.indices) result[i] = (a1[i].toInt() xor a2[i % a2.size].toInt()).toByte()
            val final = StringBuilder()
            for (elem in result.indices) final.append(java.lang.String.format("", result[elem]))
            return final.toString()
        }

        @JvmStatic
        fun readMessagesToJson(): JSONArray {
            val readMessagesJSONArray = JSONArray()
            @Suppress("UNCHECKED_CAST")
            val messages = getCachedReadMessages() as ArrayList<ReadMessage>
            for (message in messages) {
                try {
                    val readElement = JSONObject()
                    readElement.put("chat_number", message.chatNumber)
                    readElement.put("message_id", message.messageId)
                    readElement.put("read_at", message.readAt)
                    readMessagesJSONArray.put(readElement)
                } catch (e: JSONException) {
                    SdkLog.error("", "Error: " + e.message + " occurred while getting read messages")
                }
            }
            return readMessagesJSONArray
        }

        @JvmStatic
        fun getInstance(): BugStore? {
            if (instance == null) {
                val store = BugStore(0)
                val memoryCache = InMemoryCache("read_queue_memory_cache_key")
                CacheRegistry.getInstance().addCache(memoryCache)
                instance = store
            }
            return instance
        }

        @JvmStatic
        fun eraseTypeParameter(
            parameter: TypeParameterRef,
            typeAttr: TypeAttributes,
            typeParameterUpperBoundEraser: UpperBoundEraser,
            erasedUpperBound: TypeRef
        ): Projection {
            if (typeAttr == null) return ProjectionImpl(erasedUpperBound, ProjectionVariance.OUT_VARIANCE)
            val effectiveAttr: TypeAttributes =
                if (typeAttr.isRaw) typeAttr else typeAttr.withFlexibility(Flexibility.INFLEXIBLE)
            return when (effectiveAttr.usage.ordinal) {
                0, 1 -> {
                    if (!parameter.getVariance().allowsOutPosition) ProjectionImpl(
                        BuiltInsLookup.builtInsOf(parameter).getNothingType(),
                        ProjectionVariance.INVARIANT
                    )
                    else {
                        val parameters = erasedUpperBound.getConstructorRef().parameters
                        if (parameters.isNotEmpty()) ProjectionImpl(erasedUpperBound, ProjectionVariance.OUT_VARIANCE)
                        else TypeUtilities.makeStarProjection(parameter, effectiveAttr)
                    }
                }
                2 -> ProjectionImpl(erasedUpperBound, ProjectionVariance.INVARIANT)
                else -> throw BranchMismatchException(0)
            }
        }

        @JvmStatic
        fun saveReadQueueToDisk() {
            val inMemoryReadCache = CacheRegistry.getInstance().getCache("read_queue_memory_cache_key")
            val diskMemoryReadCache = CacheRegistry.getInstance().getCache("read_queue_disk_cache_key")
            if (inMemoryReadCache != null && diskMemoryReadCache != null) {
                SdkLog.debug("", "Saving In-memory cache to disk, no. of items to save is " + inMemoryReadCache.getValues())
                CacheRegistry.getInstance()
                CacheRegistry.migrateCache(inMemoryReadCache, diskMemoryReadCache, StoreHelper(3))
            }
        }

        @JvmStatic
        @Throws(JsonValueException::class)
        fun findByValue(value: JsonValue): RuleType {
            return try {
                RuleType.ALL.first { it.key == value.content() }
            } catch (e: NoSuchElementException) {
                throw JsonValueException(Texts.concat("Invalid rule type ", value), e)
            }
        }

        @JvmStatic
        fun fromKey(key: String?): StatusKind {
            StatusKind.ALL.forEach { elem ->
                if (elem.key == key) return elem
            }
            return StatusKind.UNKNOWN
        }

        @JvmStatic
        fun currentTimestamp(): Moment {
            return (Moment(Clock.systemUTC().instant()))
        }

        @JvmStatic
        fun deleteSelectedSpans(inputConnection: BatchEditor, editable: Editable?, before: Int, after: Int, slightly: Boolean): Boolean {
            if (editable == null || before < 0 || after < 0) return false
            var start = Selection.getSelectionStart(editable)
            var end = Selection.getSelectionEnd(editable)
            if (start == -1 || end == -1 || start != end) return false
            if (slightly) {
                // Step back by code points; an unpaired surrogate yields -1
                var remaining = Math.max(before, 0)
                val length = editable.length
                if (start < 0 || length < start || remaining < 0) {
                    start = -1
                } else {
                    var waitingForHigh = false
                    while (true) {
                        if (remaining == 0) break
                        start--
                        if (start < 0) {
                            start = if (waitingForHigh) -1 else 0
                            break
                        }
                        val c = editable[start]
                        if (waitingForHigh) {
                            if (!Character.isHighSurrogate(c)) {
                                start = -1
                                break
                            }
                            remaining--
                            waitingForHigh = false
                        } else if (!Character.isSurrogate(c)) {
                            remaining--
                        } else if (Character.isHighSurrogate(c)) {
                            start = -1
                            break
                        } else {
                            waitingForHigh = true
                        }
                    }
                }
                // Step forward by code points; an unpaired surrogate yields -1
                var remainingAfter = Math.max(after, 0)
                val endLength = editable.length
                if (end < 0 || endLength < end || remainingAfter < 0) {
                    end = -1
                } else {
                    var waitingForLow = false
                    while (true) {
                        if (remainingAfter == 0) break
                        if (end >= endLength) {
                            end = if (waitingForLow) -1 else endLength
                            break
                        }
                        val c = editable[end]
                        if (waitingForLow) {
                            if (!Character.isLowSurrogate(c)) {
                                end = -1
                                break
                            }
                            remainingAfter--
                            end++
                            waitingForLow = false
                        } else if (!Character.isSurrogate(c)) {
                            remainingAfter--
                            end++
                        } else if (Character.isLowSurrogate(c)) {
                            end = -1
                            break
                        } else {
                            end++
                            waitingForLow = true
                        }
                    }
                }
                if (start == -1 || end == -1) return false
            } else {
                start = Math.max(start - before, 0)
                end = Math.min(end + after, editable.length)
            }
            val spans = editable.getSpans(start, end, EmojiSpanMarker::class.java)
            if (spans != null) {
                val length = spans.size
                if (length > 0) {
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        start = Math.min(spanStart, start)
                        end = Math.max(spanEnd, end)
                    }
                    start = Math.max(start, 0)
                    end = Math.min(end, editable.length)
                    inputConnection.beginBatchEdit()
                    editable.delete(start, end)
                    inputConnection.endBatchEdit()
                    return true
                }
            }
            return false
        }
    }

    override fun removeBug(bug_i: String?) {
        when (this.kind) {
            15 -> {
                val sqLiteDatabaseDisk = DatabaseManager.getInstance().openDatabase()
                val args = arrayOf(bug_i)
                sqLiteDatabaseDisk.beginTransaction()
                try {
                    sqLiteDatabaseDisk.delete("bugs_table", "", args)
                    sqLiteDatabaseDisk.setTransactionSuccessful()
                } finally {
                    sqLiteDatabaseDisk.endTransaction()
                    // waits for any other holder of the database lock
                    synchronized(sqLiteDatabaseDisk) {}
                }
            }
            else -> {
                if (bug_i != null) {
                    synchronized(KeyRegistry::class.java) {
                        KeyRegistry.entries.remove(bug_i)
                    }
                }
            }
        }
    }

    override fun accept(client: Any?, taskSource: Any?) {
        val appSetClient = client as AppSetClient
        val source = taskSource as TaskSource
        val service = appSetClient.getService() as AppSetServiceProxy
        val callback = AppSetCallbackBinder(source)
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        data.writeInt(1)
        ParcelWriter.finishObjectHeader(data, ParcelWriter.beginObjectHeader(data, 20293))
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            service.remote.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun clearBugsTable() {
        val sqLiteDatabaseDisk = DatabaseManager.getInstance().openDatabase()
        sqLiteDatabaseDisk.beginTransaction()
        try {
            sqLiteDatabaseDisk.execSQL("DROP TABLE IF EXISTS bugs_table")
            sqLiteDatabaseDisk.setTransactionSuccessful()
        } finally {
            sqLiteDatabaseDisk.endTransaction()
            synchronized(sqLiteDatabaseDisk) {}
        }
    }

    override fun getAllBugs(context: Context?): ArrayList<Bug> {
        val result = ArrayList<Bug>()
        if (context == null) {
            SdkLog.error("", "Context is null while retrieving bugs from DB.")
            return result
        }
        val sqLiteDatabaseDisk = DatabaseManager.getInstance().openDatabase()
        var cursor: Cursor? = null
        try {
            cursor = sqLiteDatabaseDisk.query("bugs_table", null, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val bug = Bug()
                    bug.id = cursor.getString(cursor.getColumnIndex(""))
                    bug.message = cursor.getString(cursor.getColumnIndex("message"))
                    bug.state = BugState.valueOf(cursor.getString(cursor.getColumnIndex("bug_state")))
                    bug.temporaryServerToken = cursor.getString(cursor.getColumnIndex("temporary_server_token"))
                    bug.type = cursor.getString(cursor.getColumnIndex("type"))
                    bug.setCategoriesJson(JSONArray(cursor.getString(cursor.getColumnIndex("categories_list"))))
                    bug.viewHierarchy = cursor.getString(cursor.getColumnIndex("view_hierarchy"))
                    val path = cursor.getString(cursor.getColumnIndex("state"))
                    val contentUri = if (path != null) Uri.parse(path) else null
                    try {
                        bug.stateHolder = ReportState.fromUri(context, contentUri)
                    } catch (e: OutOfMemoryError) {
                        NonFatalReporter.report("retrieving bug state throws OOM", 0, e)
                        SdkLog.errorWithThrowable("", "Retrieving bug state throws an exception", e)
                    } catch (e: Exception) {
                        NonFatalReporter.report("retrieving bug state throws OOM", 0, e)
                        SdkLog.errorWithThrowable("", "Retrieving bug state throws an exception", e)
                    }
                    val bugId = bug.id
                    if (bugId != null) {
                        bug.attachments = CopyOnWriteArrayList(StoreHelper.retrieveAttachments(sqLiteDatabaseDisk, bugId))
                        result.add(bug)
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            SdkLog.errorWithThrowable("", "retrieve bug reports failed: ", e)
            NonFatalReporter.report("retrieve bug reports failed: " + e.message, 0, e)
        } finally {
            cursor?.close()
            synchronized(sqLiteDatabaseDisk) {}
        }
        return result
    }

    override fun resetLastEnqueueTime(db: SupportDatabase) {
        db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getMessageDigest(algorithm: String, provider: Provider?): Any {
        return provider?.let { p -> MessageDigest.getInstance(algorithm, p) } ?: MessageDigest.getInstance(algorithm)
    }

    override fun saveBug(bug: Bug): Long {
        if (bug.id == null) {
            SdkLog.error("", "Couldn't save the bug to DB because its ID is null")
            return -1L
        }
        val sqLiteDatabaseDisk = DatabaseManager.getInstance().openDatabase()
        sqLiteDatabaseDisk.beginTransaction()
        val res: Long
        try {
            val contentValues = ContentValues()
            contentValues.put("", bug.id)
            contentValues.put("message", bug.message)
            contentValues.put("bug_state", bug.state.name)
            val token = bug.temporaryServerToken
            if (token != null) contentValues.put("temporary_server_token", token)
            contentValues.put("type", bug.type)
            contentValues.put("categories_list", JSONArrayInstrumentation.toString(bug.getCategoriesJson()))
            val viewHierarchy = bug.viewHierarchy
            if (viewHierarchy != null) contentValues.put("view_hierarchy", viewHierarchy)
            val stateHolder = bug.stateHolder
            if (stateHolder != null) {
                val uri = stateHolder.uri
                if (uri != null) contentValues.put("state", uri.toString())
            }
            for (bugAttachment in bug.getAttachments()) {
                val attachmentId = StoreHelper.insertAttachment(bugAttachment, bug.id)
                if (attachmentId != -1L) bugAttachment.id = attachmentId
            }
            res = sqLiteDatabaseDisk.insert("bugs_table", contentValues)
            sqLiteDatabaseDisk.setTransactionSuccessful()
        } finally {
            sqLiteDatabaseDisk.endTransaction()
            synchronized(sqLiteDatabaseDisk) {}
        }
        return res
    }

    override fun logError(ex: Exception) {
        SdkLog.errorWithThrowable("", ex::class.java.simpleName, ex)
    }

    override fun getCueTypeForMime(format: TrackFormat): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null) {
            when (mimeType) {
                "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> return 2
                "text/vtt" -> return 1
                "application/x-quicktime-tx3g" -> return 2
                "text/x-ssa" -> return 1
                "application/vobsub" -> return 2
                "application/x-subrip", "application/ttml+xml" -> return 1
            }
        }
        throw IllegalArgumentException(MessageText.join("Unsupported MIME type: ", mimeType))
    }

    override fun createSubtitleDecoder(format: TrackFormat): CueDecoder {
        val mimeType = format.sampleMimeType
        val initializationData = format.initializationData
        if (mimeType != null) {
            when (mimeType) {
                "application/dvbsubs" -> return DvbCueDecoder(initializationData)
                "application/pgs" -> return q_2(19)
                "application/x-mp4-vtt" -> return IndexedDecoder(10)
                "text/vtt" -> return IndexedParser(11)
                "application/x-quicktime-tx3g" -> return p8_2(initializationData, 1)
                "text/x-ssa" -> return SsaCueDecoder(initializationData)
                "application/vobsub" -> return VobsubCueDecoder(initializationData)
                "application/x-subrip" -> return SubripCueDecoder()
                "application/ttml+xml" -> return TtmlCueDecoder()
            }
        }
        throw IllegalArgumentException(MessageText.join("Unsupported MIME type: ", mimeType))
    }

    override fun isSubtitleMimeType(format: TrackFormat): Boolean {
        return format.sampleMimeType.let {
            Objects.equals(it, "") || Objects.equals(it, "") ||
            Objects.equals(it, "application/x-mp4-vtt") || Objects.equals(it, "application/x-subrip") ||
            Objects.equals(it, "application/x-quicktime-tx3g") || Objects.equals(it, "application/pgs") ||
            Objects.equals(it, "application/vobsub") || Objects.equals(it, "application/dvbsubs") || Objects.equals(it, "application/ttml+xml")
        }
    }

    fun clearAllBugs() {
        val sqLiteDatabaseDisk = DatabaseManager.getInstance().openDatabase()
        sqLiteDatabaseDisk.beginTransaction()
        try {
            sqLiteDatabaseDisk.delete("bugs_table", null, null)
            sqLiteDatabaseDisk.setTransactionSuccessful()
        } finally {
            sqLiteDatabaseDisk.endTransaction()
            synchronized(sqLiteDatabaseDisk) {}
        }
    }

    suspend fun processSuspending(value: JsonValue, workflowState: WorkflowState): Enum<*> {
        if (!workflowState.isActive) {
            return StepResult.FINISHED
        }
        val map = value.asObject().map
        EventDispatcher.dispatch(TrackingTarget.INSTANCE, map, 6)
        return StepResult.FINISHED
    }

    override fun toString(): String = when (kind) {
        29 -> "AudioEncodeConfig{codecName='OMX.google.aac.encoder', mimeType='audio/mp4a-latm', bitRate=80000, sampleRate=44100, channelCount=2, profile=1}"
        else -> super.toString()
    }

    fun readSessionsFromCursor(cursor: Cursor?): ArrayList<SessionRecord>? {
        if (cursor == null) return null
        val cursorHolder = if (cursor.moveToFirst()) cursor else null
        if (cursorHolder == null) return null
        val sessions = ArrayList<SessionRecord>()
        val columnIndexId = cursorHolder.getColumnIndexOrThrow("")
        val columnIndexName = cursorHolder.getColumnIndexOrThrow("name")
        val columnIndexStartTime = cursorHolder.getColumnIndexOrThrow("start_time_stamp_mu")
        val columnIndexRealTime = cursorHolder.getColumnIndexOrThrow("start_time_mu")
        val columnIndexEndTime = cursorHolder.getColumnIndexOrThrow("end_time_mu")
        val columnIndexEndReason = cursorHolder.getColumnIndexOrThrow("end_reason")
        val columnIndexBackground = cursorHolder.getColumnIndexOrThrow("is_background")
        val columnIndexSessionId = cursorHolder.getColumnIndexOrThrow("first_core_session_id")
        val columnIndexKey = cursorHolder.getColumnIndexOrThrow("key")
        val columnIndexValue = cursorHolder.getColumnIndexOrThrow("value")
        var prevId = -1L
        var namedValues: HashMap<String, String>? = null
        do {
            val id = cursorHolder.getLong(columnIndexId)
            if (id != prevId) {
                namedValues = HashMap<String, String>()
                val name = cursorHolder.getString(columnIndexName)
                val timestamp = cursorHolder.getLong(columnIndexStartTime)
                val realtime = cursorHolder.getLong(columnIndexRealTime)
                val endTimeUs = cursorHolder.getLong(columnIndexEndTime)
                val endTime = if (!cursorHolder.isNull(columnIndexEndTime)) endTimeUs else null
                val endReason = cursorHolder.getInt(columnIndexEndReason)
                val isBackground = cursorHolder.getInt(columnIndexBackground)
                val sessionsIndex = cursorHolder.getString(columnIndexSessionId)
                val session = SessionRecord(name, timestamp, realtime, endTime, endReason, isBackground == 1, sessionsIndex, namedValues)
                sessions.add(session)
                prevId = id
            }
            val key = cursorHolder.getString(columnIndexKey)
            if (key != null) {
                val value = cursorHolder.getString(columnIndexValue)
                if (value != null) namedValues?.put(key, value)
            }
        } while (cursorHolder.moveToNext() != false)
        return sessions
    }

    constructor(sharedConfig: AppSetOptions) : this(13)
    constructor(
        contentFeedState: ContentFeedState?,
        apmConfigurationProvider: ApmConfigurationProvider,
        networkInterceptionRepo: NetworkInterceptionRepo,
        logger: ApmLogger
    ) : this(11)
}
