/*
 * Holds the descriptive fields of one content item, with only the id and title required, and
 * flattens them into a string-keyed map. toContentMap and the companion's contentKeys use the same
 * snake_case key names.
 */
package analytics.info

/**
 * Every optional field defaults to null, so a ContentInfo can be built from contentId and
 * contentTitle alone.
 */
data class ContentInfo(
    val contentId: String,
    val contentTitle: String,
    val contentSection: String? = null,
    val contentPublishDate: String? = null,
    val contentRevisionDate: String? = null,
    val contentLeadMediaType: String? = null,
    val contentArticleUrl: String? = null,
    val contentArticleImageUrl: String? = null,
    val contentBrand: String? = null,
    val contentTag: String? = null,
    val contentTagCollection: String? = null,
    val contentType: String? = null,
    val contentEditionId: String? = null,
    val contentEditionDate: String? = null,
    val contentCollection: String? = null,
    val contentCollectionTitle: String? = null,
    val contentStatus: String? = null,
) {

    /**
     * Converts the ContentInfo object into a Map representation.
     *
     * @return Map representation of the content information
     */
    fun toContentMap(): Map<String, Any> = mapOf(
        "content_id" to contentId,
        "content_title" to contentTitle,
        "content_section" to contentSection.orEmpty(),
        "content_publish_date" to contentPublishDate.orEmpty(),
        "content_revision_date" to contentRevisionDate.orEmpty(),
        "content_lead_media_type" to contentLeadMediaType.orEmpty(),
        "content_article_url" to contentArticleUrl.orEmpty(),
        "content_article_image_url" to contentArticleImageUrl.orEmpty(),
        "content_brand" to contentBrand.orEmpty(),
        "content_tag" to contentTag.orEmpty(),
        "content_tag_collection" to contentTagCollection.orEmpty(),
        "content_type" to contentType.orEmpty(),
        "content_edition_id" to contentEditionId.orEmpty(),
        "content_edition_date" to contentEditionDate.orEmpty(),
        "content_collection" to contentCollection.orEmpty(),
        "content_collection_title" to contentCollectionTitle.orEmpty(),
        "content_status" to contentStatus.orEmpty(),
    )

    /**
     * contentKeys holds 15 keys in an order of its own. content_brand and content_tag_collection,
     * which toContentMap emits, are not in it. toContentMap turns null optionals into empty
     * strings, so all 17 of its values are non-null Strings.
     */
    companion object {
        /**
         * Returns a list of keys for the content information.
         */
        val contentKeys = listOf(
            "content_id",
            "content_title",
            "content_section",
            "content_collection",
            "content_publish_date",
            "content_revision_date",
            "content_edition_date",
            "content_edition_id",
            "content_lead_media_type",
            "content_collection_title",
            "content_tag",
            "content_type",
            "content_article_url",
            "content_article_image_url",
            "content_status",
        )
    }
}
