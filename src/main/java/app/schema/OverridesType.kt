package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "Overrides", declared with no fields, interfaces or possible types.
 */
object OverridesType {

    val type: ObjectType = ObjectType(
        name = "Overrides",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
