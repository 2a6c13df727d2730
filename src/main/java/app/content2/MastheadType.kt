/*
 * Defines the Masthead object type by name, with empty type, interface and field lists.
 */
package app.content2

import app.context.ObjectType

object MastheadType {
    val type: ObjectType = ObjectType(
        name = "Masthead",
        possibleTypes = listOf(),
        implementedInterfaces = listOf(),
        fields = listOf()
    )
}
