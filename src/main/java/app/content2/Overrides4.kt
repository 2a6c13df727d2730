/*
 * Pairs a __typename string with the overrides fragment read from the same object.
 */
package app.content2

data class Overrides4(
    val typename: String,
    val overridesFragment: OverridesFragment,
) {
    override fun toString(): String =
        "Overrides(__typename=$typename, overridesFragment=$overridesFragment)"
}
