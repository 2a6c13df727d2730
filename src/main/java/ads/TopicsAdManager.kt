/*
 * Ad stand-in: the topic pages' ad manager. Ads are not rebuilt (the ad SDK's stand-in answers
 * every load with "no fill"): it places no ad, so a topic page has no ad rows, and it only names
 * the slots it is asked for. The remote flag ADS_TOPICS_ENABLED still decides whether a page asks.
 */
package ads

import adrequest.AdSlot
import adsize.AdSize
import app.remoteconfig3.RemoteConfigService

class TopicsAdManager(val remoteConfig: RemoteConfigService) {
    /** The page view id that the ads of the current topic page share ("" when none). */
    var pageViewId: String = ""
        private set

    /** The sizes a topic page's slot takes when no size is configured for it. */
    val defaultAdSizes: Array<AdSize> = arrayOf(AdSize(300, 250))

    fun setPageViewId(id: String) {
        pageViewId = id
    }

    /** Forgets the page's ads: there are none to release. */
    fun clear() {
        pageViewId = ""
    }

    /** No ad goes after the row [rowIndex]: ads are not rebuilt. */
    fun nextAdPosition(rowIndex: Int, adCount: Int, isTopicDetail: Boolean): Int? = null

    /** How many ads a topic page holds at most: none. */
    fun maxTopicsPageAds(): Int = 0

    /** The slot of [topicName]'s page at [position], of the first of [sizes]. */
    fun requestAd(topicName: String, position: Int, sizes: Array<AdSize>): AdSlot {
        val size = sizes.firstOrNull() ?: defaultAdSizes.first()
        return AdSlot(size.width, size.height, position.toString(), "topic", "/$topicName/$position")
    }
}
