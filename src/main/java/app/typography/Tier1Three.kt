package app.typography

/**
 * 3 - Three
 */
object Tier1Three : Tier1Base(TypeScaleConstants.TIER1_THREE) {
    override fun toString(): String = "Three"

    override fun hashCode(): Int = 1372121803

    /**
     * Matches any Tier1Three whatever its value, and never equals Tier2Three even though both use
     * TIER1_THREE.
     */
    override fun equals(other: Any?): Boolean = other is Tier1Three
}
