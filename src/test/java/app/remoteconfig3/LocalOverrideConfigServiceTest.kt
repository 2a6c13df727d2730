package app.remoteconfig3

import android.content.Context
import app.config.types.UnsupportedFailure
import app.flags2.FeatureFlagStore
import app.content.SharedPreferencesStore
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The remote config as the graph makes it: the debug overrides of the local flag store answer a
 * config's value and a number before the remote values; every other read is the remote one's.
 */
@RunWith(RobolectricTestRunner::class)
class LocalOverrideConfigServiceTest {

    @Test
    fun aLocalOverrideAnswersBeforeTheDefaultAndOtherReadsPassThrough() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("liskov_app", Context.MODE_PRIVATE)
        val store = FeatureFlagStore(SharedPreferencesStore(preferences))
        val config = LocalOverrideConfigService(DefaultsConfigService(), store)

        assertEquals(0.0, config.getDouble(RemoteConfigKey.ARTICLES_OFFSCREEN_PAGE_LIMIT_CONFIG), 0.0)
        assertTrue(config.getValue(RemoteConfigKey.FOR_YOU_TABS_CONFIGURATION) is RemoteConfig.ForYouTabsConfig)
        assertEquals(UnsupportedFailure.UNSUPPORTED, config.getValue(RemoteConfigKey.PAYWALL_CONFIG))

        store.valueCache[RemoteConfigKey.ARTICLES_OFFSCREEN_PAGE_LIMIT_CONFIG] = 3.0
        val tabs = RemoteConfig.ForYouTabsConfig(b2b = listOf("topics"), b2c = listOf("topics"))
        store.keyCache[RemoteConfigKey.FOR_YOU_TABS_CONFIGURATION] = tabs
        assertEquals(3.0, config.getDouble(RemoteConfigKey.ARTICLES_OFFSCREEN_PAGE_LIMIT_CONFIG), 0.0)
        assertEquals(tabs, config.getValue(RemoteConfigKey.FOR_YOU_TABS_CONFIGURATION))
        // A key the store holds nothing for still reads the remote value.
        assertEquals(UnsupportedFailure.UNSUPPORTED, config.getValue(RemoteConfigKey.PAYWALL_CONFIG))

        // A flag set in the debug menu is no override of isEnabled or getBoolean.
        store.localFlags[RemoteConfigKey.VIDEO_ENABLED] = true
        assertFalse(config.isEnabled(RemoteConfigKey.VIDEO_ENABLED))
        assertFalse(config.getBoolean(RemoteConfigKey.VIDEO_ENABLED, false))
        assertEquals(true, store.getFeatureFlag(RemoteConfigKey.VIDEO_ENABLED))
    }

    @Test
    fun aStoredFlagThatNoKeyNamesAnyMoreIsSkipped() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("liskov_app", Context.MODE_PRIVATE)
        // As a debug menu of an earlier version left it, with a flag that was removed since.
        preferences.edit().putString("local_feature_flag_map", """{"A_REMOVED_FLAG":true,"VIDEO_ENABLED":true}""").commit()
        val store = FeatureFlagStore(SharedPreferencesStore(preferences))

        assertEquals(mapOf(RemoteConfigKey.VIDEO_ENABLED to true), store.localFlags)
    }
}
