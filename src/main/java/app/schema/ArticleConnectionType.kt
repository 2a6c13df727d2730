package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "ArticleConnection", declared with no fields, interfaces or possible
 * types.
 */
object ArticleConnectionType {

    val type: ObjectType = ObjectType(
        name = "ArticleConnection",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
