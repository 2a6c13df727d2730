/*
 * Holds a video completion record reduced to id, asset, media key and update time.
 * watchCompleted=true and contentType video are constants that hashCode and toString add, while
 * the generated equals compares only the four properties.
 */
package app.history

data class WatchStatusHistory(val id: String, val assetId: String?, val lastUpdatedAt: Long, val mediaKey: String?) {
    // Hashes the fixed watchCompleted=true and contentType "video" values after id, then the remaining fields.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + true.hashCode()
        result = result * 31 + "video".hashCode()
        result = result * 31 + lastUpdatedAt.hashCode()
        result = result * 31 + (assetId?.hashCode() ?: 0)
        result = result * 31 + (mediaKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WatchStatusBrirarixHistory(id=$id, watchCompleted=true, contentType=video, lastUpdatedAt=$lastUpdatedAt, assetId=$assetId, mediaKey=$mediaKey)"
    }
}
