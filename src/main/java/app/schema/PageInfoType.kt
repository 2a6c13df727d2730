package app.schema

import app.billing3.ObjectType

object PageInfoType {

    /**
     * Object type "PageInfo" with empty key field, interface and embedded field lists.
     */
    val type = ObjectType("PageInfo", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
