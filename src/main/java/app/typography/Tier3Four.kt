package app.typography

/**
 * 4 - Four
 */
object Tier3Four : Tier3Base(TypeScaleConstants.TIER3_FOUR) {
    override fun toString(): String = "Four"

    override fun hashCode(): Int = -1600759477

    /**
     * Matches any Tier3Four whatever its value, and never equals Tier2FourAlt even though both use
     * TIER3_FOUR.
     */
    override fun equals(other: Any?): Boolean = other is Tier3Four
}
