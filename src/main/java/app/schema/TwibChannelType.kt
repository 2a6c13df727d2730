package app.schema

import app.billing3.ObjectType

object TwibChannelType {

    /**
     * The type name keeps the uppercase "TWIBChannel" spelling, not the object's casing.
     */
    val type = ObjectType("TWIBChannel", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
