/*
 * A podcast query keyed by podcast id, with value equality: two instances are equal and share a
 * hash code exactly when their ids match.
 */
package podcast.query

public class ByIdQuery(
    public val podcastId: String
) : PodcastQuery() {
    public override fun toString(): String {
        return "ById(podcastId=" + podcastId + ")"
    }

    public override fun hashCode(): Int {
        return podcastId.hashCode()
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ByIdQuery) return false

        if (podcastId != other.podcastId) return false

        return true
    }
}
