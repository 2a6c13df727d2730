package app.events7

import app.deeplink2.MultiDelegate
import app.feedback.DiagnosticsStore
import io.talbelia.internal.functions.b_2

class ClearEventsTask(
    val manager: b_2,
    val index: Int,
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                // Holds the shared events lock, which keeps the delete from overlapping inserts and
                // record updates.
                synchronized("sdk_events_lock") {
                    val diagnosticsStore = (SdkEvents.eventsStore().multiDelegate as MultiDelegate).delegate as DiagnosticsStore?
                    if (diagnosticsStore != null) {
                        val tableName = "sdk_events"
                        // Null where clause: every row in sdk_events is deleted.
                        diagnosticsStore.delete(tableName, null, null)
                    }
                }
            }
            else -> {
                synchronized("sdk_events_lock") {
                    val diagnosticsStore = (SdkEvents.eventsStore().multiDelegate as MultiDelegate).delegate as DiagnosticsStore?
                    if (diagnosticsStore != null) {
                        val tableName = "sdk_events"
                        // This branch deletes only rows whose count column is 0.
                        val whereClause = "count = 0 "
                        diagnosticsStore.delete(tableName, whereClause, null)
                    }
                }
            }
        }
    }
}
