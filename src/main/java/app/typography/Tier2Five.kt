package app.typography

/**
 * 5 - Five
 */
object Tier2Five : Tier2Base(TypeScaleConstants.TIER1_FIVE) {
    override fun toString(): String = "Five"

    override fun hashCode(): Int = 1812787792

    /**
     * Any Tier2Five equals any other, even one built with another value; hashCode is fixed to match.
     */
    override fun equals(other: Any?): Boolean = other is Tier2Five
}
