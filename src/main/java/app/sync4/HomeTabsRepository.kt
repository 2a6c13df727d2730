/*
 * Supplies the home tab list from either tabs cached in the database or a remote fetch. getTabs
 * judges the cache fresh from a stored last-update time, a remote-config interval and the calendar
 * day. If the cache is stale, getTabs calls fetchTabs. On success, fetchTabs stamps the update
 * time and rewrites the cache. When the device is offline or the fetch fails, both methods fall
 * back to the cached tabs.
 */
package app.sync4

import app.blocks.TabsCacheBlock
import app.content.ContentRequest
import app.content.cache.HomeTabEntity
import app.database.QueryBlock
import app.delegates.UseCaseHost
import app.dispatch3.FeatureFlags
import app.error.ErrorCategory
import app.errors.NetworkException
import app.network.NetworkListener
import app.flow.collect.SharedPrefsHelper
import app.remoteconfig2.RemoteConfigSource
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.core.model.home.tabs.HomeTabItem
import com.google.android.gms.internal.measurement.k4_2
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class HomeTabsRepository(
  private val networkStateRepository: NetworkListener,
  private val homeTabsDao: FeatureFlags,
  private val remoteDataSource: UseCaseHost,
  private val sharedPrefsHelper: SharedPrefsHelper,
  private val appDatabase: AppDatabase,
  private val menuItemJsonAdapter: JsonAdapter<HomeTabItem>,
  private val configRepository: RemoteConfigSource,
  private val ioDispatcher: CoroutineDispatcher,
) {

  suspend fun fetchTabs(request: ContentRequest?): Result<List<HomeTabItem>> {
    if (!networkStateRepository.isConnected()) {
      return withContext(ioDispatcher) { loadCachedTabs() }?.let { Result.success(it) }
        ?: Result.failure(NetworkException(ErrorCategory.NETWORK_OFFLINE))
    }

    val result = remoteDataSource.fetchGraphQlResult(request)
    val tabs = result.getOrNull()

    if (result.isSuccess && tabs != null) {
      // This is the timestamp that getTabs compares against the refresh interval and the day
      // boundary.
      sharedPrefsHelper.writeLong(System.currentTimeMillis(), "last_updated_time_home_tabs")

      // The cache write runs on ioDispatcher. The fetched result is then returned unchanged.
      withContext(ioDispatcher, TabsCacheBlock(this, tabs, null, 15))

      return result
    }

    // Remote fetch failed: fall back to the local cache, else pass the failure on.
    return withContext(ioDispatcher) { loadCachedTabs() }?.let { Result.success(it) } ?: result
  }

  suspend fun loadCachedTabs(): List<HomeTabItem>? {
    // Runs the read-only database query for all cached tab rows.
    val entities =
      suspendCoroutineUninterceptedOrReturn<List<HomeTabEntity>> { continuation ->
        k4_2.G(continuation, homeTabsDao.database, true, false, QueryBlock(6))
      }

    // Rows whose JSON parses to null are dropped. An empty list is returned as null and counts as a
    // cache miss for callers.
    val cached = entities.map { menuItemJsonAdapter.fromJson(it.json) }.filterNotNull()

    return cached.takeIf { it.isNotEmpty() }
  }

  suspend fun getTabs(request: ContentRequest?, forceRefresh: Boolean): Result<List<HomeTabItem>> {
    val lastUpdated = sharedPrefsHelper.getLong("last_updated_time_home_tabs", 0L)
    val timeToRefreshAfter = configRepository.getMinFetchIntervalMillis()
    val currentTime = System.currentTimeMillis()
    val currentDay = TimeUnit.MILLISECONDS.toDays(currentTime)
    val lastUpdatedDay = TimeUnit.MILLISECONDS.toDays(lastUpdated)

    // The cache is stale once the interval has passed or a UTC day boundary has been crossed. For
    // example, a last update at 23:50 UTC with a one-hour interval is stale at 00:10 UTC because
    // the day count rose by one. With the default lastUpdated of 0, the first call is always
    // stale.
    val isCacheExpired =  currentTime > lastUpdated + timeToRefreshAfter || currentDay > lastUpdatedDay

    val cachedTabs = loadCachedTabs()

    // forceRefresh only skips a fresh cache here. The cache can still be served below when the
    // device is offline or the fetch fails.
    if (!isCacheExpired && cachedTabs != null && !forceRefresh) {
      return Result.success(cachedTabs)
    }

    if (!networkStateRepository.isConnected()) {
      return cachedTabs?.let { Result.success(it) }
        ?: Result.failure(NetworkException(ErrorCategory.NETWORK_OFFLINE))
    }

    val result = fetchTabs(request)

    return when {
        // A failed fetch is replaced by the cache read at the start of this call.
        result.isFailure && cachedTabs != null -> {
          Result.success(cachedTabs)
        }
        else -> {
          result
        }
    }
  }
}
