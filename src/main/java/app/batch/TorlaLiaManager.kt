package app.batch

import auth.AuthRepository
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import config.RemoteConfigRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import app.network10.NetworkStateRepository
import preferences.PreferenceSyncSource
import scope.AppScope
import time.TimeProvider

/**
 * Synchronises pending preference changes with the backend while the preference centre is
 * enabled, a network connection is active and the user is signed in.
 */
public class TorlaLiaManager(
    private val appScope: AppScope,
    private val timeProvider: TimeProvider,
    private val configRepository: RemoteConfigRepository,
    private val networkStateRepository: NetworkStateRepository,
    private val authRepository: AuthRepository,
) : Orphan {

    private var job: Job? = null
    /**
     * tryEmit never suspends; with three signals waiting unconsumed, further tryEmit calls return
     * false and those signals are lost.
     */
    private val signalChannel = MutableSharedFlow<String?>(extraBufferCapacity = 3)
    private val signalFlow = signalChannel.asSharedFlow()
    private var pendingItems = emptyList<PreferenceSyncSource>()
    private val pendingTags = mutableSetOf<String>()

    override fun getOrStartJob(): Job? {
        // The lock stops concurrent callers from launching a second collector while the first is
        // still active.
        synchronized(this) {
            if (configRepository.isEnabled(RemoteConfigKey.PREFERENCE_CENTRE_V1_ENABLED)) {
                val currentJob = job
                if (currentJob != null && currentJob.isActive) {
                    return job
                }
                job = appScope.launch {
                    // onSubscription runs once the collector is registered, so the null signal it
                    // emits starts an initial sync pass.
                    signalFlow
                        .onSubscription { flushPendingTags() }
                        .collect {
                            // The signal value is ignored; every signal triggers a pass over all
                            // sources.
                            if (!canSync() || !anyPending(pendingItems)) {
                                return@collect
                            }
                            pendingItems.forEach { syncPreferences(it) }
                        }
                }
                return job
            }
        }
        // When the flag is off this returns null without cancelling a job that is already running.
        return null
    }

    /**
     * Emits an empty signal followed by every pending tag, then forgets the pending tags.
     */
    private fun flushPendingTags() {
        signalChannel.tryEmit(null)
        for (tag in pendingTags) {
            signalChannel.tryEmit(tag)
        }
        pendingTags.clear()
    }

    /**
     * Returns `true` if any of the given sources has pending preference changes.
     */
    private suspend fun anyPending(items: List<PreferenceSyncSource>): Boolean {
        return items.any {
            it.store.queue.pendingPreferenceSync().isNotEmpty()
        }
    }

    /**
     * Returns `true` if we can sync, `false` otherwise.
     */
    private suspend fun canSync(): Boolean {
        // Check if network connection is active.
        if (!networkStateRepository.hasActiveConnection()) {
            return false
        }
        val jwt = authRepository.accountManager.currentToken()
        return jwt != null
    }

    /**
     * Sync all preference requests pending.
     */
    private suspend fun syncPreferences(repo: PreferenceSyncSource) {
        val pendingSyncs = repo.store.queue.pendingPreferenceSync()

        if (pendingSyncs.isEmpty()) {
            return
        }
        val result = repo.sync(pendingSyncs)
        when (result) {
            PreferenceSyncResultType.FAILED_NORETRY -> {
                repo.reportResult(result, pendingSyncs)
            }

            PreferenceSyncResultType.FAILED_RETRY -> {
                repo.buildUpdates(pendingSyncs)?.let { repo.store.queue.insertAll(it) }
                // Items whose next attempt reaches the limit of three attempts.
                val exhausted =
                    pendingSyncs.filter { dto ->
                        val nextAttemptCount = dto.attemptCount + 1
                        // An item at attemptCount 2 reaches 3 here and is reported as exhausted.
                        nextAttemptCount >= 3
                    }
                if (exhausted.isEmpty()) {
                    return
                }
                repo.reportResult(result, exhausted)
                // This tag is emitted only by flushPendingTags, which runs when a collector
                // subscribes.
                pendingTags.add("Preference-Center")
            }

            PreferenceSyncResultType.SUCCESS -> {
                // Pending changes are cleared before the result is reported.
                repo.store.clearPending()
                repo.reportResult(result, pendingSyncs)
            }

            else -> return
        }
    }
}
