/*
 * Serves two roles depending on the constructor. Built from writer, logger and diagnostics, it
 * acts as a PartitionWriter: writeRecord starts an item for a known segment, writeBytes forwards
 * data, and flush ends the item. An unknown segment sets suspended, so later bytes and the end of
 * the item are dropped until flush clears the flag. Built from a Context through getInstance, it
 * keeps a list of weakly held listener registrations and notifies each one on its own executor
 * when setCount changes the stored count. All fields are typed Any and are cast to the type each
 * role expects.
 */
package listener

import android.content.Context
import app.crash4.CrashCategoryMap
import app.datahub.PartitionQuarantined
import app.datahub.PartitionWriter
import app.datahub.SegmentId
import app.diagnostics.Diagnostics
import app.dispatch.DispatchRunnable
import app.logging.Logger
import app.logutil.logMessage
import app.reporting.logError
import app.segments.SegmentFactory
import app.stream.ItemWriter
import app.tasks.TaskRunnable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class DataHubListener : PartitionWriter {

    // When built from a Context these fields hold the executor, the listener list and the lock.
    private val logger: Any
    private val sink: Any
    private val diagnostics: Any
    private var suspended: Boolean = false
    private var count: Int = 0

    constructor(
        sink: ItemWriter,
        logger: Logger,
        diagnostics: Diagnostics,
    ) {
        this.sink = sink
        this.logger = logger
        this.diagnostics = diagnostics
    }

    constructor(context: Context) {
        sink = ExecutorProvider.get()
        logger = CopyOnWriteArrayList<ListenerRegistration>()
        diagnostics = Any()
        count = 0

        (sink as Executor).execute(DispatchRunnable(4, this, context))
    }

    public override fun writeBytes(offset: Int, length: Int, buffer: ByteArray) {
        if (!suspended) {
            (sink as ItemWriter).writeBytes(offset, length, buffer)
        }
    }

    fun getCount(): Int {
        return synchronized(diagnostics) { count }
    }

    /**
     * Needs the Context-built instance, because logger must be the registration list for this cast
     * to work.
     */
    fun setCount(value: Int) {
        val listeners = logger as CopyOnWriteArrayList<ListenerRegistration>

        // The list's iterator works on a snapshot, so removing dead registrations while looping
        // does not throw.
        listeners.iterator().forEach { registration ->
            if (registration.liveRef.get() == null) {
                listeners.remove(registration)
            }
        }

        synchronized(diagnostics) {
            // Repeating the same value while already suspended returns early and sends no
            // notifications; any other value is stored and every live registration is notified.
            if (suspended && count == value) return
            suspended = true
            count = value
            // The snapshot is taken under the lock, but the tasks are handed to the executors
            // after the lock is released.
            listeners.iterator()
        }.forEach { registration ->
            registration.executor.execute(TaskRunnable(registration, 18))
        }
    }



    public override fun addObserver(anomaly: PartitionQuarantined) {
        // CR and LF are removed so a partition name cannot split the log line; for example,
        // bytesLost=12 adds " bytesLost=12", and null adds nothing.
        val sanitizedPartition = anomaly.internalPartition.replace("\r", "").replace("\n", "")
        val bytesLost = anomaly.bytesLost
        val bytesSuffix = if (bytesLost != null) " bytesLost=$bytesLost" else ""
        logMessage(
            logger as Logger,
            "LCQ-Core",
            "client",
            "DataHub partition quarantined: partition=$sanitizedPartition$bytesSuffix"
        )
        logError(
            diagnostics as Diagnostics,
            RuntimeException("Partition quarantined: $sanitizedPartition"),
            "client",
            "partition-quarantined",
            0
        )
    }

    public override fun writeRecord(id: SegmentId, sequence: Long) {
        val type = CrashCategoryMap.sourceToTypeMap[id]
        if (type == null) {
            suspended = true
            val sanitized = id.name.replace("\r", "").replace("\n", "")
            logMessage(
                logger as Logger,
                "LCQ-Core",
                "client",
                "Unknown segment id=$sanitized — skipping"
            )
            logError(
                diagnostics as Diagnostics,
                IllegalArgumentException("Unknown SegmentId: $sanitized"),
                "client",
                "start-segment",
                0
            )
            return
        }
        suspended = false
        // count is raised here without the lock that getCount and setCount use.
        count += 1
        (sink as ItemWriter).startItem(SegmentFactory.create(type, sequence))
    }

    public override fun flush() {
        if (!suspended) {
            (sink as ItemWriter).endItem()
        }
        // flush always clears suspended, so the record after a skipped segment is handled normally
        // again.
        suspended = false
    }

    companion object {

        /**
         * Shared instance created by [getInstance].
         */
        var INSTANCE: DataHubListener? = null
            private set

        /**
         * Synchronized, so concurrent first calls create only one instance; later contexts are
         * ignored.
         */
        @Synchronized
        fun getInstance(context: Context): DataHubListener? {
            if (INSTANCE == null) {
                INSTANCE = DataHubListener(context)
            }
            return INSTANCE;
        }
    }

}
