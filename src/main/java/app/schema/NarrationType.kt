package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "Narration", declared with no fields, interfaces or possible types.
 */
object NarrationType {

    val type: ObjectType = ObjectType(
        name = "Narration",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
