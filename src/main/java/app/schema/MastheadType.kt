package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "Masthead", declared with no fields, interfaces or possible types.
 */
object MastheadType {

    val type: ObjectType = ObjectType(
        name = "Masthead",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
