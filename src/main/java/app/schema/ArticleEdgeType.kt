package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "ArticleEdge", declared with no fields, interfaces or possible types.
 */
object ArticleEdgeType {

    val type: ObjectType = ObjectType(
        name = "ArticleEdge",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
