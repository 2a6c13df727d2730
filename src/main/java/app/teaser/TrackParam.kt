/*
 * Carries a candidate track id plus optional values to check against, with defaults of -1, null
 * and false.
 */
package app.teaser

data class TrackParam(
    val candidateTrackId: String?,
    val audioContentTypeToCheck: Int = -1,
    val trackIdToCheck: String? = null,
    val activeTrackIsAiGenerated: Boolean = false,
) {
    override fun hashCode(): Int {
        var result = candidateTrackId?.hashCode() ?: 0
        // Mixes the fields in a different order from the constructor, and a null id adds 0. For
        // example, all defaults with a null candidate give (0*31 + -1)*31 + 1237 = 1206.
        result = result * 31 + (trackIdToCheck?.hashCode() ?: 0)
        result = result * 31 + audioContentTypeToCheck.hashCode()
        result = result * 31 + activeTrackIsAiGenerated.hashCode()
        return result
    }

    /**
     * The candidate id is printed under the label candidateNewActiveTrackId.
     */
    override fun toString(): String =
        "Param(" +
            "candidateNewActiveTrackId=$candidateTrackId, trackIdToCheck=$trackIdToCheck," +
            " audioContentTypeToCheck=$audioContentTypeToCheck," +
            " activeTrackIsAiGenerated=$activeTrackIsAiGenerated)"
}
