package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "NavSectionItem", declared with no fields, interfaces or possible
 * types.
 */
object NavSectionItemType {

    val type: ObjectType = ObjectType(
        name = "NavSectionItem",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
