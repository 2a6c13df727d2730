package app.typography

/**
 * 4 - Four
 */
object Tier1Four : Tier1Base(TypeScaleConstants.TIER1_FOUR) {
    override fun toString(): String = "Four"

    override fun hashCode(): Int = -371790247

    /**
     * Matches any Tier1Four whatever its value, and never equals Tier2Four even though both use
     * TIER1_FOUR.
     */
    override fun equals(other: Any?): Boolean = other is Tier1Four
}
