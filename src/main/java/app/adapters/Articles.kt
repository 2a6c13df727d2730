/*
 * Holds the article edges as a mutable list whose entries may be null.
 */
package app.adapters

import app.graphql.Edge

internal data class Articles(
  val edges: ArrayList<Edge?>,
)
