package app.schema

import app.billing3.ObjectType

object LayoutPropertiesType {

    /**
     * Object type "LayoutProperties"; its key, interface and embedded field lists are empty.
     */
    val type = ObjectType("LayoutProperties", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
