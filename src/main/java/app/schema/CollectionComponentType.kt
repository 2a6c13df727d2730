package app.schema

import app.billing3.InterfaceType

/**
 * Declared as an interface type, not an object type, with empty lists.
 */
object CollectionComponentType {

    val type: InterfaceType = InterfaceType(
        name = "CollectionComponent",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
