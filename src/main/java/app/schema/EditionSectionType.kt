package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "EditionSection", declared with no fields, interfaces or possible
 * types.
 */
object EditionSectionType {

    val type: ObjectType = ObjectType(
        name = "EditionSection",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
