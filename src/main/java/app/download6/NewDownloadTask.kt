/*
 * Describes one file task to create, with its URL, task id, target path, size and HLS flag.
 */
package app.download6

data class NewDownloadTask(
    val fileDownloadUrl: String,
    val downloadTaskId: Long,
    val path: String,
    val fileSizeInBytes: Long,
    val isHls: Boolean
);
