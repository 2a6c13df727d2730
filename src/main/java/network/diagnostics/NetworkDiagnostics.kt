/*
 * Holds one day's request counts, stamped by default with the current local day at midnight.
 */
package network.diagnostics

import java.util.Calendar
import java.util.Date

data class NetworkDiagnostics(
    val date: Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time,
    val successCount: Int = 0,
    val failCount: Int = 0
)
