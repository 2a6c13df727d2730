/*
 * ContentEvent with the user's answer on deleting the downloaded edition named by editionTegId.
 */
package app.weekly

data class DeleteEditionDownloadDialogResult(
    val confirmed: Boolean,
    val editionTegId: String
) : ContentEvent()
