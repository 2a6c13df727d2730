/*
 * Declares the LayoutProperties object type with no fields, interfaces or unions.
 */
package app.content2

import app.context.ObjectType

object LayoutPropertiesType {

    val type = ObjectType(
        name = "LayoutProperties",
        interfaces = listOf(),
        fields = listOf(),
        unionTypes = listOf()
    )
}
