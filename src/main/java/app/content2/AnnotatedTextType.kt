/*
 * Defines the AnnotatedText object type by name, with empty type, interface and field lists.
 */
package app.content2

import app.context.ObjectType

object AnnotatedTextType {
    val type: ObjectType = ObjectType(
        name = "AnnotatedText",
        possibleTypes = emptyList(),
        implementedInterfaces = emptyList(),
        fields = emptyList()
    )
}
