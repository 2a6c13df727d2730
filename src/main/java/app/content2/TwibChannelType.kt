/*
 * Declares the TWIBChannel object type with empty fields, interfaces and unions.
 */
package app.content2

import app.context.ObjectType

object TwibChannelType {

    val type = ObjectType(
        name = "TWIBChannel",
        interfaces = listOf(),
        fields = listOf(),
        unionTypes = listOf()
    )
}
