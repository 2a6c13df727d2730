/*
 * Describes the schema object type ContentIdentity, with empty key, interface and embedded field
 * lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object ContentIdentityType {

    val type = ObjectType.Builder("ContentIdentity").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
