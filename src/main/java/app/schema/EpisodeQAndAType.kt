package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "EpisodeQAndA", declared with no fields, interfaces or possible types.
 */
object EpisodeQAndAType {

    val type: ObjectType = ObjectType(
        name = "EpisodeQAndA",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
