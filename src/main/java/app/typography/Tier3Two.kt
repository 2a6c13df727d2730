package app.typography

/**
 * 2 - Two
 */
object Tier3Two : Tier3Base(TypeScaleConstants.TIER3_TWO) {
    override fun toString(): String = "Two"

    override fun hashCode(): Int = 1195302279

    /**
     * Matches any Tier3Two whatever its value, and never equals Tier2TwoAlt even though both use
     * TIER3_TWO.
     */
    override fun equals(other: Any?): Boolean = other is Tier3Two
}
