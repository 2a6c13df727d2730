/*
 * Pairs a typename with a required overrides fragment, printed under the Overrides3 label.
 */
package app.content2

data class OverridesHolder(
    val __typename: String,
    val overridesFragment: OverridesFragment,
) {
    override fun toString(): String =
        "Overrides3(__typename=$__typename, overridesFragment=$overridesFragment)"
}
