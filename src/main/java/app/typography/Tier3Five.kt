package app.typography

/**
 * 5 - Five
 */
object Tier3Five : Tier3Base(TypeScaleConstants.TIER3_FIVE) {
    override fun toString(): String = "Five"

    override fun hashCode(): Int = -1600765225

    /**
     * Any Tier3Five equals any other, even one built with another value; hashCode is fixed to match.
     */
    override fun equals(other: Any?): Boolean = other is Tier3Five
}
