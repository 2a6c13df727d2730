package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "EditionEdge", declared with no fields, interfaces or possible types.
 */
object EditionEdgeType {

    val type: ObjectType = ObjectType(
        name = "EditionEdge",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
