package app.typography

/**
 * 3 - Three
 */
object Tier3Three : Tier3Base(TypeScaleConstants.TIER3_THREE) {
    override fun toString(): String = "Three"

    override fun hashCode(): Int = 1928781337

    /**
     * Matches any Tier3Three whatever its value, and never equals Tier2ThreeAlt even though both use
     * TIER3_THREE.
     */
    override fun equals(other: Any?): Boolean = other is Tier3Three
}
