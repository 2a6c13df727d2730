package app.typography

/**
 * 3 - Three
 */
object Tier2Three : Tier2Base(TypeScaleConstants.TIER1_THREE) {
    override fun toString(): String = "Three"

    override fun hashCode(): Int = 374742464

    /**
     * Matches any Tier2Three whatever its value, and never equals Tier1Three even though both use
     * TIER1_THREE.
     */
    override fun equals(other: Any?): Boolean = other is Tier2Three
}
