package app.typography

/**
 * 12 - Twelve
 */
object Tier3Twelve : Tier3Base(TypeScaleConstants.TIER3_TWELVE) {
    override fun toString(): String = "Twelve"

    override fun hashCode(): Int = -323847810

    /**
     * Matches any Tier3Twelve whatever its value, and never equals Tier2Twelve even though both use
     * TIER3_TWELVE.
     */
    override fun equals(other: Any?): Boolean = other is Tier3Twelve
}
