/*
 * An ad slot that a topic page asks for: the first commit's topic ad manager
 * (ads.topics.TopicsAdsManager.createAdRequest) names it adrequest.AdRequest and the topic page's
 * view model adrequest.AdSlot; neither stands in the tree. Its key stands for it in the page's
 * registry.
 */
package adrequest

import adsize.AdSize

/**
 * The slot of [width] x [height] at [adPlaceName] (its position) of an [adPlaceSlug] page (the ad
 * unit's section, "topic"), under [adPlaceSlugSuffix] (the topic and position, "/science/2"),
 * with its [targeting], taking any of [sizes].
 */
data class AdSlot(
    val width: Int,
    val height: Int,
    val adPlaceName: String,
    val adPlaceSlug: String,
    val adPlaceSlugSuffix: String,
    val targeting: Map<String, Any> = emptyMap(),
    val sizes: Array<AdSize> = arrayOf(AdSize(width, height)),
) {
    /** The slot's key: its ad unit path and size, as "/science/2/300x250". */
    fun key(): String = "$adPlaceSlugSuffix/${width}x$height"
}
