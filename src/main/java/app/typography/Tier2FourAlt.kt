package app.typography

/**
 * 4 - Four
 */
object Tier2FourAlt : Tier2Base(TypeScaleConstants.TIER3_FOUR) {
    override fun toString(): String = "Four"

    override fun hashCode(): Int = 1990370048

    /**
     * Matches any Tier2FourAlt whatever its value. Unlike Tier2Four it uses TIER3_FOUR, yet both
     * print Four.
     */
    override fun equals(other: Any?): Boolean = other is Tier2FourAlt
}
