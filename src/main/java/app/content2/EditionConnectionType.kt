/*
 * Defines the EditionConnection object type by name, with empty type, interface and field lists.
 */
package app.content2

import app.context.ObjectType

object EditionConnectionType {
    val type: ObjectType = ObjectType(
        name = "EditionConnection",
        possibleTypes = listOf(),
        implementedInterfaces = listOf(),
        fields = listOf()
    )
}
