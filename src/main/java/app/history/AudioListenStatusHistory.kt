/*
 * Holds a completed-listen record for an audio item. Completion is not a property but a constant
 * true that hashCode and toString add between audioId and contentType. equals and copy come from
 * the data class over the seven constructor properties.
 */
package app.history

data class AudioListenStatusHistory(
    val id: String,
    val tegId: String?,
    val audioId: String?,
    val contentType: String,
    val isAiGenerated: Boolean,
    val lastUpdatedAt: Long,
    val assetId: String?
) {
    // Hashes the fixed audioListenCompleted=true value in its place between audioId and contentType.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + (tegId?.hashCode() ?: 0)
        result = result * 31 + (audioId?.hashCode() ?: 0)
        // The constant term is the same for every instance, so objects equal under the generated
        // equals still get equal hashes.
        result = result * 31 + true.hashCode()
        result = result * 31 + contentType.hashCode()
        result = result * 31 + isAiGenerated.hashCode()
        result = result * 31 + lastUpdatedAt.hashCode()
        result = result * 31 + (assetId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints under the label AudioListenStatusBrirarixHistory rather than the class name.
        return "AudioListenStatusBrirarixHistory(id=$id, tegId=$tegId, audioId=$audioId, audioListenCompleted=true, contentType=$contentType, isAiGenerated=$isAiGenerated, lastUpdatedAt=$lastUpdatedAt, assetId=$assetId)"
    }
}
