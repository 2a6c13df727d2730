package app.typography

/**
 * 9 - Nine
 */
object Tier2Nine : Tier2Base(TypeScaleConstants.TIER3_NINE) {
    override fun toString(): String = "Nine"

    override fun hashCode(): Int = 1990602380

    /**
     * Matches any Tier2Nine whatever its value, and never equals Tier3Nine even though both use
     * TIER3_NINE.
     */
    override fun equals(other: Any?): Boolean = other is Tier2Nine
}
