package analytics.info

// Data class to represent download media information.
data class DownloadMediaInfo(
    val mediaDownloadType: String,
    val mediaType: String,
)
