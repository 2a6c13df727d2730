package app.podcasts.feed

/**
 * Equality stays generated from both fields, so equal values still hash alike.
 */
data class SeriesSummaryUiModel(
    val episodeCount: Int?,
    val totalDurationLabel: String?,
) {
    // Hashing and text form list the duration label before the episode count.
    override fun hashCode(): Int =
        (totalDurationLabel?.hashCode() ?: 0) * 31 + (episodeCount?.hashCode() ?: 0)

    override fun toString(): String =
        "SeriesSummaryUiModel(totalDurationLabel=$totalDurationLabel, episodeCount=$episodeCount)"
}
