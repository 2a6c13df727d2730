/*
 * Receives segment callbacks and forwards the data of segments with a known content type to an
 * item stream writer. Unknown segments and quarantined partitions are logged and reported instead.
 * A shared active flag controls forwarding: a known segment start clears it so data and the end
 * reach the sink, and an unknown start sets it so they are dropped. publishGeneration separately
 * records a generation and dispatches to the registered listeners.
 */
package datahub

import android.content.Context
import analytics.events3.concat3
import app.anr.AnrStore
import app.article2.segmentHeader
import app.datahub.PartitionQuarantined
import app.datahub.SegmentId
import app.datahub.SegmentListener
import app.handlers2.ContentSourceFormatter
import app.logging.Logger
import app.multipart.ItemStreamWriter
import app.segments.SEGMENT_CONTENT_TYPES
import app.task2.TaskRunnable
import app.tasks5.DispatchRunnable
import core.diagnostics.Diagnostics
import core.logging.CoreLogger
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import org.json.JSONException

class DataHubSegmentListener : SegmentListener {
    /**
     * While false, onSegmentData and onSegmentEnd forward to the sink; an unknown segment start or
     * publishGeneration sets it to true.
     */
    private var active = false
    private var generation = 0
    private val listeners = CopyOnWriteArrayList<AppComponent>()
    private val lock = Any()
    private lateinit var sink: ItemStreamWriter
    private lateinit var logger: CoreLogger
    private lateinit var diagnostics: Diagnostics
    private lateinit var executor: Executor

    // Forwards segment data to the sink.
    constructor(sink: ItemStreamWriter, logger: CoreLogger, diagnostics: Diagnostics) {
        this.sink = sink
        this.logger = logger
        this.diagnostics = diagnostics
    }

    // Notifies registered listeners; initial state is loaded on a background executor.
    constructor(context: Context) {
        executor = BackgroundExecutors.create()
        generation = 0
        executor.execute(TaskRunnable(2, this, context))
    }

    fun publishGeneration(newGeneration: Int) {
        // Drops listeners whose reference returns null. Removing entries while looping is allowed
        // because the copy-on-write list iterates over a snapshot.
        for (listener in listeners) {
            if (listener.reference.get() == null) {
                listeners.remove(listener)
            }
        }
        // The early return skips dispatch when the current generation is published again while
        // active. For example, publishing 3 after 3 does nothing, while publishing 4 after 3
        // dispatches. The snapshot iterator lets dispatch run after the lock is released.
        val iterator = synchronized(lock) {
            if (active && generation == newGeneration) return
            active = true
            generation = newGeneration
            listeners.iterator()
        }
        for (listener in iterator) {
            listener.executor.execute(DispatchRunnable(listener, 18))
        }
    }

    @Throws(IOException::class, JSONException::class)
    override fun onSegmentStart(id: SegmentId, length: Long) {
        // For a known id, active becomes false, generation rises by one and the sink opens an
        // item, so the following data and end calls are forwarded.
        val contentType = SEGMENT_CONTENT_TYPES[id]

        if (contentType != null) {
            active = false
            generation++
            sink.startItem2(segmentHeader(contentType, length))
            return
        }

        active = true

        // Removing CR and LF keeps the id on a single log line.
        val safeId = id.value.replace("\r", "").replace("\n", "")
        Logger.logTagged(logger, "LCQ-Core", "client", concat3("Unknown segment id=", safeId, " — skipping"))
        AnrStore.report(
            diagnostics,
            IllegalArgumentException(ContentSourceFormatter.concat("Unknown SegmentId: ", safeId)),
            "client",
            "start-segment",
            0,
        )
    }

    @Throws(IOException::class)
    override fun onSegmentEnd() {
        // Only the end of a known segment closes the sink item; resetting active afterwards
        // prepares for the next segment start.
        if (!active) {
            sink.endItem2()
        }

        active = false
    }

    @Throws(IOException::class)
    override fun onSegmentData(fileIndex: Int, offsetInFile: Int, data: ByteArray) {
        if (!active) {
            sink.writeBytes2(fileIndex, offsetInFile, data)
        }
    }

    override fun onPartitionQuarantined(anomaly: PartitionQuarantined) {
        val safePartition = anomaly.internalPartition.replace("\r", "").replace("\n", "")
        val bytesLost = anomaly.bytesLost
        // For example, bytesLost 4096 gives " bytesLost=4096", and null gives no suffix.
        val bytesSuffix = if (bytesLost != null) " bytesLost=$bytesLost" else ""
        Logger.logTagged(logger, "LCQ-Core", "client", "DataHub partition quarantined: partition=$safePartition$bytesSuffix")
        AnrStore.report(
            diagnostics,
            RuntimeException(ContentSourceFormatter.concat("Partition quarantined: ", safePartition)),
            "client",
            "partition-quarantined",
            0,
        )
    }

    fun getGeneration() = synchronized(lock) { generation }

    companion object {
        private var instance: DataHubSegmentListener? = null

        /**
         * Synchronized lazy creation keeps a single instance; only the first call's context is
         * used.
         */
        @Synchronized
        fun getInstance(context: Context): DataHubSegmentListener {
            if (instance == null) {
                instance = DataHubSegmentListener(context)
            }

            return instance!!
        }
    }
}
