package foryoutabs

import app.remoteconfig3.DefaultsConfigService
import app.ui.foryou.ForYouTab
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import org.junit.Assert.assertEquals
import org.junit.Test

/** The For You tabs: the configured list for the reader's group, unknown names dropped, gated tabs shown only while their flag is on. */
class GetForYouTabsUseCaseTest {
    private fun config(b2c: List<String>, vararg on: RemoteConfigKey) = object : app.remoteconfig3.RemoteConfigService by DefaultsConfigService() {
        override fun getValue(key: RemoteConfigKey) = RemoteConfig.ForYouTabsConfig(b2b = null, b2c = b2c)
        override fun isEnabled(key: RemoteConfigKey) = key in on
    }

    @Test
    fun configuredTabsAreFilteredByTheirFlags() {
        val tabs = GetForYouTabsUseCase(config(listOf("Topics", "downloads", "newsletters", "nope"), RemoteConfigKey.FOR_YOU_NEWSLETTERS_ENABLED))
        assertEquals(listOf(ForYouTab.TOPICS, ForYouTab.NEWSLETTERS), tabs(null))
    }

    @Test
    fun noKnownNameFallsBackToTopicsAndSaved() {
        assertEquals(listOf(ForYouTab.TOPICS, ForYouTab.BOOKMARKS), GetForYouTabsUseCase(config(listOf("nope")))(null))
    }
}
