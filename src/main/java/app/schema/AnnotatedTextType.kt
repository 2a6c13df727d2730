package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "AnnotatedText", declared with no fields, interfaces or possible types.
 */
object AnnotatedTextType {

    val type: ObjectType = ObjectType(
        name = "AnnotatedText",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
