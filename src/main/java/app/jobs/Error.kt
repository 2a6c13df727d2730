/*
 * A DownloadState subtype carrying a message and a nullable error code.
 */
package app.jobs

data class Error(val message: String, val errorCode: String?) : DownloadState()
