/*
 * Holds one audio progress record. equals, hashCode and copy come from the data class over all
 * nine properties, and only toString is overridden, printing the label
 * AudioProgressBrirarixHistory.
 */
package app.history

data class AudioProgressHistory(
    val id: String,
    val tegId: String?,
    val audioId: String?,
    val listenProgressMs: Long?,
    val totalDurationMs: Long?,
    val contentType: String,
    val isAiGenerated: Boolean,
    val lastUpdatedAt: Long,
    val assetId: String?
) {
    override fun toString(): String {
        return "AudioProgressBrirarixHistory(id=$id, tegId=$tegId, audioId=$audioId, listenProgressMs=$listenProgressMs, totalDurationMs=$totalDurationMs, contentType=$contentType, isAiGenerated=$isAiGenerated, lastUpdatedAt=$lastUpdatedAt, assetId=$assetId)"
    }
}
