/*
 * Declares the TWIB object type with empty field, interface and union lists.
 */
package app.content2

import app.context.ObjectType

object TwibType {

    val type = ObjectType(
        name = "TWIB",
        interfaces = listOf(),
        fields = listOf(),
        unionTypes = listOf()
    )
}
