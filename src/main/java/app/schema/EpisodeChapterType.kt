/*
 * Exposes an Apollo ObjectType descriptor for "EpisodeChapter", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object EpisodeChapterType {

    val type: ObjectType = ObjectType.Builder("EpisodeChapter").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
