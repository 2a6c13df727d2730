/*
 * Holds the shared ObjectType named Video, created with three empty lists.
 */
package app.content2

import app.context.ObjectType

object VideoDefinitions {
    /** The definition of the "Video" type. */
    @JvmField
    val definition: ObjectType = ObjectType("Video", emptyList(), emptyList(), emptyList())
}
