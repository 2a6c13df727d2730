package app.typography

/**
 * 6 - Six
 */
object Tier1Six : Tier1Base(TypeScaleConstants.TIER1_SIX) {
    override fun toString(): String = "Six"

    override fun hashCode(): Int = -1674548913

    /**
     * Any Tier1Six equals any other regardless of value, and the fixed hashCode keeps this
     * consistent.
     */
    override fun equals(other: Any?): Boolean = other is Tier1Six
}
