package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "EpisodeChapter", declared with no fields, interfaces or possible
 * types.
 */
object EpisodeChapterType {

    val type: ObjectType = ObjectType(
        name = "EpisodeChapter",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
