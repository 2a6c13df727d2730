package app.schema

import app.billing3.ObjectType

object CollectionContentType {

    /**
     * Object type "CollectionContent"; it declares no keys, interfaces or embedded fields.
     */
    val type = ObjectType("CollectionContent", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
