/*
 * Describes the schema object type PlayGame, with no key fields, interfaces or embedded fields.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object PlayGameType {

    val type = ObjectType.Builder("PlayGame").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
