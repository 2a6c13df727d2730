/*
 * Captures termination snapshots and also listens for detections while registered in the listeners
 * registry between start and stop. Periodic captures pass no detection. A reported detection calls
 * cancelScheduled and then writes, on the executor, a snapshot that carries that detection.
 */
package payload

import android.content.Context
import android.support.v4.media.session.b_2
import app.process.ListenersRegistry
import app.process.ReportCallback
import app.util9.NetworkAndSessionHelper
import com.google.android.gms.internal.measurement.z
import org.json.JSONObject

internal class DetectionTerminationSnapshotCaptor(
    configurations: NetworkAndSessionHelper,
    private val listenersRegistry: ListenersRegistry,
) : TerminationSnapshotCaptor(configurations), ReportCallback {

    override fun start() {
        listenersRegistry.listeners.add(this)
        "Starting termination snapshot captor".z()
    }

    override fun stop() {
        listenersRegistry.listeners.remove(this)
        "Shutting down termination snapshot captor".z()
    }

    override fun getSnapshot(ctx: Context, oldSnapshot: JSONObject?): TerminationSnapshot {
        val prevSessionInfo = oldSnapshot.parseTerminationSnapshot()
        // The null third argument is the detection slot, which periodic captures leave empty.
        return b_2.c(ctx, prevSessionInfo, null)
    }

    override fun report(detection: String) {
        // Holding the lock and checking stopped drops any detection that arrives after stopping.
        synchronized(this) {
            if (stopped) {
                return
            }
            "Trm snapshot captor received detection: $detection".z()
            cancelScheduled()
            // Captures a snapshot that carries the received detection.
            val snapshotGetter = { ctx: Context, oldSnapshot: JSONObject? ->
                b_2.c(ctx, oldSnapshot.parseTerminationSnapshot(), detection)
            }
            // The write runs on executor, off the reporting thread, and reads the previous
            // snapshot there.
            executor.execute { writeSnapshot(snapshotGetter) }
        }
    }
}
