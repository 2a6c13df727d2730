/*
 * Navigation event for a PDF; coverImageUrl and editionPublishDate may be null.
 */
package app.coroutine4

data class NavigateToPdfViewerForDownload(
    val pdfContentId: String,
    val editionId: String,
    val editionTegId: String,
    val coverImageUrl: String?,
    val editionPublishDate: String?
) : NavigationEvent()
