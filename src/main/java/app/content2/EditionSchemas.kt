/*
 * Defines an empty Edition object type and an orderBy argument definition made by the shared
 * helper.
 */
package app.content2

import app.context.ArgumentDefinition
import app.context.ObjectType
import support.SharedHelpers

object EditionSchemas {

    val editionType = ObjectType(
        name = "Edition",
        interfaces = listOf(),
        fields = listOf(),
        unionTypes = listOf()
    )

    val orderByField: ArgumentDefinition = SharedHelpers.argumentDefinition("orderBy", "name", "orderBy")
}
