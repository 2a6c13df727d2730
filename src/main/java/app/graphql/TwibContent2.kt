/*
 * Wraps the espresso content fragment for TWIB results with its typename; toString labels it
 * TwibContent.
 */
package app.graphql

import app.content2.EspressoContentFragment

data class TwibContent2(
  val __typename: String,
  val espressoContentFragment: EspressoContentFragment
) {
  override fun toString(): String =
    "TwibContent(__typename=${__typename}, espressoContentFragment=$espressoContentFragment)"
}
