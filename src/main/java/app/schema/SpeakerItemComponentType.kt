/*
 * Describes the schema object type SpeakerItemComponent, with empty key, interface and embedded
 * field lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object SpeakerItemComponentType {

    val type = ObjectType.Builder("SpeakerItemComponent").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
