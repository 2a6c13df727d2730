/*
 * Parameter holding a nullable tag id and slug plus a refresh flag.
 */
package tag

data class TagSlugParam(
    val tagId: String?,
    val slug: String?,
    val forceRefresh: Boolean,
) {
    override fun toString(): String =
        "Param(tagId=" + tagId + ", slug=" + slug + ", forceRefresh=" + forceRefresh + ")"
}
