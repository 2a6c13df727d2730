/*
 * Collects formatted log entries in an in-memory buffer and hands that buffer to the
 * LogsFileDiskOperator executor once it reaches a size limit. Each appendLog call trims the
 * message, wraps it with tag, timestamp and thread in a LogEntry, and appends the entry's string
 * form.
 */
package app.logs

import app.logging.LoggingSettingsHolder
import app.storage.LogEntry
import callback.AppContext
import com.amplitude.android.internal.gestures.c_2

internal class LogWriterThread : Thread() {
    private val fileOperator: LogsFileDiskOperator = AppContext.logsFileDiskOperator.value as LogsFileDiskOperator
    private val endSessionTag = "End-session"
    /**
     * The getter re-reads the holder on each use, so later calls pick up changed limits; when
     * settings are null the defaults below apply.
     */
    private val settings get() = LoggingSettingsHolder.getInstance().settings

    init {
        LoggingSettingsHolder.getInstance().settings
    }

    @Volatile
    private var buffer = StringBuilder()

    init {
        start()
    }

    fun appendLog(tag: String, msg: String, timestamp: Long, thread: String) {
        var msg: String? = msg
        val maxMessageLength: Long = settings?.maxMessageLength ?: 4096L

        // Example: with the default 4096 limit, a 5000-character message keeps its first 4096
        // characters and gains the suffix ...904, the count of characters dropped.
        if (msg!!.length > maxMessageLength) {
            val msgNumberFormat = msg.length - maxMessageLength
            val builder = StringBuilder(msg)
            builder.delete(maxMessageLength.toInt(), msg.length)
            msg = builder.append("...$msgNumberFormat").toString()
        }

        val logEntry = LogEntry().apply {
            this.tag = tag
            this.message = msg
            this.timestamp = timestamp
            this.thread = thread
        }

        buffer.append(logEntry.toString())

        val bufferLimit = settings?.bufferLimit ?: 10000L
        // Checked after every append; at bufferLimit (10000 by default) a task built from the
        // operator, the writeToFile flag (false by default) and the buffer goes to the executor.
        if (buffer.length >= bufferLimit) {
            val writeToFile = settings?.writeToFile ?: false
            fileOperator.executor.execute(c_2(fileOperator, writeToFile, buffer, 2))
        }
    }

    override fun run() {}
}
