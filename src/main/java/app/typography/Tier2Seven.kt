package app.typography

/**
 * 7 - Seven
 */
object Tier2Seven : Tier2Base(TypeScaleConstants.TIER3_SEVEN) {
    override fun toString(): String = "Seven"

    override fun hashCode(): Int = 1583637875

    /**
     * Matches any Tier2Seven whatever its value, and never equals Tier3Seven even though both use
     * TIER3_SEVEN.
     */
    override fun equals(other: Any?): Boolean = other is Tier2Seven
}
