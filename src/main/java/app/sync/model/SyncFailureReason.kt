package app.sync.model

/**
 * Why a history sync stopped early: signed out, a passing network or server error, the sync gate
 * closed, or the per-run batch limit reached.
 */
enum class SyncFailureReason {
    AUTH,
    TRANSIENT,
    GATE_CLOSED,
    BATCH_LIMIT,
}
