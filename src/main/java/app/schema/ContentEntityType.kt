package app.schema

import app.billing3.ObjectType

object ContentEntityType {

    /**
     * Object type "ContentEntity"; it declares no keys, interfaces or embedded fields.
     */
    val type = ObjectType("ContentEntity", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
