/*
 * Loads the menu, serving the copy stored as JSON in the database unless it is stale or was
 * fetched for a different masthead type. loadMenu reads the timestamp, fetch interval, previous
 * type and stored menu under a mutex. Only after releasing it does loadMenu call fetchFromNetwork,
 * which stores a successful response and the type it was fetched for. When offline or when the
 * network call fails, a stored menu is preferred to an error. With no stored menu, being offline
 * yields a NETWORK_OFFLINE failure.
 */
package menu.data

import app.audio.track.MenuGroupsDao
import app.error.ErrorCategory
import app.menu.MenuResponse
import app.menu.MenuType
import app.network.NetworkListener
import app.network.NetworkMonitor
import app.flow.collect.SharedPrefsHelper
import app.remoteconfig2.RemoteConfigSource
import app.support5.MultiPurposeAdapter
import com.priraro.liskov.core.database.AppDatabase
import com.squareup.moshi.JsonAdapter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import sdk.error.TypedException

class MenuRepository(
    private val networkStateRepository: NetworkListener,
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val menuGroupsDao: MenuGroupsDao,
    private val remoteDataSource: MultiPurposeAdapter,
    private val menuItemsJsonAdapter: JsonAdapter<Map<String, List<NavPill>?>>,
    private val appDatabase: AppDatabase,
    private val configRepository: RemoteConfigSource,
    private val ioDispatcher: CoroutineDispatcher
) {

    private val mutex = Mutex()

    suspend fun loadMenu(menuType: MenuType?): Result<MenuResponse> {

        // The lock is taken before try, so a cancellation while waiting never reaches the unlock
        // in finally; the network work below runs outside the lock.
        mutex.lock()
        val (shouldFetchFromNetwork, menuTypeChanged, menuFromDb) = try {
            val lastUpdatedTime = sharedPrefsHelper.getLong("last_updated_time_menu", 0)
            val fetchInterval = configRepository.getMinFetchIntervalMillis()
            val now = System.currentTimeMillis()
            val currentDay =
                TimeUnit.MILLISECONDS.toDays(now)
            val lastUpdatedDay =
                TimeUnit.MILLISECONDS.toDays(lastUpdatedTime)

            // Comparing whole days since the epoch forces a fetch on the first call after a UTC
            // day boundary: with a one-hour interval, an update at 23:30 and a call at 00:10 still
            // refetch.
            val diffDays = currentDay > lastUpdatedDay
            val needsFetch = now > (lastUpdatedTime + fetchInterval) || diffDays

            val previousType = sharedPrefsHelper.getString("last_menu_masthead_type", null)
            // A null type is recorded and compared as MOBILE_DEFAULT, matching what
            // fetchFromNetwork stores.
            val currentType = menuType?.name ?: "MOBILE_DEFAULT"
            val menuTypeChanged = previousType != currentType

            val menu = fetchFromDb()
            Triple(needsFetch, menuTypeChanged, menu)
        } finally {
            mutex.unlock()
        }

        if (!shouldFetchFromNetwork && !menuTypeChanged && menuFromDb != null) return Result.success(menuFromDb)

        // The listener must be a NetworkMonitor, or this cast throws.
        val networkMonitor = networkStateRepository as NetworkMonitor

        if (!networkMonitor.isConnected()) {
            return if (menuFromDb != null) {
                Result.success(menuFromDb)
            } else {
                Result.failure(
                    TypedException(
                        ErrorCategory.NETWORK_OFFLINE
                    )
                )
            }
        }

        val networkResponse = fetchFromNetwork(menuType)

        // A stored menu, even a stale one, replaces a network failure; with no stored menu the
        // failure is returned.
        val result = if (networkResponse.isFailure && menuFromDb != null) {
            Result.success(menuFromDb)
        } else {
            networkResponse
        }
        return result
    }

    private suspend fun fetchFromDb(): MenuResponse? = withContext(ioDispatcher) FetchMenuAction@{
        // Null when no row exists for MENU_ID, when the stored JSON is empty (a response without
        // menuJson) or when the adapter returns null for it.
        val storedJson = menuGroupsDao.getMenu(MenuGroupEntity.MENU_ID)?.ifEmpty { null } ?: return@FetchMenuAction null
        val menuItems = menuItemsJsonAdapter.fromJson(storedJson)
        return@FetchMenuAction menuItems?.let { MenuResponse(menuJson = it) }
    }

    suspend fun fetchFromNetwork(menuType: MenuType?): Result<MenuResponse> {
        val networkMonitor = networkStateRepository as NetworkMonitor
        if (networkMonitor.isConnected()) {

            val result = remoteDataSource.fetchWithErrorHandling(menuType)
            val response = result.getOrNull()

            if (response != null) {

                // Persisting must finish even if the caller is cancelled
                withContext(ioDispatcher + NonCancellable) {
                    // A response without menuJson is stored as an empty string.
                    val menuJson = response.menuJson
                        ?.let { menuItemsJsonAdapter.toJson(it) }
                        .orEmpty()

                    menuGroupsDao.insertMenu(
                        MenuGroupEntity(
                            menuId = MenuGroupEntity.MENU_ID,
                            menuJson = menuJson
                        )
                    )
                    sharedPrefsHelper.putString("last_menu_masthead_type", menuType?.name ?: "MOBILE_DEFAULT")
                }

            }
            // The fetch result is returned as it is, success or failure; only a non-null value is
            // persisted.
            return result
        } else {
            val cachedResult = fetchFromDb()
            return if (cachedResult != null) {
                Result.success(cachedResult)
            } else {
                Result.failure(
                    TypedException(
                        ErrorCategory.NETWORK_OFFLINE
                    )
                )
            }
        }
    }
}
