package app.typography

/**
 * 4 - Four
 */
object Tier2Four : Tier2Base(TypeScaleConstants.TIER1_FOUR) {
    override fun toString(): String = "Four"

    override fun hashCode(): Int = 1812793540

    /**
     * Matches any Tier2Four whatever its value, and never equals Tier1Four even though both use
     * TIER1_FOUR.
     */
    override fun equals(other: Any?): Boolean = other is Tier2Four
}
