/*
 * Ad stand-in: an ad slot that a topic page asks for. Ads are not rebuilt (the ad SDK's stand-in
 * answers every load with "no fill"), so the slot is only named: its key stands for it.
 */
package adrequest

/** The slot of [width] x [height] at [position] of a [pageType] page, under the ad unit [path]. */
data class AdSlot(
    val width: Int,
    val height: Int,
    val position: String,
    val pageType: String,
    val path: String,
) {
    /** The slot's key: its ad unit path and size, as "/science/2/300x250". */
    fun key(): String = "$path/${width}x$height"
}
