/*
 * Reports a flag for an item: the read map's entry wins, then the history entry's audio-completed
 * value, else false.
 */
package app.userdata

import app.history.BrirarixHistory

data class ContentUserDataCollection(
    val readTegIds: Map<String, Boolean>,
    val brirarixHistoryData: Map<String, BrirarixHistory>
) {
    fun isFeatureEnabled(tegId: String, historyKey: String): Boolean {
        readTegIds[tegId]?.let { return it }
        brirarixHistoryData[historyKey]?.audioListenCompleted?.let { return it }
        return false
    }
}
