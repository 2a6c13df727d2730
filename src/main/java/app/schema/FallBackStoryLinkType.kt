package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "FallBackStoryLink", declared with no fields, interfaces or possible
 * types.
 */
object FallBackStoryLinkType {

    val type: ObjectType = ObjectType(
        name = "FallBackStoryLink",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
