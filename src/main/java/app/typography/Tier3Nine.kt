package app.typography

/**
 * 9 - Nine
 */
object Tier3Nine : Tier3Base(TypeScaleConstants.TIER3_NINE) {
    override fun toString(): String = "Nine"

    override fun hashCode(): Int = -1600527145

    /**
     * Matches any Tier3Nine whatever its value, and never equals Tier2Nine even though both use
     * TIER3_NINE.
     */
    override fun equals(other: Any?): Boolean = other is Tier3Nine
}
