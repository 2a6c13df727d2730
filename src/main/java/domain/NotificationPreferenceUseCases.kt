package domain

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.stream.OfflineSyncManager
import app.notifications.PreferenceRemoteDataSource
import app.pdfviewer.base.PermissionDenied
import app.pdfviewer.base.PermissionGranted
import app.pdfviewer.base.PermissionResult
import app.preference.model.PreferenceEntry
import com.priraro.liskov.core.model.alerts.NotificationPreferenceItemType
import com.priraro.liskov.core.network.model.follow.FollowRequest
import com.priraro.liskov.core.network.model.follow.NotificationPreferencesRequest
import com.priraro.liskov.core.network.model.follow.PushNotificationPreferenceRequest
import com.priraro.liskov.core.network.model.foryou.FollowedItemResponse
import com.priraro.liskov.core.network.restapi.FollowApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import preferences.NotificationPreferences

/**
 * The reader's push notification preferences: fetched from the alert settings endpoint of the
 * For You service (the followed channels, topics and shows, each with its push switch), and
 * changed one by one through the follow service. A change that the service could not take (no
 * answer, or one to try again later) is kept in the app database's notification_preferences_override
 * and sent by the offline sync; after each change the sync is scheduled, as the first commit's
 * local-first repository (app/notifications/NotificationPreferenceRepository.kt) does.
 */
class NotificationPreferencesRepository(
    private val remoteDataSource: PreferenceRemoteDataSource,
    private val followApiService: FollowApiService,
    private val database: RoomDatabase,
    private val offlineSyncManager: OfflineSyncManager,
) {
    private val current = MutableStateFlow<NotificationPreferences?>(null)
    private val syncErrorTags = MutableSharedFlow<String?>(extraBufferCapacity = 3)
    private val pendingTags = mutableSetOf<String>()

    /**
     * The sync's error tags, as the first commit's preference sync (app/batch/TorlaLiaManager.kt)
     * signals them: "Preference-Center" when a kept change is given up at its last attempt. A tag
     * that nobody collects waits for the next collector. The main activity shows them as a snackbar.
     */
    val syncErrors: Flow<String?> = syncErrorTags.onSubscription {
        synchronized(pendingTags) { pendingTags.toList().also { pendingTags.clear() } }.forEach { emit(it) }
    }

    /**
     * The fetched preferences (or why they could not be fetched), then the preferences after each
     * change made here.
     */
    fun observe(): Flow<Result<NotificationPreferences>> = flow {
        val fetched = try {
            Result.success(fetch())
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            Result.failure(cause)
        }
        fetched.onSuccess { current.value = it }
        emit(fetched)
        if (fetched.isSuccess) emitAll(current.drop(1).filterNotNull().map { Result.success(it) })
    }.flowOn(remoteDataSource.ioDispatcher)

    private suspend fun fetch(): NotificationPreferences {
        val data = remoteDataSource.apiService.getAlertsConfiguration().data
        return NotificationPreferences(
            channels = data.followedChannels.map { it.toEntry(NotificationPreferenceItemType.CHANNEL) },
            topics = data.followedTopics.orEmpty().map { it.toEntry(NotificationPreferenceItemType.TOPIC) },
            shows = data.followedInsiderShows.orEmpty().map { it.toEntry(NotificationPreferenceItemType.SHOW) },
        )
    }

    private fun FollowedItemResponse.toEntry(type: NotificationPreferenceItemType) = PreferenceEntry(
        id = id,
        title = name,
        description = description.orEmpty(),
        checked = preferences.push.isEnabled,
        isRestricted = false,
        type = type,
    )

    /**
     * Sends [id]'s push switch to the follow service; the preferences change once it is taken or
     * kept for the offline sync. Returns whether it was sent.
     */
    suspend fun update(id: String, enabled: Boolean): Boolean {
        val entry = current.value?.all?.firstOrNull { it.id == id } ?: return false
        val sent = send(entry, enabled)
        when (sent) {
            Sent.TAKEN -> dropPending(id)
            Sent.LATER -> keepPending(id, enabled)
            Sent.REFUSED -> {}
        }
        if (sent != Sent.REFUSED) current.value = current.value?.withChecked(id, enabled)
        offlineSyncManager.scheduleSync()
        return sent == Sent.TAKEN
    }

    /** Switches off every preference that is on and can be switched off. */
    suspend fun switchOffAll() {
        current.value?.all.orEmpty()
            .filter { it.checked && !it.isRestricted }
            .forEach { update(it.id, false) }
    }

    /**
     * The offline sync's step: sends the kept changes, oldest first. A taken or refused one is
     * dropped (a refused one's switch goes back), one to try again counts an attempt and is
     * dropped at the third.
     */
    suspend fun sendPendingChanges() {
        val pending = withContext(remoteDataSource.ioDispatcher) {
            performSuspending(database, true, false) { connection ->
                connection.prepare("SELECT id, changed_push_notif_enabled, retry_count FROM notification_preferences_override ORDER BY changed_at").use { statement ->
                    generateSequence { if (statement.step()) Triple(statement.getText(0), statement.getLong(1) != 0L, statement.getLong(2).toInt()) else null }.toList()
                }
            }
        }
        if (pending.isEmpty()) return
        val preferences = current.value ?: withContext(remoteDataSource.ioDispatcher) { fetch() }.also { current.value = it }
        for ((id, enabled, attempts) in pending) {
            val entry = preferences.all.firstOrNull { it.id == id }
            val sent = if (entry == null) Sent.REFUSED else send(entry, enabled)
            if (sent == Sent.LATER && attempts + 1 < MAX_ATTEMPTS) {
                withContext(remoteDataSource.ioDispatcher) {
                    performSuspending(database, false, true) { connection ->
                        connection.prepare("UPDATE notification_preferences_override SET retry_count = retry_count + 1 WHERE id = ?").use {
                            it.bindText(1, id)
                            it.step()
                        }
                    }
                }
                continue
            }
            dropPending(id)
            if (sent != Sent.TAKEN && entry != null) current.value = current.value?.withChecked(id, !enabled)
            if (sent == Sent.LATER) reportGivenUp()
        }
    }

    private fun reportGivenUp() {
        if (syncErrorTags.subscriptionCount.value == 0) {
            synchronized(pendingTags) { pendingTags.add(PREFERENCE_CENTER_TAG) }
        } else {
            syncErrorTags.tryEmit(PREFERENCE_CENTER_TAG)
        }
    }

    private suspend fun send(entry: PreferenceEntry, enabled: Boolean): Sent {
        val request = FollowRequest(
            id = entry.id,
            type = entry.type.code,
            notificationPreferences = NotificationPreferencesRequest(PushNotificationPreferenceRequest(enabled)),
        )
        val code = try {
            withContext(remoteDataSource.ioDispatcher) { followApiService.followItem(request).code() }
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            null
        }
        // As the offline request queue's worker tells them: no answer, a server error, too many
        // requests or a timeout are tried again.
        return when {
            code == null || code in 500..599 || code == 429 || code == 408 -> Sent.LATER
            code in 200..299 -> Sent.TAKEN
            else -> Sent.REFUSED
        }
    }

    private suspend fun keepPending(id: String, enabled: Boolean) = withContext(remoteDataSource.ioDispatcher) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT OR REPLACE INTO notification_preferences_override (id, changed_push_notif_enabled, retry_count, changed_at) VALUES (?, ?, 0, ?)").use {
                it.bindText(1, id)
                it.bindLong(2, if (enabled) 1L else 0L)
                it.bindLong(3, System.currentTimeMillis())
                it.step()
            }
        }
    }

    private suspend fun dropPending(id: String) = withContext(remoteDataSource.ioDispatcher) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM notification_preferences_override WHERE id = ?").use {
                it.bindText(1, id)
                it.step()
            }
        }
    }

    private enum class Sent { TAKEN, LATER, REFUSED }

    private companion object {
        /** A guess: the other version's preference sync (app/batch/TorlaLiaManager.kt) gives up at the third attempt. */
        const val MAX_ATTEMPTS = 3
        const val PREFERENCE_CENTER_TAG = "Preference-Center"
    }
}

/** Streams the reader's notification preferences from [repository]. */
class ObserveNotificationPreferencesUseCase(val repository: NotificationPreferencesRepository)

/** Switches one preference's push notifications on or off. */
class UpdateNotificationPreferenceUseCase(private val repository: NotificationPreferencesRepository) {
    suspend fun update(id: String, enabled: Boolean) {
        repository.update(id, enabled)
    }
}

/**
 * The app's notification permission: granted when the system lets the app post notifications
 * (the prompt itself is the fragment's; this answers what the reader chose).
 */
class RequestNotificationPermissionUseCase(private val context: Context) {
    fun request(): PermissionResult =
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) PermissionGranted else PermissionDenied
}
