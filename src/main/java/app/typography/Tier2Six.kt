package app.typography

/**
 * 6 - Six
 */
object Tier2Six : Tier2Base(TypeScaleConstants.TIER3_SIX) {
    override fun toString(): String = "Six"

    override fun hashCode(): Int = 341312456

    /**
     * Matches any Tier2Six whatever its value, and never equals Tier3Six even though both use
     * TIER3_SIX.
     */
    override fun equals(other: Any?): Boolean = other is Tier2Six
}
