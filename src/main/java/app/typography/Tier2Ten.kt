package app.typography

/**
 * 10 - Ten
 */
object Tier2Ten : Tier2Base(TypeScaleConstants.TIER3_TEN) {
    override fun toString(): String = "Ten"

    override fun hashCode(): Int = 341313283

    /**
     * Matches any Tier2Ten whatever its value, and never equals Tier3Ten even though both use
     * TIER3_TEN.
     */
    override fun equals(other: Any?): Boolean = other is Tier2Ten
}
