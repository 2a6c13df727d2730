/*
 * Names one URL to fetch for a request; the zip and HLS flags default to false.
 */
package app.download6

data class NewFileToDownload(
    val downloadRequestId: Long,
    val url: String,
    val isZip: Boolean = false,
    val isHls: Boolean = false
);
