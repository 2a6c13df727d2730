/*
 * A viewer event with the identifiers and optional cover and publish date needed to open a PDF for
 * download, compared and hashed field by field.
 */
package app.weekly

class NavigateToPdfViewerForDownload(
    val pdfContentId: String,
    val editionId: String,
    val editionTegId: String,
    val coverImageUrl: String?,
    val editionPublishDate: String?,
) : ViewerEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToPdfViewerForDownload) return false
        // All five fields must match; the two nullable ones match when both are null.
        if (pdfContentId != other.pdfContentId) return false
        if (editionId != other.editionId) return false
        if (editionTegId != other.editionTegId) return false
        if (coverImageUrl != other.coverImageUrl) return false
        if (editionPublishDate != other.editionPublishDate) return false
        return true
    }

    /**
     * Folds the fields in declaration order with the usual factor of 31; a null cover URL or
     * publish date adds 0.
     */
    override fun hashCode(): Int {
        var result = pdfContentId.hashCode()
        result = 31 * result + editionId.hashCode()
        result = 31 * result + editionTegId.hashCode()
        result = 31 * result + (coverImageUrl?.hashCode() ?: 0)
        result = 31 * result + (editionPublishDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "NavigateToPdfViewerForDownload(pdfContentId=$pdfContentId, editionId=$editionId, " +
                "editionTegId=$editionTegId, coverImageUrl=$coverImageUrl, " +
                "editionPublishDate=$editionPublishDate)"
}
