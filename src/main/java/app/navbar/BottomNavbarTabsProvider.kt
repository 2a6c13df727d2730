/*
 * Chooses the bottom navbar tabs and their label mode from a remote config variant, a sticky
 * launch flag and the feed platform. resolveTabs picks which token list applies and hands it to
 * parseTabs. parseTabs maps the tokens to NavbarTab entries and falls back to DEFAULT_TABS when no
 * token matches.
 */
package app.navbar

import app.config5.RemoteConfigSource
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.BottomNavbarTabsConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import feed.FeedPlatform
import java.util.Locale
import navigation.NavbarTab

class BottomNavbarTabsProvider(
    private val remoteConfigService: RemoteConfigSource,
    private val getExperimentBooleanUseCase: GetStickyFlagUseCase,
) {
    fun resolveTabs(platform: FeedPlatform?): BottomNavbarTabsResult {
        // A missing variant, or one of another type, returns the defaults with play labels off,
        // without reading the sticky flag.
        val variantConfig = (remoteConfigService.getVariant(RemoteConfigKey.BOTTOM_NAVBAR_TABS_CONFIG) as? BottomNavbarTabsConfig)
            ?: return BottomNavbarTabsResult(DEFAULT_TABS, false)
        val isPlayGlobalLaunchEnabled = getExperimentBooleanUseCase.getStickyFlag(
            StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true),
        )

        // With the flag off, the plain tabs list is used whatever the platform.
        if (!isPlayGlobalLaunchEnabled) {
            return parseTabs(variantConfig.tabs, false)
        }

        // A null platform takes otherTabs, like any platform other than B2C_PLAY.
        return when (platform) {
            FeedPlatform.B2C_PLAY -> parseTabs(variantConfig.playTabs, true)
            else -> parseTabs(variantConfig.otherTabs, true)
        }
    }

    private fun parseTabs(tokens: List<String>?, usePlayLabels: Boolean): BottomNavbarTabsResult {
        // Tokens are matched case-insensitively, ignoring surrounding whitespace; unknown tokens are skipped
        val parsedTabs = (tokens ?: emptyList())
            .mapNotNull { token ->
                val normalized = token.trim().lowercase(Locale.ROOT)
                // The first entry whose tokens contain the normalized value wins, so " X " is
                // looked up as "x".
                NavbarTab.entries.firstOrNull { normalized in it.tokens }
            }
            .distinct()
        // distinct keeps the first position of a repeated tab, and an empty or null list ends up
        // as DEFAULT_TABS.
        val resolvedTabs = parsedTabs.ifEmpty { DEFAULT_TABS }
        // Play labels are reported only when the parsed list itself is used, so the default tabs
        // never carry them.
        return BottomNavbarTabsResult(
            tabs = resolvedTabs,
            usePlayLabels = usePlayLabels && parsedTabs.isNotEmpty(),
        )
    }

    companion object {
        val DEFAULT_TABS: List<NavbarTab> = listOf(
            NavbarTab.TODAY,
            NavbarTab.WEEKLY,
            NavbarTab.PODCASTS,
            NavbarTab.VIDEO,
            NavbarTab.FOR_YOU,
        )
    }
}
