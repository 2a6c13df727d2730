/*
 * Holds a single DownloadAction, exposed as onDelete.
 */
package app.topics.work

data class PendingDeletion(
    val onDelete: DownloadAction
)
