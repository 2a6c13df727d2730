/*
 * Describes the schema object type SpeakerComponent, with no key fields, interfaces or embedded
 * fields.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object SpeakerComponentType {

    val type = ObjectType.Builder("SpeakerComponent").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
