package app.typography

/**
 * 10 - Ten
 */
object Tier3Ten : Tier3Base(TypeScaleConstants.TIER3_TEN) {
    override fun toString(): String = "Ten"

    override fun hashCode(): Int = 1195301720

    /**
     * Matches any Tier3Ten whatever its value, and never equals Tier2Ten even though both use
     * TIER3_TEN.
     */
    override fun equals(other: Any?): Boolean = other is Tier3Ten
}
