package app.typography

/**
 * 8 - Eight
 */
object Tier2Eight : Tier2Base(TypeScaleConstants.TIER3_EIGHT) {
    override fun toString(): String = "Eight"

    override fun hashCode(): Int = 1570813429

    /**
     * Matches any Tier2Eight whatever its value, and never equals Tier3Eight even though both use
     * TIER3_EIGHT.
     */
    override fun equals(other: Any?): Boolean = other is Tier2Eight
}
