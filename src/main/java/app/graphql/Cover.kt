/*
 * Pairs an edition cover fragment with its GraphQL __typename value.
 */
package app.graphql

import app.content2.EditionCoverFragment

data class Cover(
  val __typename: String,
  val editionCoverFragment: EditionCoverFragment
)
