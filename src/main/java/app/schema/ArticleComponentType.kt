package app.schema

import app.billing3.InterfaceType

/**
 * Declared as an interface type, not an object type, with empty lists.
 */
object ArticleComponentType {

    val type: InterfaceType = InterfaceType(
        name = "ArticleComponent",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
