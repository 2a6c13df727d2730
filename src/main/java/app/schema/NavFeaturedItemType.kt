package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "NavFeaturedItem", declared with no fields, interfaces or possible
 * types.
 */
object NavFeaturedItemType {

    val type: ObjectType = ObjectType(
        name = "NavFeaturedItem",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
