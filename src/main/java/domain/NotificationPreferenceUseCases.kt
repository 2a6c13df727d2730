package domain

import android.content.Context
import androidx.core.app.NotificationManagerCompat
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
import kotlinx.coroutines.flow.MutableStateFlow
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
 * changed one by one through the follow service.
 */
class NotificationPreferencesRepository(
    private val remoteDataSource: PreferenceRemoteDataSource,
    private val followApiService: FollowApiService,
) {
    private val current = MutableStateFlow<NotificationPreferences?>(null)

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
     * Sends [id]'s push switch to the follow service; the preferences change once it is taken.
     * Returns whether it was.
     */
    suspend fun update(id: String, enabled: Boolean): Boolean {
        val entry = current.value?.all?.firstOrNull { it.id == id } ?: return false
        val request = FollowRequest(
            id = id,
            type = entry.type.code,
            notificationPreferences = NotificationPreferencesRequest(PushNotificationPreferenceRequest(enabled)),
        )
        val sent = try {
            withContext(remoteDataSource.ioDispatcher) { followApiService.followItem(request).isSuccessful }
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            false
        }
        if (sent) current.value = current.value?.withChecked(id, enabled)
        return sent
    }

    /** Switches off every preference that is on and can be switched off. */
    suspend fun switchOffAll() {
        current.value?.all.orEmpty()
            .filter { it.checked && !it.isRestricted }
            .forEach { update(it.id, false) }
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
