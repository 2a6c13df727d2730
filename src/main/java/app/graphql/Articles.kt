/*
 * Holds one list of article edges, kept as a mutable ArrayList of fragments.
 */
package app.graphql

data class Articles(
    val edges: ArrayList<FindDiscoveryTab1QueryFragment>
)
