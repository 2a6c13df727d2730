/*
 * A podcast query keyed by slug: equals and hashCode depend only on the slug, so equal slugs give
 * interchangeable queries.
 */
package podcast.query

public class BySlugQuery(
    public val slug: String
) : PodcastQuery() {
    public override fun toString(): String {
        return "BySlug(slug=" + slug + ")"
    }

    public override fun hashCode(): Int {
        return slug.hashCode()
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BySlugQuery) return false

        if (slug != other.slug) return false

        return true
    }
}
