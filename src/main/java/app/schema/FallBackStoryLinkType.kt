/*
 * Exposes an Apollo ObjectType descriptor for "FallBackStoryLink", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object FallBackStoryLinkType {

    val type: ObjectType = ObjectType.Builder("FallBackStoryLink").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
