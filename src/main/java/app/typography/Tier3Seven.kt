package app.typography

/**
 * 7 - Seven
 */
object Tier3Seven : Tier3Base(TypeScaleConstants.TIER3_SEVEN) {
    override fun toString(): String = "Seven"

    override fun hashCode(): Int = 1927772296

    /**
     * Matches any Tier3Seven whatever its value, and never equals Tier2Seven even though both use
     * TIER3_SEVEN.
     */
    override fun equals(other: Any?): Boolean = other is Tier3Seven
}
