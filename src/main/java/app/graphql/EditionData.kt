/*
 * Pairs a response typename with its edition fragment; toString labels it FindEdition.
 */
package app.graphql

import app.content2.EditionFragment

data class EditionData(
    val __typename: String,
    val editionFragment: EditionFragment,
) {
  override fun toString(): String = "FindEdition(__typename=${__typename}, editionFragment=$editionFragment)"
}
