/*
 * Carries one row's id, captured update time, completion flags and sync state, as consumed by
 * publishSyncStates.
 */
package app.sync

import app.sync.model.SyncState

data class SyncStateUpdate(
        val id: String,
        val capturedUpdatedAt: Long,
        val capturedAudioListenCompleted: Boolean,
        val capturedWatchCompleted: Boolean,
        val state: SyncState,
)
