/*
 * Holds the shared ObjectType named FallBackStoryLink, declared with three empty lists.
 */
package app.content2

import app.context.ObjectType

object FallbackStoryLinkDefinitions {
    /** The definition of the "FallBackStoryLink" type. */
    @JvmField
    val definition: ObjectType = ObjectType("FallBackStoryLink", emptyList(), emptyList(), emptyList())
}
