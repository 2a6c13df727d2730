package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "ChunkComponent", declared with no fields, interfaces or possible
 * types.
 */
object ChunkComponentType {

    val type: ObjectType = ObjectType(
        name = "ChunkComponent",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
