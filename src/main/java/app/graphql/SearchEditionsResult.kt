/*
 * Holds the searchEditions edge list, whose entries may be null.
 */
package app.graphql

data class SearchEditionsResult(
    val edges: List<NodeWrapper?>
) {
    override fun toString(): String {
        return "SearchEditions(edges=$edges)"
    }
}
