package app.remoteconfig2

import app.di2.ViewModelGraph
import app.flow.collect.SharedPrefsHelper
import app.prefetch.CheckIsCacheValidUseCase
import app.remoteconfig4.PrefetchFlagType
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app graph's remote config is the repository over the app's config service: where the
 * service sets no content cache age, fetched content stays fresh for the repository's 30 minutes.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepositoryTest {

    @Test
    fun aPrefetchStaysFreshForThirtyMinutesWhenNoCacheAgeIsSet() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        val prefs = graph.get<SharedPrefsHelper>()
        val cache = graph.get<CheckIsCacheValidUseCase>()
        val key = "lastPrefetchTs-" + PrefetchFlagType.HOME_PREFETCH.key

        prefs.putLong(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(10), key)
        assertTrue(cache.isCacheValid(PrefetchFlagType.HOME_PREFETCH))

        prefs.putLong(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(40), key)
        assertFalse(cache.isCacheValid(PrefetchFlagType.HOME_PREFETCH))
    }
}
