package app.schema

import app.billing3.InterfaceType

object CollectionItemType {

    /**
     * This is an interface type, and its three positional list arguments are all empty.
     */
    val type = InterfaceType("CollectionItem", listOf(), listOf(), listOf())
}
