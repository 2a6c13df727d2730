package app.schema

import app.billing3.ObjectType

object TwibTranslationType {

    /**
     * The type name keeps the uppercase "TWIBTranslation" spelling, not the object's casing.
     */
    val type = ObjectType("TWIBTranslation", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
