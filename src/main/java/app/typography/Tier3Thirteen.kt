package app.typography

/**
 * 13 - Thirteen
 */
object Tier3Thirteen : Tier3Base(TypeScaleConstants.TIER3_THIRTEEN) {
    override fun toString(): String = "Thirteen"

    override fun hashCode(): Int = 2007215260

    /**
     * Matches any Tier3Thirteen whatever its value, and never equals Tier2Thirteen even though both
     * use TIER3_THIRTEEN.
     */
    override fun equals(other: Any?): Boolean = other is Tier3Thirteen
}
