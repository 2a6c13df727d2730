/*
 * Holds a selected topic together with the follow status it had when it was picked.
 */
package app.collections

data class TagAllTopicsInfo(
    val slug: String,
    val title: String,
    val collectionTitle: String,
    val collectionPosition: Int,
    val isFollowed: Boolean,
) {
    /**
     * Equality and hash use only the slug, so list lookups and removal match by slug.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is TagAllTopicsInfo) {
            return false
        }
        return this.slug == other.slug
    }

    override fun hashCode(): Int {
        return slug.hashCode()
    }
}
