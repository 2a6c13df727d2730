/*
 * Holds one page of nullable edges, optional bidirectional paging info and a total count.
 */
package app.graphql

import java.util.ArrayList

data class Episodes(
  val edges: List<Edge?>,
  val pageInfo: BidirectionalPageInfo?,
  val totalCount: Int,
)
