/*
 * Holds a podcast show's id, slug and sponsor, each nullable, and toString names it Show.
 */
package app.graphql2

import app.graphql.Sponsor

data class PodcastShow(
    val id: String?,
    val slug: String?,
    val sponsor: Sponsor?
) {
    override fun toString(): String {
        return "Show(id=$id, slug=$slug, sponsor=$sponsor)"
    }
}
