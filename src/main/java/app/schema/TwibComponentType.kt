package app.schema

import app.billing3.InterfaceType

object TwibComponentType {

    /**
     * This is an interface rather than an object type, named with uppercase "TWIBComponent".
     */
    val type = InterfaceType("TWIBComponent", listOf(), listOf(), listOf())
}
