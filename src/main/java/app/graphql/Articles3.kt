package app.graphql

/**
 * edges is an untyped ArrayList<*>, so readers must check or cast each element. pageInfo may be
 * null.
 */
data class Articles3(
    val edges: ArrayList<*>,
    val pageInfo: PageInfo?,
)
