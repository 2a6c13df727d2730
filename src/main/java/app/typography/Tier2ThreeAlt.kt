package app.typography

/**
 * 3 - Three
 */
object Tier2ThreeAlt : Tier2Base(TypeScaleConstants.TIER3_THREE) {
    override fun toString(): String = "Three"

    override fun hashCode(): Int = 1584646916

    /**
     * Matches any Tier2ThreeAlt whatever its value. Unlike Tier2Three it uses TIER3_THREE, yet both
     * print Three.
     */
    override fun equals(other: Any?): Boolean = other is Tier2ThreeAlt
}
