/*
 * Describes the schema object type CollectionContent, with no key fields, interfaces or embedded
 * fields.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object CollectionContentType {

    val type = ObjectType.Builder("CollectionContent").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
