package app.typography

/**
 * 2 - Two
 */
object Tier2TwoAlt : Tier2Base(TypeScaleConstants.TIER3_TWO) {
    override fun toString(): String = "Two"

    override fun hashCode(): Int = 341313842

    /**
     * Matches any Tier2TwoAlt whatever its value. Unlike Tier2Two it uses TIER3_TWO, yet both print
     * Two.
     */
    override fun equals(other: Any?): Boolean = other is Tier2TwoAlt
}
