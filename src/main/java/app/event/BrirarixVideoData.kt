package app.event

data class BrirarixVideoData(
    val progressMs: Long,
    val watchCompleted: Boolean,
    val trackRemainingDurationText: String?,
    val percentage: Float,
) {
    /**
     * Prints isBrirarixEnabled=true as a fixed value; no property backs it.
     */
    override fun toString(): String =
        "BrirarixVideoData(progressMs=$progressMs, isBrirarixEnabled=true, watchCompleted=$watchCompleted, trackRemainingDurationText=$trackRemainingDurationText, percentage=$percentage)"

    // The always-enabled flag still takes part in the hash as a constant true.
    override fun hashCode(): Int {
        var result = progressMs.hashCode()
        // The constant adds the same term to every hash, so equal instances still hash equally.
        result = 31 * result + true.hashCode()
        result = 31 * result + watchCompleted.hashCode()
        result = 31 * result + (trackRemainingDurationText?.hashCode() ?: 0)
        result = 31 * result + percentage.hashCode()
        return result
    }
}
