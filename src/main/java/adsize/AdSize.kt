/*
 * Ad stand-in: the size of an ad that a slot may take. Ads are not rebuilt; see adrequest.AdSlot.
 */
package adsize

data class AdSize(val width: Int, val height: Int)
