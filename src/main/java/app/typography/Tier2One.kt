package app.typography

/**
 * 1 - One
 */
object Tier2One : Tier2Base(TypeScaleConstants.TIER1_ONE) {
    override fun toString(): String = "One"

    override fun hashCode(): Int = -1326987512

    /**
     * Matches any Tier2One whatever its value, and never equals Tier1One even though both use
     * TIER1_ONE.
     */
    override fun equals(other: Any?): Boolean = other is Tier2One
}
