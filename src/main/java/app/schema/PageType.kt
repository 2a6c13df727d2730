package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "Page", declared with no fields, interfaces or possible types.
 */
object PageType {

    val type: ObjectType = ObjectType(
        name = "Page",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
