/*
 * Data holder pairing a typename with an OverridesFragment, with a custom toString.
 */
package app.adapters

import app.content2.OverridesFragment

public data class Overrides2(
  public val __typename: String,
  public val overridesFragment: OverridesFragment,
) {
  override fun toString(): String =
      "Overrides(__typename=${__typename}, overridesFragment=${overridesFragment})"
}
