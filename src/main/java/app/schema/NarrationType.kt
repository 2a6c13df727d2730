/*
 * Exposes an Apollo ObjectType descriptor for "Narration", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object NarrationType {

    val type: ObjectType = ObjectType.Builder("Narration").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
