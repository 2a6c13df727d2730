/*
 * Describes the schema object type ContentEntity, with empty key, interface and embedded field
 * lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object ContentEntityType {

    val type = ObjectType.Builder("ContentEntity").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
