package app.typography

/**
 * 11 - Eleven
 */
object Tier3Eleven : Tier3Base(TypeScaleConstants.TIER3_ELEVEN) {
    override fun toString(): String = "Eleven"

    override fun hashCode(): Int = -763434714

    /**
     * Matches any Tier3Eleven whatever its value, and never equals Tier2Eleven even though both use
     * TIER3_ELEVEN.
     */
    override fun equals(other: Any?): Boolean = other is Tier3Eleven
}
