package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "Seo", declared with no fields, interfaces or possible types.
 */
object SeoType {

    val type: ObjectType = ObjectType(
        name = "Seo",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
