/*
 * Holds the descriptive metadata for the content that a media analytics event refers to.
 */
package analytics.event.media

/**
 * Only contentId, contentTitle and contentSection are non-null; contentStatus is the only field
 * with a default, so callers may leave it out.
 */
data class MediaContentInfo(
    val contentId: String,
    val contentTitle: String,
    val contentSection: String,
    val contentCollection: String?,
    val contentCollectionTitle: String?,
    val contentTag: String?,
    val contentPublishDate: String?,
    val contentRevisionDate: String?,
    val contentEditionId: String?,
    val contentEditionDate: String?,
    val contentLeadMediaType: String?,
    val contentBrand: String?,
    val contentType: String?,
    val contentArticleType: String?,
    val contentStatus: String? = null,
)
