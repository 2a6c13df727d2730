package app.sync.model

/**
 * Whether a stored progress row matches the server: synced, waiting to be sent, or failed to send.
 */
enum class SyncState {
    SYNCED,
    PENDING,
    FAILED,
}
