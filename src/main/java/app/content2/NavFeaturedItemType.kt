/*
 * Declares the NavFeaturedItem object type, with all three lists empty.
 */
package app.content2

import app.context.ObjectType

object NavFeaturedItemType {
    @JvmField
    val objectType = ObjectType("NavFeaturedItem", emptyList(), emptyList(), emptyList())
}
