package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "RichTopic", declared with no fields, interfaces or possible types.
 */
object RichTopicType {

    val type: ObjectType = ObjectType(
        name = "RichTopic",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
