/*
 * Declares the TwibAds object type, with all three lists empty.
 */
package app.content2

import app.context.ObjectType

object TwibAdsType {
    @JvmField
    val objectType = ObjectType("TwibAds", emptyList(), emptyList(), emptyList())
}
