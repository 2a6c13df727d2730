/*
 * Defines the shared EpisodeChapter object type, with all three lists empty.
 */
package app.content2

import app.context.ObjectType

object EpisodeChapterDefinitions {
    @JvmField
    val episodeChapterType = ObjectType("EpisodeChapter",
        emptyList<Any?>(),
        emptyList<Any?>(),
        emptyList<Any?>()
    )

}
