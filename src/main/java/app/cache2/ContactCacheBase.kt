/*
 * Caches one contact fetch result, keyed by contact id and a change token, in a single expiring
 * slot. getOrFetchContact returns the stored Result when both keys match; otherwise it calls the
 * subclass's fetchContact and stores only successful results. A random session id is replaced
 * whenever identifierUpdates emits, once the lazy collector has been started in the supervisor
 * scope.
 */
package app.cache2

import app.videohome.SuspendWrapper
import com.google.android.gms.internal.ads.f00_2
import java.util.UUID
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal abstract class ContactCacheBase<T>(
    private val identifierUpdates: Flow<*>,
    private val overrideUpdates: SuspendWrapper<*>,
    clock: Clock2,
    private val taskSleeper: TaskSleeper,
    dispatcher: CoroutineDispatcher
) {

    abstract suspend fun fetchContact(contactId: String): Result<T>

    abstract fun applyUpdate(
        first: Any?,
        second: Any?
    ): Any?

    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Gets a new random UUID on every identifierUpdates emission.
     */
    private val sessionId = MutableStateFlow(UUID.randomUUID())

    private val cache =
        f00_2(clock, EXPIRY_DURATION)

    /**
     * Nothing launches until the lazy value is first read, and the collection then runs in the
     * scope built on a SupervisorJob.
     */
    private val lazyDelegate = lazy {
        scope.launch {
            identifierUpdates.collect { sessionId.value = UUID.randomUUID() }
        }
    }

    /**
     * Returns the cached result for [contactId] while [changeToken] is unchanged,
     * otherwise fetches it and caches successful results.
     */
    suspend fun getOrFetchContact(
        contactId: String,
        changeToken: UUID
    ): Result<T> {
        // The slot may be empty, so the cast allows null.
        @Suppress("UNCHECKED_CAST")
        val entry = cache.d.get() as Triple<String, UUID, Result<T>>?

        val cached =
            if (entry != null && entry.first == contactId && entry.second == changeToken) entry.third else null

        cached?.let {
            return it
        }

        val fetched = fetchContact(contactId)

        // Failures are never stored, so the next call for the same keys fetches again.
        if (fetched.isSuccess) {
            val value = Triple(contactId, changeToken, fetched)
            val now = (cache.c as Clock2).currentTimeMillis()
            // The stored deadline is the current clock time plus cache.b in milliseconds, and it
            // replaces whatever the slot held.
            cache.d.set(cache.b.inWholeMilliseconds + now, value)
        }

        return fetched
    }

    companion object {
        val SHORT_TIMEOUT = 8.seconds

        val LONG_TIMEOUT = 64.seconds

        val EXPIRY_DURATION = 10.minutes
    }

}
