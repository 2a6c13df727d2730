package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "EditionConnection", declared with no fields, interfaces or possible
 * types.
 */
object EditionConnectionType {

    val type: ObjectType = ObjectType(
        name = "EditionConnection",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
