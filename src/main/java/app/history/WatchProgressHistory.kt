/*
 * Holds one video progress record whose content type is always video, so it is not stored.
 * hashCode and toString write that constant into its slot, while equals and copy use the six
 * constructor properties.
 */
package app.history

data class WatchProgressHistory(
    val id: String,
    val watchProgressMs: Long?,
    val totalDurationMs: Long?,
    val lastUpdatedAt: Long,
    val assetId: String?,
    val mediaKey: String?,
) {

    // Hashes the fixed contentType "video" in its place between totalDurationMs and lastUpdatedAt.
    override fun hashCode(): Int {
        var result = id.hashCode()
        // Kotlin's Any?.hashCode extension gives 0 for a null Long, matching the ?: 0 used for the
        // nullable strings below.
        result = result * 31 + watchProgressMs.hashCode()
        result = result * 31 + totalDurationMs.hashCode()
        result = result * 31 + "video".hashCode()
        result = result * 31 + lastUpdatedAt.hashCode()
        result = result * 31 + (assetId?.hashCode() ?: 0)
        result = result * 31 + (mediaKey?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the constant contentType=video and the label WatchProgressBrirarixHistory.
     */
    override fun toString(): String {
        return "WatchProgressBrirarixHistory(" +
            "id=$id, " +
            "watchProgressMs=$watchProgressMs, " +
            "totalDurationMs=$totalDurationMs, " +
            "contentType=video, " +
            "lastUpdatedAt=$lastUpdatedAt, " +
            "assetId=$assetId, " +
            "mediaKey=$mediaKey" +
            ")"
    }
}
