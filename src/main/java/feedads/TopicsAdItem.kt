package feedads

import app.ads.AdResponse

/**
 * Written from its caller (ads.topics.TopicsAdsManager): an ad of a topic page's list at
 * [position], with its loaded [response] once it has one.
 */
data class TopicsAdItem(val response: AdResponse?, val position: Int)

/** A simple topic page's ad [item], to go at [index] of the list. */
data class SimpleTopicsAdPlacement(val item: TopicsAdItem, val index: Int)

/** A manual topic page's ad [item], after [adCount] ads of the page. */
data class ManualTopicsAdPlacement(val item: TopicsAdItem, val adCount: Int)
