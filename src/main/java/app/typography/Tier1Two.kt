package app.typography

/**
 * 2 - Two
 */
object Tier1Two : Tier1Base(TypeScaleConstants.TIER1_TWO) {
    override fun toString(): String = "Two"

    override fun hashCode(): Int = -1674547527

    /**
     * Matches any Tier1Two whatever its value, and never equals Tier2Two even though both use
     * TIER1_TWO.
     */
    override fun equals(other: Any?): Boolean = other is Tier1Two
}
