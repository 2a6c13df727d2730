/*
 * Holds descriptive metadata for one piece of content and gives it value semantics, so instances
 * with matching fields compare equal and hash alike. Only the first three fields are required; the
 * other eleven may be null. equals, hashCode and toString all walk the fields in declared order,
 * so a new constructor field must be added to all three to keep equal objects hashing alike.
 */
package app.analytics.media

/**
 * Plain class rather than a data class, so equality comes only from the hand-written overrides
 * below.
 */
class MediaContentInfo(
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
) {

    /**
     * Returns true on identity first, then rejects anything that is not a MediaContentInfo; the is
     * check also smart-casts other so its fields can be read. Each field is compared with ==,
     * where two nulls match and null against a value does not, and the first mismatch returns
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MediaContentInfo) {
            return false
        }

        if (contentId != other.contentId) {
            return false
        }
        if (contentTitle != other.contentTitle) {
            return false
        }
        if (contentSection != other.contentSection) {
            return false
        }
        if (contentCollection != other.contentCollection) {
            return false
        }
        if (contentCollectionTitle != other.contentCollectionTitle) {
            return false
        }
        if (contentTag != other.contentTag) {
            return false
        }
        if (contentPublishDate != other.contentPublishDate) {
            return false
        }
        if (contentRevisionDate != other.contentRevisionDate) {
            return false
        }
        if (contentEditionId != other.contentEditionId) {
            return false
        }
        if (contentEditionDate != other.contentEditionDate) {
            return false
        }
        if (contentLeadMediaType != other.contentLeadMediaType) {
            return false
        }
        if (contentBrand != other.contentBrand) {
            return false
        }
        if (contentType != other.contentType) {
            return false
        }
        if (contentArticleType != other.contentArticleType) {
            return false
        }

        return true
    }

    /**
     * Folds each field in as result = 31 * result + fieldHash, so field order matters; if the
     * first two fields hash to 2 and 3, the first two steps give 2 and then 65. Int overflow wraps
     * silently, which is harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + contentTitle.hashCode()
        result = 31 * result + contentSection.hashCode()
        // On a nullable field this resolves to Kotlin's Any?.hashCode extension, which returns 0
        // for null instead of throwing.
        result = 31 * result + contentCollection.hashCode()
        result = 31 * result + contentCollectionTitle.hashCode()
        result = 31 * result + contentTag.hashCode()
        result = 31 * result + contentPublishDate.hashCode()
        result = 31 * result + contentRevisionDate.hashCode()
        result = 31 * result + contentEditionId.hashCode()
        result = 31 * result + contentEditionDate.hashCode()
        result = 31 * result + contentLeadMediaType.hashCode()
        result = 31 * result + contentBrand.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + contentArticleType.hashCode()
        // contentStatus is always null and adds 0
        result = 31 * result
        return result
    }

    /**
     * Lists every field by name in declared order; null fields render as the text null, and the
     * trailing contentStatus entry always does.
     */
    override fun toString(): String {
        return "MediaContentInfo(" +
            "contentId=$contentId, " +
            "contentTitle=$contentTitle, " +
            "contentSection=$contentSection, " +
            "contentCollection=$contentCollection, " +
            "contentCollectionTitle=$contentCollectionTitle, " +
            "contentTag=$contentTag, " +
            "contentPublishDate=$contentPublishDate, " +
            "contentRevisionDate=$contentRevisionDate, " +
            "contentEditionId=$contentEditionId, " +
            "contentEditionDate=$contentEditionDate, " +
            "contentLeadMediaType=$contentLeadMediaType, " +
            "contentBrand=$contentBrand, " +
            "contentType=$contentType, " +
            "contentArticleType=$contentArticleType, " +
            "contentStatus=${null})"
    }
}
