/*
 * Holds one page of article edges together with the optional page info.
 */
package app.graphql2

data class Articles(
    val edges: ArrayList<Any>,
    val pageInfo: EmptyContent?,
)
