/*
 * Defines the TWIBTranslation object type by name, with empty type, interface and field lists.
 */
package app.content2

import app.context.ObjectType

object TWIBTranslationType {
    val type: ObjectType = ObjectType(
        name = "TWIBTranslation",
        possibleTypes = listOf(),
        implementedInterfaces = listOf(),
        fields = listOf()
    )
}
