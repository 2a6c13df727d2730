/*
 * Viewer event for opening a PDF, where only the path and edition id are required.
 */
package app.weekly

data class OpenPdfViewer(
    val pdfFilePath: String,
    val editionId: String,
    val pdfContentId: String?,
    val coverImageUrl: String?,
    val editionPublishDate: String?,
) : ViewerEvent()
