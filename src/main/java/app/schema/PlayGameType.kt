package app.schema

import app.billing3.ObjectType

object PlayGameType {

    /**
     * Object type "PlayGame"; its key, interface and embedded field lists are empty.
     */
    val type = ObjectType("PlayGame", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
