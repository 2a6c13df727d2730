/*
 * Holds an in-memory preference store with its retry attempt count and time.
 */
package app.securestore

class PendingState(
    val helper: MemoryPreferences,
    val attempts: Int,
    val retryAtMillis: Long
) : SecureStorageState
