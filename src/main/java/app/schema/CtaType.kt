package app.schema

import app.billing3.ObjectType

object CtaType {

    /**
     * Object type "Cta"; its key, interface and embedded field lists are empty.
     */
    val type = ObjectType("Cta", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
