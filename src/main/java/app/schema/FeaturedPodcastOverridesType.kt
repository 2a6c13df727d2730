/*
 * Exposes an Apollo ObjectType descriptor for "FeaturedPodcastOverrides", with no key fields or
 * interfaces.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object FeaturedPodcastOverridesType {

    val type: ObjectType = ObjectType.Builder("FeaturedPodcastOverrides").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
