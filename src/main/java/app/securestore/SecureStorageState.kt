/*
 * The state of the secure preference store: not opened yet, ready, failed, or held in memory.
 */
package app.securestore

sealed interface SecureStorageState

// Nothing opened yet: the next open tries to connect.
object EmptyState : SecureStorageState
