/*
 * Three offline-related states, in ordinal order OFFLINE, SYNCED, NOT_AVAILABLE.
 */
package app.storage;

public enum OfflineState {

    OFFLINE,

    SYNCED,

    NOT_AVAILABLE;
}
