package app.typography

/**
 * 6 - Six
 */
object Tier3Six : Tier3Base(TypeScaleConstants.TIER3_SIX) {
    override fun toString(): String = "Six"

    override fun hashCode(): Int = 1195300893

    /**
     * Matches any Tier3Six whatever its value, and never equals Tier2Six even though both use
     * TIER3_SIX.
     */
    override fun equals(other: Any?): Boolean = other is Tier3Six
}
