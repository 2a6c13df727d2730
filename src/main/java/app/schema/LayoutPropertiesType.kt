/*
 * Describes the schema object type LayoutProperties, with empty key, interface and embedded field
 * lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object LayoutPropertiesType {

    val type = ObjectType.Builder("LayoutProperties").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
