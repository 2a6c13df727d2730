/*
 * Describes the schema object type TWIBChannel, with no key fields, interfaces or embedded fields.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object TwibChannelType {

    val type = ObjectType.Builder("TWIBChannel").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
