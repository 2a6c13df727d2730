package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "Video", declared with no fields, interfaces or possible types.
 */
object VideoType {

    val type: ObjectType = ObjectType(
        name = "Video",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
