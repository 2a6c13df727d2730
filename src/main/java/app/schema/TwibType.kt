package app.schema

import app.billing3.ObjectType

object TwibType {

    /**
     * The type name keeps the uppercase "TWIB" spelling, not the object's casing.
     */
    val type = ObjectType("TWIB", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
