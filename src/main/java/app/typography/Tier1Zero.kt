package app.typography

/**
 * 0 - Zero
 */
object Tier1Zero : Tier1Base(TypeScaleConstants.TIER1_ZERO) {
    override fun toString(): String = "Zero"

    override fun hashCode(): Int = -371204133

    /**
     * Any Tier1Zero equals any other, even one built with another value; hashCode is fixed to match.
     */
    override fun equals(other: Any?): Boolean = other is Tier1Zero
}
