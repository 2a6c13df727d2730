/*
 * Ad stand-in: an ad that a topic page places in its list, before the row [index]. Ads are not
 * rebuilt (see ads.TopicsAdManager), so no page places one.
 */
package model

import collection.teaser.AdItem

data class AdRow(val ad: AdItem, val index: Int)
