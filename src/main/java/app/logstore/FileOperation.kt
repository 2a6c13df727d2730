/*
 * Runs one of several file operations on a directory, span or session, chosen by an integer mode
 * that each constructor overload fixes together with two untyped arguments. `invoke` dispatches on
 * that mode to append a HubLog line, batch logs into rotating files, store a screenshot, read JSON
 * lines into an aggregator, overwrite a file with JSON, or select a directory or spans and apply a
 * nested operation. Modes nest: mode 0 builds a mode 1 instance for each write, and mode 6 runs a
 * callback before another FileOperation. Most branches wrap their work in runCatching and log or
 * report failures with a fallback, while mode 2 rethrows. The arguments are cast only when
 * invoked, so `mode`, `arg1` and `arg2` must match.
 */
package app.logstore

import ai.belmetor.library.util.TimeUtils
import android.net.Uri
import app.capture.Screenshot
import app.dispatch12.TaggedHandler
import app.error2.FileUtils
import app.json.codec.Directory
import app.json.codec.FileSelector
import app.json.codec.JsonFunction
import app.json.codec.JsonMapper
import app.json.codec.JsonOperator
import app.json.codec.JsonSerializable
import app.json.codec.JsonTransform
import app.json.codec.Span
import app.logging.Logger
import app.logging2.AnalyticsFileMapper
import app.logging2.ScreenshotCompressionException
import app.logging2.SessionAnalytics
import app.result.ResultUtils
import norlavo.SessionDirectory
import norlavo.SessionFileOperation
import app.storage.JsonFileSelector
import inapp.messaging.PlayerException
import org.json.JSONObject
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import kotlin.math.roundToInt

/**
 * File operation whose behaviour is chosen by [mode]; [arg1] and [arg2] hold the
 * selector and operation arguments of that mode.
 */
class FileOperation : JsonFunction {

    /**
     * Set only by the constructors: 0 to 9 select the matching `invoke` branch, and 10, like any
     * other value, falls into the `else` branch.
     */
    val mode: Int
    /**
     * Untyped, so a wrong type surfaces only as a ClassCastException inside `invoke`, where most
     * branches catch and log it.
     */
    val arg1: Any?
    val arg2: Any?

    fun readJsonLines(input: Directory): Any? {
        // The aggregator's state before reading is captured as `initial` and passed as the
        // fallback, so a failed read does not report a partly filled aggregate.
        val aggregator = arg2 as JsonSerializable
        val initial = aggregator.aggregate()
        val result = runCatching {
            Logger.debug("[File Op] Reading JSON from file in parent directory $input")
            // `read` stays null when the selector yields no file or `FileUtils.findExisting`
            // returns null; both cases only log a warning and still return the current aggregate.
            val read = ((arg1 as FileSelector).invoke(input) as File?)?.let { file ->
                Logger.info("[File Op] Selected $file for operations")
                FileUtils.findExisting(file)?.let { existing ->
                    BufferedReader(InputStreamReader(FileInputStream(existing), Charsets.UTF_8), 8192).use { reader ->
                        while (true) {
                            // Each line must hold one complete JSON object; a malformed line
                            // throws from `JSONObject`, stopping the loop and sending the failure
                            // to `getOrReport`.
                            val line = reader.readLine() ?: break
                            aggregator.accept(JSONObject(line))
                        }
                    }
                }
            }
            if (read == null) {
                Logger.warn("[File Op] Selected file for operations doesn't exist", "BELMETOR-Core")
            }
            aggregator.aggregate()
        }
        return ResultUtils.getOrReport(result, initial, Logger.format("[File Op] Error while Reading JSON from file"))
    }

    /**
     * The span is narrowed to a directory by the JsonOperator in `arg1`, then the JsonFunction in
     * `arg2` runs on it; a null directory and a null result log the same warning and return null.
     */
    fun operateOnSpan(input: Span): Any? {
        val result = runCatching {
            Logger.debug("[File Op] Operating on a span from parent $input")
            val span = (arg1 as JsonOperator).invoke(input) as Directory?
            if (span != null) {
                Logger.info("[File Op] Selected span directory $span for operations")
                (arg2 as JsonFunction).invoke(span).also { value ->
                    if (value == null) {
                        Logger.warn("[File Op] Span selector produced null or operation result is null", "BELMETOR-Core")
                    }
                }
            } else {
                Logger.warn("[File Op] Span selector produced null or operation result is null", "BELMETOR-Core")
                null
            }
        }
        return ResultUtils.getOrReport(result, null, Logger.format("[File Op] Error while operating on span"))
    }

    fun operateOnSpans(input: Span): List<*> {
        val result = runCatching {
            Logger.debug("[File Op] Operating on multi spans from parent $input")
            // The selector's result is cast to List, and each element is cast to Directory inside
            // `map`, so one element of another type fails the whole call and yields the empty-list
            // fallback.
            val spans = (arg1 as JsonTransform).invoke(input) as List<*>
            Logger.info("[File Op] Selected ${spans.size} spans for operations")
            val operation = arg2 as JsonFunction
            spans.map { span -> operation.invoke(span as Directory) }
        }
        return ResultUtils.getOrReport(
            result,
            emptyList<Any?>(),
            Logger.format("[File Op] Error while operating on multi spans")
        ) as List<*>
    }

    /**
     * Appends one JSON line to the file named by `arg2` under `input`. It returns Unit once the
     * stream is opened, even if `toJson()` gives null and nothing is written, and null if the file
     * is missing or a failure occurs. Mode 0 counts an entry only on a non-null result.
     */
    fun appLogData(input: Directory): Unit? {
        val result = runCatching {
            val file = File(input, arg2 as String)
            Logger.debug("[File Op] Writing hub log on file $file")
            val existing = FileUtils.findExisting(file)
            if (existing == null) {
                Logger.warn("[File Op] File to write on does not exist", "BELMETOR-Core")
                return@runCatching null
            }
            // The `true` argument opens in append mode, so earlier lines are kept.
            FileOutputStream(existing, true).use { stream ->
                (arg1 as HubLog).toJson()?.let { json ->
                    val bytes = json.toString().toByteArray(Charsets.UTF_8)
                    stream.write(bytes)
                    // Byte 10 is a newline, ending the record so `readJsonLines` can read it back
                    // line by line.
                    stream.write(10)
                }
            }
            Unit
        }
        return ResultUtils.getOrReport(result, null, "[File Op] Failed to write log on file (Hub Op).") as Unit?
    }

    override fun invoke(input: Any?): Any? = when (mode) {
        0 -> {
            val directory = input as Directory
            val log = arg1 as HubLog
            val batcher = arg2 as LogBatcher
            val result = runCatching {
                Logger.debug("[File Op] Storing on batched directory $directory")
                // Order matters: CompressionCallback runs before the SessionFileOperation, and
                // both are built from flags left by the previous call.
                val ops = buildList<Any> {
                    if (batcher.flushing) add(CompressionCallback)
                    if (batcher.enabled) add(SessionFileOperation(batcher.createdAt, 1))
                }
                // Without an existing directory no ops run and nothing is written; the warning
                // below covers this case.
                val existing = FileUtils.findExisting(directory) as Directory?
                val written = if (existing != null) {
                    Logger.info("[File Op] Executing ${ops.size} batching ops")
                    ops.forEach { op -> (op as JsonFunction).invoke(existing) }
                    // A pending flush lowers `maxCount`, while a pending rotation raises it and
                    // restarts `count` for the new file, so the two flags move `maxCount` in
                    // opposite directions.
                    if (batcher.flushing) {
                        batcher.flushing = false
                        batcher.maxCount--
                    }
                    if (batcher.enabled) {
                        batcher.enabled = false
                        batcher.maxCount++
                        batcher.count = 0
                    }
                    // The file name comes from `createdAt`, so assigning a new timestamp below
                    // starts a new file on the next call.
                    val fileName = "${batcher.createdAt}.txt"
                    if (FileOperation(log, fileName).appLogData(existing) != null) {
                        // The count rises only after a successful append.
                        val count = ++batcher.count
                        val maxCount = batcher.maxCount
                        // Threshold is round(scaled maxCountPerFile × 0.25); for a scaled value of
                        // 100 it is 25. Flushing is requested when `maxCount` is above 5, or equal
                        // to 5 with `count` at 25 or more. With `maxCount` 4 it stays false
                        // whatever `count` is.
                        batcher.flushing = maxCount > 5 ||
                            maxCount == 5 && count >= (batcher.adjustor.scaleDuration(batcher.maxCountPerFile).toInt() * 0.25f).roundToInt()
                        // Rotation is requested once `count` reaches the same threshold; a new
                        // `createdAt` then names the next file and feeds the next
                        // SessionFileOperation.
                        batcher.enabled =
                            batcher.count >= (batcher.adjustor.scaleDuration(batcher.maxCountPerFile).toInt() * 0.25f).roundToInt()
                        if (batcher.enabled) batcher.createdAt = TimeUtils.currentTimeMillis().toString()
                        Unit
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (written == null) {
                    Logger.warn("[File Op] Input directory does not exists or writing op yielded null", "BELMETOR-Core")
                }
            }
            // Failures are only logged, and mode 0 returns Unit whether or not anything was
            // stored.
            ResultUtils.logOnFailure(result, "[File Op] Failed to store on batched directory (Hub Op).")
            Unit
        }
        1 -> appLogData(input as Directory)
        2 -> {
            val sessionDirectory = input as SessionDirectory
            // Screenshots go into a `screenshots` subdirectory of the session directory, under the
            // screenshot's own file name.
            val screenshotsDir = Directory(sessionDirectory.directory(), "screenshots")
            val screenshot = arg1 as Screenshot
            val file = File(screenshotsDir, screenshot.fileName)
            val result = runCatching {
                val dir = file.parentFile
                if (dir != null) {
                    // The existence check is repeated after creation so a failed mkdir surfaces as
                    // a PlayerException.
                    if (!dir.exists()) FileUtils.createDirectories(dir)
                    if (!dir.exists()) throw PlayerException("$dir Doesn't exist.")
                }
                BufferedOutputStream(FileOutputStream(file)).use { output ->
                    val bmp = screenshot.bitmap
                    if (bmp != null) {
                        val compression = runCatching {
                            (arg2 as TaggedHandler).compress(bmp, output)
                        }
                        // A failed compression deletes the partial file before the error is
                        // rethrown, leaving no truncated image.
                        if (compression.exceptionOrNull() != null) FileUtils.delete(file)
                        compression.getOrThrow()
                    }
                }
                // Reached only without an exception, so the bitmap is kept for a retry when
                // writing fails; it is cleared even when it was already null.
                screenshot.bitmap = null
                // A missing file after writing raises PlayerException with code 9.
                if (!file.exists()) {
                    throw PlayerException(file.toString(), 9)
                }
                Uri.fromFile(file).path
                // The branch result is the stored file's size in bytes.
                file.length()
            }
            // Any failure in this branch is wrapped with code "553" and rethrown to the caller.
            result.exceptionOrNull()?.let { failure ->
                throw ScreenshotCompressionException("553", "Failed to store SR screenshot.", failure)
            }
            result.getOrThrow()
        }
        3 -> {
            val dir = input as File
            // One SessionDirectory is built per session id under `dir`, and the whole list goes to
            // the operation in a single call.
            val sessionDirs = (arg1 as ArrayList<*>).map { sessionId -> SessionDirectory(dir, sessionId as String) }
            (arg2 as JsonFunction).invoke(sessionDirs) as List<*>?
        }
        4 -> readJsonLines(input as Directory)
        // Unlike mode 1, this opens the file without append, replacing its content with the
        // JSONObject from `arg2`.
        5 -> {
            val directory = input as Directory
            val result = runCatching {
                Logger.debug("[File Op] Writing JSON to file in parent directory $directory")
                val written = ((arg1 as JsonFileSelector).invoke(directory) as File?)?.let { file ->
                    Logger.info("[File Op] Selected $file for operations")
                    FileUtils.findExisting(file)?.let { baseFile ->
                        FileOutputStream(baseFile).use { stream ->
                            val bytes = (arg2 as JSONObject).toString().toByteArray(Charsets.UTF_8)
                            stream.write(bytes)
                            stream.flush()
                            bytes
                        }
                    }
                }
                // A missing selector result or file only logs a warning; the branch returns Unit
                // either way.
                written ?: run {
                    Logger.warn("[File Op] Selected file doesn't exist", "BELMETOR-Core")
                    Unit
                }
            }
            ResultUtils.logOnFailure(result, Logger.format("[File Op] Error while overwriting file."))
            Unit
        }
        // The callback runs first on the directory, then the nested FileOperation, whose result is
        // returned.
        6 -> {
            val directory = input as Directory
            (arg1 as ActionCallback).invoke(directory)
            (arg2 as FileOperation).invoke(directory)
        }
        7 -> {
            val directory = input as Directory
            val result = runCatching {
                Logger.debug("[File Op] Operating on directory from parent $directory")
                // Same flow as `operateOnSpan`, but a JsonMapper picks a child directory of a
                // Directory input.
                val selected = (arg1 as JsonMapper).invoke(directory) as Directory?
                if (selected != null) {
                    Logger.info("[File Op] Selected directory $selected for operations")
                    (arg2 as JsonFunction).invoke(selected).also { value ->
                        if (value == null) {
                            Logger.warn(
                                "[File Op] Directory selector produced null or operation result is null",
                                "BELMETOR-Core"
                            )
                        }
                    }
                } else {
                    Logger.warn("[File Op] Directory selector produced null or operation result is null", "BELMETOR-Core")
                    null
                }
            }
            ResultUtils.getOrReport(result, null, Logger.format("[File Op] Error while operating on directory"))
        }
        8 -> operateOnSpans(input as Span)
        9 -> operateOnSpan(input as Span)
        else -> {
            // Mode 10 and any unlisted mode. It overwrites the mapper-selected file with the
            // analytics JSON, writing nothing when `toJson()` gives null.
            val directory = input as Directory
            val result = runCatching {
                Logger.debug("[File Op] Overwriting file in parent directory $directory")
                val file = (arg1 as AnalyticsFileMapper).invoke(directory) as File
                Logger.info("[File Op] Selected $file for operations")
                val written = FileUtils.findExisting(file)?.let { baseFile ->
                    val json = (arg2 as SessionAnalytics).toJson()
                    if (json == null) {
                        Logger.warn("[File Op] Analytics produced no JSON", "BELMETOR-Core")
                    } else {
                        FileOutputStream(baseFile).use { stream ->
                            json.toString().toByteArray(Charsets.UTF_8).also { bytes -> stream.write(bytes) }
                        }
                    }
                }
                written ?: run {
                    Logger.warn("[File Op] Selected file doesn't exist", "BELMETOR-Core")
                    Unit
                }
            }
            ResultUtils.logOnFailure(result, Logger.format("[File Op] Error while overwriting file."))
            Unit
        }
    }

    /**
     * Each overload fixes the mode; overloads with the same first parameter type, such as HubLog
     * at mode 0 and mode 1, are told apart by the second argument's type.
     */
    constructor(fileSelector: AnalyticsFileMapper, cacheable: SessionAnalytics) { mode = 10; this.arg1 = fileSelector; this.arg2 = cacheable }

    constructor(screenshot: Screenshot, compressor: TaggedHandler) { mode = 2; this.arg1 = screenshot; this.arg2 = compressor }

    constructor(sessionsIds: ArrayList<String>, operation: JsonFunction) { mode = 3; this.arg1 = sessionsIds; this.arg2 = operation }

    constructor(log: HubLog, batcher: LogBatcher) { mode = 0; this.arg1 = log; this.arg2 = batcher }

    constructor(oldOperation: ActionCallback, newOperation: FileOperation) { mode = 6; this.arg1 = oldOperation; this.arg2 = newOperation }

    constructor(fileSelector: FileSelector, aggregator: JsonSerializable) { mode = 4; this.arg1 = fileSelector; this.arg2 = aggregator }

    /**
     * The parameter order is the reverse of the storage order: the selector goes to `arg1` and the
     * operation to `arg2`, as mode 9 expects.
     */
    constructor(operation: JsonFunction, spanSelector: JsonOperator) { mode = 9; this.arg1 = spanSelector; this.arg2 = operation }

    constructor(fileSelector: JsonFileSelector, json: JSONObject) { mode = 5; this.arg1 = fileSelector; this.arg2 = json }

    constructor(directorySelector: JsonMapper, operation: JsonFunction) { mode = 7; this.arg1 = directorySelector; this.arg2 = operation }

    constructor(spansSelector: JsonTransform, operation: JsonFunction) { mode = 8; this.arg1 = spansSelector; this.arg2 = operation }

    constructor(log: HubLog, fileName: String) { mode = 1; this.arg1 = log; this.arg2 = fileName }
}
