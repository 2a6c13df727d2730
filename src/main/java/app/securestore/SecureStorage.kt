/*
 * Opens the secure preference store lazily and tracks whether it is ready, failed or running from
 * memory, all through one volatile state. open returns a ready store without locking. Otherwise it
 * decides under lock whether to connect, fail fast inside the backoff window or keep serving the
 * memory store. awaitRetries escalates from tryRecover to recreating the store, then to timed
 * retries, and finally switches to a MemoryPreferences store. Retry times are based on
 * elapsedRealtime, so wall-clock changes do not shift them.
 */
package app.securestore

import android.os.SystemClock
import app.content.SecurePreferencesProvider
import app.content.SharedPreferencesStore
import kotlinx.coroutines.delay
import app.flow.collect.SharedPrefsHelper
import storage.SecureStorageException
import storage.SecureStorageRecovery
import time.ElapsedTimeProvider

class SecureStorage : SecureStorageRecovery {
    val factory: SecurePreferencesProvider
    val elapsedTimeProvider: ElapsedTimeProvider

    constructor(factory: SecurePreferencesProvider, elapsedTimeProvider: ElapsedTimeProvider) {
        this.factory = factory
        this.elapsedTimeProvider = elapsedTimeProvider
    }

    @Volatile
    var state: SecureStorageState = EmptyState
    val lock = Any()

    fun open(): SharedPrefsHelper {
        val current = state
        // Volatile lets a ReadyState written by another thread be seen here without locking.
        if (current is ReadyState) {
            return current.helper
        }
        synchronized(lock) {
            // Re-read under the lock because another thread may have connected in the meantime.
            val inner = state
            if (inner is ReadyState) return inner.helper
            if (inner is PendingState) {
                // Not forced, so inside the retry window the memory store is returned without
                // touching disk.
                return reopenFromMemory(inner, false)
            }
            // Still inside the backoff window: fail fast without touching the store.
            if (inner is Failed && SystemClock.elapsedRealtime() < inner.retryAtMillis) {
                // Logs the failure at most once and rethrows its original error. The attempt count
                // and retry time stay unchanged.
                state = markReported(inner)
                throw SecureStorageException(inner.error)
            }
            // Reached for EmptyState, or for a Failed state whose retry time has passed.
            return connect()
        }
    }

    @Throws(SecureStorageException::class)
    fun connect(): SharedPreferencesStore {
        // Captured before the attempt so that the attempt count and reported flag carry over.
        val previousFailed = state as? Failed
        return try {
            val helper = factory.openWithRecovery()
            state = ReadyState(helper)
            if (previousFailed != null) {
                // Logs the old failure only if it was never reported. The returned copy is dropped
                // because the state is already ready.
                markReported(previousFailed)
                val logger = ol1.d_2.a
                logger.q("SecureStoreConnection")
                logger.i("Secure storage available again")
            }
            helper
        } catch (e: Exception) {
            // For example, on a third failure attempts is 3, so the next retry is allowed 4000 ms
            // later.
            val attempts = (previousFailed?.attempts ?: 0) + 1
            val retryAt = SystemClock.elapsedRealtime() + computeBackoff(attempts)
            // Keeps the reported flag, so one outage is logged only once across repeated failures.
            val wasReported = previousFailed?.reported ?: false
            val failed = Failed(e, attempts, retryAt, wasReported)
            state = markReported(failed)
            throw SecureStorageException(e)
        }
    }

    fun tryRecover(): Boolean {
        synchronized(lock) {
            val current = state
            if (current is ReadyState) return true
            if (current is PendingState) {
                // Forced, so the backoff window is ignored. It returns true even if the disk still
                // fails, because reopenFromMemory then keeps serving the memory store instead of
                // throwing.
                reopenFromMemory(current, true)
                return true
            }
            return try {
                connect()
                true
            } catch (_: SecureStorageException) {
                false
            }
        }
    }

    fun reopenFromMemory(pending: PendingState, force: Boolean): SharedPrefsHelper {
        if (!force && SystemClock.elapsedRealtime() < pending.retryAtMillis) {
            return pending.helper
        }
        try {
            val helper = factory.openWithRecovery()
            // The buffered values are copied to disk before ReadyState is published, so callers
            // reaching the disk store through state see them.
            pending.helper.attachDisk(helper)
            state = ReadyState(helper)
            val logger = ol1.d_2.a
            logger.q("SecureStoreConnection")
            logger.i("Secure storage persisted from memory")
            return helper
        } catch (e: Exception) {
            val logger = ol1.d_2.a
            logger.q("SecureStoreConnection")
            logger.p(e, "Secure storage still held in memory")
            // On failure the same memory store stays in use. The next attempt moves out by the
            // larger backoff: going from attempt 1 to 2 waits 2000 ms.
            val attempts = pending.attempts + 1
            val retryAt = SystemClock.elapsedRealtime() + computeBackoff(attempts)
            state = PendingState(pending.helper, attempts, retryAt)
            return pending.helper
        }
    }

    // Tries to recover, then to recreate the store, then retries with delays;
    // falls back to an in-memory store when all of that fails.
    suspend fun awaitRetries(): Boolean {
        if (tryRecover()) return true
        // Recreation is tried only from EmptyState or Failed. A ready or memory-backed state
        // counts as success.
        val recreated = synchronized(lock) {
            if (state !is ReadyState && state !is PendingState) {
                try {
                    // If recreate or connect throws, the failure is logged and the timed retries
                    // follow.
                    factory.recreate()
                    connect()
                    val logger = ol1.d_2.a
                    logger.q("SecureStoreConnection")
                    logger.i("Secure storage recreated")
                    true
                } catch (e: Exception) {
                    val logger = ol1.d_2.a
                    logger.q("SecureStoreConnection")
                    logger.p(e, "Secure storage recreate failed")
                    false
                }
            } else {
                true
            }
        }
        if (recreated) return true
        // Waits 1000 ms and then 2000 ms, trying to recover after each wait.
        for (delayMillis in retryDelays) {
            delay(delayMillis)
            if (tryRecover()) return true
        }
        synchronized(lock) {
            if (state !is ReadyState && state !is PendingState) {
                // The last failure's error, if any, goes into the log entry.
                val failed = state as? Failed
                val error = failed?.error
                // Starts an empty memory store at attempt 1. The first disk retry is allowed 1000
                // ms later, and the buffered values reach disk when reopenFromMemory succeeds.
                val memory = MemoryPreferences()
                val retryAt = SystemClock.elapsedRealtime() + computeBackoff(1)
                state = PendingState(memory, 1, retryAt)
                val logger = ol1.d_2.a
                logger.q("SecureStoreConnection")
                logger.f(error, "Secure storage held in memory")
            }
        }
        // Always true, since by this point either a disk store or a memory store is in place.
        return true
    }

    companion object {
        val retryDelays = listOf(1000L, 2000L)

        // Doubles from one second per attempt, capped at one minute.
        fun computeBackoff(attempt: Int): Long {
            // For example, attempt 1 gives 1000, attempt 3 gives 4000, and attempt 7 or higher
            // gives 64000, which is clamped to 60000.
            val shifted = 1000L shl (attempt - 1).coerceAtMost(6)
            return if (shifted > 60000L) 60000L else shifted
        }

        // Logs an unreported failure while logging is active and marks it reported.
        fun markReported(state: Failed): Failed {
            // Returns the same instance when it is already reported or when ol1.d_2.c is empty.
            // Otherwise it returns a copy marked reported, so callers must store the result.
            if (state.reported || ol1.d_2.c.size == 0) return state
            val logger = ol1.d_2.a
            logger.q("SecureStoreConnection")
            logger.f(state.error, "Secure storage unavailable")
            return Failed(state.error, state.attempts, state.retryAtMillis, true)
        }
    }
}
