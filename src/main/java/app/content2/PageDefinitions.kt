/*
 * Holds the shared ObjectType named Page, created with three empty lists.
 */
package app.content2

import app.context.ObjectType

object PageDefinitions {
    /** The definition of the "Page" type. */
    @JvmField
    val definition: ObjectType = ObjectType("Page", emptyList(), emptyList(), emptyList())
}
