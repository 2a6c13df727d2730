/*
 * Four sync states, declared in the order RUNNING, OFFLINE, READY_FOR_SYNC, SYNCED.
 */
package app.session.metrics;

public enum SessionSyncState {
    RUNNING,
    OFFLINE,
    READY_FOR_SYNC,
    SYNCED
}
