/*
 * Declares the Cta object type, with no fields, interfaces or unions.
 */
package app.content2

import app.context.ObjectType

object CtaType {

    val type = ObjectType(
        name = "Cta",
        interfaces = listOf(),
        fields = listOf(),
        unionTypes = listOf()
    )
}
