/*
 * Serves the menu groups from the app database or the remote source. After a successful remote
 * fetch, fetchMenuGroups stores the menu, its save time and its masthead name.
 * getCachedOrRemoteMenu reads those values under a mutex to decide whether the stored menu is
 * still fresh for the requested masthead. If it is not, it calls fetchMenuGroups and keeps the
 * stored menu as a fallback.
 */
package app.coroutine.jobs2

import app.content3.SyncStatusDao
import app.explore.usecases.MastheadMenuSource as MultiPurposeHelper
import app.menu.MenuType
import menu.model.MenuGroups
import sdk.error.TypedException as ApolloFailure
import app.error.ErrorType
import app.flow.collect.SharedPrefsHelper
import app.network10.NetworkStateRepository
import app.remoteconfig2.RemoteConfigSource
import com.priraro.liskov.core.database.AppDatabase
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class MenuRepository(
    private val networkStateRepository: NetworkStateRepository,
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val menuGroupsDao: SyncStatusDao,
    private val remoteDataSource: MultiPurposeHelper,
    private val menuItemsJsonAdapter: JsonAdapter<MenuGroups>,
    private val appDatabase: AppDatabase,
    private val configRepository: RemoteConfigSource,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Serialises the freshness check and database read in getCachedOrRemoteMenu; the remote fetch
     * runs only after the lock is released.
     */
    private val mutex = Mutex()

    /** The menu stored in the app database, or null when none is stored. */
    private suspend fun suspendMenuGroupsFromDb(): MenuGroups? = menuGroupsDao.getMenuGroups()

    suspend fun fetchMenuGroups(menuGroupData: MenuType?): Result<MenuGroups> {
        if (!networkStateRepository.hasActiveConnection()) {
            val fromDb = withContext(ioDispatcher) {
                suspendMenuGroupsFromDb()
            }
            return if (fromDb != null) Result.success(fromDb) else Result.failure(
                ApolloFailure(ErrorType.NETWORK_OFFLINE)
            )
        }

        // Only a successful result is saved; a failure is handed back unchanged to the caller.
        val apiResult = remoteDataSource.fetchResult(menuGroupData)
        apiResult.getOrNull()?.let { menuGroups ->
            // Saving is not cancelled together with the caller
            withContext(ioDispatcher + NonCancellable) {
                menuGroupsDao.save(menuGroups, menuGroupData)
                // The time and masthead of the stored menu, which getCachedOrRemoteMenu reads (the
                // tree's other version wrote them after its save: SuspendTask.runMenu).
                sharedPrefsHelper.putLong(System.currentTimeMillis(), "last_updated_time_menu")
                // A null masthead is recorded as MOBILE_DEFAULT, the same name
                // getCachedOrRemoteMenu compares against.
                sharedPrefsHelper.putString("last_menu_masthead_type", menuGroupData?.name ?: "MOBILE_DEFAULT")
            }
        }
        return apiResult
    }

    suspend fun getCachedOrRemoteMenu(masthead: MenuType?): Result<MenuGroups> {
        val cachedMenu = mutex.withLock {
            val menuLastUpdated =
                sharedPrefsHelper.getLong("last_updated_time_menu", 0L)
            val configLastUpdated = configRepository.getLastUpdateMillis()
            val currentTime = System.currentTimeMillis()
            // Compares UTC day numbers counted from the epoch; a menu never saved reads 0, so any
            // time after the first epoch day counts as a new day and the cache is expired.
            val isDayChanged =
                TimeUnit.MILLISECONDS.toDays(currentTime) > TimeUnit.MILLISECONDS.toDays(
                    menuLastUpdated
                )
            // The config value is added to the save time as an allowed age: saved at 1000 with a
            // value of 500, the menu expires once the current time passes 1500.
            val isExpired = currentTime > (menuLastUpdated + configLastUpdated) || isDayChanged
            val savedMasthead = sharedPrefsHelper.getString("last_menu_masthead_type", null)
            val currentMasthead = masthead?.name ?: "MOBILE_DEFAULT"
            val cached = withContext(ioDispatcher) {
                suspendMenuGroupsFromDb()
            }
            if (!isExpired && savedMasthead == currentMasthead && cached != null) {
                // Returning from inside withLock still releases the mutex; a fresh menu for the
                // same masthead skips the network entirely.
                return Result.success(cached)
            }
            cached
        }
        if (!networkStateRepository.hasActiveConnection()) {
            return if (cachedMenu != null) Result.success(cachedMenu) else Result.failure(
                ApolloFailure(ErrorType.NETWORK_OFFLINE)
            )
        }
        val result = fetchMenuGroups(masthead)
        return if (result.isFailure) {
            // A failed fetch falls back to the stale stored menu when one exists.
            if (cachedMenu != null) Result.success(cachedMenu) else result
        } else {
            result
        }
    }

}
