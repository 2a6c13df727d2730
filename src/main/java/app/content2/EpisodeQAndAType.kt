/*
 * Declares the EpisodeQAndA object type, with all three lists empty.
 */
package app.content2

import app.context.ObjectType

object EpisodeQAndAType {
    @JvmField
    val objectType = ObjectType("EpisodeQAndA", emptyList(), emptyList(), emptyList())
}
