/*
 * Holds an object's __typename with its parsed OverridesFragment fields.
 */
package app.content2

data class Overrides1(
    val __typename: String,
    val overridesFragment: OverridesFragment
)
