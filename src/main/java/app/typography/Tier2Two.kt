package app.typography

/**
 * 2 - Two
 */
object Tier2Two : Tier2Base(TypeScaleConstants.TIER1_TWO) {
    override fun toString(): String = "Two"

    override fun hashCode(): Int = -1326982418

    /**
     * Matches any Tier2Two whatever its value, and never equals Tier1Two even though both use
     * TIER1_TWO.
     */
    override fun equals(other: Any?): Boolean = other is Tier2Two
}
