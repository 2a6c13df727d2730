/*
 * Defines the EditionEdge object type by name, with empty type, interface and field lists.
 */
package app.content2

import app.context.ObjectType

object EditionEdgeType {
    val type: ObjectType = ObjectType(
        name = "EditionEdge",
        possibleTypes = listOf(),
        implementedInterfaces = listOf(),
        fields = listOf()
    )
}
