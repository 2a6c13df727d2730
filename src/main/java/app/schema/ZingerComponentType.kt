package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "ZingerComponent", declared with no fields, interfaces or possible
 * types.
 */
object ZingerComponentType {

    val type: ObjectType = ObjectType(
        name = "ZingerComponent",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
