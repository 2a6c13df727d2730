/*
 * Immutable data holder that pairs an optional ad response with its position and a slot key that
 * defaults to empty.
 */
package app.collection.teaser

import app.ads.AdResponse

/**
 * This class represents a collection ad "group".
 */
data class AdCollectionGroup(
    @JvmField val adResponse: AdResponse? = null,
    @JvmField val position: Int,
    val gen2SlotKey: String = ""
) {
    override fun toString(): String {
        return "AdCollectionGroup(adResponse=$adResponse, position=$position, gen2SlotKey=$gen2SlotKey)"
    }
}
