package app.schema

import app.billing3.ObjectType

object HomepageType {

    /**
     * Object type "Homepage"; no key fields, interfaces or embedded fields are declared.
     */
    val type = ObjectType("Homepage", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
