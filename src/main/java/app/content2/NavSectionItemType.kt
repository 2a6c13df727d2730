/*
 * Declares the NavSectionItem object type, with all three lists empty.
 */
package app.content2

import app.context.ObjectType

object NavSectionItemType {
    @JvmField
    val objectType = ObjectType("NavSectionItem", emptyList(), emptyList(), emptyList())
}
