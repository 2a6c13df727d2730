package app.typography

/**
 * 8 - Eight
 */
object Tier3Eight : Tier3Base(TypeScaleConstants.TIER3_EIGHT) {
    override fun toString(): String = "Eight"

    override fun hashCode(): Int = 1914947850

    /**
     * Matches any Tier3Eight whatever its value, and never equals Tier2Eight even though both use
     * TIER3_EIGHT.
     */
    override fun equals(other: Any?): Boolean = other is Tier3Eight
}
