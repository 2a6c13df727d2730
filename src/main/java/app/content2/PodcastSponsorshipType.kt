/*
 * Declares the PodcastSponsorship object type, with all three lists empty.
 */
package app.content2

import app.context.ObjectType

object PodcastSponsorshipType {
    @JvmField
    val objectType = ObjectType("PodcastSponsorship", emptyList(), emptyList(), emptyList())
}
