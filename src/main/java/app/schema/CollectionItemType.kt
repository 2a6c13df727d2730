/*
 * Describes the schema interface CollectionItem, which extends no interfaces and lists no key
 * fields.
 */
package app.schema

import com.apollographql.apollo.api.InterfaceType

object CollectionItemType {

    val type = InterfaceType.Builder("CollectionItem").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
