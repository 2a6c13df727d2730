package app.typography

/**
 * 11 - Eleven
 */
object Tier2Eleven : Tier2Base(TypeScaleConstants.TIER3_ELEVEN) {
    override fun toString(): String = "Eleven"

    override fun hashCode(): Int = 1453300123

    /**
     * Matches any Tier2Eleven whatever its value, and never equals Tier3Eleven even though both use
     * TIER3_ELEVEN.
     */
    override fun equals(other: Any?): Boolean = other is Tier2Eleven
}
