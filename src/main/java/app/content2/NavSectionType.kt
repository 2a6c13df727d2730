/*
 * Declares the NavSection object type, with all three lists empty.
 */
package app.content2

import app.context.ObjectType

object NavSectionType {
    @JvmField
    val objectType = ObjectType("NavSection", emptyList(), emptyList(), emptyList())
}
