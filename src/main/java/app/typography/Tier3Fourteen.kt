package app.typography

/**
 * 14 - Fourteen
 */
object Tier3Fourteen : Tier3Base(TypeScaleConstants.TIER3_FOURTEEN) {
    override fun toString(): String = "Fourteen"

    override fun hashCode(): Int = 1343815333

    /**
     * Matches any Tier3Fourteen whatever its value, and never equals Tier2Fourteen even though both
     * use TIER3_FOURTEEN.
     */
    override fun equals(other: Any?): Boolean = other is Tier3Fourteen
}
