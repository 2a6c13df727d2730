/*
 * Holds loaded collections and followed collections, with a toString that labels the pair as
 * Success.
 */
package app.collections

import common.ModifierUtils

data class CollectionsSuccess(
   val collections: List<Any>,
    val followingCollections:ArrayList<Any>
) : ModifierUtils() {
    override fun toString(): String =
        "Success(collections=$collections, followingCollections=$followingCollections)"
}
