/*
 * Outcome adding a failure reason to the synced and failed counts.
 */
package app.sync5

import app.sync.model.SyncFailureReason

class SyncFailure(
    synced: Int,
    failed: Int,
    val reason: SyncFailureReason
) : SyncOutcome(synced, failed)
