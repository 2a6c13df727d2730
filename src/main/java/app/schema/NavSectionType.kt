package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "NavSection", declared with no fields, interfaces or possible types.
 */
object NavSectionType {

    val type: ObjectType = ObjectType(
        name = "NavSection",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
