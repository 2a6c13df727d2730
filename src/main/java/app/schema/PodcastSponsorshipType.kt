/*
 * Exposes an Apollo ObjectType descriptor for "PodcastSponsorship", with no key fields or
 * interfaces.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object PodcastSponsorshipType {

    val type: ObjectType = ObjectType.Builder("PodcastSponsorship").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
