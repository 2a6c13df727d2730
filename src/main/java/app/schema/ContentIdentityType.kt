package app.schema

import app.billing3.ObjectType

object ContentIdentityType {

    /**
     * Object type "ContentIdentity"; its key, interface and embedded field lists are empty.
     */
    val type = ObjectType("ContentIdentity", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
