/*
 * Exposes an Apollo ObjectType descriptor for "EpisodeQAndA", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object EpisodeQAndAType {

    val type: ObjectType = ObjectType.Builder("EpisodeQAndA").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
