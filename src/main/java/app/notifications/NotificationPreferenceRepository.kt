/*
 * Coordinates notification preference reads and writes across the local database, the preference
 * store and offline sync. Writes go to local storage first, on the local data source's IO
 * dispatcher. A sync is scheduled only after the write returns, so a write that throws schedules
 * nothing. Reads come from the store as a stream that bypasses the memory cache and asks for a
 * refresh.
 */
package app.notifications

import androidx.room.util.performSuspending
import config.ConfigRepository
import dao.PreferenceWriteBlock
import notification.preferences.NotificationPreferenceOverrideEntity
import app.cohorts.MappingFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import model.PreferenceItem
import org.mobilenativefoundation.store.store5.StoreReadRequest
import queries.PreferencesQueryBlock
import sync.OfflineSyncManager
import updates.PushPreferenceUpdateBlock

class NotificationPreferenceRepository(
    val ioDispatcher: CoroutineDispatcher,
    val remoteDataSource: PreferenceRemoteDataSource,
    val localDataSource: PreferenceLocalDataSource,
    val store: NotificationPreferenceStore,

    val offlineSyncManager: OfflineSyncManager,
    val configRepository: ConfigRepository
) {

    suspend fun updatePushPreference(id: String, isEnabled: Boolean) {
        val localDataSource = localDataSource
        withContext(
            localDataSource.ioDispatcher,
            PushPreferenceUpdateBlock(id, isEnabled, localDataSource, null)
        )
        offlineSyncManager.scheduleSync()
    }

    fun observePreferences(): Flow<*> {
        val request = StoreReadRequest.skipMemory(Unit, refresh = true)
        // Because of flowOn, upstream collection, including the store stream, runs on
        // ioDispatcher.
        return MappingFlow(store.stream(request), 3).flowOn(ioDispatcher)
    }

    suspend fun disableAllPushNotifications() {
        val localDataSource = localDataSource
        val preferences: List<PreferenceItem> = withContext(
            localDataSource.ioDispatcher,
            PreferencesQueryBlock(localDataSource, null, 20)
        )
        // When there are no stored preferences, nothing is written and no sync is scheduled.
        if (preferences.isEmpty()) {
            return
        }
        val disabled = preferences.map { it.copy(isPushEnabled = false) }
        val preferenceDao = localDataSource.preferenceDao
        // Override rows end 20 seconds after the current time
        val overrides = disabled.map {
            // Status is 0, and the end time is read separately for each row: at a current time of
            // 1,000,000 ms the end is 1,020,000 ms.
            NotificationPreferenceOverrideEntity(0, System.currentTimeMillis() + 20000L, it.id, it.isPushEnabled)
        }
        performSuspending(preferenceDao.database, false, true, PreferenceWriteBlock(preferenceDao, overrides, 0))
        offlineSyncManager.scheduleSync()
    }
}
