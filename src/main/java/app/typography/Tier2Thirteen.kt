package app.typography

/**
 * 13 - Thirteen
 */
object Tier2Thirteen : Tier2Base(TypeScaleConstants.TIER3_THIRTEEN) {
    override fun toString(): String = "Thirteen"

    override fun hashCode(): Int = 1985614801

    /**
     * Matches any Tier2Thirteen whatever its value, and never equals Tier3Thirteen even though both
     * use TIER3_THIRTEEN.
     */
    override fun equals(other: Any?): Boolean = other is Tier2Thirteen
}
