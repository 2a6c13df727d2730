package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "ArticleLayout", declared with no fields, interfaces or possible types.
 */
object ArticleLayoutType {

    val type: ObjectType = ObjectType(
        name = "ArticleLayout",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
