package app.schema

import app.billing3.InterfaceType

/**
 * Declared as an interface type, not an object type, with empty lists.
 */
object PageComponentType {

    val type: InterfaceType = InterfaceType(
        name = "PageComponent",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
