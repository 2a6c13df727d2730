/*
 * Pairs a __typename with an OverridesFragment, and toString labels it Overrides2.
 */
package app.content2

data class OverridesWrapper(
    val typename: String,
    val overridesFragment: OverridesFragment,
) {
    override fun toString(): String =
        "Overrides2(__typename=$typename, overridesFragment=$overridesFragment)"
}
