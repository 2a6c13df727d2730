/*
 * Describes the schema object type PageInfo, with no key fields, interfaces or embedded fields.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object PageInfoType {

    val type = ObjectType.Builder("PageInfo").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
