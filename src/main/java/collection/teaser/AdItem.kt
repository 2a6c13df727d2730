/*
 * Ad stand-in: the ad of a topic page's list at [position], shown in the slot [slotKey]. Ads are
 * not rebuilt (see ads.TopicsAdManager).
 */
package collection.teaser

data class AdItem(val position: Int, val slotKey: String)
