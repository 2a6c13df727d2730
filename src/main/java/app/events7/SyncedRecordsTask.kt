/*
 * Runs one write of the given records to the events store while holding the shared
 * "sdk_events_lock". Index 0 passes them to updateRecords, and any other index passes them to
 * updateSyncedRecords.
 */
package app.events7

import io.talbelia.internal.functions.b_2

class SyncedRecordsTask(
    val manager: b_2,
    val records: ArrayList<*>,
    val index: Int,
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                // String literals are interned, so every task that locks "sdk_events_lock" shares
                // one monitor.
                synchronized("sdk_events_lock") {
                    val eventManager = SdkEvents.eventsStore()
                    eventManager.updateRecords(records)
                }
            }
            else -> {
                synchronized("sdk_events_lock") {
                    val eventManager = SdkEvents.eventsStore()
                    eventManager.updateSyncedRecords(records)
                }
            }
        }
    }
}
