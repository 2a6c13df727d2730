/*
 * Gives the For You screen its tabs: the remote tabs configuration's list for the reader's group
 * (B2B group accounts their own, everyone else, signed out included, the B2C one), in its order.
 */
package foryoutabs

import account.model.Account
import app.remoteconfig3.RemoteConfigService
import app.ui.foryou.ForYouTab
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import javax.inject.Inject

class GetForYouTabsUseCase @Inject constructor(private val remoteConfig: RemoteConfigService) {

    /**
     * No configuration means no tabs. Unknown names are dropped, and a list with none known falls
     * back to topics and saved articles; the downloads, podcasts and newsletters tabs show only
     * while their flags are on (podcasts needs the feed flag and the group's own feed flag).
     */
    operator fun invoke(account: Account?): List<ForYouTab> {
        val isB2bGroup = account?.accountType == "B2B_GROUP"
        val config = remoteConfig.getValue(RemoteConfigKey.FOR_YOU_TABS_CONFIGURATION) as? RemoteConfig.ForYouTabsConfig
        val names = (if (isB2bGroup) config?.b2b else config?.b2c) ?: return emptyList()
        val tabs = names.mapNotNull { ForYouTab.findTabByName(it) }
            .ifEmpty { listOf(ForYouTab.TOPICS, ForYouTab.BOOKMARKS) }
        val groupFeedKey = if (isB2bGroup) RemoteConfigKey.FOR_YOU_FEED_B2B_ENABLED else RemoteConfigKey.FOR_YOU_FEED_B2C_ENABLED
        val feedEnabled = remoteConfig.isEnabled(RemoteConfigKey.FOR_YOU_FEED_ENABLED) && remoteConfig.isEnabled(groupFeedKey)
        val newslettersEnabled = remoteConfig.isEnabled(RemoteConfigKey.FOR_YOU_NEWSLETTERS_ENABLED)
        val downloadsEnabled = remoteConfig.isEnabled(RemoteConfigKey.FOR_YOU_DOWNLOADS_ENABLED)
        return tabs.filter { tab ->
            when (tab) {
                ForYouTab.DOWNLOADS -> downloadsEnabled
                ForYouTab.POD_CASTS -> feedEnabled
                ForYouTab.NEWSLETTERS -> newslettersEnabled
                else -> true
            }
        }
    }
}
