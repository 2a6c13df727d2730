package app.typography

/**
 * 12 - Twelve
 */
object Tier2Twelve : Tier2Base(TypeScaleConstants.TIER3_TWELVE) {
    override fun toString(): String = "Twelve"

    override fun hashCode(): Int = 1892887027

    /**
     * Matches any Tier2Twelve whatever its value, and never equals Tier3Twelve even though both use
     * TIER3_TWELVE.
     */
    override fun equals(other: Any?): Boolean = other is Tier2Twelve
}
