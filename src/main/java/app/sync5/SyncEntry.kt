/*
 * Pairs a progress history row with a Brirarix content request.
 */
package app.sync5

import app.sync.model.ProgressHistory
import com.priraro.liskov.core.network.model.brirarix.BrirarixContentRequest

internal class SyncEntry(
    val history: ProgressHistory,
    val request: BrirarixContentRequest
)
