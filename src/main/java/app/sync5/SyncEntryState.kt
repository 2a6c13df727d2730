/*
 * Holds a history row and its Brirarix request, plus force-sync and include-all flags.
 */
package app.sync5

import app.sync.model.ProgressHistory
import com.priraro.liskov.core.network.model.brirarix.BrirarixContentRequest

internal class SyncEntryState(
    val history: ProgressHistory,
    val request: BrirarixContentRequest,
    val forceSync: Boolean,
    val includeAll: Boolean
)
