/*
 * Defines the EditionSection object type by name, with empty type, interface and field lists.
 */
package app.content2

import app.context.ObjectType

object EditionSectionType {
    val type: ObjectType = ObjectType(
        name = "EditionSection",
        possibleTypes = listOf(),
        implementedInterfaces = listOf(),
        fields = listOf()
    )
}
