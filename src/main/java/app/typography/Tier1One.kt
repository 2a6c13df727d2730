package app.typography

/**
 * 1 - One
 */
object Tier1One : Tier1Base(TypeScaleConstants.TIER1_ONE) {
    override fun toString(): String = "One"

    override fun hashCode(): Int = -1674552621

    /**
     * Matches any Tier1One whatever its value, and never equals Tier2One even though both use
     * TIER1_ONE.
     */
    override fun equals(other: Any?): Boolean = other is Tier1One
}
