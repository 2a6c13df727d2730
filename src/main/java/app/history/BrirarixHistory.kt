/*
 * Holds one combined history record with audio fields (listen progress, duration, completion) and
 * video fields (watch progress, completion), keyed by id plus optional tegId, audioId and assetId.
 * Unlike the narrower records, every value here is a real property, so the generated equals and
 * hashCode cover all twelve.
 */
package app.history

data class BrirarixHistory(
    val id: String,
    val tegId: String?,
    val audioId: String?,
    val assetId: String?,
    val listenProgressMs: Long?,
    val totalDurationMs: Long?,
    val audioListenCompleted: Boolean,
    val contentType: String,
    val isAiGenerated: Boolean,
    val watchProgressMs: Long?,
    val watchCompleted: Boolean,
    val lastUpdatedAt: Long
) {

    /**
     * Lists all twelve properties in declaration order under the class's own name.
     */
    override fun toString(): String {
        return "BrirarixHistory(" +
                "id=$id, " +
                "tegId=$tegId, " +
                "audioId=$audioId, " +
                "assetId=$assetId, " +
                "listenProgressMs=$listenProgressMs, " +
                "totalDurationMs=$totalDurationMs, " +
                "audioListenCompleted=$audioListenCompleted, " +
                "contentType=$contentType, " +
                "isAiGenerated=$isAiGenerated, " +
                "watchProgressMs=$watchProgressMs, " +
                "watchCompleted=$watchCompleted, " +
                "lastUpdatedAt=$lastUpdatedAt" +
                ")"
    }
}
