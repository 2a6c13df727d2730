package app.navtabs

import app.config9.BottomNavbarTab
import app.continuation3.StickyFlagParam
import app.continuation3.StickyFlagResolver
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.remoteconfig3.RemoteConfigService
import account.model.AppVariant

/**
 * Resolves the ordered list of bottom-nav tabs from remote config.
 * Falls back to the default tabs when no config is present.
 * Legacy tabs are used unless the Play global launch flag is on; then the Play
 * tabs are used for the B2C Play variant and the premium tabs otherwise.
 */
class BottomNavbarTabsProvider(
    private val remoteConfigService: RemoteConfigService,
    private val getExperimentBooleanUseCase: StickyFlagResolver,
) {
    fun resolveTabs(variant: AppVariant): BottomNavbarTabsResult {
        // A missing config, or one of another type, yields the defaults before the Play flag is
        // resolved.
        val config = remoteConfigService.getValue(RemoteConfigKey.BOTTOM_NAVBAR_TABS_CONFIG) as? RemoteConfig.BottomNavbarTabsConfig
            ?: return BottomNavbarTabsResult(DEFAULT_TABS, usePlayLabels = false)
        val param = StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true)
        val selectPlay = getExperimentBooleanUseCase.resolveSticky(param) == true

        return when {
            !selectPlay -> parseTabs(config.legacy, usePlayLabels = false)
            else -> when (variant) {
                AppVariant.B2C_PLAY -> parseTabs(config.play, usePlayLabels = true)
                else -> parseTabs(config.premium, usePlayLabels = true)
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_TABS = listOf(
            BottomNavbarTab.TODAY,
            BottomNavbarTab.WEEKLY,
            BottomNavbarTab.PODCASTS,
            BottomNavbarTab.VIDEO,
            BottomNavbarTab.FOR_YOU,
        )

        @JvmStatic
        fun parseTabs(list: List<String>?, usePlayLabels: Boolean): BottomNavbarTabsResult {
            // Ids are trimmed and lowercased; unknown ids are dropped and repeats keep their first
            // position.
            val parsed = (list ?: emptyList()).mapNotNull { tabId ->
                val id = tabId.trim().lowercase()
                // An id listed under several tabs maps to the earliest enum entry.
                BottomNavbarTab.entries.firstOrNull { id in it.bottomNavbarClassifierIds }
            }.distinct()
            // An empty, null or fully unrecognised list falls back to DEFAULT_TABS.
            val tabs = parsed.ifEmpty { DEFAULT_TABS }
            // Play labels apply only to tabs parsed from config, never to the fallback.
            return BottomNavbarTabsResult(tabs, usePlayLabels = usePlayLabels && parsed.isNotEmpty())
        }
    }
}
