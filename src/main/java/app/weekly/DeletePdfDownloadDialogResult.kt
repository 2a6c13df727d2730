/*
 * ContentEvent with the user's answer on deleting the downloaded PDF named by pdfContentId.
 */
package app.weekly

data class DeletePdfDownloadDialogResult(
    val confirmed: Boolean,
    val pdfContentId: String
) : ContentEvent()
