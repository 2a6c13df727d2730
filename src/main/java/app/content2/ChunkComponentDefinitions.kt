/*
 * Holds the shared ObjectType named ChunkComponent, built with three empty lists.
 */
package app.content2

import app.context.ObjectType

object ChunkComponentDefinitions {
    /** The definition of the "ChunkComponent" type. */
    @JvmField
    val definition: ObjectType = ObjectType("ChunkComponent", emptyList(), emptyList(), emptyList())
}
