/*
 * Serves home tab items from a local cache of JSON rows and refreshes it from a remote source when
 * it is stale, empty or an update is forced. getHomeTabs chooses between the cache and a fetch,
 * and falls back to the cache when offline or when the fetch fails. getAllHomeTab writes each
 * fetched item through the DAO and records the fetch time in shared preferences.
 * shouldTabsBeUpdated reads that time to judge staleness.
 */
package home.tabs

import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.core.model.home.tabs.HomeTabItem
import com.squareup.moshi.JsonAdapter
import app.remoteconfig2.RemoteConfigSource as RemoteConfigRepository
import dao.HomeTabDao
import app.bootstrap.AppUtils
import app.content.cache.HomeTabEntity as HomeTab
import app.error.ErrorType
import sdk.error.TypedException as ApolloFailure
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.network10.NetworkStateRepository
import app.flow.collect.SharedPrefsHelper
import remote.HomeRemoteDataSource
import request.HomeRequest

class HomeTabsRepository(
    private val networkStateRepository: NetworkStateRepository,
    private val homeTabsDao: HomeTabDao,
    private val remoteDataSource: HomeRemoteDataSource,
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val appDatabase: AppDatabase,
    private val menuItemJsonAdapter: JsonAdapter<HomeTabItem>,
    private val configRepository: RemoteConfigRepository,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Example: the cache holds two items, the cache is stale and the fetch fails; the two cached
     * items are returned as success.
     */
    suspend fun getHomeTabs(homeRequest: HomeRequest, isUpdateNeeded: Boolean): Result<List<HomeTabItem>> {
        val tabsOutdated = shouldTabsBeUpdated()
        val localResult = loadCachedTabs()
        // An empty cache reads as null, so it counts as absent here.
        if (!tabsOutdated && localResult != null && !isUpdateNeeded) {
            return Result.success(localResult)
        }
        if (!networkStateRepository.hasActiveConnection()) {
            return if (localResult != null) {
                Result.success(localResult)
            } else {
                Result.failure(ApolloFailure(ErrorType.NETWORK_OFFLINE))
            }
        }
        val response = getAllHomeTab(homeRequest)
        return if (response.isFailure && localResult != null) Result.success(localResult) else response
    }

    /**
     * Rows whose JSON decodes to null are dropped; when none are left, the result is null.
     */
    suspend fun loadCachedTabs(): List<HomeTabItem>? = homeTabsDao.getHomeTabs()
        .mapNotNull { menuItemJsonAdapter.fromJson(it.json) }.takeIf { it.isNotEmpty() }

    suspend fun getAllHomeTab(homeRequest: HomeRequest): Result<List<HomeTabItem>> {
        if (networkStateRepository.hasActiveConnection()) {
            val response = remoteDataSource.getHomeTabs(homeRequest)
            val tabs = response.getOrNull()
            if (tabs != null) {
                // The time is saved before any row is written, so the staleness window starts at
                // the fetch even if a later insert throws.
                sharedPrefsHelper.putLong(System.currentTimeMillis(), KEY_LAST_UPDATED_TIME_HOME_TABS)
                withContext(ioDispatcher) {
                    tabs.forEach { item ->
                        AppUtils.performRead(appDatabase) {
                            // Each tab is stored by id with its full JSON, which loadCachedTabs
                            // decodes back into items.
                            homeTabsDao.insertTab(
                                HomeTab(
                                    id = item.id,
                                    title = item.title,
                                    json = menuItemJsonAdapter.toJson(item)
                                )
                            )
                        }
                    }
                }
                return response
            }
            // The remote call gave no tabs: reuse the cache if it has any, else pass the remote
            // failure on.
            val localResult = withContext(ioDispatcher) {
                loadCachedTabs()
            }
            return if (localResult != null) Result.success(localResult) else response
        }

        // Offline path: same cache fallback, but an empty cache yields a NETWORK_OFFLINE failure.
        val localResult = withContext(ioDispatcher) {
            loadCachedTabs()
        }

        return if (localResult != null) {
            Result.success(localResult)
        } else {
            Result.failure(ApolloFailure(ErrorType.NETWORK_OFFLINE))
        }
    }

    // Stale once the configured interval has passed or a new day has started
    private fun shouldTabsBeUpdated(): Boolean {

        // A missing value defaults to 0, so the first check is always stale.
        val lastTabsUpdatedTime = sharedPrefsHelper.getLong(KEY_LAST_UPDATED_TIME_HOME_TABS, 0L)

        // Holds the minimum fetch interval in milliseconds, not a timestamp.
        val lastUpdateTime = configRepository.getMinFetchIntervalMillis()

        val currentTime = System.currentTimeMillis()
        // Day numbers count whole UTC days since the epoch, so a new day begins at UTC midnight,
        // not local midnight.
        val currentDays = TimeUnit.MILLISECONDS.toDays(currentTime)
        val tabsLastDays = TimeUnit.MILLISECONDS.toDays(lastTabsUpdatedTime)

        // Example: the interval is one hour and the last update was ten minutes before UTC
        // midnight. Five minutes after midnight the interval has not passed, but the day number
        // has grown, so the tabs are stale.
        return currentTime > lastTabsUpdatedTime + lastUpdateTime || currentDays > tabsLastDays
    }

    companion object {
        private const val KEY_LAST_UPDATED_TIME_HOME_TABS = "last_updated_time_home_tabs"
    }
}
