package app.typography

/**
 * 14 - Fourteen
 */
object Tier2Fourteen : Tier2Base(TypeScaleConstants.TIER3_FOURTEEN) {
    override fun toString(): String = "Fourteen"

    override fun hashCode(): Int = 1322214874

    /**
     * Matches any Tier2Fourteen whatever its value, and never equals Tier3Fourteen even though both
     * use TIER3_FOURTEEN.
     */
    override fun equals(other: Any?): Boolean = other is Tier2Fourteen
}
