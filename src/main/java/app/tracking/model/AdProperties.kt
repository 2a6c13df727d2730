/*
 * Holds optional ad metadata. Construction throws IllegalArgumentException for a negative
 * durationInSeconds; a null duration counts as zero.
 */
package app.tracking.model

data class AdProperties(
    val title: String?,
    val durationInSeconds: Int?,
    val isMuted: Boolean?,
    val campaignId: String?,
    val creativeId: String?,
) {
    init {
        require((durationInSeconds ?: 0) >= 0) { "Duration should not be negative" }
    }
}
