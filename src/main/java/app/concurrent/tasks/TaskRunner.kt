/*
 * Dispatches background work through one Callable. The taskId chosen at construction picks a
 * branch of call(), and that branch casts payload to the type it expects, so a mismatched pair
 * fails with ClassCastException only when call() runs. Some branches hand off to a single helper.
 * Others run a full routine: a crash-marker check, a persisted id counter, turning screenshots
 * into numbered steps, storing non-fatal reports and trimming their table, an HTTP settings fetch,
 * or shutting down the data hub. Branches share no state with each other, and any exception a
 * branch does not catch propagates out of call() to the executor running it.
 */
package app.concurrent.tasks

import aaid.AaidProvider
import adid.AdvertisingIds
import app.analytics6.AaidInfo
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.work.impl.WorkDatabase
import apm.AppUtils
import app.apm.CommonUtils
import app.core.AppContextHolder
import app.util7.CoreUtils
import app.bridge.DelegatingHolder
import bugs.AttachmentUtils
import com.amplitude.experiment.DefaultExperimentClient
import com.android.billingclient.api.k0_2
import com.appsflyer.sdk_base.util.ContentProviderFetcher
import com.newrelic.agent.android.aei.AEITraceReporter
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.welredor.android.EventProperties
import com.welredor.android.aaid.AaidAliasProvider
import com.welredor.android.thirdparty.api.model.SoltaVanUsageBody
import app.components.MultiRoleComponent
import fenralia.ComposeHelpers
import config.ConfigProvider
import configregistry.RemoteConfigRegistry
import configstorage.RemoteConfigParser
import configstorage.RemoteConfigStore
import crashstate.FirebaseHolder
import app.asyncactions.BookmarkLocalDataSource
import diagnostics.ErrorLogger
import app.support5.MultiPurposeAdapter
import app.flow.emit.FlowMarker
import events.VisualUserStep
import executors.DatabaseExecutor
import executors.QueuedTask
import executors.SerialTaskQueue
import fileops.FileUtils
import filters.NonFatalFilter
import app.bridge3.LazySingleHolder
import app.dispatch12.MultiHandler
import hub.DataHub
import hub.HubStoreTask
import hublog.LogHelper
import inserts.InsertTask
import io.reactivex.a0_2
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.Future
import logging.LogUtils
import app.multitask.MultiTaskHost
import nonfatal.NonFatalReport
import nonfatallocator.NonFatalsLocator
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import prefs.PreferenceEntry
import app.reporting.Observer
import results.ResultReporting
import app.di3.ServiceLocator
import settings.SettingsSpiCall
import settingsrequest.SettingsRequest
import source.TaskSource
import sqlite.QueryResult
import sqlite.SqlArgument
import state.DeviceStateBuilder
import threading.ThreadChecks
import ui.compose.card.ToolbarCallback
import app.usage.SoltaVanUsageEntity
import usersteps.ScreenshotEntry
import usersteps.TouchedView
import app.util11.GeneralUtils
import webbridge.JsReplyProxyAdapter
import workcache.CacheManager

/** Runs one of several background tasks, selected by [taskId], on [payload]. */
class TaskRunner(
    val payload: Any?,
    val taskId: Int,
) : Callable<Any?> {

    /**
     * Wraps a string task with taskId 24. No branch matches 24, so call() falls through to else
     * and passes the string to TaskSource.resolve.
     */
    constructor(source: TaskSource, task: String) : this(task, 24)

    /**
     * Returns the branch's value as Any?, and callers cast it back. For example, branches 4, 8 and
     * 18 give a Boolean, branch 5 an Int, and branch 7 a list of VisualUserStep.
     */
    @Throws(Exception::class)
    override fun call(): Any? {
        // Payload must match the type its taskId branch casts to; nothing is checked before this
        // point.
        return when (taskId) {
            // The value returned by persistContexts becomes the task result.
            0 -> (payload as MultiRoleComponent).persistContexts()
            // Branches 1 to 3 pass the payload to a static helper on its own type and return that
            // helper's result unchanged.
            1 -> DefaultExperimentClient.d(payload as DefaultExperimentClient)
            2 -> ContentProviderFetcher.a(payload as ContentProviderFetcher)
            3 -> AEITraceReporter.a(payload as AEITraceReporter)
            // Returns true when a crash marker from an earlier run exists, and deletes it so it
            // counts once. Otherwise it returns true only when a current session id exists and the
            // crash data source holds data for that session.
            4 -> {
                val holder = payload as FirebaseHolder
                val info = holder.controller
                // Checked before any file access, since this branch does blocking file I/O.
                ThreadChecks.assertBackgroundThread()
                val markerInfo = info.crashMarker
                // The marker is described by a pair: primary holds the file name, and secondary's
                // third field holds its directory.
                val markerName = markerInfo.primary as String
                val markerDirectory = (markerInfo.secondary as MultiRoleComponent).third as File
                val markerFile = File(markerDirectory, markerName)
                // Example: a marker is present, so the branch logs at verbose level, deletes the
                // file and returns true without looking at session data.
                if (markerFile.exists()) {
                    // Level 2 is Log.VERBOSE, so this message appears only when verbose logging is
                    // enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        LogInstrumentation.v("FirebaseCrashlytics", "Found previous crash marker.", null)
                    }
                    val secondaryMarkerInfo = markerInfo.secondary as MultiRoleComponent
                    // Builds the same directory-plus-name path as markerFile and deletes it. The
                    // result of delete is ignored, and the branch returns true either way.
                    File(secondaryMarkerInfo.third as File, markerName).delete()
                    true
                } else {
                    // A null session id short-circuits to false without querying crash data.
                    val installationId = info.currentSessionId()
                    installationId != null && info.crashDataSource.hasCrashDataForSession(installationId)
                }
            }
            // Hands out ids from a persisted counter: it returns the stored value and writes back
            // the next one, wrapping to 0 at Int.MAX_VALUE so the increment never overflows.
            5 -> {
                val workProgress = (payload as CacheManager).database as WorkDatabase
                // A missing preference reads as 0. Example: a stored 41 returns 41 and writes 42;
                // nothing stored returns 0 and writes 1.
                val lastScheduledId = workProgress.F().p("next_alarm_manager_id")?.toInt() ?: 0
                // Example at the limit: a stored Int.MAX_VALUE is returned and 0 is written back,
                // so the next call returns 0.
                workProgress.F().u(PreferenceEntry("next_alarm_manager_id", (if (lastScheduledId == Int.MAX_VALUE) 0 else lastScheduledId + 1).toLong()))
                lastScheduledId
            }
            // Asks the holder's adapter for the configuration under the holder's key. Whatever
            // getConfiguration returns, null included, is the task result.
            6 -> {
                val holder = payload as ConfigProvider
                val adapter = holder.adapter
                val key = holder.key
                adapter.getConfiguration(key)
            }
            // Matches recorded screenshot metadata to files in the attachments directory, and
            // decodes each match into a VisualUserStep with a running position number.
            7 -> {
                var visualUserSteps = ArrayList<VisualUserStep>()
                // Positions start at 1. An entry whose matched file has vanished still uses up a
                // position, and each added step moves the position on by one.
                var index = 1
                val screenshotMetadataList = ServiceLocator.getScreenshotCaptor().getScreenshotMetadata()
                val attachmentsDir: File? = ServiceLocator.getAttachmentsProvider().getAttachmentsDirectory()
                // A null attachments directory gives an empty file list, so no entry can match and
                // the result is an empty list.
                val sourceFiles: ArrayList<File> =
                    if (attachmentsDir != null) CommonUtils.listFilesSafe(attachmentsDir) else ArrayList()
                val size = screenshotMetadataList.size
                for (i in 0 until size) {
                    val metadata = screenshotMetadataList[i] as ScreenshotEntry
                    val filepath = metadata.filePath
                    if (filepath != null) {
                        // sourcePath is filePath cut off before the index that
                        // AppUtils.lastDotIndex returns. Candidates are matched by substring
                        // containment on their path, and the first match in directory-listing
                        // order wins.
                        val sourcePath = filepath.substring(0, AppUtils.lastDotIndex(filepath))
                        var file: File? = null
                        for (sourceFile in sourceFiles) {
                            if (sourceFile.path.contains(sourcePath)) {
                                file = sourceFile
                                break
                            }
                        }
                        // Entries with no filePath, or with no matching attachment, are skipped
                        // and do not move the position on.
                        if (file != null) {
                            val path = file.path
                            val fileExists = File(path).exists()
                            // Example: entries A (file present), B (file deleted) and C (present)
                            // give A position 1; B moves the counter to 3 without adding a step,
                            // so C gets position 3.
                            if (!fileExists && metadata.filePath != null) {
                                index++
                            }
                            // A step is added only when a screenshot is attached, the path is set
                            // and the file exists on disk.
                            if (metadata.screenshot != null && metadata.filePath != null && fileExists) {
                                val contentOrError = AttachmentUtils.readAttachmentBytes(path)
                                // Only when the read result's b is true is a step decoded and
                                // added. Otherwise the position stays where it is.
                                if (contentOrError.b) {
                                    // With inSampleSize 2, BitmapFactory decodes at half width and
                                    // half height, so a quarter of the pixels.
                                    val options =
                                        BitmapFactory.Options().apply { inSampleSize = 2 }
                                    val fileContent = contentOrError.c as ByteArray
                                    // A copy of the bytes is decoded. A null bitmap from data that
                                    // cannot be decoded is still stored as the step image, and the
                                    // step still counts.
                                    val bitmap: Bitmap? = BitmapFactoryInstrumentation.decodeByteArray(
                                        fileContent.copyOf(),
                                        0,
                                        fileContent.size,
                                        options
                                    )
                                    visualUserSteps.add(
                                        VisualUserStep().apply {
                                            position = index
                                            label = metadata.label
                                            filePath = metadata.filePath
                                            fileName = AppUtils.appendFileSuffix(path)
                                            image = bitmap
                                        }
                                    )
                                    index++
                                }
                            }
                        }
                    }
                }
                // The list may be empty, and its steps follow the order of the screenshot
                // metadata.
                visualUserSteps
            }
            // Stores a non-fatal report in four stages. It finds or inserts the report's row in
            // non_fatal, trims that table to maxNonFatals when a new row was added, records an
            // occurrence with a device-state file while the occurrence count is under
            // maxOccurrences, and always returns true, whether the report was stored, ignored or
            // failed.
            8 -> {
                val nonFatalReport = payload as NonFatalReport
                val nonFatalsManager = NonFatalsLocator.getNonFatalsManager()
                // With no manager, or with the feature disabled, nothing is stored and the branch
                // still ends with true.
                if (nonFatalsManager != null) {
                    val settings = nonFatalsManager.config
                    if (settings.enabled) {
                        // A report that matches the ignored set is only logged; no database work
                        // happens.
                        if (NonFatalFilter.matchesIgnoredRequest(nonFatalReport, settings.ignoredNonFatals as HashSet<*>)) {
                            LogUtils.dispatchLog(
                                "BELMETOR-Core",
                                "NonFatal ${nonFatalReport.exceptionType} - ${nonFatalReport.fileName} was ignored"
                            )
                        } else {
                            val store = nonFatalsManager.repository
                            val config = store.config
                            val occurrenceStore = store.occurrenceStore
                            val nonFatalStore = store.nonFatalStore
                            // -1 means no row was found. It stays -1 when the lookup database is
                            // null or the query throws.
                            var nonFatalId = -1L
                            val lookupDatabase = nonFatalStore.database
                            if (lookupDatabase != null) {
                                // Only non-null text fields are bound, and null ones are matched
                                // with "is null". The line number is always bound.
                                val textFields = listOf(
                                    "exception_type" to nonFatalReport.exceptionType,
                                    "declaring_class" to nonFatalReport.declaringClass,
                                    "file_name" to nonFatalReport.fileName,
                                    "method_name" to nonFatalReport.methodName
                                )
                                val selection = textFields.joinToString(" and ") { (column, value) ->
                                    if (value == null) "$column is null" else "$column = ?"
                                } + " and line_number = ?"
                                val args = ArrayList<SqlArgument>().apply {
                                    textFields.forEach { (_, value) ->
                                        value?.let { add(SqlArgument(it, true)) }
                                    }
                                    add(SqlArgument(nonFatalReport.lineNumber.toString(), true))
                                }
                                // The cursor is closed in finally, so a failed read does not leave
                                // it open.
                                var nonFatalCursor: QueryResult? = null
                                try {
                                    nonFatalCursor = lookupDatabase.queryWithArgs(
                                        "non_fatal",
                                        arrayOf("id"),
                                        selection,
                                        args
                                    )
                                    if (nonFatalCursor != null) {
                                        val cursor = nonFatalCursor.cursor
                                        // Takes the id of the first matching row; later duplicates
                                        // are not looked at.
                                        if (cursor.moveToFirst()) {
                                            nonFatalId = nonFatalCursor.getLong(cursor.getColumnIndex("id"))
                                        }
                                    }
                                } catch (e: Exception) {
                                    LogUtils.dispatchLog(
                                        "BELMETOR-Core",
                                        "Something went wrong while retrieving non-fatal id: ${e.message}"
                                    )
                                } finally {
                                    nonFatalCursor?.close()
                                }
                            }
                            // No existing row, so one is inserted. Only on this path is the table
                            // trimmed; a report that is already known goes straight to recording
                            // an occurrence.
                            if (nonFatalId == -1L) {
                                val database = nonFatalStore.database
                                nonFatalId = if (database != null) {
                                    try {
                                        // Only non-null text fields, and an id other than -1, are
                                        // passed to the builder. line_number, message and priority
                                        // are always passed.
                                        k0_2(9).apply {
                                            if (nonFatalReport.id != -1L) {
                                                G(nonFatalReport.id, "id", true)
                                            }
                                            nonFatalReport.exceptionType?.let {
                                                I("exception_type", it, true)
                                            }
                                            nonFatalReport.declaringClass?.let {
                                                I("declaring_class", it, true)
                                            }
                                            nonFatalReport.fileName?.let {
                                                I("file_name", it, true)
                                            }
                                            nonFatalReport.methodName?.let {
                                                I("method_name", it, true)
                                            }
                                            H("line_number", nonFatalReport.lineNumber, true)
                                            I("message", nonFatalReport.message, true)
                                            nonFatalReport.stackTrace?.let {
                                                I("stackTrace", it, true)
                                            }
                                            H("priority", nonFatalReport.priority, true)
                                        }.let {
                                            (database.executor as DatabaseExecutor).execute(
                                                MultiHandler(
                                                    8,
                                                    database,
                                                    false,
                                                    it
                                                )
                                            ) as Long?
                                        } ?: -1L
                                    } catch (e: Exception) {
                                        // An insert failure is logged and treated as -1.
                                        ComposeHelpers.logExceptionMessage(
                                            e,
                                            StringBuilder().append("Something went wrong while inserting non-fatal: "),
                                            "BELMETOR-Core"
                                        )
                                        -1L
                                    }
                                } else -1L
                                // Returning here skips trimming and occurrence recording, and the
                                // task result is still true.
                                if (nonFatalId == -1L) {
                                    return true
                                }
                                // The full list is read only when the database exists; without it,
                                // trimming is skipped.
                                val maxNonFatals = config.maxNonFatals
                                val nonFatals = if (database != null) nonFatalStore.getAll() else null
                                val extraNonFatals: ArrayList<Long>? =
                                    if (nonFatals != null && nonFatals.size > maxNonFatals) {
                                        // Example: maxNonFatals 3 with 5 stored rows gives a
                                        // difference of 2 ids to drop.
                                        val difference = nonFatals.size - maxNonFatals
                                        val ids = ArrayList<Long>()
                                        val iterator = nonFatals.iterator()
                                        // Prefer dropping entries whose priority is not 1
                                        while (iterator.hasNext() && ids.size < difference) {
                                            val report = iterator.next() as NonFatalReport
                                            if (report.priority != 1) {
                                                ids.add(report.id)
                                                // Chosen entries are removed from nonFatals, so the
                                                // fallback loop below cannot pick them again.
                                                iterator.remove()
                                            }
                                        }
                                        var index = 0
                                        // Fallback for when too few rows have a priority other
                                        // than 1: it takes ids from the front of what is left.
                                        // Example: priorities 1,1,2,1,1 with a difference of 2
                                        // pick the third row first, then the first row.
                                        while (ids.size < difference) {
                                            val id = (nonFatals[index++] as NonFatalReport).id
                                            ids.add(id)
                                        }
                                        ids
                                    } else null
                                if (extraNonFatals != null) {
                                    // The state files of each dropped report's occurrences are
                                    // deleted before the report rows themselves are handled.
                                    extraNonFatals.forEach {
                                        val occurrenceDatabase = occurrenceStore.database
                                        val stateFiles = if (occurrenceDatabase != null) {
                                            var query: QueryResult? = null
                                            try {
                                                val stringArgs = ArrayList<SqlArgument>().apply {
                                                    add(SqlArgument(it.toString(), true))
                                                }
                                                query = occurrenceDatabase.queryWithArgs(
                                                    "non_fatal_occurrence",
                                                    arrayOf("state_file"),
                                                    "non_fatal_id = ?",
                                                    stringArgs
                                                )
                                                var files: Array<String?>? = null
                                                if (query != null) {
                                                    val cursor = query.cursor
                                                    if (cursor.moveToFirst()) {
                                                        // The array is sized to the cursor's row count and
                                                        // filled with one state_file value per row.
                                                        val stateFiles = arrayOfNulls<String>(cursor.count)
                                                        var index = 0
                                                        do {
                                                            stateFiles[index] = query.getString(
                                                                cursor.getColumnIndexOrThrow("state_file")
                                                            )
                                                            index++
                                                        } while (cursor.moveToNext())
                                                        files = stateFiles
                                                    }
                                                }
                                                // Closed here on the normal path. The finally block
                                                // closes it only if this line was skipped.
                                                query?.close()
                                                files
                                            } catch (e: Exception) {
                                                LogUtils.dispatchLog(
                                                    "BELMETOR-Core",
                                                    "Something went wrong while getting non fatal state files: ${e.message}"
                                                )
                                                null
                                            } finally {
                                                // Reached with an open cursor only when an exception
                                                // skipped the close above.
                                                if (query != null && !query.cursor.isClosed) {
                                                    query.close()
                                                }
                                            }
                                        } else null
                                        // Each stored value is a URI string, and only its path
                                        // part is used to delete the file. A URI with no path is
                                        // skipped, and a failed delete is logged without stopping
                                        // the loop.
                                        stateFiles?.forEach { stateFile ->
                                            val uri = Uri.parse(stateFile)
                                            if (uri != null) {
                                                try {
                                                    uri.path?.let { path ->
                                                        File(path).delete()
                                                    }
                                                } catch (e: Exception) {
                                                    LogUtils.logErrorWithThrowable(
                                                        "BELMETOR-Core",
                                                        "Error while deleting ANR state file",
                                                        e
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                // Each dropped id is passed to enqueueRequest with an id = ?
                                // clause between beginTransactionChecked and endTransactionSafely.
                                // Any exception is logged and the task goes on.
                                if (database != null && extraNonFatals != null) {
                                    try {
                                        database.beginTransactionChecked()
                                        extraNonFatals.forEach {
                                            database.enqueueRequest(
                                                "non_fatal",
                                                "id = ?",
                                                Collections.singletonList(SqlArgument(it.toString(), true))
                                            )
                                        }
                                        database.endTransactionSafely()
                                    } catch (e: Exception) {
                                        ComposeHelpers.logExceptionMessage(
                                            e,
                                            StringBuilder().append("Something went wrong while trimming non-fatal table: "),
                                            "BELMETOR-Core"
                                        )
                                    }
                                }
                            }
                            // Reached with the id of a row that already existed or was just
                            // inserted.
                            if (nonFatalId != -1L) {
                                val countDatabase = occurrenceStore.database
                                // The count is -1 when there is no database, no rows, or a failed
                                // query. Since -1 is below any non-negative maxOccurrences, an
                                // occurrence is still recorded in those cases.
                                val occurrenceCount = if (countDatabase != null) {
                                    var query: QueryResult? = null
                                    var occurrenceCountCursor = -1
                                    try {
                                        query = countDatabase.queryWithArgs(
                                            "non_fatal_occurrence",
                                            null,
                                            "non_fatal_id = ?",
                                            ArrayList<SqlArgument>().apply {
                                                add(SqlArgument(nonFatalId.toString(), true))
                                            }
                                        )
                                        occurrenceCountCursor =
                                            if (query != null && query.cursor.moveToFirst()) {
                                                // Counts the matching occurrence rows. Zero rows
                                                // also gives -1, because moveToFirst fails on an
                                                // empty cursor.
                                                query.cursor.count
                                            } else -1
                                        occurrenceCountCursor
                                    } catch (e: Exception) {
                                        LogUtils.dispatchLog(
                                            "BELMETOR-Core",
                                            "Something went wrong while retrieving occurrences count: ${e.message}"
                                        )
                                        occurrenceCountCursor
                                    } finally {
                                        try {
                                            // A failure to close is logged and does not change the
                                            // count already worked out.
                                            query?.close()
                                        } catch (e: Exception) {
                                            ComposeHelpers.logExceptionMessage(
                                                e,
                                                StringBuilder().append("Cursor not closed: "),
                                                "BELMETOR-Core"
                                            )
                                        }
                                    }
                                } else -1

                                // Example: with maxOccurrences 5, four stored occurrences lead to
                                // a fifth being recorded. At five, nothing more is recorded, but
                                // the report is still logged as reported.
                                if (occurrenceCount < config.maxOccurrences) {
                                    // The application context is read while holding the
                                    // NonFatalsLocator class monitor.
                                    val context: Context? = synchronized(NonFatalsLocator::class.java) {
                                        AppContextHolder.getContext()
                                    }
                                    val stateFile = if (context != null) {
                                        // Device state is serialized and written through
                                        // MultiPurposeAdapter, and the Uri it returns is kept on
                                        // the provider. Any failure leaves no state file, so no
                                        // occurrence row is written.
                                        val provider = DeviceStateBuilder(context).build()
                                        val file = File(
                                            context.filesDir.absolutePath + File.separator +
                                                "non_fatal_state" + File.separator + System.currentTimeMillis() + ".txt"
                                        )
                                        try {
                                            provider.uri = MultiPurposeAdapter(file, provider.serialize())
                                                .writeTo(context) as Uri
                                            file
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            null
                                        }
                                    } else null
                                    stateFile?.let { file ->
                                        val occurredAt = System.currentTimeMillis()
                                        // The occurrence stores the file as a URI string, the same
                                        // form the trimming code above reads back with Uri.parse.
                                        val path = file.toURI().toString()
                                        val occurrenceDatabase = occurrenceStore.database
                                        var inserted = false
                                        if (occurrenceDatabase != null) {
                                            try {
                                                val insertedId = k0_2(9).apply {
                                                    G(nonFatalId, "non_fatal_id", true)
                                                    I("state_file", path, true)
                                                    G(occurredAt, "reported_at", true)
                                                }.let {
                                                    (occurrenceDatabase.executor as DatabaseExecutor).execute(
                                                        InsertTask(
                                                            occurrenceDatabase,
                                                            it,
                                                            false
                                                        )
                                                    ) as Long?
                                                }
                                                // A null or -1 id counts as not inserted, which
                                                // leads to the state file being deleted below.
                                                inserted = (insertedId ?: -1L) != -1L
                                            } catch (e: Exception) {
                                                ComposeHelpers.logExceptionMessage(
                                                    e,
                                                    StringBuilder().append("Something went wrong while inserting non-fatal occurrence: "),
                                                    "BELMETOR-Core"
                                                )
                                            }
                                        }
                                        // Drop the state file when no occurrence row references it
                                        if (!inserted) {
                                            file.delete()
                                        }
                                    }
                                }
                                // Logged as reported even when no occurrence was recorded, whether
                                // because the count limit was reached or the state file could not
                                // be written.
                                LogUtils.dispatchLog("BELMETOR-Core", "${nonFatalReport.exceptionType} has been reported")
                            } else {
                                LogUtils.dispatchLog("BELMETOR-Core", "Something went wrong! NonFatal not reported!!")
                            }
                        }
                    }
                }
                true
            }
            // Returns the registry's entry for the namespace string given here; no other namespace
            // is read.
            9 -> {
                val firebase = (payload as RemoteConfigRegistry)
                firebase.forNamespace("firebase")
            }
            // Reads the stored config file while holding the store's monitor, so tasks on the same
            // store read one at a time. A missing file, or content that is not valid JSON, gives
            // null; other I/O errors propagate out of call().
            10 -> {
                val store = (payload as RemoteConfigStore)
                synchronized(store) {
                    var inputStream: FileInputStream? = null
                    var parsed: Any? = null
                    try {
                        inputStream = store.context.openFileInput(store.fileName)
                        // For a FileInputStream, available() gives the remaining byte count, which
                        // sizes the buffer for reading the whole file. An empty file gives an
                        // empty string, which JSONObject rejects, so the result is null.
                        val bytes = ByteArray(inputStream.available())
                        inputStream.read(bytes, 0, bytes.size)
                        parsed = RemoteConfigParser.parse(JSONObject(String(bytes, Charsets.UTF_8)))
                    } catch (ignored: JSONException) {
                        // unreadable content yields no config
                    } catch (ignored: FileNotFoundException) {
                        // no stored config yet
                    } finally {
                        // The stream is closed on every path, including when parsing throws.
                        inputStream?.close()
                    }
                    parsed
                }
            }
            // Wraps the boundary interface in an adapter without calling anything on it.
            11 -> (payload as JsReplyProxyBoundaryInterface).let { boundary ->
                JsReplyProxyAdapter(boundary)
            }
            // Runs a blocking GET for settings and returns the parsed response, or null when the
            // request throws IOException.
            12 -> {
                val holder = payload as DelegatingHolder
                // The holder's owner carries both the client and the request parameters, and these
                // casts fail if it holds other types.
                val bookmarkLocalDataSource = holder.owner as BookmarkLocalDataSource
                val client = bookmarkLocalDataSource.requestClient as SettingsSpiCall
                val query = bookmarkLocalDataSource.requestParams as SettingsRequest
                val url = client.url
                // Checked before any network work starts.
                ThreadChecks.assertBlockingThread()
                var response: Any? = null
                try {
                    // Query parameters come from the request. Headers go on in order: two fixed
                    // ones first, then those that applyHeaders derives from the request.
                    val queryParams = SettingsSpiCall.buildQueryParams(query)
                    val httpRequest = MultiTaskHost(url, queryParams)
                    httpRequest.header("User-Agent", "Crashlytics Android SDK/20.0.0")
                    httpRequest.header(
                        "X-CRASHLYTICS-DEVELOPER-TOKEN",
                        "YOUR_CRASHLYTICS_DEVELOPER_TOKEN"
                    )
                    SettingsSpiCall.applyHeaders(httpRequest, query)
                    val message = "Requesting settings from $url"
                    // Level 3 is Log.DEBUG and level 2 is Log.VERBOSE. Each message is built
                    // regardless, but logged only when its level is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        LogInstrumentation.d("FirebaseCrashlytics", message, null)
                    }
                    val parametersMessage = "Settings query params were: $queryParams"
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        LogInstrumentation.v("FirebaseCrashlytics", parametersMessage, null)
                    }
                    // Only IOException is caught; any other exception from running or parsing the
                    // request propagates out of call().
                    val connection = httpRequest.executeGetRequest()
                    response = client.parseResponse(connection)
                } catch (e: IOException) {
                    LogInstrumentation.e(
                        "FirebaseCrashlytics",
                        "Settings request failed.",
                        e
                    )
                }
                response
            }
            // Copies the entity's user id, timestamp and segments into a request body. The
            // segments cast is unchecked at runtime, so a wrong inner shape shows up only when the
            // map is read.
            13 -> {
                val usage = payload as SoltaVanUsageEntity
                SoltaVanUsageBody(
                    usage.userId,
                    usage.timestamp,
                    usage.tpdSegments as Map<String, Map<String, List<String>>>
                )
            }
            // Scales the payload bitmap with 24f given for both size arguments, and returns what
            // scaleBitmap returns.
            14 -> CoreUtils.scaleBitmap(
                payload as Bitmap,
                24f,
                24f
            )
            15 -> {
                // Runs the supplied function on the worker thread and returns its result cast to
                // a0_2. Any other result type throws ClassCastException out of call().
                val block = payload as Function0<*>
                block() as a0_2
            }
            // Returns the payload itself, so a ready value can be supplied where a Callable is
            // required.
            16 -> payload as EventProperties
            17 -> {
                val h = payload as LazySingleHolder
                // The fetched geo information is stored in the holder's cached field before being
                // returned, so readers of cached see the latest fetch, null included.
                val result = h.provider.getGeoInformation()
                h.cached = result
                result
            }
            // Shuts the hub down: each store gets its own shutdown task, all of them are awaited,
            // and then the hub directory is removed and the field cleared.
            18 -> {
                val hub = payload as DataHub
                val result = runCatching {
                    LogHelper.logInfo(
                        "[Hub] Controller is being shutdown.",
                        "BELMETOR-Core"
                    )
                    LogHelper.logVerbose(
                        "[Hub] Delegating shutdown command to registered stores ...",
                        "BELMETOR-Core"
                    )
                    val futures = hub.stores.map { store ->
                        store.submit(HubStoreTask(store, 1))
                    }
                    // Future.get blocks until each store finishes, so the directory is deleted
                    // only after every store is done. An exception from any store ends the loop
                    // before the deletion.
                    futures.forEach { (it as Future<*>).get() }
                    LogHelper.logVerbose(
                        "[Hub] Deleting entire hub directory ...",
                        "BELMETOR-Core"
                    )
                    hub.directory?.let {
                        FileUtils.deleteRecursively(it)
                    }
                    // Cleared even when there was no directory, so the hub ends up without one
                    // either way.
                    hub.directory = null
                    true
                }
                // Failures caught by runCatching, including those rethrown by get, go to
                // getOrReport along with false and the message. On success, the block's true comes
                // back.
                ResultReporting.getOrReport(
                    result,
                    false,
                    "[Hub] Error while shutting down data hub.",
                    12
                ) as Boolean
            }
            // Reads the advertising id and its limit-tracking flag into AaidInfo. Any exception is
            // reported to both the provider's error reporter and its logger, and the result is
            // null.
            19 -> {
                val provider = payload as AaidProvider
                try {
                    val advertisingIdInfo = AdvertisingIds.getAdvertisingIdInfo(provider.context as Context)
                    AaidInfo(advertisingIdInfo.advertisingId, advertisingIdInfo.limitAdTracking)
                } catch (exception: Exception) {
                    (provider.errorReporter as FlowMarker).logError(
                        exception,
                        ToolbarCallback(4)
                    )
                    (provider.logger as ErrorLogger).logError("AaidProvider", exception)
                    null
                }
            }
            // Delegates to the provider's static helper and returns its result unchanged.
            20 -> AaidAliasProvider.b(payload as AaidAliasProvider)
            21 -> {
                val defaultConfig: Observer = payload as Observer
                // Catches every Throwable, errors included, so nothing thrown by run escapes
                // call(). An OutOfMemoryError is reported a second time through reportOutOfMemory,
                // and a failed run gives null.
                try {
                    defaultConfig.run()
                } catch (t: Throwable) {
                    GeneralUtils.reportExecutorError(t)
                    if (t is OutOfMemoryError) {
                        GeneralUtils.reportOutOfMemory(t)
                    }
                    null
                }
            }
            22 -> {
                // Runs the head of the queue without removing it. An empty queue throws
                // IllegalArgumentException, which propagates out of call().
                val q = (payload as SerialTaskQueue).queue
                ((q.peek() ?: throw IllegalArgumentException("Required value was null.")) as QueuedTask).execute()
            }
            // Returns the payload as a TouchedView, failing with ClassCastException for any other
            // type.
            23 -> payload as TouchedView
            else -> TaskSource.resolve(payload as String)
        }
    }
}
