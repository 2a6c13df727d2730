/*
 * Holds the shared ObjectType named Overrides, with all three lists empty.
 */
package app.content2

import app.context.ObjectType

object OverridesDefinitions {
    /** The definition of the "Overrides" type. */
    @JvmField
    val definition: ObjectType = ObjectType("Overrides", emptyList(), emptyList(), emptyList())
}
