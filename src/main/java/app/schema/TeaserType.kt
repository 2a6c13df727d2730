package app.schema

import app.billing3.ObjectType

object TeaserType {

    /**
     * Object type "Teaser"; no key fields, interfaces or embedded fields are declared.
     */
    val type = ObjectType("Teaser", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
