/*
 * Fronts notification preferences. observePreferences streams store responses on the IO
 * dispatcher. The two sync methods change local rows first and only then call
 * offlineSyncManager.sync. syncLocalPreferences reads the stored items, forces each one to
 * disabled and writes fresh entities in a single k4_2.G call. syncPreference hands a single update
 * to UpdatePrefLambda on the local dispatcher.
 */
package app.notifications2

import app.remoteconfig2.RemoteConfigSource
import app.entities.PreferenceEntity
import app.flow.PreferenceWriteBlock
import app.flow4.NotificationPreferenceItem
import app.loaders.PreferenceLoadLambda
import app.mapping.FlowTransform
import app.stream.OfflineSyncManager
import app.updates.UpdatePrefLambda
import com.google.android.gms.internal.measurement.k4_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.mobilenativefoundation.store.store5.StoreReadRequest

internal class PreferenceRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val remoteDataSource: PreferenceRemoteSource,
    private val localDataSource: PreferenceLocalSource,
    private val store: PreferenceStore,
    private val offlineSyncManager: OfflineSyncManager,
    private val configRepository: RemoteConfigSource,
) {

    /**
     * skipMemory with true bypasses the in-memory cache and asks for a refresh. FlowTransform
     * reshapes each response, and flowOn moves the upstream work onto ioDispatcher.
     */
    fun observePreferences(): Flow<Any?> =
        FlowTransform(store.stream(StoreReadRequest.skipMemory(Unit, true)), 17).flowOn(ioDispatcher)

    suspend fun syncLocalPreferences() {
        val stored: List<NotificationPreferenceItem> =
            withContext(localDataSource.ioDispatcher, PreferenceLoadLambda(localDataSource, null, 21))
        // For an empty result, nothing is written and no sync is triggered.
        if (stored.isEmpty()) return

        val preferences = stored
            .map { (id, name, slug, description, _, isPushable, type) ->
                NotificationPreferenceItem(
                    id = id,
                    name = name,
                    slug = slug,
                    description = description,
                    isEnabled = false,
                    isPushable = isPushable,
                    type = type,
                )
            }

        val preferenceDao = localDataSource.preferenceDao
        val entities = preferences.map { preference ->
            PreferenceEntity(
                id = 0,
                pushIntervalTime = System.currentTimeMillis() + 20000L,
                preferenceId = preference.id,
                isEnabled = preference.isEnabled,
            )
        }

        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            k4_2.G(continuation, preferenceDao.database, false, true, PreferenceWriteBlock(preferenceDao, entities, 0))
        }
        // Runs only after the write's suspension resumes, so it follows the completed write.
        offlineSyncManager.sync()
    }

    suspend fun syncPreference(preferenceId: String, syncTime: Boolean) {
        withContext(
            localDataSource.ioDispatcher,
            UpdatePrefLambda(preferenceId, syncTime, localDataSource, null, 29),
        )
        // As in syncLocalPreferences, sync is called only after the local update finishes.
        offlineSyncManager.sync()
    }
}
