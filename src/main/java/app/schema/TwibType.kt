/*
 * Describes the schema object type TWIB, with no key fields, interfaces or embedded fields.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object TwibType {

    val type = ObjectType.Builder("TWIB").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
